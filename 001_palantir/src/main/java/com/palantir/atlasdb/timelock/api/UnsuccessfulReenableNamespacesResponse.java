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
 * Immutable value type, deserialized by Jackson through Builder; unknown JSON properties are
 * ignored through the builder's annotation.
 */
@JsonDeserialize(builder = UnsuccessfulReenableNamespacesResponse.Builder.class)
public final class UnsuccessfulReenableNamespacesResponse {
    private final Set<Namespace> consistentlyLockedNamespaces;
    private final Set<Namespace> partiallyLockedNamespaces;

    private UnsuccessfulReenableNamespacesResponse(
            Set<Namespace> consistentlyLockedNamespaces, Set<Namespace> partiallyLockedNamespaces) {
        validateFields(consistentlyLockedNamespaces, partiallyLockedNamespaces);
        // Getter callers receive unmodifiable views. The builder holding the backing sets is
        // blocked by its build flag.
        this.consistentlyLockedNamespaces = Collections.unmodifiableSet(consistentlyLockedNamespaces);
        this.partiallyLockedNamespaces = Collections.unmodifiableSet(partiallyLockedNamespaces);
    }

    @JsonProperty("consistentlyLockedNamespaces")
    public Set<Namespace> getConsistentlyLockedNamespaces() {
        return consistentlyLockedNamespaces;
    }

    @JsonProperty("partiallyLockedNamespaces")
    public Set<Namespace> getPartiallyLockedNamespaces() {
        return partiallyLockedNamespaces;
    }

    @Override
    public boolean equals(
            @Nullable Object other) {
        return this == other
                || other instanceof UnsuccessfulReenableNamespacesResponse
                        && equalTo((UnsuccessfulReenableNamespacesResponse) other);
    }

    private boolean equalTo(
            UnsuccessfulReenableNamespacesResponse other) {
        // The shortcut applies only when both hashes are cached and differ. Equal or uncached
        // hashes fall through to the full comparison.
        if (memoizedHashCode != 0
                && other.memoizedHashCode != 0
                && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Set comparison ignores order, so the same namespaces inserted in a different order
        // compare equal even though their string and JSON forms differ.
        return consistentlyLockedNamespaces.equals(other.consistentlyLockedNamespaces)
                && partiallyLockedNamespaces.equals(other.partiallyLockedNamespaces);
    }

    /**
     * A cached value of 0 stands for "not computed"; a true hash of 0 is recomputed each time. Int
     * writes are atomic, so concurrent callers see either 0 or a finished hash.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Example: two empty sets (hash 0 each) give (1 * 31 + 0) * 31 + 0 = 961. Larger
            // element hashes may overflow int and wrap, which is acceptable for hashing.
            h = 1;
            h = h * 31 + consistentlyLockedNamespaces.hashCode();
            h = h * 31 + partiallyLockedNamespaces.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    public String toString() {
        return "UnsuccessfulReenableNamespacesResponse{"
                + "consistentlyLockedNamespaces: " + consistentlyLockedNamespaces
                + ", partiallyLockedNamespaces: " + partiallyLockedNamespaces
                + "}";
    }

    /**
     * Construct a new immutable {@code UnsuccessfulReenableNamespacesResponse} instance.
     * @param consistentlyLockedNamespaces The value for the {@code consistentlyLockedNamespaces} attribute
     * @param partiallyLockedNamespaces The value for the {@code partiallyLockedNamespaces} attribute
     * @return An immutable UnsuccessfulReenableNamespacesResponse instance
     */
    public static UnsuccessfulReenableNamespacesResponse of(
            Set<Namespace> consistentlyLockedNamespaces, Set<Namespace> partiallyLockedNamespaces) {
        // Routed through the builder, so null arguments are rejected by the setters' null checks
        // first.
        return builder()
                .consistentlyLockedNamespaces(consistentlyLockedNamespaces)
                .partiallyLockedNamespaces(partiallyLockedNamespaces)
                .build();
    }

    /**
     * Gathers all null fields so a single exception lists every one of them.
     */
    private static void validateFields(
            Set<Namespace> consistentlyLockedNamespaces,
            Set<Namespace> partiallyLockedNamespaces) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, consistentlyLockedNamespaces, "consistentlyLockedNamespaces");
        missingFields = addFieldIfMissing(missingFields, partiallyLockedNamespaces, "partiallyLockedNamespaces");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * The list is created lazily on the first null field, sized 2 for the two fields.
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
     * Creates a builder for {@link UnsuccessfulReenableNamespacesResponse UnsuccessfulReenableNamespacesResponse}.
     * <pre>{@code
     * UnsuccessfulReenableNamespacesResponse.builder()
     *    .consistentlyLockedNamespaces(Iterable<com.palantir.atlasdb.timelock.api.Namespace>)
     *    .partiallyLockedNamespaces(Iterable<com.palantir.atlasdb.timelock.api.Namespace>)
     *    .build();
     * }</pre>
     * @return A new UnsuccessfulReenableNamespacesResponse builder
     */
    public static UnsuccessfulReenableNamespacesResponse.Builder builder() {
        return new UnsuccessfulReenableNamespacesResponse.Builder();
    }

