package com.palantir.atlasdb.sweep.queue.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;
import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.protos.generated.TableMetadataPersistence.LogSafety;

import java.util.Optional;
import java.util.function.Function;

import org.immutables.value.Value;

/**
 * Targeted sweep settings that may change while running. Unset attributes, in the builder or in JSON, take the
 * defaults below; the old property batchShardIterations is skipped when reading JSON.
 */
@JsonIgnoreProperties("batchShardIterations")
@JsonDeserialize(as = ImmutableTargetedSweepRuntimeConfig.class)
@JsonSerialize(as = ImmutableTargetedSweepRuntimeConfig.class)
@Value.Immutable
public abstract class TargetedSweepRuntimeConfig {
    /**
     * The largest number of shards the sweep queue may use.
     */
    public static final int MAX_SHARDS = 256;

    /**
     * One shared function, so that two configs built with the default compare equal.
     */
    private static final Function<TableReference, Optional<LogSafety>> TRACK_NO_DELETIONS = table -> Optional.empty();

    /**
     * An auto-scaling specification for the sweep queue's shards.
     */
    @Value.Default
    public AutoScalingTargetedSweepRuntimeConfig autoScalingConfig() {
        return AutoScalingTargetedSweepRuntimeConfig.defaultConfig();
    }

    /**
     * Returns whether the targeted sweep background process is enabled or not.
     */
    @Value.Default
    public boolean enabled() {
        return true;
    }

    /**
     * The number of shards used by the sweep queue.
     */
    @Value.Default
    public int shards() {
        return 1;
    }

    /**
     * Returns the shard rotation interval.
     * @return period in minutes of a shard rotation
     */
    @Value.Default
    public int shardRotationIntervalMinutes() {
        return 60;
    }

    @Value.Default
    public int maximumPartitionsToBatchInSingleRead() {
        return 1;
    }

    @Value.Default
    public long pauseMillis() {
        return 500;
    }

    /**
     * Whether the background process should automatically adjust sweep batch parameters.
     */
    @Value.Default
    public boolean enableAutoTuning() {
        return true;
    }

    /**
     * The threshold of cells that Targeted Sweep will handle in each batch.
     */
    @Value.Default
    public int batchCellThreshold() {
        return 1000;
    }

    /**
     * Returns a function which determines, per table, whether deletes should be tracked by targeted sweep.
     * By default no table is tracked.
     */
    @JsonIgnore
    @Value.Default
    public Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() {
        return TRACK_NO_DELETIONS;
    }

    @Value.Check
    void checkShardSize() {
        Preconditions.checkArgument(
                shards() >= 1 && shards() <= MAX_SHARDS,
                "shards must be between 1 and %s: %s",
                MAX_SHARDS,
                shards());
    }

    @Value.Check
    void checkPauseDuration() {
        Preconditions.checkArgument(pauseMillis() >= 0, "pauseMillis must not be negative: %s", pauseMillis());
    }

    @Value.Check
    void checkPartitionsToBatch() {
        Preconditions.checkArgument(
                maximumPartitionsToBatchInSingleRead() >= 1,
                "maximumPartitionsToBatchInSingleRead must be at least 1: %s",
                maximumPartitionsToBatchInSingleRead());
    }

    @Value.Check
    void checkBatchCellThreshold() {
        Preconditions.checkArgument(
                batchCellThreshold() >= 1, "batchCellThreshold must be at least 1: %s", batchCellThreshold());
    }

    @Value.Check
    void checkRotationIntervalMinutes() {
        Preconditions.checkArgument(
                shardRotationIntervalMinutes() >= 1,
                "shardRotationIntervalMinutes must be at least 1: %s",
                shardRotationIntervalMinutes());
    }
}
