/*
 * Wraps one boolean so JSON carries it as a bare true or false: get supplies the written value, of
 * rebuilds an instance from it, and valueOf parses text through of.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.palantir.logsafe.Safe;

import javax.annotation.Nullable;

/**
 * Whether reenabling the namespaces was successful.
 */
@Safe
public final class SuccessfulReenableNamespacesResponse {
    private final boolean value;

    private SuccessfulReenableNamespacesResponse(boolean value) {
        this.value = value;
    }

    @JsonValue
    @Safe
    public boolean get() {
        return value;
    }

    @Override
    public @Safe String toString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || other instanceof SuccessfulReenableNamespacesResponse
                        && value == ((SuccessfulReenableNamespacesResponse) other).value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }

    public static SuccessfulReenableNamespacesResponse valueOf(@Safe String value) {
        // Boolean.parseBoolean returns true only for "true" in any letter case; every other
        // string, null included, gives false instead of throwing.
        return of(Boolean.parseBoolean(value));
    }

    /**
     * DELEGATING mode hands the whole JSON boolean to this factory.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static SuccessfulReenableNamespacesResponse of(@Safe boolean value) {
        return new SuccessfulReenableNamespacesResponse(value);
    }
}
