package com.palantir.atlasdb.keyvalue.api;

import java.util.Arrays;
import java.util.Map;
import org.immutables.value.Value;

/**
 * A check-and-set over several cells of one row: the updates are applied only if every expected value is there.
 */
@Value.Immutable
public interface MultiCheckAndSetRequest {
    TableReference tableRef();

    byte[] rowName();

    Map<Cell, byte[]> expected();

    Map<Cell, byte[]> updates();

    @Value.Check
    default void check() {
        byte[] row = rowName();
        for (Map<Cell, byte[]> cells : Arrays.asList(expected(), updates())) {
            for (Cell cell : cells.keySet()) {
                if (!Arrays.equals(row, cell.getRowName())) {
                    throw new IllegalArgumentException("Every cell must be on the request's row, but " + cell
                            + " is not on row " + Arrays.toString(row));
                }
            }
        }
    }
}
