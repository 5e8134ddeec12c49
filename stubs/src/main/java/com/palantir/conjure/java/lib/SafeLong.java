// Stand-in for the outside Conjure Java runtime library (com.palantir.conjure.java.lib): a long limited to the
// integers a JSON number (an IEEE double) holds exactly, +/- (2^53 - 1); written to JSON as a number.
package com.palantir.conjure.java.lib;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import javax.annotation.Nullable;

public final class SafeLong {
    private static final long MAX_SAFE_VALUE = (1L << 53) - 1;

    private final long value;

    private SafeLong(long value) {
        this.value = value;
    }

    @JsonCreator
    public static SafeLong of(long value) {
        if (value < -MAX_SAFE_VALUE || value > MAX_SAFE_VALUE) {
            throw new IllegalArgumentException("SafeLong value must lie within +/- (2^53 - 1): " + value);
        }
        return new SafeLong(value);
    }

    @JsonValue
    public long longValue() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof SafeLong && value == ((SafeLong) other).value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
