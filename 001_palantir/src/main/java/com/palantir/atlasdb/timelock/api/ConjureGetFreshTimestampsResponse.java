/*
 * Represents a range of timestamps as two inclusive long bounds, read and written as JSON via the
 * getters and the nested Builder. Both of and Jackson fill a Builder, whose build demands that
 * each bound was explicitly set before calling the private constructor. No ordering between the
 * bounds is checked, so lower may exceed upper. The hash code is computed lazily and cached in the
 * instance, and equality uses that cache to reject mismatches early.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

@JsonDeserialize(
    builder = ConjureGetFreshTimestampsResponse.Builder.class
)
public final class ConjureGetFreshTimestampsResponse {
    private final long inclusiveLower;
    private final long inclusiveUpper;

    /**
     * Zero means not yet computed; a range whose real hash is 0 is recomputed on every call, which
     * still gives the same answer.
     */
    private int memoizedHashCode;

    private ConjureGetFreshTimestampsResponse(long inclusiveLower, long inclusiveUpper) {
        this.inclusiveLower = inclusiveLower;
        this.inclusiveUpper = inclusiveUpper;
    }

    @JsonProperty("inclusiveLower")
    public long getInclusiveLower() {
        return inclusiveLower;
    }

    @JsonProperty("inclusiveUpper")
    public long getInclusiveUpper() {
        return inclusiveUpper;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureGetFreshTimestampsResponse
                        && equalTo((ConjureGetFreshTimestampsResponse) other));
    }

    /**
     * The shortcut applies only when both sides have already cached a hash; otherwise both bounds
     * are compared directly.
     */
    private boolean equalTo(ConjureGetFreshTimestampsResponse other) {
        // Differing cached hash codes mean the values cannot be equal
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return inclusiveLower == other.inclusiveLower
                && inclusiveUpper == other.inclusiveUpper;
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            int hash = 1;
            // Starting from 1, each bound is folded in as 31 * hash + Long.hashCode; for bounds 1
            // and 2 this gives 31 * 1 + 1 = 32, then 31 * 32 + 2 = 994.
            hash = 31 * hash + Long.hashCode(inclusiveLower);
            hash = 31 * hash + Long.hashCode(inclusiveUpper);
            result = hash;
            // Threads racing here can only compute the same value twice, since the result depends
            // on final fields alone.
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ConjureGetFreshTimestampsResponse" + "{inclusiveLower: " + inclusiveLower + ", inclusiveUpper: " + inclusiveUpper + "}";
    }

    public static ConjureGetFreshTimestampsResponse of(long inclusiveLower, long inclusiveUpper) {
        return builder()
            .inclusiveLower(inclusiveLower)
            .inclusiveUpper(inclusiveUpper)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder {
        private long inclusiveLower;
        private long inclusiveUpper;

        boolean _buildInvoked;
        /**
         * Separate flags are needed because a long defaults to 0 and a bound of 0 is a legal
         * value; each flips to true on the first setter call.
         */
        private boolean _inclusiveLowerInitialized = false;
        private boolean _inclusiveUpperInitialized = false;

        private Builder() {}

        public Builder from(ConjureGetFreshTimestampsResponse other) {
            checkNotBuilt();
            inclusiveLower(other.getInclusiveLower());
            inclusiveUpper(other.getInclusiveUpper());
            return this;
        }

        @JsonSetter("inclusiveLower")
        public Builder inclusiveLower(long inclusiveLower) {
            checkNotBuilt();
            this.inclusiveLower = inclusiveLower;
            _inclusiveLowerInitialized = true;
            return this;
        }

        @JsonSetter("inclusiveUpper")
        public Builder inclusiveUpper(long inclusiveUpper) {
            checkNotBuilt();
            this.inclusiveUpper = inclusiveUpper;
            _inclusiveUpperInitialized = true;
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _inclusiveLowerInitialized, "inclusiveLower");
            // Both flags are checked before throwing, so a Builder with neither bound set reports
            // ["inclusiveLower", "inclusiveUpper"] in one error.
            missingFields = addFieldIfMissing(missingFields, _inclusiveUpperInitialized, "inclusiveUpper");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    // Sized for the two fields this class can report missing.
                    missingFields = new ArrayList<>(2);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public ConjureGetFreshTimestampsResponse build() {
            checkNotBuilt();
            // Marked built before validating, so even a failed build leaves the Builder closed to
            // further calls.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new ConjureGetFreshTimestampsResponse(inclusiveLower, inclusiveUpper);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
