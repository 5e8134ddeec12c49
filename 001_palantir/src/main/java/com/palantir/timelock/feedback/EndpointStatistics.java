/*
 * Holds two required doubles, p99 and oneMin, and an optional error rate for an endpoint as an
 * immutable value, built only through the nested Builder, which Jackson also uses for JSON.
 * Because primitive doubles cannot be null, the builder records whether each was set in flags that
 * build() checks before calling the private constructor. The constructor itself only null-checks
 * the error rate. Each builder may build once, and equality compares the doubles by their exact
 * bit patterns.
 */
package com.palantir.timelock.feedback;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = EndpointStatistics.Builder.class)
@Safe
public final class EndpointStatistics {

    private final double p99;
    private final double oneMin;
    private final OptionalDouble errorRate;

    private EndpointStatistics(double p99, double oneMin, OptionalDouble errorRate) {
        // Only errorRate can be null here, and not through the builder, which defaults it to empty
        // and rejects null; the doubles were already checked by flags in build().
        validateFields(errorRate);
        this.p99 = p99;
        this.oneMin = oneMin;
        this.errorRate = errorRate;
    }

    @JsonProperty("p99")
    public @Safe double getP99() {
        return p99;
    }

    @JsonProperty("oneMin")
    public @Safe double getOneMin() {
        return oneMin;
    }

    /**
     * The key is left out of the JSON when the error rate is empty.
     */
    @JsonProperty("errorRate")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public @Safe OptionalDouble getErrorRate() {
        return errorRate;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
                || another instanceof EndpointStatistics
                        && equalTo((EndpointStatistics) another);
    }

    private boolean equalTo(EndpointStatistics another) {
        if (memoizedHashCode != 0
                && another.memoizedHashCode != 0
                && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }

        // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==, and
        // matches Double.hashCode so equal values hash alike.
        return Double.doubleToLongBits(p99) == Double.doubleToLongBits(another.p99)
                && Double.doubleToLongBits(oneMin) == Double.doubleToLongBits(another.oneMin)
                && errorRate.equals(another.errorRate);
    }

    /**
     * Zero until hashCode() first runs; a hash of zero is recomputed on each call.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = 1;
            // Double.hashCode folds the high and low 32 bits of the bit pattern together, so 0.0
            // contributes 0 while -0.0 contributes Integer.MIN_VALUE.
            h = h * 31 + Double.hashCode(p99);
            h = h * 31 + Double.hashCode(oneMin);
            h = h * 31 + errorRate.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    @Safe
    public String toString() {
        StringBuilder builder = new StringBuilder("EndpointStatistics{");
        builder.append("p99: ").append(p99);
        builder.append(", ");
        builder.append("oneMin: ").append(oneMin);
        builder.append(", ");
        builder.append("errorRate: ").append(errorRate);
        return builder.append("}").toString();
    }

    /**
     * Builds through the builder, so both doubles count as set and a null errorRate throws.
     */
    public static EndpointStatistics of(
            @Safe double p99, @Safe double oneMin, @Safe OptionalDouble errorRate) {
        return builder().p99(p99).oneMin(oneMin).errorRate(errorRate).build();
    }

    private static void validateFields(OptionalDouble errorRate) {
        @Nullable List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, errorRate, "errorRate");

        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(
            List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Capacity 1, since errorRate is the only field this outer check covers.
                missingFields = new ArrayList<>(1);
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

        private @Safe double p99;
        private @Safe double oneMin;
        private @Safe OptionalDouble errorRate;
        /**
         * Track whether p99 and oneMin were set, since the default 0.0 cannot be told apart from
         * an explicit 0.0.
         */
        private boolean _p99Initialized = false;
        private boolean _oneMinInitialized = false;

        private Builder() {
            errorRate = OptionalDouble.empty();
        }

        /**
         * Copies all three fields, marking both doubles as set.
         */
        public Builder from(EndpointStatistics instance) {
            checkNotBuilt();
            p99(instance.getP99());
            oneMin(instance.getOneMin());
            errorRate(instance.getErrorRate());
            return this;
        }

        @JsonSetter("p99")
        public Builder p99(@Safe double p99) {
            checkNotBuilt();
            this.p99 = p99;
            _p99Initialized = true;
            return this;
        }

        @JsonSetter("oneMin")
        public Builder oneMin(@Safe double oneMin) {
            checkNotBuilt();
            this.oneMin = oneMin;
            _oneMinInitialized = true;
            return this;
        }

        /**
         * A JSON null is skipped, so the empty default stays instead of failing the null check.
         */
        @JsonSetter(value = "errorRate",
                nulls = Nulls.SKIP)
        public Builder errorRate(@Nonnull @Safe OptionalDouble errorRate) {
            checkNotBuilt();
            this.errorRate = Preconditions.checkNotNull(errorRate, "errorRate cannot be null");
            return this;
        }

        /**
         * Wraps any double, including NaN, as a present error rate.
         */
        public Builder errorRate(@Safe double errorRate) {
            checkNotBuilt();
            this.errorRate = OptionalDouble.of(errorRate);
            return this;
        }

        boolean _buildInvoked;

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            @Nullable List<String> missingFields = null;
            // These calls resolve to Builder's own boolean overload, because the nested class's
            // method name hides the outer one. A builder given only p99 fails listing [oneMin].
            missingFields = addFieldIfMissing(missingFields, _p99Initialized, "p99");
            missingFields = addFieldIfMissing(missingFields, _oneMinInitialized, "oneMin");

            if (missingFields != null) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set",
                        SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(
                List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    // Capacity 2 covers both tracked doubles.
                    missingFields = new ArrayList<>(2);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public EndpointStatistics build() {
            checkNotBuilt();
            // Marked spent before the flag check, so a build that throws for an unset double still
            // leaves this builder unusable.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new EndpointStatistics(p99, oneMin, errorRate);
        }
    }
}
