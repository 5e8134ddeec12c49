/*
 * Maps each Namespace to its GetMinLeasedTimestampRequests, so one value carries lease-name lists
 * for many clients. Jackson writes and reads it as a bare JSON object through @JsonValue and the
 * delegating factory of. The inner type also serializes as a bare value, so each namespace entry
 * becomes a plain array. Equality and hashing go to the map, and the hash is cached.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class MultiClientGetMinLeasedTimestampRequest {

    /**
     * Singleton that empty() returns, backed by Collections.emptyMap().
     */
    private static final MultiClientGetMinLeasedTimestampRequest EMPTY =
            new MultiClientGetMinLeasedTimestampRequest();

    private final Map<Namespace, GetMinLeasedTimestampRequests> value;

    /**
     * A value of 0 marks the hash as not computed; a map hashing to 0 is hashed again on each
     * call.
     */
    private int memoizedHashCode;

    /**
     * The map is kept by reference rather than copied, so it and its nested request objects are
     * shared with the caller.
     */
    private MultiClientGetMinLeasedTimestampRequest(
            @Nonnull Map<Namespace, GetMinLeasedTimestampRequests> value) {
        this.value = Preconditions.checkNotNull(value, "value cannot be null");
    }

    private MultiClientGetMinLeasedTimestampRequest() {
        this(Collections.emptyMap());
    }

    @JsonValue
    public Map<Namespace, GetMinLeasedTimestampRequests> get() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || ((other instanceof MultiClientGetMinLeasedTimestampRequest)
                        && equalTo((MultiClientGetMinLeasedTimestampRequest) other));
    }

    private boolean equalTo(MultiClientGetMinLeasedTimestampRequest other) {
        // Differing cached hashes rule out equality without comparing every namespace entry.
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
    public static MultiClientGetMinLeasedTimestampRequest of(@Nonnull Map<Namespace, GetMinLeasedTimestampRequests> value) {
        return new MultiClientGetMinLeasedTimestampRequest(value);
    }

    public static MultiClientGetMinLeasedTimestampRequest empty() {
        return EMPTY;
    }
}
