/*
 * Immutable response body holding a set of ConjureLockToken values, exposed as JSON "tokens".
 * Instances come from the nested Builder, which Jackson and of() both use. Tokens accumulate in
 * the builder's mutable set, and build() passes that set to the constructor, which rejects null
 * and wraps it as unmodifiable. Calling build() locks the builder, and that protects the wrapped
 * set, because the builder keeps its reference to it.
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
@JsonDeserialize(builder = ConjureUnlockResponse.Builder.class)
public final class ConjureUnlockResponse {
    private final Set<ConjureLockToken> tokens;

    private ConjureUnlockResponse(Set<ConjureLockToken> tokens) {
        validateFields(tokens);
        // Wraps without copying, so the contents stay fixed only because the builder refuses
        // further changes once built.
        this.tokens = Collections.unmodifiableSet(tokens);
    }

    @JsonProperty("tokens")
    public Set<ConjureLockToken> getTokens() {
        return tokens;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureUnlockResponse && equalTo((ConjureUnlockResponse) other));
    }

    /**
     * Lazily computed hash in which 0 doubles as "not computed", so a set whose hash is 0, such as
     * the empty set, is hashed again on each call.
     */
    private int memoizedHashCode;

    private boolean equalTo(ConjureUnlockResponse other) {
        // When both sides have cached hashes and they differ, the objects cannot be equal and the
        // set comparison is skipped.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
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
        return "ConjureUnlockResponse{" + "tokens: " + tokens + '}';
    }

    public static ConjureUnlockResponse of(Set<ConjureLockToken> tokens) {
        return builder().tokens(tokens).build();
    }

    private static void validateFields(Set<ConjureLockToken> tokens) {
        List<String> missingFields = null;
        // Reports "tokens" as missing only when the set is null; an empty set passes.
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
         * Defaults to an empty set, so build() with nothing added yields an empty token set.
         */
        private Set<ConjureLockToken> tokens = ConjureCollections.newSet();

        private Builder() {}

        public Builder from(ConjureUnlockResponse other) {
            checkNotBuilt();
            tokens(other.getTokens());
            return this;
        }

        @JsonSetter(value = "tokens", nulls = Nulls.SKIP)
        public Builder tokens(@Nonnull Iterable<ConjureLockToken> tokens) {
            checkNotBuilt();
            // Replaces the accumulated tokens. Jackson skips a JSON null and keeps what was there,
            // while a direct call with null fails the not-null check.
            this.tokens = ConjureCollections.newSet(Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        public Builder addAllTokens(@Nonnull Iterable<ConjureLockToken> tokens) {
            checkNotBuilt();
            // Appends to the current tokens instead of replacing them; tokens already present are
            // not duplicated.
            ConjureCollections.addAll(this.tokens, Preconditions.checkNotNull(tokens, "tokens cannot be null"));
            return this;
        }

        public Builder tokens(ConjureLockToken tokens) {
            checkNotBuilt();
            this.tokens.add(tokens);
            return this;
        }

        @CheckReturnValue
        public ConjureUnlockResponse build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new ConjureUnlockResponse(tokens);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        boolean _buildInvoked;
    }
}
