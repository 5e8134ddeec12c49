/*
 * Checks that SweepPriorityOverrideConfig reads back equal from its own JSON despite the derived
 * list it writes, and that its checks reject a table in both sets and names lacking a namespace or
 * table part. Builder failures show as IllegalArgumentException; through Jackson the same check
 * failure is wrapped in ValueInstantiationException.
 */
package com.palantir.atlasdb.sweep.priority;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import java.util.List;
import org.junit.jupiter.api.Test;

class SweepPriorityOverrideConfigTest {
    private final ObjectMapper mapper =
            new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());

    @Test
    void readsItsOwnJsonBack() throws Exception {
        // The priority tables are added out of order so the derived list has sorting to do: b, a,
        // c becomes a, b, c.
        SweepPriorityOverrideConfig config = ImmutableSweepPriorityOverrideConfig.builder()
                .addPriorityTables("ns.b", "ns.a", "ns.c")
                .addBlacklistTables("ns.never")
                .runLeakySweepOnThoroughTables(true)
                .build();
        assertEquals(List.of("ns.a", "ns.b", "ns.c"), config.priorityTablesAsList());
        String json = mapper.writeValueAsString(config);
        // The derived list is written out, and the read on the next line shows it is ignored on
        // input.
        assertTrue(json.contains("\"priorityTablesAsList\""), json);
        assertEquals(config, mapper.readValue(json, SweepPriorityOverrideConfig.class));
        // A null priority set reads as the empty default, equal to a bare build.
        assertEquals(ImmutableSweepPriorityOverrideConfig.builder().build(),
                mapper.readValue("{\"priorityTables\":null}", SweepPriorityOverrideConfig.class));
    }

    @Test
    void rejectsATableInBothSetsAndMalformedNames() {
        assertThrows(IllegalArgumentException.class, () -> ImmutableSweepPriorityOverrideConfig.builder()
                .addPriorityTables("ns.t").addBlacklistTables("ns.t").build());
        // Each name lacks a namespace or a table part, so building fails; the name doubles as the
        // assertion message to show which one failed.
        for (String name : List.of("table", "ns.", ".table")) {
            assertThrows(IllegalArgumentException.class,
                    () -> ImmutableSweepPriorityOverrideConfig.builder().addBlacklistTables(name).build(), name);
        }
        assertThrows(ValueInstantiationException.class,
                () -> mapper.readValue("{\"priorityTables\":[\"table\"]}", SweepPriorityOverrideConfig.class));
    }
}
