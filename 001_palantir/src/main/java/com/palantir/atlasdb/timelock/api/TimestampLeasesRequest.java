/*
 * Wraps a list of TimestampLeaseRequests as one value that Jackson writes as a bare JSON array
 * through get() and reads back from an array through of(). Equality and hashing both go through
 * the list. The list's hash is cached in memoizedHashCode, so two instances with differing cached
 * hashes are unequal without a full list comparison.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TimestampLeasesRequest {

    /**
     * Shared instance over an empty list, handed out by every call to empty().
     */
    private static final TimestampLeasesRequest EMPTY = new TimestampLeasesRequest();

    private final List<TimestampLeaseRequests> value;

    private TimestampLeasesRequest(@Nonnull List<TimestampLeaseRequests> value) {
        // A null list fails here, so value is never null in any instance.
        this.value = Preconditions.checkNotNull((value), "value cannot be null");
    }

    private TimestampLeasesRequest() {
        this(Collections.emptyList());
    }

    @JsonValue
    public List<TimestampLeaseRequests> get() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof TimestampLeasesRequest && equalTo((TimestampLeasesRequest) other));
    }

    private boolean equalTo(TimestampLeasesRequest other) {
        // Zero means "not cached yet", so the early false is taken only when both sides have
        // cached hashes and they differ; otherwise the lists are compared.
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && this.memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return value.equals(other.value);
    }

    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        // A list whose real hash is 0 is rehashed on every call, since 0 also marks the cache as
        // empty.
        if (result == 0) {
            result = value.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    /**
     * DELEGATING mode binds the whole incoming JSON value, an array, to the list parameter.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static TimestampLeasesRequest of(@Nonnull List<TimestampLeaseRequests> value) {
        return new TimestampLeasesRequest(value);
    }

    public static TimestampLeasesRequest empty() {
        return EMPTY;
    }
}
