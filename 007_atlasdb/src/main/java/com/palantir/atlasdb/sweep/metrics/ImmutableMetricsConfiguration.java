package com.palantir.atlasdb.sweep.metrics;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.table.description.SweeperStrategy;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TargetedSweepMetrics.MetricsConfiguration", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableMetricsConfiguration
    implements TargetedSweepMetrics.MetricsConfiguration {
  private final ImmutableSet<SweeperStrategy> trackedSweeperStrategies;
  private final long millisBetweenRecomputingMetrics;
  private final long lastSweptTimestampUpdaterDelayMillis;
  private final ImmutableSet<SweeperStrategy> trackSweepLagPerShard;

  private ImmutableMetricsConfiguration(
      ImmutableSet<SweeperStrategy> trackedSweeperStrategies,
      long millisBetweenRecomputingMetrics,
      long lastSweptTimestampUpdaterDelayMillis,
      ImmutableSet<SweeperStrategy> trackSweepLagPerShard) {
    this.trackedSweeperStrategies = trackedSweeperStrategies;
    this.millisBetweenRecomputingMetrics = millisBetweenRecomputingMetrics;
    this.lastSweptTimestampUpdaterDelayMillis = lastSweptTimestampUpdaterDelayMillis;
    this.trackSweepLagPerShard = trackSweepLagPerShard;
    this.initShim = null;
  }

  private ImmutableMetricsConfiguration(Builder builder) {
    if (builder.trackedSweeperStrategiesIsSet()) {
      initShim.trackedSweeperStrategies(Sets.immutableEnumSet(builder.trackedSweeperStrategies.build()));
    }
    if (builder.millisBetweenRecomputingMetricsIsSet()) {
      initShim.millisBetweenRecomputingMetrics(builder.millisBetweenRecomputingMetrics);
    }
    if (builder.lastSweptTimestampUpdaterDelayMillisIsSet()) {
      initShim.lastSweptTimestampUpdaterDelayMillis(builder.lastSweptTimestampUpdaterDelayMillis);
    }
    if (builder.trackSweepLagPerShardIsSet()) {
      initShim.trackSweepLagPerShard(Sets.immutableEnumSet(builder.trackSweepLagPerShard.build()));
    }
    this.trackedSweeperStrategies = initShim.trackedSweeperStrategies();
    this.millisBetweenRecomputingMetrics = initShim.millisBetweenRecomputingMetrics();
    this.lastSweptTimestampUpdaterDelayMillis = initShim.lastSweptTimestampUpdaterDelayMillis();
    this.trackSweepLagPerShard = initShim.trackSweepLagPerShard();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "TargetedSweepMetrics.MetricsConfiguration", generator = "Immutables")
  private final class InitShim {
    private byte trackedSweeperStrategiesBuildStage = STAGE_UNINITIALIZED;
    private ImmutableSet<SweeperStrategy> trackedSweeperStrategies;

    ImmutableSet<SweeperStrategy> trackedSweeperStrategies() {
      if (trackedSweeperStrategiesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (trackedSweeperStrategiesBuildStage == STAGE_UNINITIALIZED) {
        trackedSweeperStrategiesBuildStage = STAGE_INITIALIZING;
        this.trackedSweeperStrategies = Sets.immutableEnumSet(ImmutableMetricsConfiguration.this.trackedSweeperStrategiesInitialize());
        trackedSweeperStrategiesBuildStage = STAGE_INITIALIZED;
      }
      return this.trackedSweeperStrategies;
    }

    void trackedSweeperStrategies(ImmutableSet<SweeperStrategy> trackedSweeperStrategies) {
      this.trackedSweeperStrategies = trackedSweeperStrategies;
      trackedSweeperStrategiesBuildStage = STAGE_INITIALIZED;
    }

    private byte millisBetweenRecomputingMetricsBuildStage = STAGE_UNINITIALIZED;
    private long millisBetweenRecomputingMetrics;

    long millisBetweenRecomputingMetrics() {
      if (millisBetweenRecomputingMetricsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (millisBetweenRecomputingMetricsBuildStage == STAGE_UNINITIALIZED) {
        millisBetweenRecomputingMetricsBuildStage = STAGE_INITIALIZING;
        this.millisBetweenRecomputingMetrics = ImmutableMetricsConfiguration.this.millisBetweenRecomputingMetricsInitialize();
        millisBetweenRecomputingMetricsBuildStage = STAGE_INITIALIZED;
      }
      return this.millisBetweenRecomputingMetrics;
    }

    void millisBetweenRecomputingMetrics(long millisBetweenRecomputingMetrics) {
      this.millisBetweenRecomputingMetrics = millisBetweenRecomputingMetrics;
      millisBetweenRecomputingMetricsBuildStage = STAGE_INITIALIZED;
    }

    private byte lastSweptTimestampUpdaterDelayMillisBuildStage = STAGE_UNINITIALIZED;
    private long lastSweptTimestampUpdaterDelayMillis;

    long lastSweptTimestampUpdaterDelayMillis() {
      if (lastSweptTimestampUpdaterDelayMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (lastSweptTimestampUpdaterDelayMillisBuildStage == STAGE_UNINITIALIZED) {
        lastSweptTimestampUpdaterDelayMillisBuildStage = STAGE_INITIALIZING;
        this.lastSweptTimestampUpdaterDelayMillis = ImmutableMetricsConfiguration.this.lastSweptTimestampUpdaterDelayMillisInitialize();
        lastSweptTimestampUpdaterDelayMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.lastSweptTimestampUpdaterDelayMillis;
    }

    void lastSweptTimestampUpdaterDelayMillis(long lastSweptTimestampUpdaterDelayMillis) {
      this.lastSweptTimestampUpdaterDelayMillis = lastSweptTimestampUpdaterDelayMillis;
      lastSweptTimestampUpdaterDelayMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte trackSweepLagPerShardBuildStage = STAGE_UNINITIALIZED;
    private ImmutableSet<SweeperStrategy> trackSweepLagPerShard;

    ImmutableSet<SweeperStrategy> trackSweepLagPerShard() {
      if (trackSweepLagPerShardBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (trackSweepLagPerShardBuildStage == STAGE_UNINITIALIZED) {
        trackSweepLagPerShardBuildStage = STAGE_INITIALIZING;
        this.trackSweepLagPerShard = Sets.immutableEnumSet(ImmutableMetricsConfiguration.this.trackSweepLagPerShardInitialize());
        trackSweepLagPerShardBuildStage = STAGE_INITIALIZED;
      }
      return this.trackSweepLagPerShard;
    }

    void trackSweepLagPerShard(ImmutableSet<SweeperStrategy> trackSweepLagPerShard) {
      this.trackSweepLagPerShard = trackSweepLagPerShard;
      trackSweepLagPerShardBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (trackedSweeperStrategiesBuildStage == STAGE_INITIALIZING) attributes.add("trackedSweeperStrategies");
      if (millisBetweenRecomputingMetricsBuildStage == STAGE_INITIALIZING) attributes.add("millisBetweenRecomputingMetrics");
      if (lastSweptTimestampUpdaterDelayMillisBuildStage == STAGE_INITIALIZING) attributes.add("lastSweptTimestampUpdaterDelayMillis");
      if (trackSweepLagPerShardBuildStage == STAGE_INITIALIZING) attributes.add("trackSweepLagPerShard");
      return "Cannot build MetricsConfiguration, attribute initializers form cycle " + attributes;
    }
  }

  private Set<SweeperStrategy> trackedSweeperStrategiesInitialize() {
    return TargetedSweepMetrics.MetricsConfiguration.super.trackedSweeperStrategies();
  }

  private long millisBetweenRecomputingMetricsInitialize() {
    return TargetedSweepMetrics.MetricsConfiguration.super.millisBetweenRecomputingMetrics();
  }

  private long lastSweptTimestampUpdaterDelayMillisInitialize() {
    return TargetedSweepMetrics.MetricsConfiguration.super.lastSweptTimestampUpdaterDelayMillis();
  }

  private Set<SweeperStrategy> trackSweepLagPerShardInitialize() {
    return TargetedSweepMetrics.MetricsConfiguration.super.trackSweepLagPerShard();
  }

  /**
   * Returns the sweeper strategies for which targeted sweep metrics are tracked.
   * @return The set of tracked sweeper strategies
   */
  @JsonProperty("trackedSweeperStrategies")
  @Override
  public ImmutableSet<SweeperStrategy> trackedSweeperStrategies() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.trackedSweeperStrategies()
        : this.trackedSweeperStrategies;
  }

  /**
   * Returns how often targeted sweep metrics will recompute.
   * @return The number of milliseconds between recomputing metrics
   */
  @JsonProperty("millisBetweenRecomputingMetrics")
  @Override
  public long millisBetweenRecomputingMetrics() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.millisBetweenRecomputingMetrics()
        : this.millisBetweenRecomputingMetrics;
  }

  /**
   * Returns the delay for updating the LastSweptTimestampUpdater
   * @return The number of milliseconds between updating the LastSweptTimestampUpdater
   */
  @JsonProperty("lastSweptTimestampUpdaterDelayMillis")
  @Override
  public long lastSweptTimestampUpdaterDelayMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.lastSweptTimestampUpdaterDelayMillis()
        : this.lastSweptTimestampUpdaterDelayMillis;
  }

  /**
   * Returns the strategies that sweep queue metrics should be tracked per shard.
   *
   * @return The strategies that queue metrics should be tracked per shard
   */
  @JsonProperty("trackSweepLagPerShard")
  @Override
  public ImmutableSet<SweeperStrategy> trackSweepLagPerShard() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.trackSweepLagPerShard()
        : this.trackSweepLagPerShard;
  }

  /**
   * Copy the current immutable object by replacing the {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set with the specified elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMetricsConfiguration withTrackedSweeperStrategies(SweeperStrategy... elements) {
    ImmutableSet<SweeperStrategy> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
    return validate(new ImmutableMetricsConfiguration(newValue, this.millisBetweenRecomputingMetrics, this.lastSweptTimestampUpdaterDelayMillis, this.trackSweepLagPerShard));
  }

  /**
   * Copy the current immutable object by replacing the {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set with the specified elements.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of trackedSweeperStrategies elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMetricsConfiguration withTrackedSweeperStrategies(
      Iterable<SweeperStrategy> elements) {
    if (this.trackedSweeperStrategies == elements) return this;
    ImmutableSet<SweeperStrategy> newValue = Sets.immutableEnumSet(elements);
    return validate(new ImmutableMetricsConfiguration(newValue, this.millisBetweenRecomputingMetrics, this.lastSweptTimestampUpdaterDelayMillis, this.trackSweepLagPerShard));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepMetrics.MetricsConfiguration#millisBetweenRecomputingMetrics() millisBetweenRecomputingMetrics} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for millisBetweenRecomputingMetrics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetricsConfiguration withMillisBetweenRecomputingMetrics(long value) {
    if (this.millisBetweenRecomputingMetrics == value) return this;
    return validate(new ImmutableMetricsConfiguration(this.trackedSweeperStrategies, value, this.lastSweptTimestampUpdaterDelayMillis, this.trackSweepLagPerShard));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepMetrics.MetricsConfiguration#lastSweptTimestampUpdaterDelayMillis() lastSweptTimestampUpdaterDelayMillis} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastSweptTimestampUpdaterDelayMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMetricsConfiguration withLastSweptTimestampUpdaterDelayMillis(long value) {
    if (this.lastSweptTimestampUpdaterDelayMillis == value) return this;
    return validate(new ImmutableMetricsConfiguration(this.trackedSweeperStrategies, this.millisBetweenRecomputingMetrics, value, this.trackSweepLagPerShard));
  }

  /**
   * Copy the current immutable object by replacing the {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set with the specified elements.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMetricsConfiguration withTrackSweepLagPerShard(SweeperStrategy... elements) {
    ImmutableSet<SweeperStrategy> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
    return validate(new ImmutableMetricsConfiguration(this.trackedSweeperStrategies, this.millisBetweenRecomputingMetrics, this.lastSweptTimestampUpdaterDelayMillis, newValue));
  }

  /**
   * Copy the current immutable object by replacing the {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set with the specified elements.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of trackSweepLagPerShard elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMetricsConfiguration withTrackSweepLagPerShard(
      Iterable<SweeperStrategy> elements) {
    if (this.trackSweepLagPerShard == elements) return this;
    ImmutableSet<SweeperStrategy> newValue = Sets.immutableEnumSet(elements);
    return validate(new ImmutableMetricsConfiguration(this.trackedSweeperStrategies, this.millisBetweenRecomputingMetrics, this.lastSweptTimestampUpdaterDelayMillis, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMetricsConfiguration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMetricsConfiguration
        && equalTo(0, (ImmutableMetricsConfiguration) another);
  }

  private boolean equalTo(int synthetic, ImmutableMetricsConfiguration another) {
    return trackedSweeperStrategies.equals(another.trackedSweeperStrategies)
        && millisBetweenRecomputingMetrics == another.millisBetweenRecomputingMetrics
        && lastSweptTimestampUpdaterDelayMillis == another.lastSweptTimestampUpdaterDelayMillis
        && trackSweepLagPerShard.equals(another.trackSweepLagPerShard);
  }

  /**
   * Computes a hash code from attributes: {@code trackedSweeperStrategies}, {@code millisBetweenRecomputingMetrics}, {@code lastSweptTimestampUpdaterDelayMillis}, {@code trackSweepLagPerShard}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + trackedSweeperStrategies.hashCode();
    h += (h << 5) + Longs.hashCode(millisBetweenRecomputingMetrics);
    h += (h << 5) + Longs.hashCode(lastSweptTimestampUpdaterDelayMillis);
    h += (h << 5) + trackSweepLagPerShard.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MetricsConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MetricsConfiguration")
        .omitNullValues()
        .add("trackedSweeperStrategies", trackedSweeperStrategies)
        .add("millisBetweenRecomputingMetrics", millisBetweenRecomputingMetrics)
        .add("lastSweptTimestampUpdaterDelayMillis", lastSweptTimestampUpdaterDelayMillis)
        .add("trackSweepLagPerShard", trackSweepLagPerShard)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetedSweepMetrics.MetricsConfiguration", generator = "Immutables")
  static final class Json implements TargetedSweepMetrics.MetricsConfiguration {
    @Nullable
    Set<SweeperStrategy> trackedSweeperStrategies = ImmutableSet.of();
    boolean trackedSweeperStrategiesIsSet;
    long millisBetweenRecomputingMetrics;
    boolean millisBetweenRecomputingMetricsIsSet;
    long lastSweptTimestampUpdaterDelayMillis;
    boolean lastSweptTimestampUpdaterDelayMillisIsSet;
    @Nullable
    Set<SweeperStrategy> trackSweepLagPerShard = ImmutableSet.of();
    boolean trackSweepLagPerShardIsSet;
    @JsonProperty("trackedSweeperStrategies")
    public void setTrackedSweeperStrategies(Set<SweeperStrategy> trackedSweeperStrategies) {
      this.trackedSweeperStrategies = trackedSweeperStrategies;
      this.trackedSweeperStrategiesIsSet = null != trackedSweeperStrategies;
    }
    @JsonProperty("millisBetweenRecomputingMetrics")
    public void setMillisBetweenRecomputingMetrics(long millisBetweenRecomputingMetrics) {
      this.millisBetweenRecomputingMetrics = millisBetweenRecomputingMetrics;
      this.millisBetweenRecomputingMetricsIsSet = true;
    }
    @JsonProperty("lastSweptTimestampUpdaterDelayMillis")
    public void setLastSweptTimestampUpdaterDelayMillis(long lastSweptTimestampUpdaterDelayMillis) {
      this.lastSweptTimestampUpdaterDelayMillis = lastSweptTimestampUpdaterDelayMillis;
      this.lastSweptTimestampUpdaterDelayMillisIsSet = true;
    }
    @JsonProperty("trackSweepLagPerShard")
    public void setTrackSweepLagPerShard(Set<SweeperStrategy> trackSweepLagPerShard) {
      this.trackSweepLagPerShard = trackSweepLagPerShard;
      this.trackSweepLagPerShardIsSet = null != trackSweepLagPerShard;
    }
    @Override
    public Set<SweeperStrategy> trackedSweeperStrategies() { throw new UnsupportedOperationException(); }
    @Override
    public long millisBetweenRecomputingMetrics() { throw new UnsupportedOperationException(); }
    @Override
    public long lastSweptTimestampUpdaterDelayMillis() { throw new UnsupportedOperationException(); }
    @Override
    public Set<SweeperStrategy> trackSweepLagPerShard() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMetricsConfiguration fromJson(Json json) {
    Builder builder = ImmutableMetricsConfiguration.builder();
    if (json.trackedSweeperStrategiesIsSet) {
      builder.addAllTrackedSweeperStrategies(json.trackedSweeperStrategies);
    }
    if (json.millisBetweenRecomputingMetricsIsSet) {
      builder.millisBetweenRecomputingMetrics(json.millisBetweenRecomputingMetrics);
    }
    if (json.lastSweptTimestampUpdaterDelayMillisIsSet) {
      builder.lastSweptTimestampUpdaterDelayMillis(json.lastSweptTimestampUpdaterDelayMillis);
    }
    if (json.trackSweepLagPerShardIsSet) {
      builder.addAllTrackSweepLagPerShard(json.trackSweepLagPerShard);
    }
    return builder.build();
  }

  private static ImmutableMetricsConfiguration validate(ImmutableMetricsConfiguration instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link TargetedSweepMetrics.MetricsConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MetricsConfiguration instance
   */
  public static ImmutableMetricsConfiguration copyOf(TargetedSweepMetrics.MetricsConfiguration instance) {
    if (instance instanceof ImmutableMetricsConfiguration) {
      return (ImmutableMetricsConfiguration) instance;
    }
    return ImmutableMetricsConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMetricsConfiguration ImmutableMetricsConfiguration}.
   * <pre>
   * ImmutableMetricsConfiguration.builder()
   *    .addTrackedSweeperStrategies(com.palantir.atlasdb.table.description.SweeperStrategy) // {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set elements
   *    .millisBetweenRecomputingMetrics(long) // optional {@link TargetedSweepMetrics.MetricsConfiguration#millisBetweenRecomputingMetrics() millisBetweenRecomputingMetrics}
   *    .lastSweptTimestampUpdaterDelayMillis(long) // optional {@link TargetedSweepMetrics.MetricsConfiguration#lastSweptTimestampUpdaterDelayMillis() lastSweptTimestampUpdaterDelayMillis}
   *    .addTrackSweepLagPerShard(com.palantir.atlasdb.table.description.SweeperStrategy) // {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set elements
   *    .build();
   * </pre>
   * @return A new ImmutableMetricsConfiguration builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMetricsConfiguration ImmutableMetricsConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetedSweepMetrics.MetricsConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TRACKED_SWEEPER_STRATEGIES = 0x1L;
    private static final long OPT_BIT_MILLIS_BETWEEN_RECOMPUTING_METRICS = 0x2L;
    private static final long OPT_BIT_LAST_SWEPT_TIMESTAMP_UPDATER_DELAY_MILLIS = 0x4L;
    private static final long OPT_BIT_TRACK_SWEEP_LAG_PER_SHARD = 0x8L;
    private long optBits;

    private ImmutableSet.Builder<SweeperStrategy> trackedSweeperStrategies = ImmutableSet.builder();
    private long millisBetweenRecomputingMetrics;
    private long lastSweptTimestampUpdaterDelayMillis;
    private ImmutableSet.Builder<SweeperStrategy> trackSweepLagPerShard = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TargetedSweepMetrics.MetricsConfiguration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TargetedSweepMetrics.MetricsConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      addAllTrackedSweeperStrategies(instance.trackedSweeperStrategies());
      millisBetweenRecomputingMetrics(instance.millisBetweenRecomputingMetrics());
      lastSweptTimestampUpdaterDelayMillis(instance.lastSweptTimestampUpdaterDelayMillis());
      addAllTrackSweepLagPerShard(instance.trackSweepLagPerShard());
      return this;
    }

    /**
     * Adds one element to {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set.
     * @param element A trackedSweeperStrategies element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTrackedSweeperStrategies(SweeperStrategy element) {
      this.trackedSweeperStrategies.add(element);
      optBits |= OPT_BIT_TRACKED_SWEEPER_STRATEGIES;
      return this;
    }

    /**
     * Adds elements to {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set.
     * @param elements An array of trackedSweeperStrategies elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTrackedSweeperStrategies(SweeperStrategy... elements) {
      this.trackedSweeperStrategies.addAll(Arrays.asList(elements));
      optBits |= OPT_BIT_TRACKED_SWEEPER_STRATEGIES;
      return this;
    }


    /**
     * Sets or replaces all elements for {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set.
     * @param elements An iterable of trackedSweeperStrategies elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("trackedSweeperStrategies")
    @CanIgnoreReturnValue 
    public final Builder trackedSweeperStrategies(Iterable<SweeperStrategy> elements) {
      this.trackedSweeperStrategies = ImmutableSet.builder();
      return addAllTrackedSweeperStrategies(elements);
    }

    /**
     * Adds elements to {@link TargetedSweepMetrics.MetricsConfiguration#trackedSweeperStrategies() trackedSweeperStrategies} set.
     * @param elements An iterable of trackedSweeperStrategies elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTrackedSweeperStrategies(Iterable<SweeperStrategy> elements) {
      this.trackedSweeperStrategies.addAll(elements);
      optBits |= OPT_BIT_TRACKED_SWEEPER_STRATEGIES;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepMetrics.MetricsConfiguration#millisBetweenRecomputingMetrics() millisBetweenRecomputingMetrics} attribute.
     * <em>Returns how often targeted sweep metrics will recompute.</em>
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepMetrics.MetricsConfiguration#millisBetweenRecomputingMetrics() millisBetweenRecomputingMetrics}.</em>
     * @param millisBetweenRecomputingMetrics The value for millisBetweenRecomputingMetrics 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("millisBetweenRecomputingMetrics")
    @CanIgnoreReturnValue 
    public final Builder millisBetweenRecomputingMetrics(long millisBetweenRecomputingMetrics) {
      this.millisBetweenRecomputingMetrics = millisBetweenRecomputingMetrics;
      optBits |= OPT_BIT_MILLIS_BETWEEN_RECOMPUTING_METRICS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepMetrics.MetricsConfiguration#lastSweptTimestampUpdaterDelayMillis() lastSweptTimestampUpdaterDelayMillis} attribute.
     * <em>Returns the delay for updating the LastSweptTimestampUpdater</em>
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepMetrics.MetricsConfiguration#lastSweptTimestampUpdaterDelayMillis() lastSweptTimestampUpdaterDelayMillis}.</em>
     * @param lastSweptTimestampUpdaterDelayMillis The value for lastSweptTimestampUpdaterDelayMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastSweptTimestampUpdaterDelayMillis")
    @CanIgnoreReturnValue 
    public final Builder lastSweptTimestampUpdaterDelayMillis(long lastSweptTimestampUpdaterDelayMillis) {
      this.lastSweptTimestampUpdaterDelayMillis = lastSweptTimestampUpdaterDelayMillis;
      optBits |= OPT_BIT_LAST_SWEPT_TIMESTAMP_UPDATER_DELAY_MILLIS;
      return this;
    }

    /**
     * Adds one element to {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set.
     * <em>Returns the strategies that sweep queue metrics should be tracked per shard.</em>
     * @param element A trackSweepLagPerShard element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTrackSweepLagPerShard(SweeperStrategy element) {
      this.trackSweepLagPerShard.add(element);
      optBits |= OPT_BIT_TRACK_SWEEP_LAG_PER_SHARD;
      return this;
    }

    /**
     * Adds elements to {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set.
     * <em>Returns the strategies that sweep queue metrics should be tracked per shard.</em>
     * @param elements An array of trackSweepLagPerShard elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTrackSweepLagPerShard(SweeperStrategy... elements) {
      this.trackSweepLagPerShard.addAll(Arrays.asList(elements));
      optBits |= OPT_BIT_TRACK_SWEEP_LAG_PER_SHARD;
      return this;
    }


    /**
     * Sets or replaces all elements for {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set.
     * <em>Returns the strategies that sweep queue metrics should be tracked per shard.</em>
     * @param elements An iterable of trackSweepLagPerShard elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("trackSweepLagPerShard")
    @CanIgnoreReturnValue 
    public final Builder trackSweepLagPerShard(Iterable<SweeperStrategy> elements) {
      this.trackSweepLagPerShard = ImmutableSet.builder();
      return addAllTrackSweepLagPerShard(elements);
    }

    /**
     * Adds elements to {@link TargetedSweepMetrics.MetricsConfiguration#trackSweepLagPerShard() trackSweepLagPerShard} set.
     * <em>Returns the strategies that sweep queue metrics should be tracked per shard.</em>
     * @param elements An iterable of trackSweepLagPerShard elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTrackSweepLagPerShard(Iterable<SweeperStrategy> elements) {
      this.trackSweepLagPerShard.addAll(elements);
      optBits |= OPT_BIT_TRACK_SWEEP_LAG_PER_SHARD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMetricsConfiguration ImmutableMetricsConfiguration}.
     * @return An immutable instance of MetricsConfiguration
     * @throws java.lang.IllegalStateException if the attribute initializers form a cycle
     */
    public ImmutableMetricsConfiguration build() {
      return ImmutableMetricsConfiguration.validate(new ImmutableMetricsConfiguration(this));
    }

    private boolean trackedSweeperStrategiesIsSet() {
      return (optBits & OPT_BIT_TRACKED_SWEEPER_STRATEGIES) != 0;
    }

    private boolean millisBetweenRecomputingMetricsIsSet() {
      return (optBits & OPT_BIT_MILLIS_BETWEEN_RECOMPUTING_METRICS) != 0;
    }

    private boolean lastSweptTimestampUpdaterDelayMillisIsSet() {
      return (optBits & OPT_BIT_LAST_SWEPT_TIMESTAMP_UPDATER_DELAY_MILLIS) != 0;
    }

    private boolean trackSweepLagPerShardIsSet() {
      return (optBits & OPT_BIT_TRACK_SWEEP_LAG_PER_SHARD) != 0;
    }
  }
}
