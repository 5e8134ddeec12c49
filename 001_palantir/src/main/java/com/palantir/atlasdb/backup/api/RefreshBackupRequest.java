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
 * Jackson builds instances through Builder, so JSON input passes through the same setters and
 * validation as Java callers.
 */
@JsonDeserialize(builder = RefreshBackupRequest.Builder.class)
public final class RefreshBackupRequest {
    private final Set<InProgressBackupToken> tokens;
    /**
     * Zero means the hash has not been computed yet. A set whose hash is 0, such as an empty set,
     * is recomputed on every call, which is slower but still correct. The field is written without
     * synchronization, but racing threads compute the same value, so either write gives the right
     * result.
     */
    private int memoizedHashCode;

    private RefreshBackupRequest(Set<InProgressBackupToken> tokens) {
        validateFields(tokens);
        // Wraps the builder's set as a view rather than copying it. The set stays fixed because
        // the builder rejects every call after build().
        this.tokens = Collections.unmodifiableSet(tokens);
    }

    @JsonProperty("tokens")
    public Set<InProgressBackupToken> getTokens() {
        return tokens;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || other instanceof RefreshBackupRequest && equalTo((RefreshBackupRequest) other);
    }

    /**
     * Differing cached hashes prove the objects are unequal. Equal or uncached hashes fall through
     * to the full set comparison.
     */
    private boolean equalTo(RefreshBackupRequest other) {
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Set equality ignores insertion order.
        return tokens.equals(other.tokens);
    }

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = tokens.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "RefreshBackupRequest{" + "tokens: " + tokens + "}";
    }

    public static RefreshBackupRequest of(Set<InProgressBackupToken> tokens) {
        return builder().tokens(tokens).build();
    }

    /**
     * Collects every missing required field into a single exception. An empty set counts as
     * present; only null is missing.
     */
    private static void validateFields(Set<InProgressBackupToken> tokens) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, tokens, "tokens");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * The list is allocated only for the first missing field, so validation that passes allocates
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
     * Creates a builder for {@link RefreshBackupRequest RefreshBackupRequest}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link RefreshBackupRequest RefreshBackupRequest}. Initialize attributes and then invoke the
     * {@link #build()} method to create an immutable instance.
     *
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
     * used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Set by build(). After that every builder method fails, so one builder yields at most one
         * instance and cannot change the set that instance wraps.
         */
        boolean _buildInvoked;

        /**
         * Starts empty, so a request that never sets tokens builds with an empty set instead of
         * failing validation. LinkedHashSet drops duplicates and keeps insertion order for
         * toString and serialization.
         */
        private Set<InProgressBackupToken> tokens = new LinkedHashSet<>();

        /**
         * Copies the values of the given instance into this builder.
         *
         * @param other the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder from(RefreshBackupRequest other) {
            checkNotBuilt();
            // Replaces, rather than merges with, any tokens already added to this builder.
            tokens(other.getTokens());
            return this;
        }

        /**
         * Initializes the value for the {@link RefreshBackupRequest#getTokens() tokens} attribute.
         *
         * <p><em>Initialize</em> elements individually with {@link #tokens(InProgressBackupToken) tokens}, {@link #addAllTokens(Iterable) addAllTokens}.
         *
         * @param tokens elements for the {@code tokens} attribute
         * @return {@code this} builder for use in a chained invocation
         */

        @JsonSetter(value = "tokens", nulls = Nulls.SKIP)
        public Builder tokens(@Nonnull Iterable<InProgressBackupToken> tokens) {
            checkNotBuilt();
            // Replaces the current set. A JSON null never reaches here because of Nulls.SKIP, so
            // the default empty set stays; a null passed from Java fails at once.
            this.tokens = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@link RefreshBackupRequest#getTokens() tokens} set.
         *
         * @param tokens elements to be added to the {@code tokens} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllTokens(@Nonnull Iterable<InProgressBackupToken> tokens) {
            checkNotBuilt();
            // Appends to the existing set; a token already present is kept only once.
            ConjureCollections.addAll(this.tokens, Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link RefreshBackupRequest#getTokens() tokens} set.
         *
         * @param tokens the element to be added to the {@code tokens} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder tokens(InProgressBackupToken tokens) {
            checkNotBuilt();
            this.tokens.add(tokens);
            return this;
        }

        /**
         * Builds a new {@link RefreshBackupRequest RefreshBackupRequest}.
         *
         * @return An immutable instance of RefreshBackupRequest
         * @throws com.palantir.logsafe.exceptions.SafeIllegalArgumentException if any required attributes are missing
         */
        public RefreshBackupRequest build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new RefreshBackupRequest(tokens);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
