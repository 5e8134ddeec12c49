/*
 * Pairs a required LeaseIdentifier with a map from lease name to a count, made only through
 * Builder. The builder starts with an empty insertion-ordered map and replaces it wholesale on
 * each numFreshTimestamps call, so a second call keeps only the last map. build() spends the
 * builder, and the constructor wraps the map read-only. Equality, hash code and toString combine
 * both fields.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.atlasdb.common.api.timelock.TimestampLeaseName;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One lease request: its id, and how many fresh timestamps to hand out under each lease name. Jackson builds it
 * through Builder; a missing map becomes empty.
 */
@JsonDeserialize(builder = TimestampLeaseRequests.Builder.class)
public final class TimestampLeaseRequests {
    private final LeaseIdentifier requestId;
    /**
     * Counts are stored as given; an empty map is allowed, as the test's noTimestamps request
     * shows.
     */
    private final Map<TimestampLeaseName, Integer> numFreshTimestamps;

    private TimestampLeaseRequests(LeaseIdentifier requestId, Map<TimestampLeaseName, Integer> numFreshTimestamps) {
        if (requestId == null) {
            // Only an unset requestId gets here, since the setter refuses null; the message names
            // requestId as the missing field.
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", List.of("requestId")));
        }
        this.requestId = requestId;
        // The wrapper does not copy, but the map underneath is the builder's private copy, and the
        // spent builder can no longer change it.
        this.numFreshTimestamps = Collections.unmodifiableMap(numFreshTimestamps);
    }

    @JsonProperty("requestId")
    public LeaseIdentifier getRequestId() {
        return requestId;
    }

    @JsonProperty("numFreshTimestamps")
    public Map<TimestampLeaseName, Integer> getNumFreshTimestamps() {
        return numFreshTimestamps;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof TimestampLeaseRequests
                        && requestId.equals(((TimestampLeaseRequests) other).requestId)
                        && numFreshTimestamps.equals(((TimestampLeaseRequests) other).numFreshTimestamps));
    }

    @Override
    public int hashCode() {
        // With requestId hash r and map hash m this gives 31 * (31 + r) + m; for r = 1 and m = 2
        // that is 31 * 32 + 2 = 994, and int overflow wraps silently.
        return 31 * (31 + requestId.hashCode()) + numFreshTimestamps.hashCode();
    }

    @Override
    public String toString() {
        return "TimestampLeaseRequests{requestId: " + requestId + ", numFreshTimestamps: " + numFreshTimestamps + '}';
    }

    public static TimestampLeaseRequests of(
            LeaseIdentifier requestId, Map<TimestampLeaseName, Integer> numFreshTimestamps) {
        return builder().requestId(requestId).numFreshTimestamps(numFreshTimestamps).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private LeaseIdentifier requestId;
        /**
         * Starts empty, so a JSON body that omits numFreshTimestamps still builds with an empty
         * map.
         */
        private Map<TimestampLeaseName, Integer> numFreshTimestamps = new LinkedHashMap<>();

        boolean _buildInvoked;

        private Builder() {}

        @JsonSetter("requestId")
        public Builder requestId(@Nonnull LeaseIdentifier requestId) {
            checkNotBuilt();
            this.requestId = Preconditions.checkNotNull(requestId, "requestId cannot be null");
            return this;
        }

        /**
         * Nulls.SKIP keeps a JSON null from reaching this setter, leaving the empty default in
         * place; only a Java caller passing null meets the check below.
         */
        @JsonSetter(value = "numFreshTimestamps", nulls = Nulls.SKIP)
        public Builder numFreshTimestamps(@Nonnull Map<TimestampLeaseName, Integer> numFreshTimestamps) {
            checkNotBuilt();
            // Copying into a fresh LinkedHashMap keeps the caller's iteration order and stops
            // later changes to the caller's map from reaching the built request.
            this.numFreshTimestamps = new LinkedHashMap<>(
                    Preconditions.checkNotNull(numFreshTimestamps, "numFreshTimestamps cannot be null"));
            return this;
        }

        @CheckReturnValue
        public TimestampLeaseRequests build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new TimestampLeaseRequests(requestId, numFreshTimestamps);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
