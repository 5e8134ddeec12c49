/*
 * Holds one required list of TimestampLeaseResponses under the JSON property "alias", and is built
 * only through Builder, which Jackson also uses for deserialization. The builder collects elements
 * into its own list, and build() passes that list to the private constructor. The constructor
 * rejects a null list and keeps an unmodifiable view of it. After build() the builder refuses
 * every further call, so the list behind that view no longer changes through it. Equality and
 * hashing use the list, with the hash cached as in the request type.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@SuppressWarnings({"ImmutablesStyle", "deprecation"})
@JsonDeserialize(builder = TimestampLeasesResponse.Builder.class)
public final class TimestampLeasesResponse {
    // Unmodifiable view over the list handed over by Builder.build().
    private final List<TimestampLeaseResponses> alias;

    private TimestampLeasesResponse(List<TimestampLeaseResponses> alias) {
        // Runs before wrapping, so a null list throws SafeIllegalArgumentException with
        // missingFields ["alias"] instead of failing inside unmodifiableList.
        validateFields(alias);
        this.alias = Collections.unmodifiableList(alias);
    }

    @JsonProperty("alias")
    public List<TimestampLeaseResponses> getAlias() {
        return this.alias;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof TimestampLeasesResponse
                        && equalTo((TimestampLeasesResponse) other));
    }

    private boolean equalTo(TimestampLeasesResponse other) {
        // Same shortcut as the request type: a false result comes early only when both cached
        // hashes are nonzero and unequal.
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && this.memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return alias.equals(other.alias);
    }

    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = alias.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "TimestampLeasesResponse{" + "alias: " + alias + "}";
    }

    // Copies the input through the builder, so a null list fails with "alias cannot be null"
    // before validation runs.
    public static TimestampLeasesResponse of(List<TimestampLeaseResponses> alias) {
        return builder().alias(alias).build();
    }

    private static void validateFields(List<TimestampLeaseResponses> alias) {
        // Stays null while no field is missing, so no list is allocated on success.
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, alias, "alias");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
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
        /**
         * Set by build(). From then on, every setter and any repeated build() fail in
         * checkNotBuilt().
         */
        boolean _buildInvoked;
        /**
         * Starts empty, so a builder that never receives an alias still builds and passes
         * validation with an empty list.
         */
        private List<TimestampLeaseResponses> alias = ConjureCollections.newList();

        private Builder() {}

        public Builder from(TimestampLeasesResponse other) {
            checkNotBuilt();
            alias(other.getAlias());
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null for "alias" never reaches this setter, and the default
         * empty list is kept.
         */
        @JsonSetter(
                value = "alias",
                nulls = Nulls.SKIP)
        public Builder alias(@Nonnull Iterable<TimestampLeaseResponses> alias) {
            checkNotBuilt();
            // Replaces any earlier elements with a fresh copy of the iterable.
            this.alias = ConjureCollections.newList(Preconditions.checkNotNull(alias, "alias cannot be null"));
            return this;
        }

        public Builder addAllAlias(@Nonnull Iterable<TimestampLeaseResponses> alias) {
            checkNotBuilt();
            // Appends to the existing elements instead of replacing them.
            ConjureCollections.addAll(this.alias, Preconditions.checkNotNull(alias, "alias cannot be null"));
            return this;
        }

        public Builder alias(TimestampLeaseResponses alias) {
            checkNotBuilt();
            // Adds one element to the current list.
            this.alias.add(alias);
            return this;
        }

        @CheckReturnValue
        public TimestampLeasesResponse build() {
            checkNotBuilt();
            // The flag is set before construction, so even if validation throws, this builder
            // counts as used.
            _buildInvoked = true;
            return new TimestampLeasesResponse(alias);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
