/*
 * Checks that a multi-cell check-and-set request keeps its row and cells and refuses a cell on
 * another row, whether built or copied. Also checks that the generated Supported value fixes
 * single-cell support on, leaves multi-cell support off unless it is set, and needs both remaining
 * flags.
 */
package com.palantir.atlasdb.keyvalue.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class CheckAndSetTest {
    private static final byte[] ROW = {1, 2};
    private static final TableReference TABLE = TableReference.createFromFullyQualifiedName("ns.t");

    @Test
    void requestOnOneRowKeepsItsCellsAndRejectsACellOfAnotherRow() {
        // A copy of the shared ROW, so the change below leaves ROW intact.
        byte[] row = ROW.clone();
        Cell cell = Cell.create(ROW, new byte[] {7});
        byte[] update = {9};
        MultiCheckAndSetRequest request = ImmutableMultiCheckAndSetRequest.builder()
                .tableRef(TABLE).rowName(row).putExpected(cell, new byte[] {0}).putUpdates(cell, update).build();
        // Changing the caller's array after the build does not change the request, which still
        // reports the original row.
        row[0] = 5;
        assertArrayEquals(ROW, request.rowName());
        assertEquals(Map.of(cell, update), request.updates());

        // Same column but row {1, 3} instead of {1, 2}, so check refuses it in expected or in
        // updates.
        Cell otherRow = Cell.create(new byte[] {1, 3}, new byte[] {7});
        assertThrows(IllegalArgumentException.class, () -> ImmutableMultiCheckAndSetRequest.builder()
                .tableRef(TABLE).rowName(ROW).putExpected(otherRow, update).build());
        // The copy with new updates runs check again and fails on the second cell.
        assertThrows(IllegalArgumentException.class, () -> ImmutableMultiCheckAndSetRequest.copyOf(request)
                .withUpdates(Map.of(cell, update, otherRow, update)));
    }

    @Test
    void supportedAlwaysOffersSingleCellCheckAndSetAndMultiCellOnlyOnRequest() {
        CheckAndSetCompatibility supported = ImmutableSupported.builder()
                .supportsDetailOnFailure(true).consistentOnFailure(false).build();
        assertTrue(supported.supportsCheckAndSetOperations());
        assertFalse(supported.supportsMultiCheckAndSetOperations());
        // from copies the flags already set; only multi-cell support is turned on.
        CheckAndSetCompatibility multi = ImmutableSupported.builder()
                .from(supported).supportsMultiCheckAndSetOperations(true).build();
        assertTrue(multi.supportsMultiCheckAndSetOperations() && multi.supportsCheckAndSetOperations());

        // consistentOnFailure is left out, and the message names it in brackets.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableSupported.builder().supportsDetailOnFailure(true).build());
        assertTrue(missing.getMessage().contains("[consistentOnFailure]"), missing.getMessage());
    }
}
