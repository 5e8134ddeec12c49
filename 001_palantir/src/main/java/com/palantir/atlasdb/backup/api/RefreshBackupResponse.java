package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson deserializes through Builder, so JSON input gets the same null handling and single-use
 * checks as Java callers.
 */
@JsonDeserialize(builder = RefreshBackupResponse.Builder.class)
public final class RefreshBackupResponse {
    private final Set<InProgressBackupToken> refreshedTokens;
    /**
     * Zero doubles as "not computed". An empty refreshedTokens set hashes to 0 and is therefore
     * rehashed on every call. The unsynchronized write is harmless because every thread computes
     * the same value.
     */
    private int memoizedHashCode;

    private RefreshBackupResponse(Set<InProgressBackupToken> refreshedTokens) {
        validateFields(refreshedTokens);
        // An unmodifiable view of the builder's own set, not a copy. It cannot change later
        // because the builder refuses all calls once build() has run.
        this.refreshedTokens = Collections.unmodifiableSet(refreshedTokens);
    }

    @JsonProperty("refreshedTokens")
    public Set<InProgressBackupToken> getRefreshedTokens() {
        return refreshedTokens;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || other instanceof RefreshBackupResponse && equalTo((RefreshBackupResponse) other);
    }

    /**
     * This shortcut applies only when both hashes are cached and differ. In every other case the
     * full comparison below decides.
     */
    private boolean equalTo(RefreshBackupResponse other) {
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Order-insensitive, so two responses with the same tokens added in different orders are
        // equal.
        return refreshedTokens.equals(other.refreshedTokens);
    }

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = refreshedTokens.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "RefreshBackupResponse{" + "refreshedTokens: " + refreshedTokens + "}";
    }

    public static RefreshBackupResponse of(Set<InProgressBackupToken> refreshedTokens) {
        return builder().refreshedTokens(refreshedTokens).build();
    }

    /**
     * Reports all missing required fields together. An empty set is valid; only a null set counts
     * as missing.
     */
    private static void validateFields(Set<InProgressBackupToken> refreshedTokens) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, refreshedTokens, "refreshedTokens");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * The list is created lazily, on the first missing field, so the common success path allocates
     * nothing.
     */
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

    /**
     * Creates a builder for {@link RefreshBackupResponse RefreshBackupResponse}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link RefreshBackupResponse RefreshBackupResponse}. Initialize attributes and then invoke the
     * {@link #build()} method to create an immutable instance.
     *
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
     * used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Marks the builder as spent. Any setter, from(), or a second build() after this point
         * fails.
         */
        boolean _buildInvoked;

        /**
         * The empty default lets a response with no refreshed tokens build successfully.
         * Duplicates collapse and insertion order is kept.
         */
        private Set<InProgressBackupToken> refreshedTokens = new LinkedHashSet<>();

        /**
         * Copies the values of the given instance into this builder.
         *
         * @param other the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder from(RefreshBackupResponse other) {
            checkNotBuilt();
            // Overwrites whatever refreshedTokens this builder already held.
            refreshedTokens(other.getRefreshedTokens());
            return this;
        }

        /**
         * Initializes the value for the {@link RefreshBackupResponse#getRefreshedTokens() refreshedTokens} attribute.
         *
         * <p><em>Initialize</em> elements individually with {@link #refreshedTokens(InProgressBackupToken) refreshedTokens}, {@link #addAllRefreshedTokens(Iterable) addAllRefreshedTokens}.
         *
         * @param refreshedTokens elements for the {@code refreshedTokens} attribute
         * @return {@code this} builder for use in a chained invocation
         */

        @JsonSetter(value = "refreshedTokens", nulls = Nulls.SKIP)
        public Builder refreshedTokens(@Nonnull Iterable<InProgressBackupToken> refreshedTokens) {
            checkNotBuilt();
            // Replaces the set rather than appending to it. With Nulls.SKIP a JSON null leaves the
            // empty default in place, while a Java null fails here.
            this.refreshedTokens = ConjureCollections.newLinkedHashSet(
                    Preconditions.checkNotNull(refreshedTokens, "refreshedTokens cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@link RefreshBackupResponse#getRefreshedTokens() refreshedTokens} set.
         *
         * @param refreshedTokens elements to be added to the {@code refreshedTokens} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllRefreshedTokens(@Nonnull Iterable<InProgressBackupToken> refreshedTokens) {
            checkNotBuilt();
            // Adds to the set already held; duplicates of existing tokens are ignored.
            ConjureCollections.addAll(
                    this.refreshedTokens, Preconditions.checkNotNull(refreshedTokens, "refreshedTokens cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link RefreshBackupResponse#getRefreshedTokens() refreshedTokens} set.
         *
         * @param refreshedTokens the element to be added to the {@code refreshedTokens} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder refreshedTokens(InProgressBackupToken refreshedTokens) {
            checkNotBuilt();
            this.refreshedTokens.add(refreshedTokens);
            return this;
        }

        /**
         * Builds a new {@link RefreshBackupResponse RefreshBackupResponse}.
         *
         * @return An immutable instance of RefreshBackupResponse
         * @throws com.palantir.logsafe.exceptions.SafeIllegalArgumentException if any required attributes are missing
         */
        public RefreshBackupResponse build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new RefreshBackupResponse(refreshedTokens);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
