package com.palantir.atlasdb.sweep.queue.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepMetrics;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepMetricsConfigurations;

import org.immutables.value.Value;

/**
 * Targeted sweep settings fixed at install time. Unset attributes, in the builder or in JSON, take the defaults
 * below.
 */
@JsonIgnoreProperties("enableSweepQueueWrites")
@JsonDeserialize(as = ImmutableTargetedSweepInstallConfig.class)
@JsonSerialize(as = ImmutableTargetedSweepInstallConfig.class)
@Value.Immutable
public abstract class TargetedSweepInstallConfig {
    /**
     * @deprecated This attribute is ignored when reading JSON.
     */
    @Deprecated
    @Value.Default
    public boolean enableSweepQueueWrites() {
        return true;
    }

    /**
     * How many conservative sweep threads will be started.
     */
    @Value.Default
    public int conservativeThreads() {
        return 1;
    }

    /**
     * How many thorough sweep threads will be started.
     */
    @Value.Default
    public int thoroughThreads() {
        return 1;
    }

    @Value.Default
    public int bucketBasedSweepThreads() {
        return 1;
    }

    @Value.Default
    public boolean enableBucketBasedSweep() {
        return false;
    }

    /**
     * How many threads with no sweep strategy will be started.
     */
    @Value.Default
    public int noneThreads() {
        return 1;
    }

    /**
     * The metrics configuration for targeted sweep.
     */
    @Value.Default
    public TargetedSweepMetrics.MetricsConfiguration metricsConfiguration() {
        return TargetedSweepMetricsConfigurations.DEFAULT;
    }

    /**
     * Whether to reset targeted sweep queue progress and stop sweep.
     */
    @Value.Default
    public boolean resetTargetedSweepQueueProgressAndStopSweep() {
        return false;
    }

    @Value.Check
    void checkConservativeThreads() {
        Preconditions.checkArgument(
                conservativeThreads() >= 0, "conservativeThreads must not be negative: %s", conservativeThreads());
    }

    @Value.Check
    void checkThoroughThreads() {
        Preconditions.checkArgument(
                thoroughThreads() >= 0, "thoroughThreads must not be negative: %s", thoroughThreads());
    }
}
