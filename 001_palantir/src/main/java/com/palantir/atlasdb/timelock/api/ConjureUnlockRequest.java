/*
 * Immutable request body carrying a set of ConjureLockToken values under the JSON property
 * "tokens". Jackson and of() both build it through the nested Builder, which gathers tokens into a
 * mutable set. build() hands that set to the constructor, which checks it is non-null and wraps it
 * in an unmodifiable view. The builder is single-use, and that rule is what keeps the wrapped set
 * from changing after build(), since the builder still holds it.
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
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Safe
@JsonDeserialize(builder = ConjureUnlockRequest.Builder.class)
public final class ConjureUnlockRequest {
    private final Set<ConjureLockToken> tokens;

    private ConjureUnlockRequest(Set<ConjureLockToken> tokens) {
        validateFields(tokens);
        // The view shares the builder's set rather than copying it; the contents stay fixed
        // because every builder mutator calls checkNotBuilt.
        this.tokens = Collections.unmodifiableSet(tokens);
    }

    @JsonProperty("tokens")
    public Set<ConjureLockToken> getTokens() {
        return tokens;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureUnlockRequest && equalTo((ConjureUnlockRequest) other));
    }

    /**
     * Cached hash with 0 as the unset marker; an empty token set hashes to 0, so its hash is
     * recomputed on every call.
     */
    private int memoizedHashCode;

    private boolean equalTo(ConjureUnlockRequest other) {
        // Differing cached hashes prove the sets differ, which skips the set comparison.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        // Set equality ignores order, so requests holding the same tokens, added in any order, are
        // equal.
        return tokens.equals(other.tokens);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = tokens.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    @Safe
    public String toString() {
        return "ConjureUnlockRequest{" + "tokens: " + tokens + '}';
    }

    public static ConjureUnlockRequest of(Set<ConjureLockToken> tokens) {
        return builder().tokens(tokens).build();
    }

    private static void validateFields(Set<ConjureLockToken> tokens) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, tokens, "tokens");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            missingFields = missingFields == null ? new ArrayList<>(1) : missingFields;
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
         * Starts empty, so a builder with no tokens added builds a request with an empty set
         * rather than failing validation.
         */
        private Set<ConjureLockToken> tokens = ConjureCollections.newSet();

        private Builder() {}

        public Builder from(ConjureUnlockRequest other) {
            checkNotBuilt();
            tokens(other.getTokens());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null for "tokens" leave the empty default in place. This
         * overload replaces any tokens gathered so far, unlike addAllTokens, which adds to them.
         */
        @JsonSetter(value = "tokens", nulls = Nulls.SKIP)
        public Builder tokens(@Nonnull Iterable<ConjureLockToken> tokens) {
            checkNotBuilt();
            this.tokens = ConjureCollections.newSet(Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        public Builder addAllTokens(@Nonnull Iterable<ConjureLockToken> tokens) {
            checkNotBuilt();
            ConjureCollections.addAll(this.tokens, Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        /**
         * Adds one token to the current set; a duplicate leaves the set unchanged.
         */
        public Builder tokens(ConjureLockToken tokens) {
            checkNotBuilt();
            this.tokens.add(tokens);
            return this;
        }

        @CheckReturnValue
        public ConjureUnlockRequest build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new ConjureUnlockRequest(tokens);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        boolean _buildInvoked;
    }
}
