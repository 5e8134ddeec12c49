package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.atlasdb.timelock.api.Namespace;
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
 * Deserialized through Builder. A null or absent "namespaces" is skipped by the setter, so the
 * request gets an empty set, not an error.
 */
@JsonDeserialize(builder = PrepareBackupRequest.Builder.class)
public final class PrepareBackupRequest {
    private final Set<Namespace> namespaces;
    private int memoizedHashCode;

    private PrepareBackupRequest(Set<Namespace> namespaces) {
        validateFields(namespaces);
        // This wraps the builder's set without copying it. That is only sound because every
        // builder mutator calls checkNotBuilt, so the set cannot change after build().
        this.namespaces = Collections.unmodifiableSet(namespaces);
    }

    @JsonProperty("namespaces")
    public Set<Namespace> getNamespaces() {
        return namespaces;
    }

    /**
     * This instance is equal to all instances of {@code PrepareBackupRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof PrepareBackupRequest
                && equalTo((PrepareBackupRequest) another);
    }

    private boolean equalTo(PrepareBackupRequest another) {
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        // Set equality ignores the insertion order kept by the LinkedHashSet.
        return namespaces.equals(another.namespaces);
    }

    /**
     * Computes a hash code from attributes: {@code namespaces}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Set.hashCode sums the element hashes, so an empty request hashes to 0 and is
            // recomputed on every call.
            h = namespaces.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code PrepareBackupRequest} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "PrepareBackupRequest{"
                + "namespaces: " + namespaces
                + "}";
    }

    /**
     * Construct a new immutable {@code PrepareBackupRequest} instance.
     * @param namespaces The value for the {@code namespaces} attribute
     * @return An immutable PrepareBackupRequest instance
     */
    public static PrepareBackupRequest of(Set<Namespace> namespaces) {
        // Duplicate namespaces in the argument collapse to one entry.
        return builder()
                .namespaces(namespaces)
                .build();
    }

    private static void validateFields(Set<Namespace> namespaces) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, namespaces, "namespaces");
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
     * Creates a builder for {@link PrepareBackupRequest PrepareBackupRequest}.
     * @return A new PrepareBackupRequest builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link PrepareBackupRequest PrepareBackupRequest}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        boolean _buildInvoked;
        /**
         * Starts empty, so a builder that never sets namespaces builds a request with no
         * namespaces. The constructor's null check is not triggered by this path. LinkedHashSet
         * keeps first-insertion order and drops duplicates.
         */
        private Set<Namespace> namespaces = new LinkedHashSet<>();

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code PrepareBackupRequest} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        public Builder from(PrepareBackupRequest instance) {
            checkNotBuilt();
            namespaces(instance.getNamespaces());
            return this;
        }

        /**
         * Replaces the value of the {@code namespaces} attribute.
         * @param namespaces The value for namespaces
         * @return This {@code Builder} instance
         */
        @JsonSetter(value = "namespaces", nulls = Nulls.SKIP)
        public Builder namespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Replaces the whole set, discarding namespaces added earlier. A null iterable throws
            // at once.
            this.namespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@code namespaces} set.
         * @param namespaces The value that will be added
         * @return This {@code Builder} instance
         */
        public Builder addAllNamespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Appends to the current set. Namespaces already present are ignored.
            ConjureCollections.addAll(this.namespaces, Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds an element to the {@code namespaces} set.
         * @param namespaces The value that will be added
         * @return This {@code Builder} instance
         */
        public Builder namespaces(Namespace namespaces) {
            checkNotBuilt();
            // Adds one element. Adding a namespace that is already present has no effect.
            this.namespaces.add(namespaces);
            return this;
        }

        /**
         * @return An immutable instance of PrepareBackupRequest
         */
        public PrepareBackupRequest build() {
            checkNotBuilt();
            // Set before construction, so the set shared with the new instance can no longer be
            // changed through this builder.
            _buildInvoked = true;
            return new PrepareBackupRequest(namespaces);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
