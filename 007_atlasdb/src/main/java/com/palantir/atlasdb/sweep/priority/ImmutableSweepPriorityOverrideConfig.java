package com.palantir.atlasdb.sweep.priority;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link SweepPriorityOverrideConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSweepPriorityOverrideConfig.builder()}.
 */
@Generated(from = "SweepPriorityOverrideConfig", generator = "Immutables")
@SuppressWarnings({"all", "ConstantName", "VariableReferencedInLambda"})
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableSweepPriorityOverrideConfig extends SweepPriorityOverrideConfig {
  private final ImmutableSet<String> priorityTables;
  private final transient java.util.List<String> priorityTablesAsList;
  private final ImmutableSet<String> blacklistTables;
  private final boolean runLeakySweepOnThoroughTables;

  private ImmutableSweepPriorityOverrideConfig(Builder builder) {
    if (builder.priorityTablesIsSet()) {
      initShim.priorityTables(builder.priorityTables.build());
    }
    if (builder.blacklistTablesIsSet()) {
      initShim.blacklistTables(builder.blacklistTables.build());
    }
    if (builder.runLeakySweepOnThoroughTablesIsSet()) {
      initShim.runLeakySweepOnThoroughTables(builder.runLeakySweepOnThoroughTables);
    }
    this.priorityTables = initShim.priorityTables();
    this.priorityTablesAsList = initShim.priorityTablesAsList();
    this.blacklistTables = initShim.blacklistTables();
    this.runLeakySweepOnThoroughTables = initShim.runLeakySweepOnThoroughTables();
    this.initShim = null;
  }

  private ImmutableSweepPriorityOverrideConfig(
      ImmutableSet<String> priorityTables,
      ImmutableSet<String> blacklistTables,
      boolean runLeakySweepOnThoroughTables) {
    initShim.priorityTables(priorityTables);
    initShim.blacklistTables(blacklistTables);
    initShim.runLeakySweepOnThoroughTables(runLeakySweepOnThoroughTables);
    this.priorityTables = initShim.priorityTables();
    this.priorityTablesAsList = initShim.priorityTablesAsList();
    this.blacklistTables = initShim.blacklistTables();
    this.runLeakySweepOnThoroughTables = initShim.runLeakySweepOnThoroughTables();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Resolves attribute values during construction, falling back to the defaults of
   * {@link SweepPriorityOverrideConfig} and detecting initializer cycles.
   */
  @Generated(from = "SweepPriorityOverrideConfig", generator = "Immutables")
  private final class InitShim {
    private byte priorityTablesBuildStage = STAGE_UNINITIALIZED;
    private ImmutableSet<String> priorityTables;

    ImmutableSet<String> priorityTables() {
      if (priorityTablesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (priorityTablesBuildStage == STAGE_UNINITIALIZED) {
        priorityTablesBuildStage = STAGE_INITIALIZING;
        this.priorityTables = ImmutableSet.copyOf(ImmutableSweepPriorityOverrideConfig.super.priorityTables());
        priorityTablesBuildStage = STAGE_INITIALIZED;
      }
      return this.priorityTables;
    }

    void priorityTables(ImmutableSet<String> priorityTables) {
      this.priorityTables = priorityTables;
      priorityTablesBuildStage = STAGE_INITIALIZED;
    }

    private byte priorityTablesAsListBuildStage = STAGE_UNINITIALIZED;
    private java.util.List<String> priorityTablesAsList;

    java.util.List<String> priorityTablesAsList() {
      if (priorityTablesAsListBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (priorityTablesAsListBuildStage == STAGE_UNINITIALIZED) {
        priorityTablesAsListBuildStage = STAGE_INITIALIZING;
        this.priorityTablesAsList = Objects.requireNonNull(
            ImmutableSweepPriorityOverrideConfig.super.priorityTablesAsList(), "priorityTablesAsList");
        priorityTablesAsListBuildStage = STAGE_INITIALIZED;
      }
      return this.priorityTablesAsList;
    }

    private byte blacklistTablesBuildStage = STAGE_UNINITIALIZED;
    private ImmutableSet<String> blacklistTables;

    ImmutableSet<String> blacklistTables() {
      if (blacklistTablesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (blacklistTablesBuildStage == STAGE_UNINITIALIZED) {
        blacklistTablesBuildStage = STAGE_INITIALIZING;
        this.blacklistTables = ImmutableSet.copyOf(ImmutableSweepPriorityOverrideConfig.super.blacklistTables());
        blacklistTablesBuildStage = STAGE_INITIALIZED;
      }
      return this.blacklistTables;
    }

    void blacklistTables(ImmutableSet<String> blacklistTables) {
      this.blacklistTables = blacklistTables;
      blacklistTablesBuildStage = STAGE_INITIALIZED;
    }

    private byte runLeakySweepOnThoroughTablesBuildStage = STAGE_UNINITIALIZED;
    private boolean runLeakySweepOnThoroughTables;

    boolean runLeakySweepOnThoroughTables() {
      if (runLeakySweepOnThoroughTablesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (runLeakySweepOnThoroughTablesBuildStage == STAGE_UNINITIALIZED) {
        runLeakySweepOnThoroughTablesBuildStage = STAGE_INITIALIZING;
        this.runLeakySweepOnThoroughTables = ImmutableSweepPriorityOverrideConfig.super.runLeakySweepOnThoroughTables();
        runLeakySweepOnThoroughTablesBuildStage = STAGE_INITIALIZED;
      }
      return this.runLeakySweepOnThoroughTables;
    }

    void runLeakySweepOnThoroughTables(boolean runLeakySweepOnThoroughTables) {
      this.runLeakySweepOnThoroughTables = runLeakySweepOnThoroughTables;
      runLeakySweepOnThoroughTablesBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (priorityTablesBuildStage == STAGE_INITIALIZING) attributes.add("priorityTables");
      if (priorityTablesAsListBuildStage == STAGE_INITIALIZING) attributes.add("priorityTablesAsList");
      if (blacklistTablesBuildStage == STAGE_INITIALIZING) attributes.add("blacklistTables");
      if (runLeakySweepOnThoroughTablesBuildStage == STAGE_INITIALIZING) attributes.add("runLeakySweepOnThoroughTables");
      return "Cannot build SweepPriorityOverrideConfig, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code priorityTables} attribute
   */
  @JsonProperty("priorityTables")
  @Override
  public ImmutableSet<String> priorityTables() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.priorityTables()
        : this.priorityTables;
  }

  @JsonProperty("priorityTablesAsList")
  @Override
  public java.util.List<String> priorityTablesAsList() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.priorityTablesAsList()
        : this.priorityTablesAsList;
  }

  /**
   * @return The value of the {@code blacklistTables} attribute
   */
  @JsonProperty("blacklistTables")
  @Override
  public ImmutableSet<String> blacklistTables() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.blacklistTables()
        : this.blacklistTables;
  }

  /**
   * @return The value of the {@code runLeakySweepOnThoroughTables} attribute
   */
  @JsonProperty("runLeakySweepOnThoroughTables")
  @Override
  public boolean runLeakySweepOnThoroughTables() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.runLeakySweepOnThoroughTables()
        : this.runLeakySweepOnThoroughTables;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSweepPriorityOverrideConfig withPriorityTables(String... elements) {
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return validate(new ImmutableSweepPriorityOverrideConfig(newValue, this.blacklistTables, this.runLeakySweepOnThoroughTables));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of priorityTables elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSweepPriorityOverrideConfig withPriorityTables(Iterable<String> elements) {
    if (this.priorityTables == elements) return this;
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return validate(new ImmutableSweepPriorityOverrideConfig(newValue, this.blacklistTables, this.runLeakySweepOnThoroughTables));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSweepPriorityOverrideConfig withBlacklistTables(String... elements) {
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return validate(new ImmutableSweepPriorityOverrideConfig(this.priorityTables, newValue, this.runLeakySweepOnThoroughTables));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of blacklistTables elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSweepPriorityOverrideConfig withBlacklistTables(Iterable<String> elements) {
    if (this.blacklistTables == elements) return this;
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return validate(new ImmutableSweepPriorityOverrideConfig(this.priorityTables, newValue, this.runLeakySweepOnThoroughTables));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SweepPriorityOverrideConfig#runLeakySweepOnThoroughTables() runLeakySweepOnThoroughTables} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for runLeakySweepOnThoroughTables
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSweepPriorityOverrideConfig withRunLeakySweepOnThoroughTables(boolean value) {
    if (this.runLeakySweepOnThoroughTables == value) return this;
    return validate(new ImmutableSweepPriorityOverrideConfig(this.priorityTables, this.blacklistTables, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSweepPriorityOverrideConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSweepPriorityOverrideConfig
        && equalTo(0, (ImmutableSweepPriorityOverrideConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableSweepPriorityOverrideConfig another) {
    return priorityTables.equals(another.priorityTables)
        && priorityTablesAsList.equals(another.priorityTablesAsList)
        && blacklistTables.equals(another.blacklistTables)
        && runLeakySweepOnThoroughTables == another.runLeakySweepOnThoroughTables;
  }

  /**
   * Computes a hash code from attributes: {@code priorityTables}, {@code priorityTablesAsList}, {@code blacklistTables}, {@code runLeakySweepOnThoroughTables}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + priorityTables.hashCode();
    h += (h << 5) + priorityTablesAsList.hashCode();
    h += (h << 5) + blacklistTables.hashCode();
    h += (h << 5) + Booleans.hashCode(runLeakySweepOnThoroughTables);
    return h;
  }

  /**
   * Prints the immutable value {@code SweepPriorityOverrideConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SweepPriorityOverrideConfig")
        .omitNullValues()
        .add("priorityTables", priorityTables)
        .add("priorityTablesAsList", priorityTablesAsList)
        .add("blacklistTables", blacklistTables)
        .add("runLeakySweepOnThoroughTables", runLeakySweepOnThoroughTables)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "SweepPriorityOverrideConfig", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends SweepPriorityOverrideConfig {
    @Nullable Set<String> priorityTables = ImmutableSet.of();
    boolean priorityTablesIsSet;
    @Nullable Set<String> blacklistTables = ImmutableSet.of();
    boolean blacklistTablesIsSet;
    boolean runLeakySweepOnThoroughTables;
    boolean runLeakySweepOnThoroughTablesIsSet;

    @JsonProperty("priorityTables")
    public void setPriorityTables(Set<String> priorityTables) {
      this.priorityTables = priorityTables;
      this.priorityTablesIsSet = null != priorityTables;
    }

    @JsonProperty("blacklistTables")
    public void setBlacklistTables(Set<String> blacklistTables) {
      this.blacklistTables = blacklistTables;
      this.blacklistTablesIsSet = null != blacklistTables;
    }

    @JsonProperty("runLeakySweepOnThoroughTables")
    public void setRunLeakySweepOnThoroughTables(boolean runLeakySweepOnThoroughTables) {
      this.runLeakySweepOnThoroughTables = runLeakySweepOnThoroughTables;
      this.runLeakySweepOnThoroughTablesIsSet = true;
    }

    @Override
    public Set<String> priorityTables() { throw new UnsupportedOperationException(); }

    @JsonIgnore
    @Override
    public java.util.List<String> priorityTablesAsList() { throw new UnsupportedOperationException(); }

    @Override
    public Set<String> blacklistTables() { throw new UnsupportedOperationException(); }

    @Override
    public boolean runLeakySweepOnThoroughTables() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSweepPriorityOverrideConfig fromJson(Json json) {
    Builder builder = ImmutableSweepPriorityOverrideConfig.builder();
    if (json.priorityTablesIsSet) {
      builder.addAllPriorityTables(json.priorityTables);
    }
    if (json.blacklistTablesIsSet) {
      builder.addAllBlacklistTables(json.blacklistTables);
    }
    if (json.runLeakySweepOnThoroughTablesIsSet) {
      builder.runLeakySweepOnThoroughTables(json.runLeakySweepOnThoroughTables);
    }
    return builder.build();
  }

  private static ImmutableSweepPriorityOverrideConfig validate(ImmutableSweepPriorityOverrideConfig instance) {
    instance.validatePriorityTablesAndBlacklistTablesAreDisjoint();
    instance.validateTableNames();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link SweepPriorityOverrideConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SweepPriorityOverrideConfig instance
   */
  public static ImmutableSweepPriorityOverrideConfig copyOf(SweepPriorityOverrideConfig instance) {
    if (instance instanceof ImmutableSweepPriorityOverrideConfig) {
      return (ImmutableSweepPriorityOverrideConfig) instance;
    }
    return ImmutableSweepPriorityOverrideConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSweepPriorityOverrideConfig ImmutableSweepPriorityOverrideConfig}.
   * @return A new ImmutableSweepPriorityOverrideConfig builder
   */
  public static ImmutableSweepPriorityOverrideConfig.Builder builder() {
    return new ImmutableSweepPriorityOverrideConfig.Builder();
  }

/**
 * Builds instances of type {@link ImmutableSweepPriorityOverrideConfig ImmutableSweepPriorityOverrideConfig}.
 * Initialize attributes and then invoke {@link #build()} method to create an
 * immutable instance.
 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
  @Generated(from = "SweepPriorityOverrideConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_PRIORITY_TABLES = 0x1L;
    private static final long OPT_BIT_BLACKLIST_TABLES = 0x2L;
    private static final long OPT_BIT_RUN_LEAKY_SWEEP_ON_THOROUGH_TABLES = 0x4L;
    private long optBits;

    private ImmutableSet.Builder<String> priorityTables = ImmutableSet.builder();
    private ImmutableSet.Builder<String> blacklistTables = ImmutableSet.builder();
    private boolean runLeakySweepOnThoroughTables;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SweepPriorityOverrideConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SweepPriorityOverrideConfig instance) {
      Objects.requireNonNull(instance, "instance");
      addAllPriorityTables(instance.priorityTables());
      addAllBlacklistTables(instance.blacklistTables());
      runLeakySweepOnThoroughTables(instance.runLeakySweepOnThoroughTables());
      return this;
    }

    /**
     * Adds one element to {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} set.
     * @param element A priorityTables element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPriorityTables(String element) {
      this.priorityTables.add(element);
      optBits |= OPT_BIT_PRIORITY_TABLES;
      return this;
    }

    /**
     * Adds elements to {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} set.
     * @param elements An array of priorityTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPriorityTables(String... elements) {
      this.priorityTables.add(elements);
      optBits |= OPT_BIT_PRIORITY_TABLES;
      return this;
    }

    /**
     * Sets or replaces all elements for {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} set.
     * @param elements An iterable of priorityTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("priorityTables")
    @CanIgnoreReturnValue 
    public final Builder priorityTables(Iterable<String> elements) {
      this.priorityTables = ImmutableSet.builder();
      return addAllPriorityTables(elements);
    }

    /**
     * Adds elements to {@link SweepPriorityOverrideConfig#priorityTables() priorityTables} set.
     * @param elements An iterable of priorityTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPriorityTables(Iterable<String> elements) {
      this.priorityTables.addAll(elements);
      optBits |= OPT_BIT_PRIORITY_TABLES;
      return this;
    }

    /**
     * Adds one element to {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} set.
     * @param element A blacklistTables element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addBlacklistTables(String element) {
      this.blacklistTables.add(element);
      optBits |= OPT_BIT_BLACKLIST_TABLES;
      return this;
    }

    /**
     * Adds elements to {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} set.
     * @param elements An array of blacklistTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addBlacklistTables(String... elements) {
      this.blacklistTables.add(elements);
      optBits |= OPT_BIT_BLACKLIST_TABLES;
      return this;
    }

    /**
     * Sets or replaces all elements for {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} set.
     * @param elements An iterable of blacklistTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("blacklistTables")
    @CanIgnoreReturnValue 
    public final Builder blacklistTables(Iterable<String> elements) {
      this.blacklistTables = ImmutableSet.builder();
      return addAllBlacklistTables(elements);
    }

    /**
     * Adds elements to {@link SweepPriorityOverrideConfig#blacklistTables() blacklistTables} set.
     * @param elements An iterable of blacklistTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllBlacklistTables(Iterable<String> elements) {
      this.blacklistTables.addAll(elements);
      optBits |= OPT_BIT_BLACKLIST_TABLES;
      return this;
    }

    /**
     * Initializes the value for the {@link SweepPriorityOverrideConfig#runLeakySweepOnThoroughTables() runLeakySweepOnThoroughTables} attribute.
     * @param runLeakySweepOnThoroughTables The value for runLeakySweepOnThoroughTables 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("runLeakySweepOnThoroughTables")
    @CanIgnoreReturnValue 
    public final Builder runLeakySweepOnThoroughTables(boolean runLeakySweepOnThoroughTables) {
      this.runLeakySweepOnThoroughTables = runLeakySweepOnThoroughTables;
      optBits |= OPT_BIT_RUN_LEAKY_SWEEP_ON_THOROUGH_TABLES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSweepPriorityOverrideConfig ImmutableSweepPriorityOverrideConfig}.
     * @return An immutable instance of SweepPriorityOverrideConfig
     */
    public ImmutableSweepPriorityOverrideConfig build() {
      return ImmutableSweepPriorityOverrideConfig.validate(new ImmutableSweepPriorityOverrideConfig(this));
    }

    private boolean priorityTablesIsSet() {
      return (optBits & OPT_BIT_PRIORITY_TABLES) != 0;
    }

    private boolean blacklistTablesIsSet() {
      return (optBits & OPT_BIT_BLACKLIST_TABLES) != 0;
    }

    private boolean runLeakySweepOnThoroughTablesIsSet() {
      return (optBits & OPT_BIT_RUN_LEAKY_SWEEP_ON_THOROUGH_TABLES) != 0;
    }
  }
}
