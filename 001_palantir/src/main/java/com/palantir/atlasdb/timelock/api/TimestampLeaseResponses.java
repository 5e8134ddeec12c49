/*
 * Holds a lease guarantee and a map from timestamp lease names to their responses as an immutable
 * value, built only through the nested Builder, which Jackson also uses when reading JSON. Builder
 * setters fill a guarantee field and a LinkedHashMap. build() passes both to the private
 * constructor, which lists every null field in one SafeIllegalArgumentException and otherwise
 * wraps the map read-only. Equality and hashing cover both fields, and the hash is cached after
 * first use. Each builder may build once; after that, every mutator and build() itself throw.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.atlasdb.common.api.timelock.TimestampLeaseName;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = TimestampLeaseResponses.Builder.class)
public final class TimestampLeaseResponses {

    private final LeaseGuarantee leaseGuarantee;
    private final Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses;

    private TimestampLeaseResponses(
        LeaseGuarantee leaseGuarantee,
        Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses) {
        // Validation runs before any field is assigned, so an instance with a null field is never
        // created. Through the builder only leaseGuarantee can be null here, because the map
        // starts empty and its setters reject null.
        validateFields(
            leaseGuarantee,
            timestampLeaseResponses);
        this.leaseGuarantee = leaseGuarantee;
        // The read-only view wraps the builder's own map rather than a copy. It stays fixed
        // because every builder mutator calls checkNotBuilt and build() marks the builder spent.
        this.timestampLeaseResponses = Collections.unmodifiableMap(timestampLeaseResponses);
    }

    @JsonProperty("leaseGuarantee")
    public LeaseGuarantee getLeaseGuarantee() {
        return leaseGuarantee;
    }

    @JsonProperty("timestampLeaseResponses")
    public Map<TimestampLeaseName, TimestampLeaseResponse> getTimestampLeaseResponses() {
        return timestampLeaseResponses;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
            || another instanceof TimestampLeaseResponses
            && equalTo((TimestampLeaseResponses) another);
    }

    private boolean equalTo(TimestampLeaseResponses another) {
        // A stored hash of zero means not yet computed, so hashes are compared only when both
        // sides have one. Different hashes prove the objects differ without comparing the map.
        if (memoizedHashCode != 0
                && another.memoizedHashCode != 0
                && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }

        return leaseGuarantee.equals(another.leaseGuarantee)
            && timestampLeaseResponses.equals(another.timestampLeaseResponses);
    }

    /**
     * Cached hash, zero until hashCode() first runs; it is not volatile, but racing threads each
     * compute and store the same value.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Seeds with 1 and folds in each field with a factor of 31. For a guarantee hash of 5
            // and a map hash of 7 the result is (1*31+5)*31+7 = 1123. A result that is truly zero
            // is recomputed on every call.
            h = 1;
            h = h * 31 + leaseGuarantee.hashCode();
            h = h * 31 + timestampLeaseResponses.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TimestampLeaseResponses{");
        builder.append("leaseGuarantee: ").append(leaseGuarantee);
        builder.append(", ");
        builder.append("timestampLeaseResponses: ").append(timestampLeaseResponses);
        return builder.append("}").toString();
    }

    public static TimestampLeaseResponses of(
        LeaseGuarantee leaseGuarantee,
        Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses) {
        return builder()
            .leaseGuarantee(leaseGuarantee)
            .timestampLeaseResponses(timestampLeaseResponses)
            .build();
    }

    private static void validateFields(
        LeaseGuarantee leaseGuarantee,
        Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses) {
        @Nullable List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, leaseGuarantee, "leaseGuarantee");
        missingFields = addFieldIfMissing(missingFields, timestampLeaseResponses, "timestampLeaseResponses");

        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Returns prev unchanged when the value is present, so the list is allocated only on the first
     * missing field; the capacity of 2 matches the number of fields checked.
     */
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue,
            String fieldName) {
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

        private LeaseGuarantee leaseGuarantee;
        private Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses;

        private Builder() {
            // The map defaults to empty, so a builder that never sets responses still builds; only
            // leaseGuarantee must be supplied.
            timestampLeaseResponses = new LinkedHashMap<>();
        }

        public Builder from(TimestampLeaseResponses instance) {
            checkNotBuilt();
            leaseGuarantee(instance.getLeaseGuarantee());
            timestampLeaseResponses(instance.getTimestampLeaseResponses());
            return this;
        }

        @JsonSetter("leaseGuarantee")
        public Builder leaseGuarantee(@Nonnull LeaseGuarantee leaseGuarantee) {
            checkNotBuilt();
            this.leaseGuarantee = Preconditions.checkNotNull(leaseGuarantee, "leaseGuarantee cannot be null");
            return this;
        }

        /**
         * With Nulls.SKIP a JSON null for this property never reaches the setter, so the current
         * map (empty by default) stays in place instead of failing the null check.
         */
        @JsonSetter(value = "timestampLeaseResponses",
                nulls = Nulls.SKIP)
        public Builder timestampLeaseResponses(
                @Nonnull Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses) {
            checkNotBuilt();
            // Replaces any earlier entries with a copy of the argument that keeps its iteration
            // order, so later changes to the caller's map do not reach the builder.
            this.timestampLeaseResponses = new LinkedHashMap<>(
                    Preconditions.checkNotNull(timestampLeaseResponses, "timestampLeaseResponses cannot be null"));
            return this;
        }

        public Builder putAllTimestampLeaseResponses(
                @Nonnull Map<TimestampLeaseName, TimestampLeaseResponse> timestampLeaseResponses) {
            checkNotBuilt();
            this.timestampLeaseResponses.putAll(
                    Preconditions.checkNotNull(timestampLeaseResponses, "timestampLeaseResponses cannot be null"));
            return this;
        }

        public Builder timestampLeaseResponses(TimestampLeaseName key, TimestampLeaseResponse value) {
            checkNotBuilt();
            this.timestampLeaseResponses.put(key, value);
            return this;
        }

        boolean _buildInvoked;

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        @CheckReturnValue
        public TimestampLeaseResponses build() {
            checkNotBuilt();
            // The builder is marked spent before construction, so even when the constructor throws
            // for a missing guarantee, this builder cannot be reused.
            _buildInvoked = true;
            return new TimestampLeaseResponses(leaseGuarantee, timestampLeaseResponses);
        }
    }
}
