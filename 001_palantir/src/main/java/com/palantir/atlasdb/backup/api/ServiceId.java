/*
 * Wraps one non-null string as a value type whose JSON form is the string itself. Jackson writes
 * it through get() and reads it by passing the whole JSON value to of(). Equality and hash code
 * follow the string alone, and toString returns it unchanged.
 */
package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The id of a service whose namespace is backed up. JSON is the bare string.
 */
public final class ServiceId {
    private final String value;

    private ServiceId(@Nonnull String value) {
        // A null string fails here with a NullPointerException carrying this message, so every
        // built instance has a value that equals, hashCode and toString can use without null
        // checks.
        this.value = Preconditions.checkNotNull(value, "value cannot be null");
    }

    @JsonValue
    public String get() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof ServiceId && value.equals(((ServiceId) other).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ServiceId of(@Nonnull String value) {
        return new ServiceId(value);
    }
}
