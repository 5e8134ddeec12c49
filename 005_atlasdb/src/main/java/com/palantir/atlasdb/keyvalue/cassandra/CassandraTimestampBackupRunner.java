package com.palantir.atlasdb.keyvalue.cassandra;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * Backs up and restores the timestamp bound kept in Cassandra; here only the home of the data it reads.
 */
public class CassandraTimestampBackupRunner {
    /**
     * The stored timestamp bound and its backup copy; null means not present.
     */
    @Value.Immutable
    interface BoundData {
        @Nullable
        byte[] bound();

        @Nullable
        byte[] backupBound();
    }
}
