package com.palantir.atlasdb.sweep.metrics;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.palantir.atlasdb.table.description.SweeperStrategy;
import java.util.Set;
import org.immutables.value.Value;

/**
 * The values targeted sweep's metrics are configured and keyed with.
 */
public final class TargetedSweepMetrics {
    private TargetedSweepMetrics() {}

    @Value.Immutable
    @JsonDeserialize(as = ImmutableMetricsConfiguration.class)
    @JsonSerialize(as = ImmutableMetricsConfiguration.class)
    public interface MetricsConfiguration {
        /** The sweeper strategies for which targeted sweep metrics are tracked: those that sweep. */
        @Value.Default
        default Set<SweeperStrategy> trackedSweeperStrategies() {
            return Set.of(SweeperStrategy.CONSERVATIVE, SweeperStrategy.THOROUGH);
        }

        /** How often targeted sweep metrics will recompute. */
        @Value.Default
        default long millisBetweenRecomputingMetrics() {
            return 10_000;
        }

        /** The delay for updating the LastSweptTimestampUpdater. */
        @Value.Default
        default long lastSweptTimestampUpdaterDelayMillis() {
            return 60_000;
        }

        /** The strategies that sweep queue metrics should be tracked per shard; none unless asked for. */
        @Value.Default
        default Set<SweeperStrategy> trackSweepLagPerShard() {
            return Set.of();
        }

        /** Both periods are positive, and lag is tracked per shard only for tracked strategies. */
        @Value.Check
        default void check() {
            if (millisBetweenRecomputingMetrics() <= 0 || lastSweptTimestampUpdaterDelayMillis() <= 0) {
                throw new IllegalArgumentException("millisBetweenRecomputingMetrics and "
                        + "lastSweptTimestampUpdaterDelayMillis must be positive, but were "
                        + millisBetweenRecomputingMetrics() + " and " + lastSweptTimestampUpdaterDelayMillis());
            }
            if (!trackedSweeperStrategies().containsAll(trackSweepLagPerShard())) {
                throw new IllegalArgumentException("trackSweepLagPerShard " + trackSweepLagPerShard()
                        + " must be among trackedSweeperStrategies " + trackedSweeperStrategies());
            }
        }
    }

    @Value.Immutable
    public interface TimestampAndShard {
        @Value.Parameter
        long timestamp();

        @Value.Parameter
        int shard();
    }
}
