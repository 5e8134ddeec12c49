/*
 * Names one lock by a byte array. Equality and hash are taken from the array's contents, so two
 * descriptors with equal bytes count as the same lock.
 */
package com.palantir.lock;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Names one lock by its bytes: equal bytes are the same lock.
 */
public final class LockDescriptor {
    private final byte[] bytes;

    /**
     * The copy means later changes to the caller's array cannot alter this descriptor's equality
     * or hash.
     */
    public LockDescriptor(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof LockDescriptor && Arrays.equals(bytes, ((LockDescriptor) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // The bytes are shown decoded as UTF-8; bytes that are not valid UTF-8 appear as
        // replacement characters.
        return "LockDescriptor{" + new String(bytes, StandardCharsets.UTF_8) + "}";
    }
}
