/*
 * A deferred call that returns T and may throw E.
 */
package com.palantir.atlasdb.keyvalue.cassandra.thrift;

public interface Query<T, E extends Exception> {
    T execute() throws E;
}
