// Stand-in for the outside Conjure Java runtime library (com.palantir.conjure.java.lib): an immutable byte string,
// equal by content, written to JSON as a base64 string.
package com.palantir.conjure.java.lib;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import java.util.Arrays;
import java.util.Base64;
import javax.annotation.Nullable;

public final class Bytes {
    private final byte[] bytes;

    private Bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @JsonCreator
    public static Bytes from(byte[] bytes) {
        return new Bytes(bytes.clone());
    }

    @JsonValue
    public byte[] asNewByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof Bytes && Arrays.equals(bytes, ((Bytes) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
