package com.palantir.atlasdb.timelock.lock;

import java.util.List;
import org.immutables.value.Value;

/**
 * Locks in the order the caller gives, which is the order they are to be acquired in; no sorting happens here.
 */
@Value.Immutable
public interface OrderedLocks {
    @Value.Parameter
    List<AsyncLock> get();
}
