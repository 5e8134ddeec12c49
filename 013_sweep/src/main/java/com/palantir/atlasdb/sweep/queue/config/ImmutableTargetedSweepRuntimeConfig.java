package com.palantir.atlasdb.sweep.queue.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.protos.generated.TableMetadataPersistence.LogSafety;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties("batchShardIterations")
@Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableTargetedSweepRuntimeConfig extends TargetedSweepRuntimeConfig {
  private final AutoScalingTargetedSweepRuntimeConfig autoScalingConfig;
  private final boolean enabled;
  private final int shards;
  private final int shardRotationIntervalMinutes;
  private final int maximumPartitionsToBatchInSingleRead;
  private final long pauseMillis;
  private final boolean enableAutoTuning;
  private final int batchCellThreshold;
  private final Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;

  private ImmutableTargetedSweepRuntimeConfig(ImmutableTargetedSweepRuntimeConfig.Builder builder) {
    if (builder.autoScalingConfig != null) {
      initShim.autoScalingConfig(builder.autoScalingConfig);
    }
    if (builder.enabledIsSet()) {
      initShim.enabled(builder.enabled);
    }
    if (builder.shardsIsSet()) {
      initShim.shards(builder.shards);
    }
    if (builder.shardRotationIntervalMinutesIsSet()) {
      initShim.shardRotationIntervalMinutes(builder.shardRotationIntervalMinutes);
    }
    if (builder.maximumPartitionsToBatchInSingleReadIsSet()) {
      initShim.maximumPartitionsToBatchInSingleRead(builder.maximumPartitionsToBatchInSingleRead);
    }
    if (builder.pauseMillisIsSet()) {
      initShim.pauseMillis(builder.pauseMillis);
    }
    if (builder.enableAutoTuningIsSet()) {
      initShim.enableAutoTuning(builder.enableAutoTuning);
    }
    if (builder.batchCellThresholdIsSet()) {
      initShim.batchCellThreshold(builder.batchCellThreshold);
    }
    if (builder.tablesToTrackDeletions != null) {
      initShim.tablesToTrackDeletions(builder.tablesToTrackDeletions);
    }
    this.autoScalingConfig = initShim.autoScalingConfig();
    this.enabled = initShim.enabled();
    this.shards = initShim.shards();
    this.shardRotationIntervalMinutes = initShim.shardRotationIntervalMinutes();
    this.maximumPartitionsToBatchInSingleRead = initShim.maximumPartitionsToBatchInSingleRead();
    this.pauseMillis = initShim.pauseMillis();
    this.enableAutoTuning = initShim.enableAutoTuning();
    this.batchCellThreshold = initShim.batchCellThreshold();
    this.tablesToTrackDeletions = initShim.tablesToTrackDeletions();
    this.initShim = null;
  }

  private ImmutableTargetedSweepRuntimeConfig(
      AutoScalingTargetedSweepRuntimeConfig autoScalingConfig,
      boolean enabled,
      int shards,
      int shardRotationIntervalMinutes,
      int maximumPartitionsToBatchInSingleRead,
      long pauseMillis,
      boolean enableAutoTuning,
      int batchCellThreshold,
      Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions) {
    this.autoScalingConfig = autoScalingConfig;
    this.enabled = enabled;
    this.shards = shards;
    this.shardRotationIntervalMinutes = shardRotationIntervalMinutes;
    this.maximumPartitionsToBatchInSingleRead = maximumPartitionsToBatchInSingleRead;
    this.pauseMillis = pauseMillis;
    this.enableAutoTuning = enableAutoTuning;
    this.batchCellThreshold = batchCellThreshold;
    this.tablesToTrackDeletions = tablesToTrackDeletions;
    this.initShim = null;
  }

  @Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
  private final class InitShim {
    private byte autoScalingConfigBuildStage = STAGE_UNINITIALIZED;
    private AutoScalingTargetedSweepRuntimeConfig autoScalingConfig;

    AutoScalingTargetedSweepRuntimeConfig autoScalingConfig() {
      if (autoScalingConfigBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (autoScalingConfigBuildStage == STAGE_UNINITIALIZED) {
        autoScalingConfigBuildStage = STAGE_INITIALIZING;
        this.autoScalingConfig = Objects.requireNonNull(ImmutableTargetedSweepRuntimeConfig.super.autoScalingConfig(), "autoScalingConfig");
        autoScalingConfigBuildStage = STAGE_INITIALIZED;
      }
      return this.autoScalingConfig;
    }

    void autoScalingConfig(AutoScalingTargetedSweepRuntimeConfig autoScalingConfig) {
      this.autoScalingConfig = autoScalingConfig;
      autoScalingConfigBuildStage = STAGE_INITIALIZED;
    }

    private byte enabledBuildStage = STAGE_UNINITIALIZED;
    private boolean enabled;

    boolean enabled() {
      if (enabledBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enabledBuildStage == STAGE_UNINITIALIZED) {
        enabledBuildStage = STAGE_INITIALIZING;
        this.enabled = ImmutableTargetedSweepRuntimeConfig.super.enabled();
        enabledBuildStage = STAGE_INITIALIZED;
      }
      return this.enabled;
    }

    void enabled(boolean enabled) {
      this.enabled = enabled;
      enabledBuildStage = STAGE_INITIALIZED;
    }

    private byte shardsBuildStage = STAGE_UNINITIALIZED;
    private int shards;

    int shards() {
      if (shardsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (shardsBuildStage == STAGE_UNINITIALIZED) {
        shardsBuildStage = STAGE_INITIALIZING;
        this.shards = ImmutableTargetedSweepRuntimeConfig.super.shards();
        shardsBuildStage = STAGE_INITIALIZED;
      }
      return this.shards;
    }

    void shards(int shards) {
      this.shards = shards;
      shardsBuildStage = STAGE_INITIALIZED;
    }

    private byte shardRotationIntervalMinutesBuildStage = STAGE_UNINITIALIZED;
    private int shardRotationIntervalMinutes;

    int shardRotationIntervalMinutes() {
      if (shardRotationIntervalMinutesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (shardRotationIntervalMinutesBuildStage == STAGE_UNINITIALIZED) {
        shardRotationIntervalMinutesBuildStage = STAGE_INITIALIZING;
        this.shardRotationIntervalMinutes = ImmutableTargetedSweepRuntimeConfig.super.shardRotationIntervalMinutes();
        shardRotationIntervalMinutesBuildStage = STAGE_INITIALIZED;
      }
      return this.shardRotationIntervalMinutes;
    }

    void shardRotationIntervalMinutes(int shardRotationIntervalMinutes) {
      this.shardRotationIntervalMinutes = shardRotationIntervalMinutes;
      shardRotationIntervalMinutesBuildStage = STAGE_INITIALIZED;
    }

    private byte maximumPartitionsToBatchInSingleReadBuildStage = STAGE_UNINITIALIZED;
    private int maximumPartitionsToBatchInSingleRead;

    int maximumPartitionsToBatchInSingleRead() {
      if (maximumPartitionsToBatchInSingleReadBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maximumPartitionsToBatchInSingleReadBuildStage == STAGE_UNINITIALIZED) {
        maximumPartitionsToBatchInSingleReadBuildStage = STAGE_INITIALIZING;
        this.maximumPartitionsToBatchInSingleRead = ImmutableTargetedSweepRuntimeConfig.super.maximumPartitionsToBatchInSingleRead();
        maximumPartitionsToBatchInSingleReadBuildStage = STAGE_INITIALIZED;
      }
      return this.maximumPartitionsToBatchInSingleRead;
    }

    void maximumPartitionsToBatchInSingleRead(int maximumPartitionsToBatchInSingleRead) {
      this.maximumPartitionsToBatchInSingleRead = maximumPartitionsToBatchInSingleRead;
      maximumPartitionsToBatchInSingleReadBuildStage = STAGE_INITIALIZED;
    }

    private byte pauseMillisBuildStage = STAGE_UNINITIALIZED;
    private long pauseMillis;

    long pauseMillis() {
      if (pauseMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (pauseMillisBuildStage == STAGE_UNINITIALIZED) {
        pauseMillisBuildStage = STAGE_INITIALIZING;
        this.pauseMillis = ImmutableTargetedSweepRuntimeConfig.super.pauseMillis();
        pauseMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.pauseMillis;
    }

    void pauseMillis(long pauseMillis) {
      this.pauseMillis = pauseMillis;
      pauseMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte enableAutoTuningBuildStage = STAGE_UNINITIALIZED;
    private boolean enableAutoTuning;

    boolean enableAutoTuning() {
      if (enableAutoTuningBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enableAutoTuningBuildStage == STAGE_UNINITIALIZED) {
        enableAutoTuningBuildStage = STAGE_INITIALIZING;
        this.enableAutoTuning = ImmutableTargetedSweepRuntimeConfig.super.enableAutoTuning();
        enableAutoTuningBuildStage = STAGE_INITIALIZED;
      }
      return this.enableAutoTuning;
    }

    void enableAutoTuning(boolean enableAutoTuning) {
      this.enableAutoTuning = enableAutoTuning;
      enableAutoTuningBuildStage = STAGE_INITIALIZED;
    }

    private byte batchCellThresholdBuildStage = STAGE_UNINITIALIZED;
    private int batchCellThreshold;

    int batchCellThreshold() {
      if (batchCellThresholdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (batchCellThresholdBuildStage == STAGE_UNINITIALIZED) {
        batchCellThresholdBuildStage = STAGE_INITIALIZING;
        this.batchCellThreshold = ImmutableTargetedSweepRuntimeConfig.super.batchCellThreshold();
        batchCellThresholdBuildStage = STAGE_INITIALIZED;
      }
      return this.batchCellThreshold;
    }

    void batchCellThreshold(int batchCellThreshold) {
      this.batchCellThreshold = batchCellThreshold;
      batchCellThresholdBuildStage = STAGE_INITIALIZED;
    }

    private byte tablesToTrackDeletionsBuildStage = STAGE_UNINITIALIZED;
    private Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;

    Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() {
      if (tablesToTrackDeletionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (tablesToTrackDeletionsBuildStage == STAGE_UNINITIALIZED) {
        tablesToTrackDeletionsBuildStage = STAGE_INITIALIZING;
        this.tablesToTrackDeletions = Objects.requireNonNull(ImmutableTargetedSweepRuntimeConfig.super.tablesToTrackDeletions(), "tablesToTrackDeletions");
        tablesToTrackDeletionsBuildStage = STAGE_INITIALIZED;
      }
      return this.tablesToTrackDeletions;
    }

    void tablesToTrackDeletions(Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions) {
      this.tablesToTrackDeletions = tablesToTrackDeletions;
      tablesToTrackDeletionsBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (autoScalingConfigBuildStage == STAGE_INITIALIZING) attributes.add("autoScalingConfig");
      if (enabledBuildStage == STAGE_INITIALIZING) attributes.add("enabled");
      if (shardsBuildStage == STAGE_INITIALIZING) attributes.add("shards");
      if (shardRotationIntervalMinutesBuildStage == STAGE_INITIALIZING) attributes.add("shardRotationIntervalMinutes");
      if (maximumPartitionsToBatchInSingleReadBuildStage == STAGE_INITIALIZING) attributes.add("maximumPartitionsToBatchInSingleRead");
      if (pauseMillisBuildStage == STAGE_INITIALIZING) attributes.add("pauseMillis");
      if (enableAutoTuningBuildStage == STAGE_INITIALIZING) attributes.add("enableAutoTuning");
      if (batchCellThresholdBuildStage == STAGE_INITIALIZING) attributes.add("batchCellThreshold");
      if (tablesToTrackDeletionsBuildStage == STAGE_INITIALIZING) attributes.add("tablesToTrackDeletions");
      return "Cannot build TargetedSweepRuntimeConfig, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile InitShim initShim = new InitShim();

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  /**
   * An auto-scaling specification for the sweep queue's shards. See {@link AutoScalingTargetedSweepRuntimeConfig}.
   *
   * @return auto-scaling configuration
   */
  @Override
  @JsonProperty("autoScalingConfig")
  public AutoScalingTargetedSweepRuntimeConfig autoScalingConfig() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.autoScalingConfig()
        : this.autoScalingConfig;
  }

  /**
   * Returns whether the targeted sweep background process is enabled or not.
   *
   * @return enabled
   */
  @Override
  @JsonProperty("enabled")
  public boolean enabled() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enabled()
        : this.enabled;
  }

  /**
   * The number of shards used by the sweep queue.
   *
   * @return number of shards
   */
  @Override
  @JsonProperty("shards")
  public int shards() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.shards()
        : this.shards;
  }

  /**
   * Returns the shard rotation interval.
   *
   * @return period in minutes of a shard rotation
   */
  @Override
  @JsonProperty("shardRotationIntervalMinutes")
  public int shardRotationIntervalMinutes() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.shardRotationIntervalMinutes()
        : this.shardRotationIntervalMinutes;
  }

  @Override
  @JsonProperty("maximumPartitionsToBatchInSingleRead")
  public int maximumPartitionsToBatchInSingleRead() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.maximumPartitionsToBatchInSingleRead()
        : this.maximumPartitionsToBatchInSingleRead;
  }

  @Override
  @JsonProperty("pauseMillis")
  public long pauseMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.pauseMillis()
        : this.pauseMillis;
  }

  /**
   * Whether the background process should automatically adjust sweep batch parameters.
   */
  @Override
  @JsonProperty("enableAutoTuning")
  public boolean enableAutoTuning() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enableAutoTuning()
        : this.enableAutoTuning;
  }

  /**
   * The threshold of cells that Targeted Sweep will handle in each batch.
   */
  @Override
  @JsonProperty("batchCellThreshold")
  public int batchCellThreshold() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.batchCellThreshold()
        : this.batchCellThreshold;
  }

  /**
   * Returns a function which determines, per table, whether deletes should be tracked by targeted sweep.
   *
   * @return function determining whether to track deletes for a table
   */
  @Override
  @JsonProperty("tablesToTrackDeletions")
  @JsonIgnore
  public Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.tablesToTrackDeletions()
        : this.tablesToTrackDeletions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#autoScalingConfig() autoScalingConfig} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for autoScalingConfig
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withAutoScalingConfig(AutoScalingTargetedSweepRuntimeConfig value) {
    if (this.autoScalingConfig == value) return this;
    AutoScalingTargetedSweepRuntimeConfig newValue = Objects.requireNonNull(value, "autoScalingConfig");
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        newValue,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#enabled() enabled} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withEnabled(boolean value) {
    if (this.enabled == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        value,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#shards() shards} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shards
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withShards(int value) {
    if (this.shards == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        value,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#shardRotationIntervalMinutes() shardRotationIntervalMinutes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shardRotationIntervalMinutes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withShardRotationIntervalMinutes(int value) {
    if (this.shardRotationIntervalMinutes == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        value,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maximumPartitionsToBatchInSingleRead
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withMaximumPartitionsToBatchInSingleRead(int value) {
    if (this.maximumPartitionsToBatchInSingleRead == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        value,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#pauseMillis() pauseMillis} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pauseMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withPauseMillis(long value) {
    if (this.pauseMillis == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        value,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#enableAutoTuning() enableAutoTuning} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enableAutoTuning
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withEnableAutoTuning(boolean value) {
    if (this.enableAutoTuning == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        value,
        this.batchCellThreshold,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#batchCellThreshold() batchCellThreshold} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for batchCellThreshold
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withBatchCellThreshold(int value) {
    if (this.batchCellThreshold == value) return this;
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        value,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#tablesToTrackDeletions() tablesToTrackDeletions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tablesToTrackDeletions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withTablesToTrackDeletions(Function<TableReference, Optional<LogSafety>> value) {
    if (this.tablesToTrackDeletions == value) return this;
    Function<TableReference, Optional<LogSafety>> newValue = Objects.requireNonNull(value, "tablesToTrackDeletions");
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.autoScalingConfig,
        this.enabled,
        this.shards,
        this.shardRotationIntervalMinutes,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTargetedSweepRuntimeConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTargetedSweepRuntimeConfig
        && equalTo(0, (ImmutableTargetedSweepRuntimeConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableTargetedSweepRuntimeConfig another) {
    return autoScalingConfig.equals(another.autoScalingConfig)
        && enabled == another.enabled
        && shards == another.shards
        && shardRotationIntervalMinutes == another.shardRotationIntervalMinutes
        && maximumPartitionsToBatchInSingleRead == another.maximumPartitionsToBatchInSingleRead
        && pauseMillis == another.pauseMillis
        && enableAutoTuning == another.enableAutoTuning
        && batchCellThreshold == another.batchCellThreshold
        && tablesToTrackDeletions.equals(another.tablesToTrackDeletions);
  }

  /**
   * Computes a hash code from attributes: {@code autoScalingConfig}, {@code enabled}, {@code shards}, {@code shardRotationIntervalMinutes}, {@code maximumPartitionsToBatchInSingleRead}, {@code pauseMillis}, {@code enableAutoTuning}, {@code batchCellThreshold}, {@code tablesToTrackDeletions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + autoScalingConfig.hashCode();
    h += (h << 5) + Booleans.hashCode(enabled);
    h += (h << 5) + shards;
    h += (h << 5) + shardRotationIntervalMinutes;
    h += (h << 5) + maximumPartitionsToBatchInSingleRead;
    h += (h << 5) + Longs.hashCode(pauseMillis);
    h += (h << 5) + Booleans.hashCode(enableAutoTuning);
    h += (h << 5) + batchCellThreshold;
    h += (h << 5) + tablesToTrackDeletions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TargetedSweepRuntimeConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TargetedSweepRuntimeConfig")
        .omitNullValues()
        .add("autoScalingConfig", autoScalingConfig)
        .add("enabled", enabled)
        .add("shards", shards)
        .add("shardRotationIntervalMinutes", shardRotationIntervalMinutes)
        .add("maximumPartitionsToBatchInSingleRead", maximumPartitionsToBatchInSingleRead)
        .add("pauseMillis", pauseMillis)
        .add("enableAutoTuning", enableAutoTuning)
        .add("batchCellThreshold", batchCellThreshold)
        .add("tablesToTrackDeletions", tablesToTrackDeletions)
        .toString();
  }

  /**
   * @deprecated Do not use this class directly. This class exists for use by software that deserializes into a
   * TargetedSweepRuntimeConfig object.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
  static final class Json extends TargetedSweepRuntimeConfig {
    @Nullable AutoScalingTargetedSweepRuntimeConfig autoScalingConfig;
    boolean enabled;
    boolean enabledIsSet;
    int shards;
    boolean shardsIsSet;
    int shardRotationIntervalMinutes;
    boolean shardRotationIntervalMinutesIsSet;
    int maximumPartitionsToBatchInSingleRead;
    boolean maximumPartitionsToBatchInSingleReadIsSet;
    long pauseMillis;
    boolean pauseMillisIsSet;
    boolean enableAutoTuning;
    boolean enableAutoTuningIsSet;
    int batchCellThreshold;
    boolean batchCellThresholdIsSet;
    @Nullable Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;

    @JsonProperty("autoScalingConfig")
    public void setAutoScalingConfig(AutoScalingTargetedSweepRuntimeConfig autoScalingConfig) {
      this.autoScalingConfig = autoScalingConfig;
    }

    @JsonProperty("enabled")
    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.enabledIsSet = true;
    }

    @JsonProperty("shards")
    public void setShards(int shards) {
      this.shards = shards;
      this.shardsIsSet = true;
    }

    @JsonProperty("shardRotationIntervalMinutes")
    public void setShardRotationIntervalMinutes(int shardRotationIntervalMinutes) {
      this.shardRotationIntervalMinutes = shardRotationIntervalMinutes;
      this.shardRotationIntervalMinutesIsSet = true;
    }

    @JsonProperty("maximumPartitionsToBatchInSingleRead")
    public void setMaximumPartitionsToBatchInSingleRead(int maximumPartitionsToBatchInSingleRead) {
      this.maximumPartitionsToBatchInSingleRead = maximumPartitionsToBatchInSingleRead;
      this.maximumPartitionsToBatchInSingleReadIsSet = true;
    }

    @JsonProperty("pauseMillis")
    public void setPauseMillis(long pauseMillis) {
      this.pauseMillis = pauseMillis;
      this.pauseMillisIsSet = true;
    }

    @JsonProperty("enableAutoTuning")
    public void setEnableAutoTuning(boolean enableAutoTuning) {
      this.enableAutoTuning = enableAutoTuning;
      this.enableAutoTuningIsSet = true;
    }

    @JsonProperty("batchCellThreshold")
    public void setBatchCellThreshold(int batchCellThreshold) {
      this.batchCellThreshold = batchCellThreshold;
      this.batchCellThresholdIsSet = true;
    }

    @JsonProperty("tablesToTrackDeletions")
    @JsonIgnore
    public void setTablesToTrackDeletions(Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions) {
      this.tablesToTrackDeletions = tablesToTrackDeletions;
    }

    @Override
    public AutoScalingTargetedSweepRuntimeConfig autoScalingConfig() { throw new UnsupportedOperationException(); }

    @Override
    public boolean enabled() { throw new UnsupportedOperationException(); }

    @Override
    public int shards() { throw new UnsupportedOperationException(); }

    @Override
    public int shardRotationIntervalMinutes() { throw new UnsupportedOperationException(); }

    @Override
    public int maximumPartitionsToBatchInSingleRead() { throw new UnsupportedOperationException(); }

    @Override
    public long pauseMillis() { throw new UnsupportedOperationException(); }

    @Override
    public boolean enableAutoTuning() { throw new UnsupportedOperationException(); }

    @Override
    public int batchCellThreshold() { throw new UnsupportedOperationException(); }

    @Override
    public Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTargetedSweepRuntimeConfig fromJson(Json json) {
    ImmutableTargetedSweepRuntimeConfig.Builder builder = ImmutableTargetedSweepRuntimeConfig.builder();
    if (json.autoScalingConfig != null) {
      builder.autoScalingConfig(json.autoScalingConfig);
    }
    if (json.enabledIsSet) {
      builder.enabled(json.enabled);
    }
    if (json.shardsIsSet) {
      builder.shards(json.shards);
    }
    if (json.shardRotationIntervalMinutesIsSet) {
      builder.shardRotationIntervalMinutes(json.shardRotationIntervalMinutes);
    }
    if (json.maximumPartitionsToBatchInSingleReadIsSet) {
      builder.maximumPartitionsToBatchInSingleRead(json.maximumPartitionsToBatchInSingleRead);
    }
    if (json.pauseMillisIsSet) {
      builder.pauseMillis(json.pauseMillis);
    }
    if (json.enableAutoTuningIsSet) {
      builder.enableAutoTuning(json.enableAutoTuning);
    }
    if (json.batchCellThresholdIsSet) {
      builder.batchCellThreshold(json.batchCellThreshold);
    }
    if (json.tablesToTrackDeletions != null) {
      builder.tablesToTrackDeletions(json.tablesToTrackDeletions);
    }
    return builder.build();
  }

  private static ImmutableTargetedSweepRuntimeConfig validate(ImmutableTargetedSweepRuntimeConfig instance) {
    instance.checkBatchCellThreshold();
    instance.checkPauseDuration();
    instance.checkRotationIntervalMinutes();
    instance.checkShardSize();
    instance.checkPartitionsToBatch();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link TargetedSweepRuntimeConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TargetedSweepRuntimeConfig instance
   */
  public static ImmutableTargetedSweepRuntimeConfig copyOf(TargetedSweepRuntimeConfig instance) {
    if (instance instanceof ImmutableTargetedSweepRuntimeConfig) {
      return (ImmutableTargetedSweepRuntimeConfig) instance;
    }
    return ImmutableTargetedSweepRuntimeConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTargetedSweepRuntimeConfig ImmutableTargetedSweepRuntimeConfig}.
   * @return A new ImmutableTargetedSweepRuntimeConfig builder
   */
  public static ImmutableTargetedSweepRuntimeConfig.Builder builder() {
    return new ImmutableTargetedSweepRuntimeConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTargetedSweepRuntimeConfig ImmutableTargetedSweepRuntimeConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_ENABLED = 0x1L;
    private static final long OPT_BIT_SHARDS = 0x2L;
    private static final long OPT_BIT_SHARD_ROTATION_INTERVAL_MINUTES = 0x4L;
    private static final long OPT_BIT_MAXIMUM_PARTITIONS_TO_BATCH_IN_SINGLE_READ = 0x8L;
    private static final long OPT_BIT_PAUSE_MILLIS = 0x10L;
    private static final long OPT_BIT_ENABLE_AUTO_TUNING = 0x20L;
    private static final long OPT_BIT_BATCH_CELL_THRESHOLD = 0x40L;
    private long optBits;

    private @Nullable AutoScalingTargetedSweepRuntimeConfig autoScalingConfig;
    private boolean enabled;
    private int shards;
    private int shardRotationIntervalMinutes;
    private int maximumPartitionsToBatchInSingleRead;
    private long pauseMillis;
    private boolean enableAutoTuning;
    private int batchCellThreshold;
    private @Nullable Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TargetedSweepRuntimeConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TargetedSweepRuntimeConfig instance) {
      Objects.requireNonNull(instance, "instance");
      autoScalingConfig(instance.autoScalingConfig());
      enabled(instance.enabled());
      shards(instance.shards());
      shardRotationIntervalMinutes(instance.shardRotationIntervalMinutes());
      maximumPartitionsToBatchInSingleRead(instance.maximumPartitionsToBatchInSingleRead());
      pauseMillis(instance.pauseMillis());
      enableAutoTuning(instance.enableAutoTuning());
      batchCellThreshold(instance.batchCellThreshold());
      tablesToTrackDeletions(instance.tablesToTrackDeletions());
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#autoScalingConfig() autoScalingConfig} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#autoScalingConfig() autoScalingConfig()}</em>
     * @param autoScalingConfig The value for autoScalingConfig 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("autoScalingConfig")
    @CanIgnoreReturnValue 
    public final Builder autoScalingConfig(AutoScalingTargetedSweepRuntimeConfig autoScalingConfig) {
      this.autoScalingConfig = Objects.requireNonNull(autoScalingConfig, "autoScalingConfig");
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#enabled() enabled} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#enabled() enabled()}</em>
     * @param enabled The value for enabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enabled")
    @CanIgnoreReturnValue 
    public final Builder enabled(boolean enabled) {
      this.enabled = enabled;
      optBits |= OPT_BIT_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#shards() shards} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#shards() shards()}</em>
     * @param shards The value for shards 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("shards")
    @CanIgnoreReturnValue 
    public final Builder shards(int shards) {
      this.shards = shards;
      optBits |= OPT_BIT_SHARDS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#shardRotationIntervalMinutes() shardRotationIntervalMinutes} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#shardRotationIntervalMinutes() shardRotationIntervalMinutes()}</em>
     * @param shardRotationIntervalMinutes The value for shardRotationIntervalMinutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("shardRotationIntervalMinutes")
    @CanIgnoreReturnValue 
    public final Builder shardRotationIntervalMinutes(int shardRotationIntervalMinutes) {
      this.shardRotationIntervalMinutes = shardRotationIntervalMinutes;
      optBits |= OPT_BIT_SHARD_ROTATION_INTERVAL_MINUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead()}</em>
     * @param maximumPartitionsToBatchInSingleRead The value for maximumPartitionsToBatchInSingleRead 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maximumPartitionsToBatchInSingleRead")
    @CanIgnoreReturnValue 
    public final Builder maximumPartitionsToBatchInSingleRead(int maximumPartitionsToBatchInSingleRead) {
      this.maximumPartitionsToBatchInSingleRead = maximumPartitionsToBatchInSingleRead;
      optBits |= OPT_BIT_MAXIMUM_PARTITIONS_TO_BATCH_IN_SINGLE_READ;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#pauseMillis() pauseMillis} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#pauseMillis() pauseMillis()}</em>
     * @param pauseMillis The value for pauseMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pauseMillis")
    @CanIgnoreReturnValue 
    public final Builder pauseMillis(long pauseMillis) {
      this.pauseMillis = pauseMillis;
      optBits |= OPT_BIT_PAUSE_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#enableAutoTuning() enableAutoTuning} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#enableAutoTuning() enableAutoTuning()}</em>
     * @param enableAutoTuning The value for enableAutoTuning 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enableAutoTuning")
    @CanIgnoreReturnValue 
    public final Builder enableAutoTuning(boolean enableAutoTuning) {
      this.enableAutoTuning = enableAutoTuning;
      optBits |= OPT_BIT_ENABLE_AUTO_TUNING;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#batchCellThreshold() batchCellThreshold} attribute.
     * <p><em>If not set, this attribute will default to the result of calling {@link TargetedSweepRuntimeConfig#batchCellThreshold() batchCellThreshold()}</em>
     * @param batchCellThreshold The value for batchCellThreshold 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("batchCellThreshold")
    @CanIgnoreReturnValue 
    public final Builder batchCellThreshold(int batchCellThreshold) {
      this.batchCellThreshold = batchCellThreshold;
      optBits |= OPT_BIT_BATCH_CELL_THRESHOLD;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#tablesToTrackDeletions() tablesToTrackDeletions} attribute.
     * @param tablesToTrackDeletions The value for tablesToTrackDeletions 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("tablesToTrackDeletions")
    @JsonIgnore
    @CanIgnoreReturnValue 
    public final Builder tablesToTrackDeletions(Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions) {
      this.tablesToTrackDeletions = Objects.requireNonNull(tablesToTrackDeletions, "tablesToTrackDeletions");
      return this;
    }

    /**
     * Builds a new {@link ImmutableTargetedSweepRuntimeConfig ImmutableTargetedSweepRuntimeConfig}.
     * @return An immutable instance of TargetedSweepRuntimeConfig
     */
    public ImmutableTargetedSweepRuntimeConfig build() {
      return ImmutableTargetedSweepRuntimeConfig.validate(new ImmutableTargetedSweepRuntimeConfig(this));
    }

    private boolean enabledIsSet() {
      return (optBits & OPT_BIT_ENABLED) != 0;
    }

    private boolean shardsIsSet() {
      return (optBits & OPT_BIT_SHARDS) != 0;
    }

    private boolean shardRotationIntervalMinutesIsSet() {
      return (optBits & OPT_BIT_SHARD_ROTATION_INTERVAL_MINUTES) != 0;
    }

    private boolean maximumPartitionsToBatchInSingleReadIsSet() {
      return (optBits & OPT_BIT_MAXIMUM_PARTITIONS_TO_BATCH_IN_SINGLE_READ) != 0;
    }

    private boolean pauseMillisIsSet() {
      return (optBits & OPT_BIT_PAUSE_MILLIS) != 0;
    }

    private boolean enableAutoTuningIsSet() {
      return (optBits & OPT_BIT_ENABLE_AUTO_TUNING) != 0;
    }

    private boolean batchCellThresholdIsSet() {
      return (optBits & OPT_BIT_BATCH_CELL_THRESHOLD) != 0;
    }
  }
}
