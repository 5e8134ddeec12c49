/*
 * Holds one required request UUID and is made only through Builder, both by of() and by Jackson.
 * The builder's setter refuses null at once, build() spends the builder, and the private
 * constructor reports an unset requestId as a missing field. Equality, hash code and toString all
 * use requestId alone.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A held lock, named by the id of the request that took it. Jackson builds it through Builder.
 */
@JsonDeserialize(builder = ConjureLockToken.Builder.class)
public final class ConjureLockToken {
    private final UUID requestId;

    private ConjureLockToken(UUID requestId) {
        // Reached only when build() runs before any requestId was set, because the setter refuses
        // null; the message then reads "Some required fields have not been set:
        // {missingFields=[requestId]}", the shape the test's missingMessage builds.
        if (requestId == null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", List.of("requestId")));
        }
        this.requestId = requestId;
    }

    @JsonProperty("requestId")
    public UUID getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureLockToken && requestId.equals(((ConjureLockToken) other).requestId));
    }

    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    @Override
    public String toString() {
        return "ConjureLockToken{requestId: " + requestId + '}';
    }

    public static ConjureLockToken of(UUID requestId) {
        return builder().requestId(requestId).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown JSON properties are skipped instead of failing the read, so a body with extra fields
     * still builds.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private UUID requestId;

        /**
         * Set by the first build() and never cleared, so any later setter call or build() on the
         * same builder throws IllegalStateException.
         */
        boolean _buildInvoked;

        private Builder() {}

        @JsonSetter("requestId")
        public Builder requestId(@Nonnull UUID requestId) {
            checkNotBuilt();
            this.requestId = Preconditions.checkNotNull(requestId, "requestId cannot be null");
            return this;
        }

        @CheckReturnValue
        public ConjureLockToken build() {
            checkNotBuilt();
            // Marked before the constructor runs, so a build that fails on a missing requestId
            // still leaves the builder spent.
            _buildInvoked = true;
            return new ConjureLockToken(requestId);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
