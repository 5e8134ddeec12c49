package com.palantir.atlasdb.timelock.api;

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
 * Immutable value type. Jackson deserializes it through Builder, and the builder's annotation
 * makes unknown JSON properties ignored.
 */
@JsonDeserialize(builder = UnsuccessfulDisableNamespacesResponse.Builder.class)
public final class UnsuccessfulDisableNamespacesResponse {
    private final Set<Namespace> consistentlyDisabledNamespaces;
    private final Set<Namespace> partiallyDisabledNamespaces;

    private UnsuccessfulDisableNamespacesResponse(
            Set<Namespace> consistentlyDisabledNamespaces, Set<Namespace> partiallyDisabledNamespaces) {
        validateFields(consistentlyDisabledNamespaces, partiallyDisabledNamespaces);
        // Getter callers get read-only views and cannot modify the sets. The builder that owns the
        // underlying sets is locked by its build flag.
        this.consistentlyDisabledNamespaces = Collections.unmodifiableSet(consistentlyDisabledNamespaces);
        this.partiallyDisabledNamespaces = Collections.unmodifiableSet(partiallyDisabledNamespaces);
    }

    @JsonProperty("consistentlyDisabledNamespaces")
    public Set<Namespace> getConsistentlyDisabledNamespaces() {
        return consistentlyDisabledNamespaces;
    }

    @JsonProperty("partiallyDisabledNamespaces")
    public Set<Namespace> getPartiallyDisabledNamespaces() {
        return partiallyDisabledNamespaces;
    }

    @Override
    public boolean equals(
            @Nullable Object other) {
        return this == other
                || other instanceof UnsuccessfulDisableNamespacesResponse
                        && equalTo((UnsuccessfulDisableNamespacesResponse) other);
    }

    private boolean equalTo(
            UnsuccessfulDisableNamespacesResponse other) {
        // Differing cached hashes prove inequality only when both sides have computed theirs. Zero
        // on either side means unknown, so the full set comparison below decides.
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Set equality ignores insertion order, so two responses built from the same namespaces in
        // a different order are equal, even though toString and JSON list them differently.
        return consistentlyDisabledNamespaces.equals(other.consistentlyDisabledNamespaces)
                && partiallyDisabledNamespaces.equals(other.partiallyDisabledNamespaces);
    }

    /**
     * Zero means not yet computed. A response whose real hash is 0 is simply recomputed on each
     * call. Writes to an int are atomic, so a racing reader sees either 0 or a complete hash.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Worked value: with both sets empty (hash 0 each), h = (1 * 31 + 0) * 31 + 0 = 961.
            // Overflow past the int range wraps, which is harmless for a hash.
            h = 1;
            h = h * 31 + consistentlyDisabledNamespaces.hashCode();
            h = h * 31 + partiallyDisabledNamespaces.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "UnsuccessfulDisableNamespacesResponse{"
                + "consistentlyDisabledNamespaces: " + consistentlyDisabledNamespaces
                + ", partiallyDisabledNamespaces: " + partiallyDisabledNamespaces
                + "}";
    }

    /**
     * Construct a new immutable {@code UnsuccessfulDisableNamespacesResponse} instance.
     * @param consistentlyDisabledNamespaces The value for the {@code consistentlyDisabledNamespaces} attribute
     * @param partiallyDisabledNamespaces The value for the {@code partiallyDisabledNamespaces} attribute
     * @return An immutable UnsuccessfulDisableNamespacesResponse instance
     */
    public static UnsuccessfulDisableNamespacesResponse of(
            Set<Namespace> consistentlyDisabledNamespaces, Set<Namespace> partiallyDisabledNamespaces) {
        // Goes through the builder, so a null argument fails the setter's null check before
        // validation runs.
        return builder()
                .consistentlyDisabledNamespaces(consistentlyDisabledNamespaces)
                .partiallyDisabledNamespaces(partiallyDisabledNamespaces)
                .build();
    }

