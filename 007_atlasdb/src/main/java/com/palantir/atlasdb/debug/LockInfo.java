/*
 * Holds one lock request's lock names as an immutable set that Jackson reads and writes under the
 * key lockDescriptors. Equality and hashing use only that set.
 */
package com.palantir.atlasdb.debug;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableSet;
import java.util.Set;

/**
 * What is known of one lock request: the names of the locks it asked for.
 */
public final class LockInfo {
    private final ImmutableSet<String> lockDescriptors;

    private LockInfo(Set<String> lockDescriptors) {
        // The set is copied, so later changes to the caller's set do not show here; a null set or
        // a null element fails.
        this.lockDescriptors = ImmutableSet.copyOf(lockDescriptors);
    }

    /**
     * Jackson builds instances through this factory, taking the set from the lockDescriptors key.
     */
    @JsonCreator
    public static LockInfo of(@JsonProperty("lockDescriptors") Set<String> lockDescriptors) {
        return new LockInfo(lockDescriptors);
    }

    @JsonProperty("lockDescriptors")
    public Set<String> lockDescriptors() {
        return lockDescriptors;
    }

    @Override
    public boolean equals(Object other) {
        // Compared as sets, so the order of the names does not matter.
        return this == other
                || (other instanceof LockInfo && lockDescriptors.equals(((LockInfo) other).lockDescriptors));
    }

    @Override
    public int hashCode() {
        return lockDescriptors.hashCode();
    }

    @Override
    public String toString() {
        return "LockInfo{lockDescriptors=" + lockDescriptors + "}";
    }
}
