package com.palantir.atlasdb.timelock.lock;

import com.palantir.lock.LockRequest;
import org.immutables.value.Value;

/**
 * A lock service whose blocking lock calls are limited in time (see TimeLimiterConfiguration). Here it holds only
 * the value that names such a call.
 */
public final class BlockingTimeLimitedLockService {
    private BlockingTimeLimitedLockService() {}

    @Value.Immutable
    abstract static class LockRequestSpecification {
        /** The method that the lock was requested in. */
        @Value.Parameter
        abstract String method();

        /** Client identifier. */
        @Value.Parameter
        abstract String client();

        /** Request for lock on identifiers. */
        @Value.Parameter
        abstract LockRequest lockRequest();
    }
}
