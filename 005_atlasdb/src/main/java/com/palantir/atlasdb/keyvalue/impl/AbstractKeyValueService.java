package com.palantir.atlasdb.keyvalue.impl;

import com.palantir.atlasdb.keyvalue.api.TableReference;

/**
 * The base of key-value services; here only the naming of tables in the store.
 */
public abstract class AbstractKeyValueService {
    /**
     * The name the store keeps a table under. Cassandra table names allow only letters, digits and '_', so a
     * namespace is joined to the table name with "__" rather than '.'; a table with no namespace keeps its name.
     */
    public static String internalTableName(TableReference tableRef) {
        String namespace = tableRef.getNamespace();
        return namespace.isEmpty() ? tableRef.getTableName() : namespace + "__" + tableRef.getTableName();
    }
}
