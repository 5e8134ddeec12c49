/*
 * Pairs a LeaseIdentifier with a Lease, both required, and is made through a single-use Builder
 * that Jackson also uses for deserialization. The builder's fields start as null, and its setters
 * reject null. build() hands the fields to the private constructor, whose validateFields throws if
 * either one was never set. Equality compares both fields, and the hash combines them in order and
 * is cached after its first use.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.lock.v2.Lease;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = LeaseGuarantee.Builder.class)
public final class LeaseGuarantee {
    private final LeaseIdentifier identifier;
    private final Lease lease;

    private int memoizedHashCode;

    /**
     * Validation runs before assignment, so an instance is never created with a null field.
     */
    private LeaseGuarantee(LeaseIdentifier identifier, Lease lease) {
        validateFields(identifier, lease);
        this.identifier = identifier;
        this.lease = lease;
    }

    @JsonProperty("identifier")
    public LeaseIdentifier getIdentifier() {
        return identifier;
    }

    @JsonProperty("lease")
    public Lease getLease() {
        return lease;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LeaseGuarantee && equalTo((LeaseGuarantee) other));
    }

    private boolean equalTo(LeaseGuarantee other) {
        // Differing cached hashes mean the pairs differ, so both field comparisons are skipped.
        if ((memoizedHashCode != 0) && (other.memoizedHashCode != 0) && (memoizedHashCode != other.memoizedHashCode)) {
            return false;
        }
        return identifier.equals(other.identifier) && lease.equals(other.lease);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            // Uses the 31-multiplier combination. With an identifier hash of 2 and a lease hash of
            // 3, the result is 31 * (31 * 1 + 2) + 3 = 1026. A combined value of 0 is recomputed
            // on each call because 0 means not cached.
            int hash = 1;
            hash = 31 * hash + identifier.hashCode();
            hash = 31 * hash + lease.hashCode();
            result = hash;
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "LeaseGuarantee{" + "identifier: " + identifier + ", lease: " + lease + "}";
    }

    /**
     * Goes through the builder, so a null argument fails in its setter before validation is
     * reached.
     */
    public static LeaseGuarantee of(LeaseIdentifier identifier, Lease lease) {
        return builder().identifier(identifier).lease(lease).build();
    }

    /**
     * Checks identifier, then lease, and reports every missing name at once; a builder with only
     * lease set fails with missingFields [identifier].
     */
    private static void validateFields(LeaseIdentifier identifier, Lease lease) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, identifier, "identifier");
        missingFields = addFieldIfMissing(missingFields, lease, "lease");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Creates the list only when the first null field is found, sized for the two required fields;
     * otherwise it returns prev untouched.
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
        /**
         * These stay null until their setters are called, which is how build() detects an unset
         * field.
         */
        private LeaseIdentifier identifier;
        private Lease lease;

        /**
         * Once true, every setter and build() throw through checkNotBuilt, so a builder yields at
         * most one object.
         */
        boolean _buildInvoked;

        private Builder() {}

        /**
         * Copies both fields from an existing instance; either field can still be replaced before
         * build().
         */
        public Builder from(LeaseGuarantee other) {
            checkNotBuilt();
            identifier(other.getIdentifier());
            lease(other.getLease());
            return this;
        }

        @JsonSetter("identifier")
        public Builder identifier(@Nonnull LeaseIdentifier identifier) {
            checkNotBuilt();
            this.identifier = Preconditions.checkNotNull(identifier, "identifier cannot be null");
            return this;
        }

        @JsonSetter("lease")
        public Builder lease(@Nonnull Lease lease) {
            checkNotBuilt();
            this.lease = Preconditions.checkNotNull(lease, "lease cannot be null");
            return this;
        }

        @CheckReturnValue
        public LeaseGuarantee build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new LeaseGuarantee(identifier, lease);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