    /**
     * Builds instances of type {@link UnsuccessfulReenableNamespacesResponse UnsuccessfulReenableNamespacesResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        /**
         * Empty defaults mean an absent JSON property or an unset field builds as an empty set and
         * never trips validation. LinkedHashSet removes duplicate namespaces and preserves
         * first-insertion order.
         */
        private Set<Namespace> consistentlyLockedNamespaces = new LinkedHashSet<>();
        private Set<Namespace> partiallyLockedNamespaces = new LinkedHashSet<>();

        boolean _buildInvoked;

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code UnsuccessfulReenableNamespacesResponse} instance.
         * Attribute values will be replaced with those from the given instance.
         */
        public Builder from(UnsuccessfulReenableNamespacesResponse instance) {
            // Overwrites both sets with the instance's contents rather than merging.
            checkNotBuilt();
            consistentlyLockedNamespaces(instance.getConsistentlyLockedNamespaces());
            partiallyLockedNamespaces(instance.getPartiallyLockedNamespaces());
            return this;
        }

        /**
         * Sets or replaces all elements for {@link UnsuccessfulReenableNamespacesResponse#getConsistentlyLockedNamespaces() consistentlyLockedNamespaces}.
         * @param consistentlyLockedNamespaces The elements for consistentlyLockedNamespaces
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "consistentlyLockedNamespaces", nulls = Nulls.SKIP)
        public Builder consistentlyLockedNamespaces(@Nonnull Iterable<? extends Namespace> consistentlyLockedNamespaces) {
            // Nulls.SKIP keeps a JSON null away from this method, so the default empty set
            // remains. A null from Java code fails the check below.
            checkNotBuilt();
            // Reassignment replaces the whole set; elements added before this call are dropped.
            this.consistentlyLockedNamespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(consistentlyLockedNamespaces, "consistentlyLockedNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to {@link UnsuccessfulReenableNamespacesResponse#getConsistentlyLockedNamespaces() consistentlyLockedNamespaces} set.
         * @param consistentlyLockedNamespaces An iterable of consistentlyLockedNamespaces elements to add
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllConsistentlyLockedNamespaces(@Nonnull Iterable<? extends Namespace> consistentlyLockedNamespaces) {
            checkNotBuilt();
            ConjureCollections.addAll(this.consistentlyLockedNamespaces, Preconditions.checkNotNull(consistentlyLockedNamespaces, "consistentlyLockedNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link UnsuccessfulReenableNamespacesResponse#getConsistentlyLockedNamespaces() consistentlyLockedNamespaces} set.
         * @param consistentlyLockedNamespaces A consistentlyLockedNamespaces element
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder consistentlyLockedNamespaces(Namespace consistentlyLockedNamespaces) {
            checkNotBuilt();
            // A namespace already in the set leaves it unchanged.
            this.consistentlyLockedNamespaces.add(consistentlyLockedNamespaces);
            return this;
        }

        /**
         * Sets or replaces all elements for {@link UnsuccessfulReenableNamespacesResponse#getPartiallyLockedNamespaces() partiallyLockedNamespaces}.
         * @param partiallyLockedNamespaces The elements for partiallyLockedNamespaces
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "partiallyLockedNamespaces", nulls = Nulls.SKIP)
        public Builder partiallyLockedNamespaces(@Nonnull Iterable<? extends Namespace> partiallyLockedNamespaces) {
            checkNotBuilt();
            this.partiallyLockedNamespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(partiallyLockedNamespaces, "partiallyLockedNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds elements to {@link UnsuccessfulReenableNamespacesResponse#getPartiallyLockedNamespaces() partiallyLockedNamespaces} set.
         * @param partiallyLockedNamespaces An iterable of partiallyLockedNamespaces elements to add
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder addAllPartiallyLockedNamespaces(@Nonnull Iterable<? extends Namespace> partiallyLockedNamespaces) {
            checkNotBuilt();
            ConjureCollections.addAll(this.partiallyLockedNamespaces, Preconditions.checkNotNull(partiallyLockedNamespaces, "partiallyLockedNamespaces cannot be null"));
            return this;
        }

        /**
         * Adds one element to {@link UnsuccessfulReenableNamespacesResponse#getPartiallyLockedNamespaces() partiallyLockedNamespaces} set.
         * @param partiallyLockedNamespaces A partiallyLockedNamespaces element
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder partiallyLockedNamespaces(Namespace partiallyLockedNamespaces) {
            checkNotBuilt();
            this.partiallyLockedNamespaces.add(partiallyLockedNamespaces);
            return this;
        }

        /**
         * Builds a new {@link UnsuccessfulReenableNamespacesResponse UnsuccessfulReenableNamespacesResponse}.
         * @return An immutable instance of UnsuccessfulReenableNamespacesResponse
         * @throws java.lang.IllegalStateException if build has already been called
         */
        public UnsuccessfulReenableNamespacesResponse build() {
            checkNotBuilt();
            // Set before construction so the builder stays locked even if the constructor throws.
            // The instance's fields are read-only views over this builder's sets, so without this
            // lock a later add would mutate a built response.
            _buildInvoked = true;
            return new UnsuccessfulReenableNamespacesResponse(
                    consistentlyLockedNamespaces, partiallyLockedNamespaces);
        }

        /**
         * Called first by every mutator and by build(), making the builder single-use; any call
         * after build() throws IllegalStateException.
         */
        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
