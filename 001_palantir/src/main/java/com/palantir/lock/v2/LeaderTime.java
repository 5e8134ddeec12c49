/*
 * Holds a non-null leader UUID and a long nanosecond reading; of() is both the factory and
 * Jackson's creator for the two named properties. Equality requires both fields to match, so the
 * same leader read at two times gives two different values, and hashCode mixes both fields.
 */
package com.palantir.lock.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.palantir.logsafe.Preconditions;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * A reading of the leader's clock: which leader (its id changes with each election) and its monotonic time in
 * nanoseconds. Readings from different leaders are not comparable.
 */
public final class LeaderTime {
    private final UUID leaderId;
    private final long currentTimeNanos;

    private LeaderTime(UUID leaderId, long currentTimeNanos) {
        // A null leader id fails here, whether it comes from a Java caller or from a JSON body
        // that lacks it.
        this.leaderId = Preconditions.checkNotNull(leaderId, "leaderId cannot be null");
        this.currentTimeNanos = currentTimeNanos;
    }

    /**
     * A JSON body without currentTimeNanos reaches of() with 0 under Jackson's default handling of
     * absent primitive creator arguments, rather than failing.
     */
    @JsonCreator
    public static LeaderTime of(
            @JsonProperty("leaderId") UUID leaderId, @JsonProperty("currentTimeNanos") long currentTimeNanos) {
        return new LeaderTime(leaderId, currentTimeNanos);
    }

    @JsonProperty("leaderId")
    public UUID getLeaderId() {
        return leaderId;
    }

    @JsonProperty("currentTimeNanos")
    public long getCurrentTimeNanos() {
        return currentTimeNanos;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof LeaderTime
                        && leaderId.equals(((LeaderTime) other).leaderId)
                        && currentTimeNanos == ((LeaderTime) other).currentTimeNanos);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes both values and returns 31 * (31 + leaderId.hashCode()) +
        // Long.hashCode(currentTimeNanos).
        return Objects.hash(leaderId, currentTimeNanos);
    }

    @Override
    public String toString() {
        return "LeaderTime{leaderId=" + leaderId + ", currentTimeNanos=" + currentTimeNanos + '}';
    }
}
