package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;

import org.immutables.value.Value;

/**
 * How many cells a load asks Cassandra for at once.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableCassandraCellLoadingConfig.class)
@JsonSerialize(as = ImmutableCassandraCellLoadingConfig.class)
public abstract class CassandraCellLoadingConfig {
    /**
     * The most cells of different columns loaded together in one batch.
     */
    @Value.Default
    public int crossColumnLoadBatchLimit() {
        return 100;
    }

    /**
     * The most cells loaded by one query.
     */
    @Value.Default
    public int singleQueryLoadBatchLimit() {
        return 10_000;
    }

    /**
     * Rejects a limit that would load nothing.
     */
    @Value.Check
    void check() {
        Preconditions.checkArgument(crossColumnLoadBatchLimit() > 0,
                "crossColumnLoadBatchLimit must be positive, was %s", crossColumnLoadBatchLimit());
        Preconditions.checkArgument(singleQueryLoadBatchLimit() > 0,
                "singleQueryLoadBatchLimit must be positive, was %s", singleQueryLoadBatchLimit());
    }
}
