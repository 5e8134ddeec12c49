package com.palantir.atlasdb.keyvalue.api;

import java.util.Arrays;

/**
 * One cell of a table: a row name and a column name. Equal bytes make equal cells, so a cell can key a map.
 */
public final class Cell {
    private final byte[] rowName;
    private final byte[] columnName;

    private Cell(byte[] rowName, byte[] columnName) {
        this.rowName = rowName;
        this.columnName = columnName;
    }

    public static Cell create(byte[] rowName, byte[] columnName) {
        return new Cell(rowName.clone(), columnName.clone());
    }

    public byte[] getRowName() {
        return rowName;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof Cell
                        && Arrays.equals(rowName, ((Cell) other).rowName)
                        && Arrays.equals(columnName, ((Cell) other).columnName));
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(rowName) + Arrays.hashCode(columnName);
    }

    @Override
    public String toString() {
        return "Cell{rowName=" + Arrays.toString(rowName) + ", columnName=" + Arrays.toString(columnName) + "}";
    }
}
