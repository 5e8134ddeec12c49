package com.palantir.atlasdb.keyvalue.api;

import java.util.Objects;

/**
 * A table's name within its namespace. The empty namespace means none: such a table's qualified name is its
 * table name alone.
 */
public final class TableReference {
    private final String namespace;
    private final String tableName;

    private TableReference(String namespace, String tableName) {
        this.namespace = Objects.requireNonNull(namespace, "namespace");
        this.tableName = Objects.requireNonNull(tableName, "tableName");
    }

    public static TableReference create(String namespace, String tableName) {
        return new TableReference(namespace, tableName);
    }

    /** Reads "namespace.table", split at the first dot; a name without one has no namespace. */
    public static TableReference createFromFullyQualifiedName(String fullTableName) {
        int dot = fullTableName.indexOf('.');
        return dot < 0
                ? new TableReference("", fullTableName)
                : new TableReference(fullTableName.substring(0, dot), fullTableName.substring(dot + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof TableReference
                        && namespace.equals(((TableReference) other).namespace)
                        && tableName.equals(((TableReference) other).tableName));
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, tableName);
    }

    /** The qualified name: "namespace.table", or the table name alone when there is no namespace. */
    @Override
    public String toString() {
        return namespace.isEmpty() ? tableName : namespace + "." + tableName;
    }
}
