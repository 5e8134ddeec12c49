package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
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
 * Jackson goes through Builder, so a body without lockId is rejected by build() instead of
 * yielding a null field.
 */
@JsonDeserialize(builder = ReenableNamespacesRequest.Builder.class)
public final class ReenableNamespacesRequest {
    private final Set<Namespace> namespaces;
    private final String lockId;
    /**
     * A value of 0 means "not yet computed", and a true hash of 0 is simply recomputed on each
     * call. Racing unsynchronized writes store the same value, so either write is correct.
     */
    private int memoizedHashCode;

    private ReenableNamespacesRequest(Set<Namespace> namespaces, String lockId) {
        validateFields(namespaces, lockId);
        // The builder's set is wrapped, not copied. It stays unchanged because the spent builder
        // rejects further mutation.
        this.namespaces = Collections.unmodifiableSet(namespaces);
        this.lockId = lockId;
    }

    @JsonProperty("namespaces")
    public Set<Namespace> getNamespaces() {
        return namespaces;
    }

    @JsonProperty("lockId")
    @Safe
    public String getLockId() {
        return lockId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || other instanceof ReenableNamespacesRequest
                        && equalTo((ReenableNamespacesRequest) other);
    }

    /**
     * Returns early only when both hashes are cached and differ. Equal hashes still require
     * comparing both fields.
     */
    private boolean equalTo(ReenableNamespacesRequest other) {
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Both fields are non-null by construction, so no null guards are needed.
        return namespaces.equals(other.namespaces) && lockId.equals(other.lockId);
    }

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Example: namespaces hash 0 (empty set) and lockId "a" (hash 97) give 31 after the
            // first step and 31*31+97 = 1058 after the second. Int overflow wraps silently.
            h = 1;
            h = h * 31 + namespaces.hashCode();
            h = h * 31 + lockId.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "ReenableNamespacesRequest{" + "namespaces: " + namespaces + ", lockId: " + lockId + "}";
    }

    public static ReenableNamespacesRequest of(Set<Namespace> namespaces, @Safe String lockId) {
        // lockId is checked for null in its setter, so of(..., null) fails before validation runs.
        return builder().lockId(lockId).namespaces(namespaces).build();
    }

    private static void validateFields(Set<Namespace> namespaces, String lockId) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, namespaces, "namespaces");
        // Catches a builder whose lockId was never set. The exception lists every missing field at
        // once.
        missingFields = addFieldIfMissing(missingFields, lockId, "lockId");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Sized for the two required fields, so the list never grows.
                missingFields = new ArrayList<>(2);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link ReenableNamespacesRequest ReenableNamespacesRequest}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ReenableNamespacesRequest ReenableNamespacesRequest}. Initialize attributes and then invoke the
     * {@link #build()} method to create an immutable instance.
     *
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
     * used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        boolean _buildInvoked;

        private Set<Namespace> namespaces = new LinkedHashSet<>();

        /**
         * Has no default value, so build() fails unless lockId was set.
         */
        private String lockId;

        /**
         * Copies the values of the given instance into this builder.
         *
         * @param other the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder from(ReenableNamespacesRequest other) {
            checkNotBuilt();
            namespaces(other.getNamespaces());
            // Overwrites both fields with the other instance's values.
            lockId(other.getLockId());
            return this;
        }

        /**
         * Initializes the value for the {@link ReenableNamespacesRequest#getNamespaces() namespaces} attribute.
         *
         * <p><em>Initialize</em> elements individually with {@link #namespaces(Namespace) namespaces}, {@link #addAllNamespaces(Iterable) addAllNamespaces}.
         *
         * @param namespaces elements for the {@code namespaces} attribute
         * @return {@code this} builder for use in a chained invocation
         */

        @JsonSetter(value = "namespaces", nulls = Nulls.SKIP)
        public Builder namespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Replaces the set outright. A JSON null is skipped and leaves the empty default; a
            // Java null fails immediately.
            this.namespaces = ConjureCollections.newLinkedHashSet(
                    Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@link ReenableNamespacesRequest#getNamespaces() namespaces} set.
         *
         * @param namespaces elements to be added to the {@code namespaces} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllNamespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Merges into the current set; duplicates collapse.
            ConjureCollections.addAll(
                    this.namespaces, Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link ReenableNamespacesRequest#getNamespaces() namespaces} set.
         *
         * @param namespaces the element to be added to the {@code namespaces} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder namespaces(Namespace namespaces) {
            checkNotBuilt();
            this.namespaces.add(namespaces);
            return this;
        }

        /**
         * Initializes the value for the {@link ReenableNamespacesRequest#getLockId() lockId} attribute.
         *
         * @param lockId The value for lockId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("lockId")
        public Builder lockId(@Safe @Nonnull String lockId) {
            checkNotBuilt();
            // This JSON setter lacks Nulls.SKIP, so a JSON null for lockId is rejected here at
            // once.
            this.lockId = Preconditions.checkNotNull(lockId, "lockId cannot be null");
            return this;
        }

        /**
         * Builds a new {@link ReenableNamespacesRequest ReenableNamespacesRequest}.
         *
         * @return An immutable instance of ReenableNamespacesRequest
         * @throws com.palantir.logsafe.exceptions.SafeIllegalArgumentException if any required attributes are missing
         */
        public ReenableNamespacesRequest build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new ReenableNamespacesRequest(namespaces, lockId);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