    /**
     * Reports every null field in one exception instead of stopping at the first.
     */
    private static void validateFields(
            Set<Namespace> consistentlyDisabledNamespaces,
            Set<Namespace> partiallyDisabledNamespaces) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, consistentlyDisabledNamespaces, "consistentlyDisabledNamespaces");
        missingFields = addFieldIfMissing(missingFields, partiallyDisabledNamespaces, "partiallyDisabledNamespaces");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * The list is allocated only when the first null field is found, so the normal path creates
     * none. A capacity of 2 matches the number of fields.
     */
    private static List<String> addFieldIfMissing(
            List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            missingFields = missingFields == null ? new ArrayList<>(2) : missingFields;
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link UnsuccessfulDisableNamespacesResponse UnsuccessfulDisableNamespacesResponse}.
     * <pre>{@code
     * UnsuccessfulDisableNamespacesResponse.builder()
     *    .consistentlyDisabledNamespaces(Iterable<com.palantir.atlasdb.timelock.api.Namespace>)
     *    .partiallyDisabledNamespaces(Iterable<com.palantir.atlasdb.timelock.api.Namespace>)
     *    .build();
     * }</pre>
     * @return A new UnsuccessfulDisableNamespacesResponse builder
     */
    public static UnsuccessfulDisableNamespacesResponse.Builder builder() {
        return new UnsuccessfulDisableNamespacesResponse.Builder();
    }

    /**
     * Builds instances of type {@link UnsuccessfulDisableNamespacesResponse UnsuccessfulDisableNamespacesResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        /**
         * Both sets start empty, so building without calling a setter, or reading JSON with a
         * property absent, gives empty sets rather than a validation failure. LinkedHashSet drops
         * duplicate namespaces and keeps first-insertion order.
         */
        private Set<Namespace> consistentlyDisabledNamespaces = new LinkedHashSet<>();
        private Set<Namespace> partiallyDisabledNamespaces = new LinkedHashSet<>();

        boolean _buildInvoked;

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code UnsuccessfulDisableNamespacesResponse} instance.
         * Attribute values will be replaced with those from the given instance.
         */
        public Builder from(UnsuccessfulDisableNamespacesResponse instance) {
            // Replaces both sets with the instance's contents rather than merging, so elements
            // added earlier are lost.
            checkNotBuilt();
            consistentlyDisabledNamespaces(instance.getConsistentlyDisabledNamespaces());
            partiallyDisabledNamespaces(instance.getPartiallyDisabledNamespaces());
            return this;
        }

        /**
         * Sets or replaces all elements for {@link UnsuccessfulDisableNamespacesResponse#getConsistentlyDisabledNamespaces() consistentlyDisabledNamespaces}.
         * @param consistentlyDisabledNamespaces The elements for consistentlyDisabledNamespaces
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "consistentlyDisabledNamespaces", nulls = Nulls.SKIP)
        public Builder consistentlyDisabledNamespaces(@Nonnull Iterable<? extends Namespace> consistentlyDisabledNamespaces) {
            // With Nulls.SKIP, a JSON null for this property never reaches this method and the
            // default empty set stays. A null passed from Java fails the check below instead.
            checkNotBuilt();
            // The field is reassigned rather than added to, so anything collected earlier by the
            // add methods is discarded.
            this.consistentlyDisabledNamespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(consistentlyDisabledNamespaces, "consistentlyDisabledNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to {@link UnsuccessfulDisableNamespacesResponse#getConsistentlyDisabledNamespaces() consistentlyDisabledNamespaces} set.
         * @param consistentlyDisabledNamespaces An iterable of consistentlyDisabledNamespaces elements to add
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllConsistentlyDisabledNamespaces(@Nonnull Iterable<? extends Namespace> consistentlyDisabledNamespaces) {
            checkNotBuilt();
            ConjureCollections.addAll(this.consistentlyDisabledNamespaces, Preconditions.checkNotNull(consistentlyDisabledNamespaces, "consistentlyDisabledNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link UnsuccessfulDisableNamespacesResponse#getConsistentlyDisabledNamespaces() consistentlyDisabledNamespaces} set.
         * @param consistentlyDisabledNamespaces A consistentlyDisabledNamespaces element
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder consistentlyDisabledNamespaces(Namespace consistentlyDisabledNamespaces) {
            checkNotBuilt();
            // Adds to the current set. A namespace already present leaves the set unchanged.
            this.consistentlyDisabledNamespaces.add(consistentlyDisabledNamespaces);
            return this;
        }

        /**
         * Sets or replaces all elements for {@link UnsuccessfulDisableNamespacesResponse#getPartiallyDisabledNamespaces() partiallyDisabledNamespaces}.
         * @param partiallyDisabledNamespaces The elements for partiallyDisabledNamespaces
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "partiallyDisabledNamespaces", nulls = Nulls.SKIP)
        public Builder partiallyDisabledNamespaces(@Nonnull Iterable<? extends Namespace> partiallyDisabledNamespaces) {
            checkNotBuilt();
            this.partiallyDisabledNamespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(partiallyDisabledNamespaces, "partiallyDisabledNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to {@link UnsuccessfulDisableNamespacesResponse#getPartiallyDisabledNamespaces() partiallyDisabledNamespaces} set.
         * @param partiallyDisabledNamespaces An iterable of partiallyDisabledNamespaces elements to add
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllPartiallyDisabledNamespaces(@Nonnull Iterable<? extends Namespace> partiallyDisabledNamespaces) {
            checkNotBuilt();
            ConjureCollections.addAll(this.partiallyDisabledNamespaces, Preconditions.checkNotNull(partiallyDisabledNamespaces, "partiallyDisabledNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link UnsuccessfulDisableNamespacesResponse#getPartiallyDisabledNamespaces() partiallyDisabledNamespaces} set.
         * @param partiallyDisabledNamespaces A partiallyDisabledNamespaces element
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder partiallyDisabledNamespaces(Namespace partiallyDisabledNamespaces) {
            checkNotBuilt();
            this.partiallyDisabledNamespaces.add(partiallyDisabledNamespaces);
            return this;
        }

        /**
         * Builds a new {@link UnsuccessfulDisableNamespacesResponse UnsuccessfulDisableNamespacesResponse}.
         * @return An immutable instance of UnsuccessfulDisableNamespacesResponse
         * @throws java.lang.IllegalStateException if build has already been called
         */
        public UnsuccessfulDisableNamespacesResponse build() {
            checkNotBuilt();
            // The flag is set before the constructor runs, so the builder refuses every later call
            // even if construction throws. This matters because the instance wraps this builder's
            // own sets as read-only views, and a later add through the builder would change an
            // already built value.
            _buildInvoked = true;
            return new UnsuccessfulDisableNamespacesResponse(
                    consistentlyDisabledNamespaces, partiallyDisabledNamespaces);
        }

        /**
         * Every mutator and build() call this first, so a builder is single-use: after build(),
         * any call throws IllegalStateException.
         */
        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
