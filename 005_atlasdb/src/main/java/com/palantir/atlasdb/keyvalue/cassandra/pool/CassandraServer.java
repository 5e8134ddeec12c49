/*
 * Identifies a Cassandra server by its host name together with the socket address used to reach
 * it. Equality, hashing and text all use both fields, so the same name behind a different address
 * is a different server.
 */
package com.palantir.atlasdb.keyvalue.cassandra.pool;

import java.net.InetSocketAddress;
import java.util.Objects;

/**
 * One Cassandra server: its host name, and the address a client connects to it through.
 */
public final class CassandraServer {
    private final String cassandraHostName;
    private final InetSocketAddress proxy;

    /**
     * Neither field may be null; the check fails here rather than later in equals or hashCode.
     */
    private CassandraServer(String cassandraHostName, InetSocketAddress proxy) {
        this.cassandraHostName = Objects.requireNonNull(cassandraHostName, "cassandraHostName");
        this.proxy = Objects.requireNonNull(proxy, "proxy");
    }

    public static CassandraServer of(String cassandraHostName, InetSocketAddress proxy) {
        return new CassandraServer(cassandraHostName, proxy);
    }

    @Override
    public boolean equals(Object other) {
        // Two servers built separately from equal names and equal addresses count as one, which
        // lets sets of servers drop repeats.
        return this == other
                || (other instanceof CassandraServer
                        && cassandraHostName.equals(((CassandraServer) other).cassandraHostName)
                        && proxy.equals(((CassandraServer) other).proxy));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal servers always hash alike.
        return Objects.hash(cassandraHostName, proxy);
    }

    @Override
    public String toString() {
        return "CassandraServer{cassandraHostName=" + cassandraHostName + ", proxy=" + proxy + "}";
    }
}
