package com.palantir.atlasdb.sweep.queue.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepMetrics.MetricsConfiguration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link TargetedSweepInstallConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTargetedSweepInstallConfig.builder()}.
 * Initialize attributes and then invoke the {@link Builder#build()} method to create an
 * immutable instance.
 * <p>
 * <em>{@code ImmutableTargetedSweepInstallConfig} is not thread-safe</em> in the sense that you must not
 * modify the builder and the built instance from different threads. Builder instances can be reused - it is safe to
 * call {@link Builder#build()} multiple times to build multiple equal instances.
 */
@Generated(from = "TargetedSweepInstallConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
@JsonIgnoreProperties("enableSweepQueueWrites")
@SuppressFBWarnings
public final class ImmutableTargetedSweepInstallConfig extends TargetedSweepInstallConfig {
  private final boolean enableSweepQueueWrites;
  private final int conservativeThreads;
  private final int thoroughThreads;
  private final int noneThreads;
  private final MetricsConfiguration metricsConfiguration;
  private final boolean resetTargetedSweepQueueProgressAndStopSweep;

  private ImmutableTargetedSweepInstallConfig(Builder builder) {
    if (builder.enableSweepQueueWritesIsSet()) {
      initShim.enableSweepQueueWrites(builder.enableSweepQueueWrites);
    }
    if (builder.conservativeThreadsIsSet()) {
      initShim.conservativeThreads(builder.conservativeThreads);
    }
    if (builder.thoroughThreadsIsSet()) {
      initShim.thoroughThreads(builder.thoroughThreads);
    }
    if (builder.noneThreadsIsSet()) {
      initShim.noneThreads(builder.noneThreads);
    }
    if (builder.metricsConfiguration != null) {
      initShim.metricsConfiguration(builder.metricsConfiguration);
    }
    if (builder.resetTargetedSweepQueueProgressAndStopSweepIsSet()) {
      initShim.resetTargetedSweepQueueProgressAndStopSweep(builder.resetTargetedSweepQueueProgressAndStopSweep);
    }
    this.enableSweepQueueWrites = initShim.enableSweepQueueWrites();
    this.conservativeThreads = initShim.conservativeThreads();
    this.thoroughThreads = initShim.thoroughThreads();
    this.noneThreads = initShim.noneThreads();
    this.metricsConfiguration = initShim.metricsConfiguration();
    this.resetTargetedSweepQueueProgressAndStopSweep = initShim.resetTargetedSweepQueueProgressAndStopSweep();
    this.initShim = null;
  }

  private ImmutableTargetedSweepInstallConfig(
      boolean enableSweepQueueWrites,
      int conservativeThreads,
      int thoroughThreads,
      int noneThreads,
      MetricsConfiguration metricsConfiguration,
      boolean resetTargetedSweepQueueProgressAndStopSweep) {
    this.enableSweepQueueWrites = enableSweepQueueWrites;
    this.conservativeThreads = conservativeThreads;
    this.thoroughThreads = thoroughThreads;
    this.noneThreads = noneThreads;
    this.metricsConfiguration = metricsConfiguration;
    this.resetTargetedSweepQueueProgressAndStopSweep = resetTargetedSweepQueueProgressAndStopSweep;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  @Generated(from = "TargetedSweepInstallConfig", generator = "Immutables")
  private final class InitShim {
    private byte enableSweepQueueWritesBuildStage = STAGE_UNINITIALIZED;
    private boolean enableSweepQueueWrites;

    boolean enableSweepQueueWrites() {
      if (enableSweepQueueWritesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enableSweepQueueWritesBuildStage == STAGE_UNINITIALIZED) {
        enableSweepQueueWritesBuildStage = STAGE_INITIALIZING;
        this.enableSweepQueueWrites = ImmutableTargetedSweepInstallConfig.super.enableSweepQueueWrites();
        enableSweepQueueWritesBuildStage = STAGE_INITIALIZED;
      }
      return this.enableSweepQueueWrites;
    }

    void enableSweepQueueWrites(boolean enableSweepQueueWrites) {
      this.enableSweepQueueWrites = enableSweepQueueWrites;
      enableSweepQueueWritesBuildStage = STAGE_INITIALIZED;
    }

    private byte conservativeThreadsBuildStage = STAGE_UNINITIALIZED;
    private int conservativeThreads;

    int conservativeThreads() {
      if (conservativeThreadsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (conservativeThreadsBuildStage == STAGE_UNINITIALIZED) {
        conservativeThreadsBuildStage = STAGE_INITIALIZING;
        this.conservativeThreads = ImmutableTargetedSweepInstallConfig.super.conservativeThreads();
        conservativeThreadsBuildStage = STAGE_INITIALIZED;
      }
      return this.conservativeThreads;
    }

    void conservativeThreads(int conservativeThreads) {
      this.conservativeThreads = conservativeThreads;
      conservativeThreadsBuildStage = STAGE_INITIALIZED;
    }

    private byte thoroughThreadsBuildStage = STAGE_UNINITIALIZED;
    private int thoroughThreads;

    int thoroughThreads() {
      if (thoroughThreadsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (thoroughThreadsBuildStage == STAGE_UNINITIALIZED) {
        thoroughThreadsBuildStage = STAGE_INITIALIZING;
        this.thoroughThreads = ImmutableTargetedSweepInstallConfig.super.thoroughThreads();
        thoroughThreadsBuildStage = STAGE_INITIALIZED;
      }
      return this.thoroughThreads;
    }

    void thoroughThreads(int thoroughThreads) {
      this.thoroughThreads = thoroughThreads;
      thoroughThreadsBuildStage = STAGE_INITIALIZED;
    }

    private byte noneThreadsBuildStage = STAGE_UNINITIALIZED;
    private int noneThreads;

    int noneThreads() {
      if (noneThreadsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (noneThreadsBuildStage == STAGE_UNINITIALIZED) {
        noneThreadsBuildStage = STAGE_INITIALIZING;
        this.noneThreads = ImmutableTargetedSweepInstallConfig.super.noneThreads();
        noneThreadsBuildStage = STAGE_INITIALIZED;
      }
      return this.noneThreads;
    }

    void noneThreads(int noneThreads) {
      this.noneThreads = noneThreads;
      noneThreadsBuildStage = STAGE_INITIALIZED;
    }

    private byte metricsConfigurationBuildStage = STAGE_UNINITIALIZED;
    private MetricsConfiguration metricsConfiguration;

    MetricsConfiguration metricsConfiguration() {
      if (metricsConfigurationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (metricsConfigurationBuildStage == STAGE_UNINITIALIZED) {
        metricsConfigurationBuildStage = STAGE_INITIALIZING;
        this.metricsConfiguration = Objects.requireNonNull(ImmutableTargetedSweepInstallConfig.super.metricsConfiguration(), "metricsConfiguration");
        metricsConfigurationBuildStage = STAGE_INITIALIZED;
      }
      return this.metricsConfiguration;
    }

    void metricsConfiguration(MetricsConfiguration metricsConfiguration) {
      this.metricsConfiguration = metricsConfiguration;
      metricsConfigurationBuildStage = STAGE_INITIALIZED;
    }

    private byte resetTargetedSweepQueueProgressAndStopSweepBuildStage = STAGE_UNINITIALIZED;
    private boolean resetTargetedSweepQueueProgressAndStopSweep;

    boolean resetTargetedSweepQueueProgressAndStopSweep() {
      if (resetTargetedSweepQueueProgressAndStopSweepBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (resetTargetedSweepQueueProgressAndStopSweepBuildStage == STAGE_UNINITIALIZED) {
        resetTargetedSweepQueueProgressAndStopSweepBuildStage = STAGE_INITIALIZING;
        this.resetTargetedSweepQueueProgressAndStopSweep = ImmutableTargetedSweepInstallConfig.super.resetTargetedSweepQueueProgressAndStopSweep();
        resetTargetedSweepQueueProgressAndStopSweepBuildStage = STAGE_INITIALIZED;
      }
      return this.resetTargetedSweepQueueProgressAndStopSweep;
    }

    void resetTargetedSweepQueueProgressAndStopSweep(boolean resetTargetedSweepQueueProgressAndStopSweep) {
      this.resetTargetedSweepQueueProgressAndStopSweep = resetTargetedSweepQueueProgressAndStopSweep;
      resetTargetedSweepQueueProgressAndStopSweepBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (enableSweepQueueWritesBuildStage == STAGE_INITIALIZING) attributes.add("enableSweepQueueWrites");
      if (conservativeThreadsBuildStage == STAGE_INITIALIZING) attributes.add("conservativeThreads");
      if (thoroughThreadsBuildStage == STAGE_INITIALIZING) attributes.add("thoroughThreads");
      if (noneThreadsBuildStage == STAGE_INITIALIZING) attributes.add("noneThreads");
      if (metricsConfigurationBuildStage == STAGE_INITIALIZING) attributes.add("metricsConfiguration");
      if (resetTargetedSweepQueueProgressAndStopSweepBuildStage == STAGE_INITIALIZING) attributes.add("resetTargetedSweepQueueProgressAndStopSweep");
      return "Cannot build TargetedSweepInstallConfig, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile InitShim initShim = new InitShim();

  /**
   * Indicates whether or not the sweep queue writer should be used.
   * @return true if queue writes should be enabled; false if they should not be
   */
  @Override
  @JsonProperty("enableSweepQueueWrites")
  @JsonIgnore
  @Deprecated
  public boolean enableSweepQueueWrites() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.enableSweepQueueWrites()
        : this.enableSweepQueueWrites;
  }

  /**
   * Number of threads to use for conservative sweep.
   * @return the number of conservative sweep threads
   */
  @Override
  @JsonProperty("conservativeThreads")
  public int conservativeThreads() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.conservativeThreads()
        : this.conservativeThreads;
  }

  /**
   * Number of threads to use for thorough sweep.
   * @return the number of thorough sweep threads
   */
  @Override
  @JsonProperty("thoroughThreads")
  public int thoroughThreads() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.thoroughThreads()
        : this.thoroughThreads;
  }

  /**
   * Number of threads to use for none strategy.
   * @return the number of none sweep threads
   */
  @Override
  @JsonProperty("noneThreads")
  public int noneThreads() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.noneThreads()
        : this.noneThreads;
  }

  /**
   * Configuration of the targeted sweep metrics.
   * @return configuration for the targeted sweep metrics
   */
  @Override
  @JsonProperty("metricsConfiguration")
  public MetricsConfiguration metricsConfiguration() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.metricsConfiguration()
        : this.metricsConfiguration;
  }

  /**
   * Whether the sweep queue progress should be reset and targeted sweep stopped.
   * @return whether the sweep queue progress should be reset or not
   */
  @Override
  @JsonProperty("resetTargetedSweepQueueProgressAndStopSweep")
  public boolean resetTargetedSweepQueueProgressAndStopSweep() {
    InitShim shim = this.initShim;
    return (shim != null)
        ? shim.resetTargetedSweepQueueProgressAndStopSweep()
        : this.resetTargetedSweepQueueProgressAndStopSweep;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#enableSweepQueueWrites() enableSweepQueueWrites} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  @Deprecated
  public final ImmutableTargetedSweepInstallConfig withEnableSweepQueueWrites(boolean value) {
    if (this.enableSweepQueueWrites == value) return this;
    return validate(new ImmutableTargetedSweepInstallConfig(
        value,
        this.conservativeThreads,
        this.thoroughThreads,
        this.noneThreads,
        this.metricsConfiguration,
        this.resetTargetedSweepQueueProgressAndStopSweep));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#conservativeThreads() conservativeThreads} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetedSweepInstallConfig withConservativeThreads(int value) {
    if (this.conservativeThreads == value) return this;
    return validate(new ImmutableTargetedSweepInstallConfig(
        this.enableSweepQueueWrites,
        value,
        this.thoroughThreads,
        this.noneThreads,
        this.metricsConfiguration,
        this.resetTargetedSweepQueueProgressAndStopSweep));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#thoroughThreads() thoroughThreads} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetedSweepInstallConfig withThoroughThreads(int value) {
    if (this.thoroughThreads == value) return this;
    return validate(new ImmutableTargetedSweepInstallConfig(
        this.enableSweepQueueWrites,
        this.conservativeThreads,
        value,
        this.noneThreads,
        this.metricsConfiguration,
        this.resetTargetedSweepQueueProgressAndStopSweep));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#noneThreads() noneThreads} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetedSweepInstallConfig withNoneThreads(int value) {
    if (this.noneThreads == value) return this;
    return validate(new ImmutableTargetedSweepInstallConfig(
        this.enableSweepQueueWrites,
        this.conservativeThreads,
        this.thoroughThreads,
        value,
        this.metricsConfiguration,
        this.resetTargetedSweepQueueProgressAndStopSweep));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#metricsConfiguration() metricsConfiguration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetedSweepInstallConfig withMetricsConfiguration(MetricsConfiguration value) {
    if (this.metricsConfiguration == value) return this;
    MetricsConfiguration newValue = Objects.requireNonNull(value, "metricsConfiguration");
    return validate(new ImmutableTargetedSweepInstallConfig(
        this.enableSweepQueueWrites,
        this.conservativeThreads,
        this.thoroughThreads,
        this.noneThreads,
        newValue,
        this.resetTargetedSweepQueueProgressAndStopSweep));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepInstallConfig#resetTargetedSweepQueueProgressAndStopSweep() resetTargetedSweepQueueProgressAndStopSweep} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetedSweepInstallConfig withResetTargetedSweepQueueProgressAndStopSweep(boolean value) {
    if (this.resetTargetedSweepQueueProgressAndStopSweep == value) return this;
    return validate(new ImmutableTargetedSweepInstallConfig(
        this.enableSweepQueueWrites,
        this.conservativeThreads,
        this.thoroughThreads,
        this.noneThreads,
        this.metricsConfiguration,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTargetedSweepInstallConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTargetedSweepInstallConfig
        && equalTo(0, (ImmutableTargetedSweepInstallConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableTargetedSweepInstallConfig another) {
    return enableSweepQueueWrites == another.enableSweepQueueWrites
        && conservativeThreads == another.conservativeThreads
        && thoroughThreads == another.thoroughThreads
        && noneThreads == another.noneThreads
        && metricsConfiguration.equals(another.metricsConfiguration)
        && resetTargetedSweepQueueProgressAndStopSweep == another.resetTargetedSweepQueueProgressAndStopSweep;
  }

  /**
   * Computes a hash code from attributes: {@code enableSweepQueueWrites}, {@code conservativeThreads}, {@code thoroughThreads}, {@code noneThreads}, {@code metricsConfiguration}, {@code resetTargetedSweepQueueProgressAndStopSweep}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(enableSweepQueueWrites);
    h += (h << 5) + conservativeThreads;
    h += (h << 5) + thoroughThreads;
    h += (h << 5) + noneThreads;
    h += (h << 5) + metricsConfiguration.hashCode();
    h += (h << 5) + Booleans.hashCode(resetTargetedSweepQueueProgressAndStopSweep);
    return h;
  }

  /**
   * Prints the immutable value {@code TargetedSweepInstallConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TargetedSweepInstallConfig")
        .omitNullValues()
        .add("enableSweepQueueWrites", enableSweepQueueWrites)
        .add("conservativeThreads", conservativeThreads)
        .add("thoroughThreads", thoroughThreads)
        .add("noneThreads", noneThreads)
        .add("metricsConfiguration", metricsConfiguration)
        .add("resetTargetedSweepQueueProgressAndStopSweep", resetTargetedSweepQueueProgressAndStopSweep)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetedSweepInstallConfig", generator = "Immutables")
  static final class Json extends TargetedSweepInstallConfig {
    boolean enableSweepQueueWrites;
    boolean enableSweepQueueWritesIsSet;
    int conservativeThreads;
    boolean conservativeThreadsIsSet;
    int thoroughThreads;
    boolean thoroughThreadsIsSet;
    int noneThreads;
    boolean noneThreadsIsSet;
    @Nullable MetricsConfiguration metricsConfiguration;
    boolean resetTargetedSweepQueueProgressAndStopSweep;
    boolean resetTargetedSweepQueueProgressAndStopSweepIsSet;
    @JsonProperty("enableSweepQueueWrites")
    @JsonIgnore
    public void setEnableSweepQueueWrites(boolean enableSweepQueueWrites) {
      this.enableSweepQueueWrites = enableSweepQueueWrites;
      this.enableSweepQueueWritesIsSet = true;
    }
    @JsonProperty("conservativeThreads")
    public void setConservativeThreads(int conservativeThreads) {
      this.conservativeThreads = conservativeThreads;
      this.conservativeThreadsIsSet = true;
    }
    @JsonProperty("thoroughThreads")
    public void setThoroughThreads(int thoroughThreads) {
      this.thoroughThreads = thoroughThreads;
      this.thoroughThreadsIsSet = true;
    }
    @JsonProperty("noneThreads")
    public void setNoneThreads(int noneThreads) {
      this.noneThreads = noneThreads;
      this.noneThreadsIsSet = true;
    }
    @JsonProperty("metricsConfiguration")
    public void setMetricsConfiguration(MetricsConfiguration metricsConfiguration) {
      this.metricsConfiguration = metricsConfiguration;
    }
    @JsonProperty("resetTargetedSweepQueueProgressAndStopSweep")
    public void setResetTargetedSweepQueueProgressAndStopSweep(boolean resetTargetedSweepQueueProgressAndStopSweep) {
      this.resetTargetedSweepQueueProgressAndStopSweep = resetTargetedSweepQueueProgressAndStopSweep;
      this.resetTargetedSweepQueueProgressAndStopSweepIsSet = true;
    }
    @Override
    public boolean enableSweepQueueWrites() { throw new UnsupportedOperationException(); }
    @Override
    public int conservativeThreads() { throw new UnsupportedOperationException(); }
    @Override
    public int thoroughThreads() { throw new UnsupportedOperationException(); }
    @Override
    public int noneThreads() { throw new UnsupportedOperationException(); }
    @Override
    public MetricsConfiguration metricsConfiguration() { throw new UnsupportedOperationException(); }
    @Override
    public boolean resetTargetedSweepQueueProgressAndStopSweep() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTargetedSweepInstallConfig fromJson(Json json) {
    Builder builder = ImmutableTargetedSweepInstallConfig.builder();
    if (json.enableSweepQueueWritesIsSet) {
      builder.enableSweepQueueWrites(json.enableSweepQueueWrites);
    }
    if (json.conservativeThreadsIsSet) {
      builder.conservativeThreads(json.conservativeThreads);
    }
    if (json.thoroughThreadsIsSet) {
      builder.thoroughThreads(json.thoroughThreads);
    }
    if (json.noneThreadsIsSet) {
      builder.noneThreads(json.noneThreads);
    }
    if (json.metricsConfiguration != null) {
      builder.metricsConfiguration(json.metricsConfiguration);
    }
    if (json.resetTargetedSweepQueueProgressAndStopSweepIsSet) {
      builder.resetTargetedSweepQueueProgressAndStopSweep(json.resetTargetedSweepQueueProgressAndStopSweep);
    }
    return builder.build();
  }

  private static ImmutableTargetedSweepInstallConfig validate(ImmutableTargetedSweepInstallConfig instance) {
    instance.checkThoroughThreads();
    instance.checkConservativeThreads();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link TargetedSweepInstallConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TargetedSweepInstallConfig instance
   */
  public static ImmutableTargetedSweepInstallConfig copyOf(TargetedSweepInstallConfig instance) {
    if (instance instanceof ImmutableTargetedSweepInstallConfig) {
      return (ImmutableTargetedSweepInstallConfig) instance;
    }
    return ImmutableTargetedSweepInstallConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTargetedSweepInstallConfig ImmutableTargetedSweepInstallConfig}.
   * <pre>
   * ImmutableTargetedSweepInstallConfig.builder()
   *    .enableSweepQueueWrites(boolean) // optional {@link TargetedSweepInstallConfig#enableSweepQueueWrites() enableSweepQueueWrites}
   *    .conservativeThreads(int) // optional {@link TargetedSweepInstallConfig#conservativeThreads() conservativeThreads}
   *    .thoroughThreads(int) // optional {@link TargetedSweepInstallConfig#thoroughThreads() thoroughThreads}
   *    .noneThreads(int) // optional {@link TargetedSweepInstallConfig#noneThreads() noneThreads}
   *    .metricsConfiguration(com...TargetedSweepMetrics.MetricsConfiguration) // optional {@link TargetedSweepInstallConfig#metricsConfiguration() metricsConfiguration}
   *    .resetTargetedSweepQueueProgressAndStopSweep(boolean) // optional {@link TargetedSweepInstallConfig#resetTargetedSweepQueueProgressAndStopSweep() resetTargetedSweepQueueProgressAndStopSweep}
   *    .build();
   * </pre>
   * @return A new ImmutableTargetedSweepInstallConfig builder
   */
  public static ImmutableTargetedSweepInstallConfig.Builder builder() {
    return new ImmutableTargetedSweepInstallConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTargetedSweepInstallConfig ImmutableTargetedSweepInstallConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetedSweepInstallConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_ENABLE_SWEEP_QUEUE_WRITES = 0x1L;
    private static final long OPT_BIT_CONSERVATIVE_THREADS = 0x2L;
    private static final long OPT_BIT_THOROUGH_THREADS = 0x4L;
    private static final long OPT_BIT_NONE_THREADS = 0x8L;
    private static final long OPT_BIT_RESET_TARGETED_SWEEP_QUEUE_PROGRESS_AND_STOP_SWEEP = 0x10L;
    private long optBits;

    private boolean enableSweepQueueWrites;
    private int conservativeThreads;
    private int thoroughThreads;
    private int noneThreads;
    private @Nullable MetricsConfiguration metricsConfiguration;
    private boolean resetTargetedSweepQueueProgressAndStopSweep;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TargetedSweepInstallConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TargetedSweepInstallConfig instance) {
      Objects.requireNonNull(instance, "instance");
      enableSweepQueueWrites(instance.enableSweepQueueWrites());
      conservativeThreads(instance.conservativeThreads());
      thoroughThreads(instance.thoroughThreads());
      noneThreads(instance.noneThreads());
      metricsConfiguration(instance.metricsConfiguration());
      resetTargetedSweepQueueProgressAndStopSweep(instance.resetTargetedSweepQueueProgressAndStopSweep());
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#enableSweepQueueWrites() enableSweepQueueWrites} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#enableSweepQueueWrites() enableSweepQueueWrites}.
     * @param enableSweepQueueWrites The value for enableSweepQueueWrites 
     * @return {@code this} builder for use in a chained invocation
     */
    @Deprecated
    @JsonProperty("enableSweepQueueWrites")
    @JsonIgnore
    @CanIgnoreReturnValue 
    public final Builder enableSweepQueueWrites(boolean enableSweepQueueWrites) {
      this.enableSweepQueueWrites = enableSweepQueueWrites;
      optBits |= OPT_BIT_ENABLE_SWEEP_QUEUE_WRITES;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#conservativeThreads() conservativeThreads} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#conservativeThreads() conservativeThreads}.
     * @param conservativeThreads The value for conservativeThreads 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("conservativeThreads")
    @CanIgnoreReturnValue 
    public final Builder conservativeThreads(int conservativeThreads) {
      this.conservativeThreads = conservativeThreads;
      optBits |= OPT_BIT_CONSERVATIVE_THREADS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#thoroughThreads() thoroughThreads} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#thoroughThreads() thoroughThreads}.
     * @param thoroughThreads The value for thoroughThreads 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("thoroughThreads")
    @CanIgnoreReturnValue 
    public final Builder thoroughThreads(int thoroughThreads) {
      this.thoroughThreads = thoroughThreads;
      optBits |= OPT_BIT_THOROUGH_THREADS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#noneThreads() noneThreads} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#noneThreads() noneThreads}.
     * @param noneThreads The value for noneThreads 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("noneThreads")
    @CanIgnoreReturnValue 
    public final Builder noneThreads(int noneThreads) {
      this.noneThreads = noneThreads;
      optBits |= OPT_BIT_NONE_THREADS;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#metricsConfiguration() metricsConfiguration} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#metricsConfiguration() metricsConfiguration}.</em>
     * @param metricsConfiguration The value for metricsConfiguration 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("metricsConfiguration")
    @CanIgnoreReturnValue 
    public final Builder metricsConfiguration(MetricsConfiguration metricsConfiguration) {
      this.metricsConfiguration = Objects.requireNonNull(metricsConfiguration, "metricsConfiguration");
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepInstallConfig#resetTargetedSweepQueueProgressAndStopSweep() resetTargetedSweepQueueProgressAndStopSweep} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link TargetedSweepInstallConfig#resetTargetedSweepQueueProgressAndStopSweep() resetTargetedSweepQueueProgressAndStopSweep}.
     * @param resetTargetedSweepQueueProgressAndStopSweep The value for resetTargetedSweepQueueProgressAndStopSweep 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("resetTargetedSweepQueueProgressAndStopSweep")
    @CanIgnoreReturnValue 
    public final Builder resetTargetedSweepQueueProgressAndStopSweep(boolean resetTargetedSweepQueueProgressAndStopSweep) {
      this.resetTargetedSweepQueueProgressAndStopSweep = resetTargetedSweepQueueProgressAndStopSweep;
      optBits |= OPT_BIT_RESET_TARGETED_SWEEP_QUEUE_PROGRESS_AND_STOP_SWEEP;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTargetedSweepInstallConfig ImmutableTargetedSweepInstallConfig}.
     * @return An immutable instance of TargetedSweepInstallConfig
     */
    public ImmutableTargetedSweepInstallConfig build() {
      return ImmutableTargetedSweepInstallConfig.validate(new ImmutableTargetedSweepInstallConfig(this));
    }

    private boolean enableSweepQueueWritesIsSet() {
      return (optBits & OPT_BIT_ENABLE_SWEEP_QUEUE_WRITES) != 0;
    }

    private boolean conservativeThreadsIsSet() {
      return (optBits & OPT_BIT_CONSERVATIVE_THREADS) != 0;
    }

    private boolean thoroughThreadsIsSet() {
      return (optBits & OPT_BIT_THOROUGH_THREADS) != 0;
    }

    private boolean noneThreadsIsSet() {
      return (optBits & OPT_BIT_NONE_THREADS) != 0;
    }

    private boolean resetTargetedSweepQueueProgressAndStopSweepIsSet() {
      return (optBits & OPT_BIT_RESET_TARGETED_SWEEP_QUEUE_PROGRESS_AND_STOP_SWEEP) != 0;
    }
  }
}
