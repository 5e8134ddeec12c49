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
 * Jackson builds instances through Builder and ignores unknown properties, so deserialized values
 * get the same required-field checks as code that uses the builder.
 */
@JsonDeserialize(builder = GetCommitTimestampsResponse.Builder.class)
public final class GetCommitTimestampsResponse {
    /**
     * No check relates the two bounds, so build() accepts any pair of longs, including a lower
     * bound above the upper one.
     */
    private final long inclusiveLower;
    private final long inclusiveUpper;
    private final LockWatchStateUpdate lockWatchUpdate;
    /**
     * 0 means not yet computed, so a hash that really equals 0 is recomputed on every call.
     */
    private int memoizedHashCode;

    private GetCommitTimestampsResponse(long inclusiveLower, long inclusiveUpper, LockWatchStateUpdate lockWatchUpdate) {
        // The builder leaves lockWatchUpdate null until it is set, so a missing value is caught
        // here, after both bounds have passed the builder check.
        validateFields(lockWatchUpdate);
        this.inclusiveLower = inclusiveLower;
        this.inclusiveUpper = inclusiveUpper;
        this.lockWatchUpdate = lockWatchUpdate;
    }

    /**
     * @return The value of the {@code inclusiveLower} attribute
     */
    @JsonProperty("inclusiveLower")
    public long getInclusiveLower() {
        return inclusiveLower;
    }

    /**
     * @return The value of the {@code inclusiveUpper} attribute
     */
    @JsonProperty("inclusiveUpper")
    public long getInclusiveUpper() {
        return inclusiveUpper;
    }

    /**
     * @return The value of the {@code lockWatchUpdate} attribute
     */
    @JsonProperty("lockWatchUpdate")
    public LockWatchStateUpdate getLockWatchUpdate() {
        return lockWatchUpdate;
    }

