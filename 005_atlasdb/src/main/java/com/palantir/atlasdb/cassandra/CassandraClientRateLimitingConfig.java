package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Limits on the work a Cassandra client runs at once.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableCassandraClientRateLimitingConfig.class)
@JsonSerialize(as = ImmutableCassandraClientRateLimitingConfig.class)
public interface CassandraClientRateLimitingConfig {
    /**
     * The most range scans running at once; unconfigured, there is no practical limit.
     */
    @Value.Default
    default int maxConcurrentRangeScans() {
        return Integer.MAX_VALUE;
    }
}
