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
 * Deserialized via Builder, so a JSON body missing lockId fails in build() rather than producing
 * an instance with a null field.
 */
@JsonDeserialize(builder = DisableNamespacesRequest.Builder.class)
public final class DisableNamespacesRequest {
    private final Set<Namespace> namespaces;
    private final String lockId;
    /**
     * Zero stands for "not yet computed". A combined hash of exactly 0 is recomputed on each call.
     * Unsynchronized writes are safe to race because the value is deterministic.
     */
    private int memoizedHashCode;

    private DisableNamespacesRequest(Set<Namespace> namespaces, String lockId) {
        validateFields(namespaces, lockId);
        // A view over the builder's set, not a copy. It stays fixed because the builder rejects
        // all calls after build().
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
                || other instanceof DisableNamespacesRequest
                        && equalTo((DisableNamespacesRequest) other);
    }

    /**
     * Two cached, differing hashes prove inequality without comparing the sets. Otherwise both
     * fields are compared in full.
     */
    private boolean equalTo(DisableNamespacesRequest other) {
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Neither field can be null here, because validateFields rejected nulls at construction.
        return namespaces.equals(other.namespaces) && lockId.equals(other.lockId);
    }

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Example: with empty namespaces (hash 0) and lockId "a" (hash 97), this gives 1*31+0
            // = 31, then 31*31+97 = 1058. Overflow wraps silently, which is acceptable for a hash.
            h = 1;
            h = h * 31 + namespaces.hashCode();
            h = h * 31 + lockId.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "DisableNamespacesRequest{" + "namespaces: " + namespaces + ", lockId: " + lockId + "}";
    }

    public static DisableNamespacesRequest of(Set<Namespace> namespaces, @Safe String lockId) {
        // A null lockId fails inside the lockId setter, before build() gets to validation.
        return builder().lockId(lockId).namespaces(namespaces).build();
    }

    private static void validateFields(Set<Namespace> namespaces, String lockId) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, namespaces, "namespaces");
        // lockId is null whenever the builder never set it, so build() without a lockId throws
        // here and names "lockId".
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
                // Capacity 2 matches the number of required fields, so the list never has to grow.
                missingFields = new ArrayList<>(2);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link DisableNamespacesRequest DisableNamespacesRequest}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link DisableNamespacesRequest DisableNamespacesRequest}. Initialize attributes and then invoke the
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
         * Has no default, unlike namespaces, so it must be set before build().
         */
        private String lockId;

        /**
         * Copies the values of the given instance into this builder.
         *
         * @param other the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder from(DisableNamespacesRequest other) {
            checkNotBuilt();
            namespaces(other.getNamespaces());
            // Both fields are replaced, not merged, with the values from the given instance.
            lockId(other.getLockId());
            return this;
        }

        /**
         * Initializes the value for the {@link DisableNamespacesRequest#getNamespaces() namespaces} attribute.
         *
         * <p><em>Initialize</em> elements individually with {@link #namespaces(Namespace) namespaces}, {@link #addAllNamespaces(Iterable) addAllNamespaces}.
         *
         * @param namespaces elements for the {@code namespaces} attribute
         * @return {@code this} builder for use in a chained invocation
         */

        @JsonSetter(value = "namespaces", nulls = Nulls.SKIP)
        public Builder namespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Replaces the current set. Nulls.SKIP keeps the empty default when JSON sends null; a
            // Java null fails here.
            this.namespaces = ConjureCollections.newLinkedHashSet(
                    Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to the {@link DisableNamespacesRequest#getNamespaces() namespaces} set.
         *
         * @param namespaces elements to be added to the {@code namespaces} set
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllNamespaces(@Nonnull Iterable<? extends Namespace> namespaces) {
            checkNotBuilt();
            // Appends to the current set; namespaces already present are kept once.
            ConjureCollections.addAll(
                    this.namespaces, Preconditions.checkNotNull(namespaces, "namespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link DisableNamespacesRequest#getNamespaces() namespaces} set.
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
         * Initializes the value for the {@link DisableNamespacesRequest#getLockId() lockId} attribute.
         * @param lockId The value for lockId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("lockId")
        public Builder lockId(@Safe @Nonnull String lockId) {
            checkNotBuilt();
            // Unlike namespaces, this JSON setter has no Nulls.SKIP, so an explicit JSON null for
            // lockId fails here rather than at build().
            this.lockId = Preconditions.checkNotNull(lockId, "lockId cannot be null");
            return this;
        }

        /**
         * Builds a new {@link DisableNamespacesRequest DisableNamespacesRequest}.
         *
         * @return An immutable instance of DisableNamespacesRequest
         * @throws com.palantir.logsafe.exceptions.SafeIllegalArgumentException if any required attributes are missing
         */
        public DisableNamespacesRequest build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new DisableNamespacesRequest(namespaces, lockId);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
