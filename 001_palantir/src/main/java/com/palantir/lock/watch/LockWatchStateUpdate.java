/*
 * Holds a non-null log UUID and a long version; of() is both the factory and Jackson's creator.
 * Equality needs both fields to match, so the same version number under a new log id is a
 * different state, and hashCode mixes both through Objects.hash.
 */
package com.palantir.lock.watch;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.palantir.logsafe.Preconditions;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Where the lock service's watch log stands: which log (a new id after a leader change) and its latest version.
 * A client sends these back as its last known version.
 */
public final class LockWatchStateUpdate {
    private final UUID logId;
    private final long lastKnownVersion;

    private LockWatchStateUpdate(UUID logId, long lastKnownVersion) {
        // A null or absent logId fails here with this message.
        this.logId = Preconditions.checkNotNull(logId, "logId cannot be null");
        this.lastKnownVersion = lastKnownVersion;
    }

    /**
     * A JSON body without lastKnownVersion reaches of() with 0 under Jackson's default handling of
     * absent primitive creator arguments, rather than failing.
     */
    @JsonCreator
    public static LockWatchStateUpdate of(
            @JsonProperty("logId") UUID logId, @JsonProperty("lastKnownVersion") long lastKnownVersion) {
        return new LockWatchStateUpdate(logId, lastKnownVersion);
    }

    @JsonProperty("logId")
    public UUID getLogId() {
        return logId;
    }

    @JsonProperty("lastKnownVersion")
    public long getLastKnownVersion() {
        return lastKnownVersion;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof LockWatchStateUpdate
                        && logId.equals(((LockWatchStateUpdate) other).logId)
                        && lastKnownVersion == ((LockWatchStateUpdate) other).lastKnownVersion);
    }

    @Override
    public int hashCode() {
        // Objects.hash yields 31 * (31 + logId.hashCode()) + Long.hashCode(lastKnownVersion).
        return Objects.hash(logId, lastKnownVersion);
    }

    @Override
    public String toString() {
        return "LockWatchStateUpdate{logId=" + logId + ", lastKnownVersion=" + lastKnownVersion + '}';
    }
}
