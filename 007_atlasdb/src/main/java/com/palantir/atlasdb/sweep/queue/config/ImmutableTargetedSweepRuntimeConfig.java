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

/**
 * Immutable implementation of {@link TargetedSweepRuntimeConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTargetedSweepRuntimeConfig.builder()}.
 */
@Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@JsonIgnoreProperties("batchShardIterations")
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableTargetedSweepRuntimeConfig extends TargetedSweepRuntimeConfig {
  private final boolean enabled;
  private final int shards;
  private final int maximumPartitionsToBatchInSingleRead;
  private final long pauseMillis;
  private final boolean enableAutoTuning;
  private final int batchCellThreshold;
  private final Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;

  private ImmutableTargetedSweepRuntimeConfig(ImmutableTargetedSweepRuntimeConfig.Builder builder) {
    if (builder.enabledIsSet()) {
      initShim.enabled(builder.enabled);
    }
    if (builder.shardsIsSet()) {
      initShim.shards(builder.shards);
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
    this.enabled = initShim.enabled();
    this.shards = initShim.shards();
    this.maximumPartitionsToBatchInSingleRead = initShim.maximumPartitionsToBatchInSingleRead();
    this.pauseMillis = initShim.pauseMillis();
    this.enableAutoTuning = initShim.enableAutoTuning();
    this.batchCellThreshold = initShim.batchCellThreshold();
    this.tablesToTrackDeletions = initShim.tablesToTrackDeletions();
    this.initShim = null;
  }

  private ImmutableTargetedSweepRuntimeConfig(
      boolean enabled,
      int shards,
      int maximumPartitionsToBatchInSingleRead,
      long pauseMillis,
      boolean enableAutoTuning,
      int batchCellThreshold,
      Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions) {
    this.enabled = enabled;
    this.shards = shards;
    this.maximumPartitionsToBatchInSingleRead = maximumPartitionsToBatchInSingleRead;
    this.pauseMillis = pauseMillis;
    this.enableAutoTuning = enableAutoTuning;
    this.batchCellThreshold = batchCellThreshold;
    this.tablesToTrackDeletions = tablesToTrackDeletions;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
  private final class InitShim {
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
      if (enabledBuildStage == STAGE_INITIALIZING) attributes.add("enabled");
      if (shardsBuildStage == STAGE_INITIALIZING) attributes.add("shards");
      if (maximumPartitionsToBatchInSingleReadBuildStage == STAGE_INITIALIZING) attributes.add("maximumPartitionsToBatchInSingleRead");
      if (pauseMillisBuildStage == STAGE_INITIALIZING) attributes.add("pauseMillis");
      if (enableAutoTuningBuildStage == STAGE_INITIALIZING) attributes.add("enableAutoTuning");
      if (batchCellThresholdBuildStage == STAGE_INITIALIZING) attributes.add("batchCellThreshold");
      if (tablesToTrackDeletionsBuildStage == STAGE_INITIALIZING) attributes.add("tablesToTrackDeletions");
      return "Cannot build TargetedSweepRuntimeConfig, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return Whether targeted sweep is enabled
   */
  @JsonProperty("enabled")
  @Override
  public boolean enabled() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enabled()
        : this.enabled;
  }

  /**
   * @return Number of shards for targeted sweep
   */
  @JsonProperty("shards")
  @Override
  public int shards() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.shards()
        : this.shards;
  }

  /**
   * @return Maximum number of sweep partitions to batch in a single read
   */
  @JsonProperty("maximumPartitionsToBatchInSingleRead")
  @Override
  public int maximumPartitionsToBatchInSingleRead() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.maximumPartitionsToBatchInSingleRead()
        : this.maximumPartitionsToBatchInSingleRead;
  }

  /**
   * @return Number of milliseconds to pause between iterations of targeted sweep
   */
  @JsonProperty("pauseMillis")
  @Override
  public long pauseMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.pauseMillis()
        : this.pauseMillis;
  }

  /**
   * @return Whether to enable auto-tuning
   */
  @JsonProperty("enableAutoTuning")
  @Override
  public boolean enableAutoTuning() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enableAutoTuning()
        : this.enableAutoTuning;
  }

  /**
   * @return Cell threshold for a batch of writes
   */
  @JsonProperty("batchCellThreshold")
  @Override
  public int batchCellThreshold() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.batchCellThreshold()
        : this.batchCellThreshold;
  }

  /**
   * @return Function mapping a table to the log safety used when tracking its deletions, if any
   */
  @JsonProperty("tablesToTrackDeletions")
  @JsonIgnore
  @Override
  public Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.tablesToTrackDeletions()
        : this.tablesToTrackDeletions;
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
        value,
        this.shards,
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
    ImmutableTargetedSweepRuntimeConfig newValue = new ImmutableTargetedSweepRuntimeConfig(
        this.enabled,
        value,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions);
    return validate(newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maximumPartitionsToBatchInSingleRead
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withMaximumPartitionsToBatchInSingleRead(int value) {
    if (this.maximumPartitionsToBatchInSingleRead == value) return this;
    ImmutableTargetedSweepRuntimeConfig newValue = new ImmutableTargetedSweepRuntimeConfig(
        this.enabled,
        this.shards,
        value,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions);
    return validate(newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#pauseMillis() pauseMillis} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pauseMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withPauseMillis(long value) {
    if (this.pauseMillis == value) return this;
    ImmutableTargetedSweepRuntimeConfig newValue = new ImmutableTargetedSweepRuntimeConfig(
        this.enabled,
        this.shards,
        this.maximumPartitionsToBatchInSingleRead,
        value,
        this.enableAutoTuning,
        this.batchCellThreshold,
        this.tablesToTrackDeletions);
    return validate(newValue);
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
        this.enabled,
        this.shards,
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
        this.enabled,
        this.shards,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        value,
        this.tablesToTrackDeletions));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepRuntimeConfig#tablesToTrackDeletions() tablesToTrackDeletions} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tablesToTrackDeletions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetedSweepRuntimeConfig withTablesToTrackDeletions(Function<TableReference, Optional<LogSafety>> value) {
    if (this.tablesToTrackDeletions == value) return this;
    Function<TableReference, Optional<LogSafety>> newValue = Objects.requireNonNull(value, "tablesToTrackDeletions");
    return validate(new ImmutableTargetedSweepRuntimeConfig(
        this.enabled,
        this.shards,
        this.maximumPartitionsToBatchInSingleRead,
        this.pauseMillis,
        this.enableAutoTuning,
        this.batchCellThreshold,
        newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTargetedSweepRuntimeConfig
        && equalTo(0, (ImmutableTargetedSweepRuntimeConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableTargetedSweepRuntimeConfig another) {
    return enabled == another.enabled
        && shards == another.shards
        && maximumPartitionsToBatchInSingleRead == another.maximumPartitionsToBatchInSingleRead
        && pauseMillis == another.pauseMillis
        && enableAutoTuning == another.enableAutoTuning
        && batchCellThreshold == another.batchCellThreshold
        && tablesToTrackDeletions.equals(another.tablesToTrackDeletions);
  }

  /**
   * Computes a hash code from attributes: {@code enabled}, {@code shards}, {@code maximumPartitionsToBatchInSingleRead}, {@code pauseMillis}, {@code enableAutoTuning}, {@code batchCellThreshold}, {@code tablesToTrackDeletions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(enabled);
    h += (h << 5) + shards;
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
        .add("enabled", enabled)
        .add("shards", shards)
        .add("maximumPartitionsToBatchInSingleRead", maximumPartitionsToBatchInSingleRead)
        .add("pauseMillis", pauseMillis)
        .add("enableAutoTuning", enableAutoTuning)
        .add("batchCellThreshold", batchCellThreshold)
        .add("tablesToTrackDeletions", tablesToTrackDeletions)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetedSweepRuntimeConfig", generator = "Immutables")
  static final class Json extends TargetedSweepRuntimeConfig {
    boolean enabled;
    boolean enabledIsSet;
    int shards;
    boolean shardsIsSet;
    int maximumPartitionsToBatchInSingleRead;
    boolean maximumPartitionsToBatchInSingleReadIsSet;
    long pauseMillis;
    boolean pauseMillisIsSet;
    boolean enableAutoTuning;
    boolean enableAutoTuningIsSet;
    int batchCellThreshold;
    boolean batchCellThresholdIsSet;
    @Nullable Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions;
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
    public boolean enabled() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public int shards() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public int maximumPartitionsToBatchInSingleRead() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public long pauseMillis() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public boolean enableAutoTuning() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public int batchCellThreshold() { throw new UnsupportedOperationException(); } // Should not be called on Json
    @Override
    public Function<TableReference, Optional<LogSafety>> tablesToTrackDeletions() { throw new UnsupportedOperationException(); } // Should not be called on Json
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
    if (json.enabledIsSet) {
      builder.enabled(json.enabled);
    }
    if (json.shardsIsSet) {
      builder.shards(json.shards);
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
   * <pre>
   * ImmutableTargetedSweepRuntimeConfig.builder()
   *    .enabled(boolean) // optional {@link TargetedSweepRuntimeConfig#enabled() enabled}
   *    .shards(int) // optional {@link TargetedSweepRuntimeConfig#shards() shards}
   *    .maximumPartitionsToBatchInSingleRead(int) // optional {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead}
   *    .pauseMillis(long) // optional {@link TargetedSweepRuntimeConfig#pauseMillis() pauseMillis}
   *    .enableAutoTuning(boolean) // optional {@link TargetedSweepRuntimeConfig#enableAutoTuning() enableAutoTuning}
   *    .batchCellThreshold(int) // optional {@link TargetedSweepRuntimeConfig#batchCellThreshold() batchCellThreshold}
   *    .tablesToTrackDeletions(Function&lt;TableReference, Optional&lt;LogSafety&gt;&gt;) // optional {@link TargetedSweepRuntimeConfig#tablesToTrackDeletions() tablesToTrackDeletions}
   *    .build();
   * </pre>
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
    private static final long OPT_BIT_MAXIMUM_PARTITIONS_TO_BATCH_IN_SINGLE_READ = 0x4L;
    private static final long OPT_BIT_PAUSE_MILLIS = 0x8L;
    private static final long OPT_BIT_ENABLE_AUTO_TUNING = 0x10L;
    private static final long OPT_BIT_BATCH_CELL_THRESHOLD = 0x20L;
    private long optBits;

    private boolean enabled;
    private int shards;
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
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(TargetedSweepRuntimeConfig instance) {
      Objects.requireNonNull(instance, "instance");
      enabled(instance.enabled());
      shards(instance.shards());
      maximumPartitionsToBatchInSingleRead(instance.maximumPartitionsToBatchInSingleRead());
      pauseMillis(instance.pauseMillis());
      enableAutoTuning(instance.enableAutoTuning());
      batchCellThreshold(instance.batchCellThreshold());
      tablesToTrackDeletions(instance.tablesToTrackDeletions());
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#enabled() enabled} attribute.
     * @param enabled The value for enabled 
     * @return {@code this} builder for chained invocation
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
     * @param shards The value for shards 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("shards")
    @CanIgnoreReturnValue 
    public final Builder shards(int shards) {
      this.shards = shards;
      optBits |= OPT_BIT_SHARDS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepRuntimeConfig#maximumPartitionsToBatchInSingleRead() maximumPartitionsToBatchInSingleRead} attribute.
     * @param maximumPartitionsToBatchInSingleRead The value for maximumPartitionsToBatchInSingleRead 
     * @return {@code this} builder for chained invocation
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
     * @param pauseMillis The value for pauseMillis 
     * @return {@code this} builder for chained invocation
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
     * @param enableAutoTuning The value for enableAutoTuning 
     * @return {@code this} builder for chained invocation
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
     * @param batchCellThreshold The value for batchCellThreshold 
     * @return {@code this} builder for chained invocation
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
