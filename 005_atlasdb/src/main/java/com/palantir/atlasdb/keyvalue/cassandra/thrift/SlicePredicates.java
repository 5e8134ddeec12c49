package com.palantir.atlasdb.keyvalue.cassandra.thrift;

import java.nio.ByteBuffer;

import org.immutables.value.Value;

/**
 * The parts of a thrift slice predicate: which columns of a row to read, and how many.
 */
public final class SlicePredicates {
    private SlicePredicates() {}

    /**
     * The first and last column names of a slice.
     */
    @Value.Immutable
    public interface Range {
        ByteBuffer start();

        ByteBuffer end();
    }

    /**
     * The most columns a slice returns.
     */
    @Value.Immutable
    public interface Limit {
        int value();
    }
}
