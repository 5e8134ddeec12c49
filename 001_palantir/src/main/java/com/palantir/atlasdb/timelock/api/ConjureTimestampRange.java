/*
 * Immutable value holding a long start and a long count, read and written as the JSON properties
 * "start" and "count". Jackson deserializes through the nested Builder, and of() takes the same
 * path, so every instance passes through build(). The builder tracks whether each primitive was
 * set, because a long left at its default 0 looks the same as one set to 0, and build() rejects
 * any unset field. A builder is single-use: once build() runs, every setter and build() itself
 * fail the state check.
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

@JsonDeserialize(builder = ConjureTimestampRange.Builder.class)
public final class ConjureTimestampRange {
    private final long start;

    private final long count;

    private ConjureTimestampRange(long start, long count) {
        this.start = start;
        this.count = count;
    }

    @JsonProperty("start")
    public long getStart() {
        return start;
    }

    @JsonProperty("count")
    public long getCount() {
        return count;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureTimestampRange && equalTo((ConjureTimestampRange) other));
    }

    /**
     * Caches hashCode, with 0 meaning not yet computed, so a range whose hash works out to exactly
     * 0 is recomputed on every call.
     */
    private int memoizedHashCode;

    private boolean equalTo(ConjureTimestampRange other) {
        // Equal objects have equal hashes, so two cached hashes that differ prove inequality
        // without comparing fields; if either side is still uncached (0), the field comparison
        // decides.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return start == other.start && count == other.count;
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            // Example: start 1 and count 2 give (31 + 1) * 31 + 2 = 994.
            result = (1 * 31 + Long.hashCode(start)) * 31 + Long.hashCode(count);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ConjureTimestampRange{" + "start: " + start + ", count: " + count + '}';
    }

    public static ConjureTimestampRange of(long start, long count) {
        return builder().start(start).count(count).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private long start;

        /**
         * Records that start() was called, since a 0 in start alone cannot show whether it was
         * set.
         */
        private boolean _startInitialized = false;

        private long count;

        private boolean _countInitialized = false;

        private Builder() {}

        public Builder from(ConjureTimestampRange other) {
            checkNotBuilt();
            start(other.getStart());
            count(other.getCount());
            return this;
        }

        @JsonSetter("start")
        public Builder start(long start) {
            checkNotBuilt();
            this.start = start;
            _startInitialized = true;
            return this;
        }

        @JsonSetter("count")
        public Builder count(long count) {
            checkNotBuilt();
            this.count = count;
            _countInitialized = true;
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            // Stays null unless a field is missing; with neither setter called, the thrown list is
            // ["start", "count"].
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _startInitialized, "start");
            missingFields = addFieldIfMissing(missingFields, _countInitialized, "count");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(
                List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                missingFields = missingFields == null ? new ArrayList<>(2) : missingFields;
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public ConjureTimestampRange build() {
            checkNotBuilt();
            // The flag is set before validation, so even a build that throws for missing fields
            // leaves this builder unusable.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new ConjureTimestampRange(start, count);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        boolean _buildInvoked;
    }
}
