/*
 * Pairs a required LeaderTime with a validity length in nanoseconds; of() is both factory and
 * Jackson creator, so the JSON nests the leader time object under leaderTime. The validity is
 * stored as given. Equality and hashing cover both fields, so the same validity granted at another
 * leader reading is a different Lease.
 */
package com.palantir.lock.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.palantir.logsafe.Preconditions;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A lease granted at a reading of the leader's clock, valid for the given number of nanoseconds from it.
 */
public final class Lease {
    private final LeaderTime leaderTime;
    private final long validityNanos;

    private Lease(LeaderTime leaderTime, long validityNanos) {
        // A missing or null leaderTime fails here with this message.
        this.leaderTime = Preconditions.checkNotNull(leaderTime, "leaderTime cannot be null");
        this.validityNanos = validityNanos;
    }

    @JsonCreator
    public static Lease of(
            @JsonProperty("leaderTime") LeaderTime leaderTime, @JsonProperty("validityNanos") long validityNanos) {
        return new Lease(leaderTime, validityNanos);
    }

    @JsonProperty("leaderTime")
    public LeaderTime getLeaderTime() {
        return leaderTime;
    }

    @JsonProperty("validityNanos")
    public long getValidityNanos() {
        return validityNanos;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof Lease
                        && leaderTime.equals(((Lease) other).leaderTime)
                        && validityNanos == ((Lease) other).validityNanos);
    }

    @Override
    public int hashCode() {
        // Objects.hash gives 31 * (31 + leaderTime.hashCode()) + Long.hashCode(validityNanos); a
        // validity of 5000 fits in 32 bits and contributes 5000.
        return Objects.hash(leaderTime, validityNanos);
    }

    @Override
    public String toString() {
        return "Lease{leaderTime=" + leaderTime + ", validityNanos=" + validityNanos + '}';
    }
}
