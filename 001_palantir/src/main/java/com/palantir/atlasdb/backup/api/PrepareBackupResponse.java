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
 * Deserialized through Builder. A null or missing "successful" is skipped and yields an empty set,
 * so a response with no tokens is valid.
 */
@JsonDeserialize(builder = PrepareBackupResponse.Builder.class)
public final class PrepareBackupResponse {
    private final Set<InProgressBackupToken> successful;
    private int memoizedHashCode;

    private PrepareBackupResponse(Set<InProgressBackupToken> successful) {
        validateFields(successful);
        // This is a read-only view over the builder's set, not a copy. It stays fixed because the
        // builder refuses all changes once built.
        this.successful = Collections.unmodifiableSet(successful);
    }

    @JsonProperty("successful")
    public Set<InProgressBackupToken> getSuccessful() {
        return successful;
    }

    /**
     * This instance is equal to all instances of {@code PrepareBackupResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof PrepareBackupResponse
                && equalTo((PrepareBackupResponse) another);
    }

    private boolean equalTo(PrepareBackupResponse another) {
        // Rejects early only when both hashes are cached and differ. Zero on either side means not
        // yet computed.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        // Order-insensitive set comparison. Token identity follows InProgressBackupToken.equals,
        // which compares all four fields including lockToken.
        return successful.equals(another.successful);
    }

    /**
     * Computes a hash code from attributes: {@code successful}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // The sum of the token hashes. An empty set gives 0, which is never cached, so it is
            // recomputed on each call.
            h = successful.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code PrepareBackupResponse} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "PrepareBackupResponse{"
                + "successful: " + successful
                + "}";
    }

    /**
     * Construct a new immutable {@code PrepareBackupResponse} instance.
     * @param successful The value for the {@code successful} attribute
     * @return An immutable PrepareBackupResponse instance
     */
    public static PrepareBackupResponse of(Set<InProgressBackupToken> successful) {
        // Tokens equal under InProgressBackupToken.equals are stored once.
        return builder()
                .successful(successful)
                .build();
    }

    private static void validateFields(Set<InProgressBackupToken> successful) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, successful, "successful");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(
            List<String> prev,
            Object fieldValue,
            String fieldName) {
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
     * Creates a builder for {@link PrepareBackupResponse PrepareBackupResponse}.
     * @return A new PrepareBackupResponse builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link PrepareBackupResponse PrepareBackupResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        boolean _buildInvoked;
        /**
         * Starts empty, so building without any tokens succeeds with an empty set. LinkedHashSet
         * keeps the order tokens were first added.
         */
        private Set<InProgressBackupToken> successful = new LinkedHashSet<>();

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code PrepareBackupResponse} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        public Builder from(PrepareBackupResponse instance) {
            checkNotBuilt();
            // Replaces any tokens already added to this builder with those of the instance.
            successful(instance.getSuccessful());
            return this;
        }

        /**
         * Replaces the value of the {@code successful} attribute.
         * @param successful The value for successful
         * @return This {@code Builder} instance
         */
        @JsonSetter(value = "successful", nulls = Nulls.SKIP)
        public Builder successful(@Nonnull Iterable<InProgressBackupToken> successful) {
            checkNotBuilt();
            // Discards tokens added before this call. Null is rejected immediately.
            this.successful = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(successful, "successful cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@code successful} set.
         * @param successful The value that will be added
         * @return This {@code Builder} instance
         */
        public Builder addAllSuccessful(@Nonnull Iterable<InProgressBackupToken> successful) {
            checkNotBuilt();
            // Merges into the existing set. Tokens equal to one already present are not added
            // twice.
            ConjureCollections.addAll(this.successful, Preconditions.checkNotNull(successful, "successful cannot be null"));
            return this;
        }

        /**
         * Adds an element to the {@code successful} set.
         * @param successful The value that will be added
         * @return This {@code Builder} instance
         */
        public Builder successful(InProgressBackupToken successful) {
            checkNotBuilt();
            // Adds one token. It has no effect if an equal token is already present.
            this.successful.add(successful);
            return this;
        }

        /**
         * @return An immutable instance of PrepareBackupResponse
         */
        public PrepareBackupResponse build() {
            checkNotBuilt();
            // Marks the builder spent before construction, so the set handed to the response
            // cannot be changed through further builder calls.
            _buildInvoked = true;
            return new PrepareBackupResponse(successful);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
