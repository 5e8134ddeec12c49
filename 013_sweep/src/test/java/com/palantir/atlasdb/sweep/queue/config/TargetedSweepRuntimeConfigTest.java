/*
 * Checks that two default TargetedSweepRuntimeConfigs compare and hash equal and track no table's
 * deletions. Each value check must reject its out-of-range value. JSON must skip the old
 * batchShardIterations property and round-trip.
 */
package com.palantir.atlasdb.sweep.queue.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class TargetedSweepRuntimeConfigTest {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    @Test
    void defaultConfigsAreEqualAndTrackNoDeletions() {
        ImmutableTargetedSweepRuntimeConfig first = ImmutableTargetedSweepRuntimeConfig.builder().build();
        ImmutableTargetedSweepRuntimeConfig second = ImmutableTargetedSweepRuntimeConfig.builder().build();
        // Equality holds because both configs share the one default function object. Lambdas
        // compare by identity, so two separately created functions would make the configs differ.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertTrue(first.tablesToTrackDeletions()
                .apply(TableReference.createFromFullyQualifiedName("ns.table"))
                .isEmpty());
    }

    @Test
    void eachCheckRejectsItsBadValue() {
        ImmutableTargetedSweepRuntimeConfig config = ImmutableTargetedSweepRuntimeConfig.builder().build();
        // 256 is the upper bound itself and is accepted, since the shard check is inclusive at
        // both ends.
        assertEquals(TargetedSweepRuntimeConfig.MAX_SHARDS, config.withShards(256).shards());
        // Each supplier builds a copy one step outside a bound: shards 0 and 257, pauseMillis -1,
        // and 0 for each of the three attributes that must be at least 1.
        List<Supplier<?>> bad = List.of(
                () -> config.withShards(0),
                () -> config.withShards(TargetedSweepRuntimeConfig.MAX_SHARDS + 1),
                () -> config.withPauseMillis(-1),
                () -> config.withMaximumPartitionsToBatchInSingleRead(0),
                () -> config.withBatchCellThreshold(0),
                () -> config.withShardRotationIntervalMinutes(0));
        // The suppliers defer each copy, so every bad value throws inside assertThrows rather than
        // while the list is being built.
        for (Supplier<?> attempt : bad) {
            assertThrows(IllegalArgumentException.class, attempt::get);
        }
    }

    @Test
    void jsonSkipsLegacyBatchShardIterationsAndRoundTrips() throws Exception {
        // batchShardIterations is skipped, and an autoScalingConfig of {} reads as the shared
        // default. The result therefore equals a builder given only shards and enabled.
        TargetedSweepRuntimeConfig read = MAPPER.readValue(
                "{\"batchShardIterations\":3,\"shards\":8,\"enabled\":false,\"autoScalingConfig\":{}}",
                TargetedSweepRuntimeConfig.class);
        ImmutableTargetedSweepRuntimeConfig expected =
                ImmutableTargetedSweepRuntimeConfig.builder().shards(8).enabled(false).build();
        assertEquals(expected, read);

        // tablesToTrackDeletions is left out of the JSON, and reading fills in the shared default
        // function, which is why the round trip still compares equal.
        String json = MAPPER.writeValueAsString(expected.withPauseMillis(20));
        assertEquals(expected.withPauseMillis(20), MAPPER.readValue(json, TargetedSweepRuntimeConfig.class));
    }
}
