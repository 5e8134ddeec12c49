package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.lock.watch.LockWatchStateUpdate;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson builds instances through Builder, so deserialized values get the same required-field
 * checks as code that uses the builder directly.
 */
@JsonDeserialize(builder = GetCommitTimestampResponse.Builder.class)
public final class GetCommitTimestampResponse {
    private final long timestamp;
    private final LockWatchStateUpdate lockWatchUpdate;
    /**
     * 0 means not yet computed, so a hash that really equals 0 is recomputed on every call. The
     * field is not volatile; a race between threads only repeats the same deterministic
     * computation.
     */
    private int memoizedHashCode;

    private GetCommitTimestampResponse(long timestamp, LockWatchStateUpdate lockWatchUpdate) {
        // The builder leaves lockWatchUpdate null until it is set. A build() without it fails
        // here, after the timestamp check in the builder has passed.
        validateFields(lockWatchUpdate);
        this.timestamp = timestamp;
        this.lockWatchUpdate = lockWatchUpdate;
    }

    /**
     * @return The value of the {@code timestamp} attribute
     */
    @JsonProperty("timestamp")
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return The value of the {@code lockWatchUpdate} attribute
     */
    @JsonProperty("lockWatchUpdate")
    public LockWatchStateUpdate getLockWatchUpdate() {
        return lockWatchUpdate;
    }

    /**
     * This instance is equal to all instances of {@code GetCommitTimestampResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
                || another instanceof GetCommitTimestampResponse && equalTo((GetCommitTimestampResponse) another);
    }

    private boolean equalTo(GetCommitTimestampResponse another) {
        // Fast reject: when both hashes are cached and they differ, the objects cannot be equal.
        // Equal cached hashes prove nothing, so the fields are still compared.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        // The primitive comparison comes first, so the cheaper check can short-circuit the
        // lockWatchUpdate comparison.
        return timestamp == another.timestamp && lockWatchUpdate.equals(another.lockWatchUpdate);
    }

    /**
     * Computes a hash code from attributes and memoizes it.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Example: timestamp 5 with a lockWatchUpdate hashing to 0 gives (1 * 31 + 5) * 31 + 0
            // = 1116.
            h = 1;
            h = h * 31 + Long.hashCode(timestamp);
            h = h * 31 + lockWatchUpdate.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code GetCommitTimestampResponse} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "GetCommitTimestampResponse{" + "timestamp: " + timestamp + ", lockWatchUpdate: " + lockWatchUpdate
                + "}";
    }

    /**
     * Construct a new immutable {@code GetCommitTimestampResponse} instance.
     * @param timestamp The value for the {@code timestamp} attribute
     * @param lockWatchUpdate The value for the {@code lockWatchUpdate} attribute
     * @return An immutable GetCommitTimestampResponse instance
     */
    public static GetCommitTimestampResponse of(long timestamp, LockWatchStateUpdate lockWatchUpdate) {
        // Both values are required. A null lockWatchUpdate fails in the builder setter, before
        // build().
        return builder().timestamp(timestamp).lockWatchUpdate(lockWatchUpdate).build();
    }

    private static void validateFields(LockWatchStateUpdate lockWatchUpdate) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, lockWatchUpdate, "lockWatchUpdate");
        if (null != missingFields) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (null == fieldValue) {
            if (null == missingFields) {
                missingFields = new ArrayList<>(1);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link GetCommitTimestampResponse GetCommitTimestampResponse}.
     * <pre>
     * GetCommitTimestampResponse.builder()
     *    .timestamp(long) // required {@link GetCommitTimestampResponse#getTimestamp() timestamp}
     *    .lockWatchUpdate(com.palantir.lock.watch.LockWatchStateUpdate) // required {@link GetCommitTimestampResponse#getLockWatchUpdate() lockWatchUpdate}
     *    .build();
     * </pre>
     * @return A new GetCommitTimestampResponse builder
     */
    public static GetCommitTimestampResponse.Builder builder() {
        return new GetCommitTimestampResponse.Builder();
    }

    /**
     * Builds instances of type {@link GetCommitTimestampResponse GetCommitTimestampResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private long timestamp;
        private LockWatchStateUpdate lockWatchUpdate;
        /**
         * A primitive long cannot be null, so this flag tells an explicit timestamp of 0 apart
         * from one never set.
         */
        private boolean _timestampInitialized = false;
        boolean _buildInvoked;

        private Builder() {
            // Use static builder() method
        }

        /**
         * Fill a builder with attribute values from the provided {@code GetCommitTimestampResponse} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampResponse.Builder from(GetCommitTimestampResponse instance) {
            checkNotBuilt();
            timestamp(instance.getTimestamp());
            lockWatchUpdate(instance.getLockWatchUpdate());
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampResponse#getTimestamp() timestamp} attribute.
         * @param timestamp The value for timestamp
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("timestamp")
        public GetCommitTimestampResponse.Builder timestamp(long timestamp) {
            checkNotBuilt();
            this.timestamp = timestamp;
            _timestampInitialized = true;
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampResponse#getLockWatchUpdate() lockWatchUpdate} attribute.
         * @param lockWatchUpdate The value for lockWatchUpdate
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("lockWatchUpdate")
        public GetCommitTimestampResponse.Builder lockWatchUpdate(@Nonnull LockWatchStateUpdate lockWatchUpdate) {
            checkNotBuilt();
            // This setter has no Nulls.SKIP, so an explicit JSON null reaches it and fails at
            // once.
            this.lockWatchUpdate = Preconditions.checkNotNull(lockWatchUpdate, "lockWatchUpdate cannot be null");
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _timestampInitialized, "timestamp");
            if (null != missingFields) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        /**
         * Boolean overload for primitive flags. The outer static version tests object references
         * for null instead.
         */
        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (null == missingFields) {
                    missingFields = new ArrayList<>(1);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        /**
         * Builds a new {@link GetCommitTimestampResponse GetCommitTimestampResponse}.
         * @return An immutable instance of GetCommitTimestampResponse
         * @throws SafeIllegalArgumentException if any required attributes are missing
         */
        @CheckReturnValue
        public GetCommitTimestampResponse build() {
            checkNotBuilt();
            // The builder is marked as built before validation. A build() that fails for a missing
            // field leaves it unusable, and calling build() again after setting the field fails
            // with "Build has already been called", so start a new builder.
            _buildInvoked = true;
            // Only a missing timestamp is reported here. A missing lockWatchUpdate is caught later
            // in the constructor, so when both are missing only timestamp is named.
            validatePrimitiveFieldsHaveBeenInitialized();
            return new GetCommitTimestampResponse(timestamp, lockWatchUpdate);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
