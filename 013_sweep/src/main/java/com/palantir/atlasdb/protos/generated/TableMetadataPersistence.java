package com.palantir.atlasdb.protos.generated;

/**
 * Holder of the persisted table-metadata enums.
 */
public final class TableMetadataPersistence {
    private TableMetadataPersistence() {}

    /**
     * Whether a table's name and contents are safe to log.
     */
    public enum LogSafety {
        SAFE,
        UNSAFE
    }
}
