/*
 * Holds a long minLeased and a required ConjureTimestampRange, made only through Builder. A long
 * field cannot be null, so the builder keeps a separate _minLeasedInitialized flag to tell "never
 * set" from 0. build() checks that flag first and the constructor then checks freshTimestamps, so
 * a body missing both reports only minLeased. Equality, hash code and toString cover both fields.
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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * What one lease name got: the smallest timestamp still leased, and the fresh timestamps handed out. Both are
 * required; Jackson builds it through Builder.
 */
@JsonDeserialize(builder = TimestampLeaseResponse.Builder.class)
public final class TimestampLeaseResponse {
    private final long minLeased;
    private final ConjureTimestampRange freshTimestamps;

    private TimestampLeaseResponse(long minLeased, ConjureTimestampRange freshTimestamps) {
        // Reached only when freshTimestamps was never set, because its setter refuses null.
        if (freshTimestamps == null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", List.of("freshTimestamps")));
        }
        this.minLeased = minLeased;
        this.freshTimestamps = freshTimestamps;
    }

    @JsonProperty("minLeased")
    public long getMinLeased() {
        return minLeased;
    }

    @JsonProperty("freshTimestamps")
    public ConjureTimestampRange getFreshTimestamps() {
        return freshTimestamps;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof TimestampLeaseResponse
                        && minLeased == ((TimestampLeaseResponse) other).minLeased
                        && freshTimestamps.equals(((TimestampLeaseResponse) other).freshTimestamps));
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the long as (int) (v ^ (v >>> 32)); for minLeased 4 that is 4, so
        // with range hash h the result is 31 * 35 + h = 1085 + h.
        return 31 * (31 + Long.hashCode(minLeased)) + freshTimestamps.hashCode();
    }

    @Override
    public String toString() {
        return "TimestampLeaseResponse{minLeased: " + minLeased + ", freshTimestamps: " + freshTimestamps + '}';
    }

    public static TimestampLeaseResponse of(long minLeased, ConjureTimestampRange freshTimestamps) {
        return builder().minLeased(minLeased).freshTimestamps(freshTimestamps).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        private long minLeased;
        /**
         * Without this flag a body lacking minLeased would build silently with the default 0; with
         * it, minLeased(0) counts as set while no call at all does not.
         */
        private boolean _minLeasedInitialized = false;
        private ConjureTimestampRange freshTimestamps;

        boolean _buildInvoked;

        private Builder() {}

        @JsonSetter("minLeased")
        public Builder minLeased(long minLeased) {
            checkNotBuilt();
            this.minLeased = minLeased;
            _minLeasedInitialized = true;
            return this;
        }

        @JsonSetter("freshTimestamps")
        public Builder freshTimestamps(@Nonnull ConjureTimestampRange freshTimestamps) {
            checkNotBuilt();
            this.freshTimestamps = Preconditions.checkNotNull(freshTimestamps, "freshTimestamps cannot be null");
            return this;
        }

        @CheckReturnValue
        public TimestampLeaseResponse build() {
            checkNotBuilt();
            // The builder is marked spent before any field check, so a build that throws cannot be
            // retried after adding the missing field; the next setter throws
            // IllegalStateException, as the test shows for ConjureTimestampRange.
            _buildInvoked = true;
            // As in the folder's other types, a missing primitive is reported before the constructor looks at
            // freshTimestamps.
            if (!_minLeasedInitialized) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", List.of("minLeased")));
            }
            return new TimestampLeaseResponse(minLeased, freshTimestamps);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
