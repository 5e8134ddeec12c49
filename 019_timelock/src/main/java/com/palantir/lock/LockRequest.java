/*
 * Holds an immutable set of lock descriptors together with an acquire timeout in milliseconds.
 * Equality and hash use both, so requests for the same descriptors, given in any order with the
 * same timeout, are equal.
 */
package com.palantir.lock;

import com.google.common.collect.ImmutableSet;
import java.util.Objects;
import java.util.Set;

/**
 * A request for the locks on a set of descriptors, waiting at most the given time to acquire them.
 */
public final class LockRequest {
    private final ImmutableSet<LockDescriptor> lockDescriptors;
    private final long acquireTimeoutMillis;

    private LockRequest(ImmutableSet<LockDescriptor> lockDescriptors, long acquireTimeoutMillis) {
        this.lockDescriptors = lockDescriptors;
        this.acquireTimeoutMillis = acquireTimeoutMillis;
    }

    public static LockRequest of(Set<LockDescriptor> lockDescriptors, long acquireTimeoutMillis) {
        // copyOf makes the stored set independent of the caller's set and drops duplicates, judged
        // by LockDescriptor's byte-content equality; it throws on a null element.
        return new LockRequest(ImmutableSet.copyOf(lockDescriptors), acquireTimeoutMillis);
    }

    /**
     * Returns the immutable set itself, so callers cannot change the request through it.
     */
    public Set<LockDescriptor> getLockDescriptors() {
        return lockDescriptors;
    }

    public long getAcquireTimeoutMillis() {
        return acquireTimeoutMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockRequest)) {
            return false;
        }
        LockRequest that = (LockRequest) other;
        return acquireTimeoutMillis == that.acquireTimeoutMillis && lockDescriptors.equals(that.lockDescriptors);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lockDescriptors, acquireTimeoutMillis);
    }

    @Override
    public String toString() {
        return "LockRequest{lockDescriptors=" + lockDescriptors + ", acquireTimeoutMillis=" + acquireTimeoutMillis
                + "}";
    }
}
