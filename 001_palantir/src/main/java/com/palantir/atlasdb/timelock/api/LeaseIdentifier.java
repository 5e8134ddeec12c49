/*
 * Wraps one non-null UUID: Jackson writes it as the bare UUID through get() and reads it by
 * passing the whole JSON value to of(), so no wrapping object appears. toString gives the UUID's
 * canonical text, and equality and hash code come from the UUID alone.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Identifies one lease. JSON is the bare UUID string.
 */
public final class LeaseIdentifier {
    private final UUID value;

    private LeaseIdentifier(@Nonnull UUID value) {
        // Null is refused here, so the other methods can use the UUID without checks.
        this.value = Preconditions.checkNotNull(value, "value cannot be null");
    }

    @JsonValue
    public UUID get() {
        return value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LeaseIdentifier && value.equals(((LeaseIdentifier) other).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static LeaseIdentifier of(@Nonnull UUID value) {
        return new LeaseIdentifier(value);
    }
}
