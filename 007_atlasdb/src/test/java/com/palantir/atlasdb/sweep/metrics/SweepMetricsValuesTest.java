/*
 * Exercises the sweep metric value types: the default MetricsConfiguration and its check on
 * periods and per-shard strategies, the per-build defaults of SweepOutcomeMetrics.Metrics, and the
 * two required parts of TimestampAndShard. Configurations are made both with builders and from
 * JSON, so each rule is seen on both paths; builder failures surface as the check's
 * IllegalArgumentException, while through Jackson they arrive wrapped as
 * ValueInstantiationException.
 */
package com.palantir.atlasdb.sweep.metrics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.palantir.atlasdb.table.description.SweeperStrategy;
import java.util.Set;
import org.junit.jupiter.api.Test;

class SweepMetricsValuesTest {
    private final ObjectMapper mapper =
            new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());

    @Test
    void defaultConfigurationTracksTheSweepingStrategiesAndPassesItsCheck() throws Exception {
        TargetedSweepMetrics.MetricsConfiguration config = TargetedSweepMetricsConfigurations.DEFAULT;
        assertEquals(Set.of(SweeperStrategy.CONSERVATIVE, SweeperStrategy.THOROUGH), config.trackedSweeperStrategies());
        assertTrue(config.trackSweepLagPerShard().isEmpty());
        // An empty JSON object reads as all defaults, so it equals DEFAULT.
        assertEquals(config, mapper.readValue("{}", TargetedSweepMetrics.MetricsConfiguration.class));
        // Writing DEFAULT and reading it back gives an equal value.
        assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), TargetedSweepMetrics.MetricsConfiguration.class));

        // A null for trackedSweeperStrategies falls back to the default set, so per-shard lag for
        // THOROUGH passes the containsAll rule: THOROUGH is in {CONSERVATIVE, THOROUGH}.
        TargetedSweepMetrics.MetricsConfiguration perShard = mapper.readValue(
                "{\"trackSweepLagPerShard\":[\"THOROUGH\"],\"trackedSweeperStrategies\":null}",
                TargetedSweepMetrics.MetricsConfiguration.class);
        assertEquals(Set.of(SweeperStrategy.THOROUGH), perShard.trackSweepLagPerShard());
        assertEquals(config.trackedSweeperStrategies(), perShard.trackedSweeperStrategies());
    }

    @Test
    void checkRejectsNonPositivePeriodsAndPerShardLagOfAnUntrackedStrategy() {
        // Zero fails because the check needs both periods strictly positive; -1 on the other
        // period fails the same way.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableMetricsConfiguration.builder().millisBetweenRecomputingMetrics(0).build());
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableMetricsConfiguration.builder().lastSweptTimestampUpdaterDelayMillis(-1).build());
        // NOTHING is not in the default tracked set, so per-shard lag for it breaks the
        // containsAll rule.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableMetricsConfiguration.builder().addTrackSweepLagPerShard(SweeperStrategy.NOTHING).build());
        // Here both sets are given and THOROUGH is not in {CONSERVATIVE}; through Jackson the
        // check's exception comes wrapped.
        assertThrows(ValueInstantiationException.class, () -> mapper.readValue(
                "{\"trackedSweeperStrategies\":[\"CONSERVATIVE\"],\"trackSweepLagPerShard\":[\"THOROUGH\"]}",
                TargetedSweepMetrics.MetricsConfiguration.class));
    }

    @Test
    void eachOutcomeMetricsHolderGetsItsOwnReservoirAndFlag() {
        // Each build without values runs the default methods afresh, so the two holders get
        // distinct reservoirs and flags.
        SweepOutcomeMetrics.Metrics first = ImmutableSweepOutcomeMetrics.Metrics.builder().build();
        SweepOutcomeMetrics.Metrics second = ImmutableSweepOutcomeMetrics.Metrics.builder().build();
        assertNotSame(first.reservoir(), second.reservoir());
        assertNotSame(first.fatal(), second.fatal());
        // Setting one holder's fatal flag leaves the other's false; a flag shared between builds
        // would make this fail.
        first.fatal().set(true);
        assertFalse(second.fatal().get());
    }

    @Test
    void timestampAndShardNeedsBothParts() {
        // of(5, 2) takes its parameters in the order timestamp then shard, giving the same value
        // as the builder.
        assertEquals(ImmutableTimestampAndShard.of(5L, 2),
                ImmutableTimestampAndShard.builder().timestamp(5L).shard(2).build());
        // Leaving shard unset fails at build, and the message names only [shard].
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableTimestampAndShard.builder().timestamp(5L).build());
        assertTrue(missing.getMessage().endsWith("[shard]"), missing.getMessage());
    }
}
