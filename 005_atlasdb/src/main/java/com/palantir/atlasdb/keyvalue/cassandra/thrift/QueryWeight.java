/*
 * Holds a query's cost: byte count, distinct rows and elapsed nanoseconds.
 */
package com.palantir.atlasdb.keyvalue.cassandra.thrift;

import java.util.concurrent.TimeUnit;

import org.immutables.value.Value;

@Value.Immutable
public interface QueryWeight {
    long numBytes();
    long numDistinctRows();
    long timeTakenNanos();

    /**
     * Truncates, so 1,999 ns gives 1 microsecond.
     */
    default long timeTakenMicros() {
        return TimeUnit.NANOSECONDS.toMicros(timeTakenNanos());
    }
}
