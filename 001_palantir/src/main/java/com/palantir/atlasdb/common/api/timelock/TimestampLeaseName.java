/*
 * Wraps one non-null string as a value type: Jackson writes it as the plain string through get()
 * and reads it by handing the whole JSON value to of(). Because equality and hash code use only
 * the string, two names built from the same text are interchangeable as keys in the lease request
 * and response maps.
 */
package com.palantir.atlasdb.common.api.timelock;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The name of a timestamp lease. JSON is the bare string, so it also serves as a JSON map key.
 */
public final class TimestampLeaseName {
    private final String value;

    private TimestampLeaseName(@Nonnull String value) {
        // Null is refused here, so equals and hashCode below can call the string's methods
        // directly.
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
        return this == other || (other instanceof TimestampLeaseName && value.equals(((TimestampLeaseName) other).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static TimestampLeaseName of(@Nonnull String value) {
        return new TimestampLeaseName(value);
    }
}
