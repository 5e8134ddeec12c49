/*
 * Checks the slice predicate parts, how MutationMap groups mutations by row and by internal table
 * name, and how a query weight turns nanoseconds into microseconds.
 */
package com.palantir.atlasdb.keyvalue.cassandra.thrift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.palantir.atlasdb.keyvalue.api.Cell;
import com.palantir.atlasdb.keyvalue.api.TableReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import org.apache.cassandra.thrift.Mutation;
import org.junit.jupiter.api.Test;

class ThriftPartsTest {
    @Test
    void sliceRangeAndLimitNeedEveryPartAndCompareByContent() {
        ImmutableRange range =
                ImmutableRange.builder().start(ByteBuffer.wrap(new byte[] {0, 1})).end(ByteBuffer.allocate(0)).build();
        // ByteBuffer equality compares only the remaining bytes, so a buffer over bytes 1 and 2 of
        // {9, 0, 1} equals one over {0, 1}.
        assertEquals(range, ImmutableRange.builder()
                .start(ByteBuffer.wrap(new byte[] {9, 0, 1}, 1, 2)).end(ByteBuffer.allocate(0)).build());
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableRange.builder().build());
        assertTrue(missing.getMessage().contains("[start, end]"));
        // A null end is rejected as soon as it is set.
        assertThrows(NullPointerException.class, () -> ImmutableRange.builder().end(null));

        IllegalStateException noValue = assertThrows(IllegalStateException.class,
                () -> ImmutableLimit.builder().build());
        assertTrue(noValue.getMessage().contains("[value]"));
    }

    @Test
    void mutationMapGroupsByRowContentThenInternalTableNameInOrder() {
        TableReference namespaced = TableReference.createFromFullyQualifiedName("ns.table");
        TableReference plain = TableReference.createFromFullyQualifiedName("table");
        Mutation first = new Mutation();
        Mutation second = new Mutation();
        Mutation third = new Mutation();
        MutationMap mutations = new MutationMap();
        // The map is taken before any mutation is added and is read only after the adds, so the
        // test depends on it seeing them.
        Map<ByteBuffer, Map<String, List<Mutation>>> map = mutations.toMap();
        mutations.addMutationForCell(Cell.create(new byte[] {1}, new byte[] {1}), namespaced, first);
        mutations.addMutationForCell(Cell.create(new byte[] {1}, new byte[] {2}), plain, second);
        // This reference has the same internal name, ns__table, as ns.table, so third joins
        // first's list after it.
        mutations.addMutationForCell(Cell.create(new byte[] {1}, new byte[] {3}),
                TableReference.create("ns", "table"), third);
        // A null mutation is still stored, which gives row {2} a list of size 1 under table.
        mutations.addMutationForCell(Cell.create(new byte[] {2}, new byte[] {1}), plain, null);

        assertEquals(2, map.size());
        Map<String, List<Mutation>> row = map.get(ByteBuffer.wrap(new byte[] {1}));
        // Rows are looked up by content, and the two table keys are the internal names, with the
        // namespace joined by a double underscore.
        assertEquals(Map.of("ns__table", List.of(first, third), "table", List.of(second)), row);
        // Every internal name is 1 to 48 word characters.
        assertTrue(row.keySet().stream().allMatch(name -> name.matches("\\w{1,48}")));
        assertEquals(1, map.get(ByteBuffer.wrap(new byte[] {2})).get("table").size());
    }

    @Test
    void queryWeightTruncatesTimeToMicros() {
        QueryWeight weight = ImmutableQueryWeight.builder().numBytes(1).numDistinctRows(1).timeTakenNanos(1_999).build();
        // 1_999 nanoseconds gives 1 microsecond, so the remainder is dropped, not rounded up.
        assertEquals(1, weight.timeTakenMicros());
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableQueryWeight.builder().numBytes(1).build());
        // The builder reports both missing attributes, in order.
        assertTrue(missing.getMessage().contains("[numDistinctRows, timeTakenNanos]"));
    }
}
