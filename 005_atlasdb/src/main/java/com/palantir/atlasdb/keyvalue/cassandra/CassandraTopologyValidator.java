package com.palantir.atlasdb.keyvalue.cassandra;

import com.palantir.atlasdb.keyvalue.cassandra.pool.CassandraServer;

import java.util.Set;

import org.immutables.value.Value;

/**
 * Checks that Cassandra servers agree on the cluster's topology; here only the home of the agreed topology.
 */
public class CassandraTopologyValidator {
    /**
     * The host IDs a consensus of servers agree on, and the servers that agreed.
     */
    @Value.Immutable
    public interface ConsistentClusterTopology {
        Set<String> hostIds();

        Set<CassandraServer> serversInConsensus();
    }
}
