/*
 * Immutable summary of leader-election timings: p99, p95 and mean as doubles, a count, and an
 * optional LeaderElectionDuration estimate, created only through the nested Builder, directly or
 * by Jackson via @JsonDeserialize. The required-field check is split in two. The builder tracks
 * the three doubles with _Initialized flags, because a primitive has no null to mark it unset, and
 * build fails listing any that were not set. The constructor then checks the object fields count
 * and durationEstimate for null. durationEstimate defaults to Optional.empty(), so it may be left
 * out. Equality, cached hashing and single-use builders work as in LeaderElectionDuration.
 */
package com.palantir.timelock.feedback;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.conjure.java.lib.SafeLong;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

@JsonDeserialize(builder = LeaderElectionStatistics.Builder.class)
public final class LeaderElectionStatistics {
    private final double p99;
    private final double p95;
    private final double mean;
    private final SafeLong count;
    private final Optional<LeaderElectionDuration> durationEstimate;

    private LeaderElectionStatistics(
            double p99,
            double p95,
            double mean,
            SafeLong count,
            Optional<LeaderElectionDuration> durationEstimate) {
        // Through the builder only count can be null here, since durationEstimate starts empty and
        // both of its setters reject null.
        LeaderElectionStatistics.validateFields(count, durationEstimate);
        this.p99 = p99;
        this.p95 = p95;
        this.mean = mean;
        this.count = count;
        this.durationEstimate = durationEstimate;
    }

    @JsonProperty("p99")
    @Safe
    public double getP99() {
        return p99;
    }

    @JsonProperty("p95")
    @Safe
    public double getP95() {
        return p95;
    }

    @JsonProperty("mean")
    @Safe
    public double getMean() {
        return mean;
    }

    @JsonProperty("count")
    @Safe
    public SafeLong getCount() {
        return count;
    }

    @JsonProperty("durationEstimate")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<LeaderElectionDuration> getDurationEstimate() {
        return durationEstimate;
    }

    @Override
    public boolean equals(@javax.annotation.Nullable Object other) {
        return this == other
                || (other instanceof LeaderElectionStatistics && equalTo((LeaderElectionStatistics) other));
    }

    private boolean equalTo(LeaderElectionStatistics other) {
        // Cached hashes of 0 mean not yet computed; only two computed, differing hashes
        // short-circuit to false.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Comparing doubleToLongBits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
        // This keeps equals consistent with Double.hashCode below, which is derived from the same
        // bits.
        return Double.doubleToLongBits(p99) == Double.doubleToLongBits(other.p99)
                && Double.doubleToLongBits(p95) == Double.doubleToLongBits(other.p95)
                && Double.doubleToLongBits(mean) == Double.doubleToLongBits(other.mean)
                && count.equals(other.count)
                && durationEstimate.equals(other.durationEstimate);
    }

    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        // A hash that computes to exactly 0 is never cached and is recomputed on each call.
        if (result == 0) {
            int hash = 1;
            hash = hash * 31 + Double.hashCode(p99);
            hash = hash * 31 + Double.hashCode(p95);
            hash = hash * 31 + Double.hashCode(mean);
            hash = hash * 31 + count.hashCode();
            hash = hash * 31 + durationEstimate.hashCode();
            return memoizedHashCode = hash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "LeaderElectionStatistics{p99: " + p99 + ", p95: " + p95 + ", mean: " + mean + ", count: " + count
                + ", durationEstimate: " + durationEstimate + "}";
    }

    private static void validateFields(SafeLong count, Optional<LeaderElectionDuration> durationEstimate) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, count, "count");
        missingFields = addFieldIfMissing(missingFields, durationEstimate, "durationEstimate");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Null check for the object fields only; the list is sized for those two. The doubles are
     * checked by the builder's boolean overload.
     */
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                missingFields = new ArrayList<>(2);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        boolean _buildInvoked;

        @Safe
        private double p99;

        @Safe
        private double p95;

        @Safe
        private double mean;

        @Safe
        private SafeLong count;

        /**
         * Starting from empty lets JSON omit durationEstimate and lets builders skip it without
         * failing the constructor's null check.
         */
        private Optional<LeaderElectionDuration> durationEstimate = Optional.empty();

        /**
         * Each flag records whether its setter ran; 0.0 is a valid value, so the double field
         * alone cannot show whether it was set.
         */
        private boolean _p99Initialized = false;

        private boolean _p95Initialized = false;

        private boolean _meanInitialized = false;

        private Builder() {}

        /**
         * durationEstimate is copied as the Optional itself, so an empty estimate stays empty.
         */
        public Builder from(LeaderElectionStatistics other) {
            checkNotBuilt();
            p99(other.getP99());
            p95(other.getP95());
            mean(other.getMean());
            count(other.getCount());
            durationEstimate(other.getDurationEstimate());
            return this;
        }

        @JsonSetter("p99")
        public Builder p99(@Safe double p99) {
            checkNotBuilt();
            this.p99 = p99;
            _p99Initialized = true;
            return this;
        }

        @JsonSetter("p95")
        public Builder p95(@Safe double p95) {
            checkNotBuilt();
            this.p95 = p95;
            _p95Initialized = true;
            return this;
        }

        @JsonSetter("mean")
        public Builder mean(@Safe double mean) {
            checkNotBuilt();
            this.mean = mean;
            _meanInitialized = true;
            return this;
        }

        @JsonSetter("count")
        public Builder count(@Safe @Nonnull SafeLong count) {
            checkNotBuilt();
            this.count = Preconditions.checkNotNull(count, "count cannot be null");
            return this;
        }

        /**
         * Nulls.SKIP makes Jackson skip this setter when the JSON value is an explicit null,
         * leaving the default empty Optional instead of failing the null check.
         */
        @JsonSetter(value = "durationEstimate", nulls = Nulls.SKIP)
        public Builder durationEstimate(@Nonnull Optional<LeaderElectionDuration> durationEstimate) {
            checkNotBuilt();
            this.durationEstimate = Preconditions.checkNotNull(durationEstimate, "durationEstimate cannot be null");
            return this;
        }

        /**
         * Wraps a present value; to clear an estimate, pass Optional.empty() to the other
         * overload.
         */
        public Builder durationEstimate(@Nonnull LeaderElectionDuration durationEstimate) {
            checkNotBuilt();
            this.durationEstimate = Optional.of(
                    Preconditions.checkNotNull(durationEstimate, "durationEstimate cannot be null"));
            return this;
        }

        /**
         * Runs only from build, after _buildInvoked is set, and reports all three doubles at once
         * if none were set.
         */
        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _p99Initialized, "p99");
            missingFields = addFieldIfMissing(missingFields, _p95Initialized, "p95");
            missingFields = addFieldIfMissing(missingFields, _meanInitialized, "mean");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        /**
         * Takes the initialized flag instead of a nullable value; e.g. with only p99 set, the list
         * becomes [p95, mean], allocated on the first missing field.
         */
        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    missingFields = new ArrayList<>(3);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public LeaderElectionStatistics build() {
            checkNotBuilt();
            // Set before validation, so a build that throws for missing fields still uses up this
            // builder; the caller needs a new one.
            _buildInvoked = true;
            // Doubles are checked here and object fields only later in the constructor, so a
            // builder missing both mean and count first fails naming mean alone. The missing count
            // is reported only once mean is also set on a fresh builder.
            validatePrimitiveFieldsHaveBeenInitialized();
            return new LeaderElectionStatistics(p99, p95, mean, count, durationEstimate);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
