/*
 * Carries the set of lock watch references to request and is made through a single-use Builder
 * that Jackson also uses for deserialization. The builder gathers references in a set from
 * ConjureCollections, so a reference added twice is kept once. build() passes that set to the
 * private constructor, which checks that it is present and wraps it in an unmodifiable view. After
 * build() every builder mutator throws, so the set behind the view stops changing. Equality and
 * hashing go to the set, and the hash is cached.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.lock.watch.LockWatchReferences;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = LockWatchRequest.Builder.class)
public final class LockWatchRequest {
    /**
     * Read-only view over the builder's set; getReferences callers cannot add or remove through
     * it.
     */
    private final Set<LockWatchReferences.LockWatchReference> references;

    /**
     * Cached set hash, with 0 meaning not yet computed; a set that hashes to 0 is rehashed on each
     * call.
     */
    private int memoizedHashCode;

    private LockWatchRequest(Set<LockWatchReferences.LockWatchReference> references) {
        validateFields(references);
        this.references = Collections.unmodifiableSet(references);
    }

    @JsonProperty("references")
    public Set<LockWatchReferences.LockWatchReference> getReferences() {
        return references;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LockWatchRequest && equalTo((LockWatchRequest) other));
    }

    private boolean equalTo(LockWatchRequest other) {
        // Equal sets share a hash, so two cached hashes that differ give false without comparing
        // members.
        if ((memoizedHashCode != 0) && (other.memoizedHashCode != 0) && (memoizedHashCode != other.memoizedHashCode)) {
            return false;
        }
        return references.equals(other.references);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = references.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "LockWatchRequest{" + "references: " + references + "}";
    }

    /**
     * Goes through the builder, so the given set is copied into a fresh set and null is rejected.
     */
    public static LockWatchRequest of(Set<LockWatchReferences.LockWatchReference> references) {
        return builder().references(references).build();
    }

    /**
     * Throws SafeIllegalArgumentException naming references if it is null, carrying the missing
     * names as a logging argument.
     */
    private static void validateFields(Set<LockWatchReferences.LockWatchReference> references) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, references, "references");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Adds fieldName only for a null value and creates the list lazily, so a null return means
     * every field is present.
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

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Starts as an empty set rather than null, so building with no references gives an empty
         * request.
         */
        private Set<LockWatchReferences.LockWatchReference> references = ConjureCollections.newSet();

        /**
         * Set by build(); every later call to a mutator or to build fails in checkNotBuilt.
         */
        boolean _buildInvoked;

        private Builder() {}

        public Builder from(LockWatchRequest other) {
            checkNotBuilt();
            references(other.getReferences());
            return this;
        }

        /**
         * A JSON null is skipped and keeps the current set; otherwise the argument's elements are
         * copied into a new set that replaces everything added before.
         */
        @JsonSetter(value = "references", nulls = Nulls.SKIP)
        public Builder references(@Nonnull Iterable<? extends LockWatchReferences.LockWatchReference> references) {
            checkNotBuilt();
            this.references = ConjureCollections.newSet(Preconditions.checkNotNull(references, "references cannot be null"));
            return this;
        }

        /**
         * Appends to the existing set instead of replacing it; elements already present are not
         * duplicated.
         */
        public Builder addAllReferences(@Nonnull Iterable<? extends LockWatchReferences.LockWatchReference> references) {
            checkNotBuilt();
            ConjureCollections.addAll(this.references, Preconditions.checkNotNull(references, "references cannot be null"));
            return this;
        }

        /**
         * Adds a single reference to the current set; it shares the name of the bulk setter, but
         * Jackson calls the annotated Iterable overload.
         */
        public Builder references(LockWatchReferences.LockWatchReference references) {
            checkNotBuilt();
            this.references.add(references);
            return this;
        }

        @CheckReturnValue
        public LockWatchRequest build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new LockWatchRequest(references);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