    /**
     * This instance is equal to all instances of {@code GetCommitTimestampsResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
                || another instanceof GetCommitTimestampsResponse && equalTo((GetCommitTimestampsResponse) another);
    }

    private boolean equalTo(GetCommitTimestampsResponse another) {
        // Fast reject when both hashes are cached and differ. Equal cached hashes still need the
        // field comparison.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        // The primitive bounds are compared first, so a mismatch skips the lockWatchUpdate
        // comparison.
        return inclusiveLower == another.inclusiveLower
                && inclusiveUpper == another.inclusiveUpper
                && lockWatchUpdate.equals(another.lockWatchUpdate);
    }

    /**
     * Computes a hash code from attributes and memoizes it.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = 1;
            // Long.hashCode folds the two 32-bit halves, (int) (v ^ (v >>> 32)), so small
            // non-negative values hash to themselves. Example: lower 10, upper 14 and a
            // lockWatchUpdate hashing to 0 give ((1 * 31 + 10) * 31 + 14) * 31 + 0 = 39835.
            h = h * 31 + Long.hashCode(inclusiveLower);
            h = h * 31 + Long.hashCode(inclusiveUpper);
            h = h * 31 + lockWatchUpdate.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code GetCommitTimestampsResponse} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "GetCommitTimestampsResponse{" + "inclusiveLower: " + inclusiveLower + ", inclusiveUpper: "
                + inclusiveUpper + ", lockWatchUpdate: " + lockWatchUpdate + "}";
    }

    /**
     * Construct a new immutable {@code GetCommitTimestampsResponse} instance.
     * @param inclusiveLower The value for the {@code inclusiveLower} attribute
     * @param inclusiveUpper The value for the {@code inclusiveUpper} attribute
     * @param lockWatchUpdate The value for the {@code lockWatchUpdate} attribute
     * @return An immutable GetCommitTimestampsResponse instance
     */
    public static GetCommitTimestampsResponse of(
            long inclusiveLower, long inclusiveUpper, LockWatchStateUpdate lockWatchUpdate) {
        // All three values are required. A null lockWatchUpdate fails in its setter before
        // build().
        return builder()
                .inclusiveLower(inclusiveLower)
                .inclusiveUpper(inclusiveUpper)
                .lockWatchUpdate(lockWatchUpdate)
                .build();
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
     * Creates a builder for {@link GetCommitTimestampsResponse GetCommitTimestampsResponse}.
     * <pre>
     * GetCommitTimestampsResponse.builder()
     *    .inclusiveLower(long) // required {@link GetCommitTimestampsResponse#getInclusiveLower() inclusiveLower}
     *    .inclusiveUpper(long) // required {@link GetCommitTimestampsResponse#getInclusiveUpper() inclusiveUpper}
     *    .lockWatchUpdate(com.palantir.lock.watch.LockWatchStateUpdate) // required {@link GetCommitTimestampsResponse#getLockWatchUpdate() lockWatchUpdate}
     *    .build();
     * </pre>
     * @return A new GetCommitTimestampsResponse builder
     */
    public static GetCommitTimestampsResponse.Builder builder() {
        return new GetCommitTimestampsResponse.Builder();
    }

    /**
     * Builds instances of type {@link GetCommitTimestampsResponse GetCommitTimestampsResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private long inclusiveLower;
        private long inclusiveUpper;
        private LockWatchStateUpdate lockWatchUpdate;
        /**
         * Each bound has its own flag, so an explicit 0 is told apart from an unset bound.
         */
        private boolean _inclusiveLowerInitialized = false;
        private boolean _inclusiveUpperInitialized = false;
        boolean _buildInvoked;

        private Builder() {
            // Use static builder() method
        }

        /**
         * Fill a builder with attribute values from the provided {@code GetCommitTimestampsResponse} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampsResponse.Builder from(GetCommitTimestampsResponse instance) {
            checkNotBuilt();
            inclusiveLower(instance.getInclusiveLower());
            inclusiveUpper(instance.getInclusiveUpper());
            lockWatchUpdate(instance.getLockWatchUpdate());
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampsResponse#getInclusiveLower() inclusiveLower} attribute.
         * @param inclusiveLower The value for inclusiveLower
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("inclusiveLower")
        public GetCommitTimestampsResponse.Builder inclusiveLower(long inclusiveLower) {
            checkNotBuilt();
            this.inclusiveLower = inclusiveLower;
            _inclusiveLowerInitialized = true;
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampsResponse#getInclusiveUpper() inclusiveUpper} attribute.
         * @param inclusiveUpper The value for inclusiveUpper
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("inclusiveUpper")
        public GetCommitTimestampsResponse.Builder inclusiveUpper(long inclusiveUpper) {
            checkNotBuilt();
            this.inclusiveUpper = inclusiveUpper;
            _inclusiveUpperInitialized = true;
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampsResponse#getLockWatchUpdate() lockWatchUpdate} attribute.
         * @param lockWatchUpdate The value for lockWatchUpdate
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("lockWatchUpdate")
        public GetCommitTimestampsResponse.Builder lockWatchUpdate(@Nonnull LockWatchStateUpdate lockWatchUpdate) {
            checkNotBuilt();
            this.lockWatchUpdate = Preconditions.checkNotNull(lockWatchUpdate, "lockWatchUpdate cannot be null");
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            // Both bounds are checked before anything is thrown, so one error names every missing
            // bound, for example [inclusiveLower, inclusiveUpper].
            missingFields = addFieldIfMissing(missingFields, _inclusiveLowerInitialized, "inclusiveLower");
            missingFields = addFieldIfMissing(missingFields, _inclusiveUpperInitialized, "inclusiveUpper");
            if (null != missingFields) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (null == missingFields) {
                    // Capacity 2 matches the most bounds that can be missing at once.
                    missingFields = new ArrayList<>(2);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        /**
         * Builds a new {@link GetCommitTimestampsResponse GetCommitTimestampsResponse}.
         * @return An immutable instance of GetCommitTimestampsResponse
         * @throws SafeIllegalArgumentException if any required attributes are missing
         */
        @CheckReturnValue
        public GetCommitTimestampsResponse build() {
            checkNotBuilt();
            // The builder is marked as built before validation, so a build() that fails for a
            // missing bound cannot be retried on the same builder.
            _buildInvoked = true;
            // Only the bounds are checked here. A missing lockWatchUpdate is reported separately
            // by the constructor, and only if both bounds are present.
            validatePrimitiveFieldsHaveBeenInitialized();
            return new GetCommitTimestampsResponse(inclusiveLower, inclusiveUpper, lockWatchUpdate);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
