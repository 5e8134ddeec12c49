/*
 * Holds a map from TimestampLeaseName to a Long as a value type. Jackson writes and reads it as a
 * bare JSON object through the @JsonValue getter and the delegating factory of. Equality and
 * hashing go to the map, and the hash is cached once computed.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.atlasdb.common.api.timelock.TimestampLeaseName;
import com.palantir.logsafe.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetMinLeasedTimestampResponses {

    /**
     * Returned by every call to empty(); it is backed by Collections.emptyMap(), so the map from
     * get() cannot be changed.
     */
    private static final GetMinLeasedTimestampResponses EMPTY = new GetMinLeasedTimestampResponses();

    private final Map<TimestampLeaseName, Long> value;

    /**
     * Zero means the map hash has not been cached yet; a map that hashes to 0 is recomputed each
     * time.
     */
    private int memoizedHashCode;

    /**
     * Keeps the given map itself rather than a copy, so the caller's later changes are visible
     * here; null is rejected.
     */
    private GetMinLeasedTimestampResponses(@Nonnull Map<TimestampLeaseName, Long> value) {
        this.value = Preconditions.checkNotNull(value, "value cannot be null");
    }

    private GetMinLeasedTimestampResponses() {
        this(Collections.emptyMap());
    }

    @JsonValue
    public Map<TimestampLeaseName, Long> get() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || ((other instanceof GetMinLeasedTimestampResponses)
                        && equalTo((GetMinLeasedTimestampResponses) other));
    }

    private boolean equalTo(GetMinLeasedTimestampResponses other) {
        // Two cached hashes that differ prove the maps differ, so the entry-by-entry comparison is
        // skipped.
        if ((memoizedHashCode != 0)
                && (other.memoizedHashCode != 0)
                && (memoizedHashCode != other.memoizedHashCode)) {
            return false;
        }
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = value.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static GetMinLeasedTimestampResponses of(@Nonnull Map<TimestampLeaseName, Long> value) {
        return new GetMinLeasedTimestampResponses(value);
    }

    public static GetMinLeasedTimestampResponses empty() {
        return EMPTY;
    }
}
