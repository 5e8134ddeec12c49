package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "CassandraCellLoadingConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableCassandraCellLoadingConfig extends CassandraCellLoadingConfig {
  private final int crossColumnLoadBatchLimit;
  private final int singleQueryLoadBatchLimit;

  private ImmutableCassandraCellLoadingConfig(ImmutableCassandraCellLoadingConfig.Builder builder) {
    if (builder.crossColumnLoadBatchLimitIsSet()) {
      initShim.crossColumnLoadBatchLimit(builder.crossColumnLoadBatchLimit);
    }
    if (builder.singleQueryLoadBatchLimitIsSet()) {
      initShim.singleQueryLoadBatchLimit(builder.singleQueryLoadBatchLimit);
    }
    this.crossColumnLoadBatchLimit = initShim.crossColumnLoadBatchLimit();
    this.singleQueryLoadBatchLimit = initShim.singleQueryLoadBatchLimit();
    this.initShim = null;
  }

  private ImmutableCassandraCellLoadingConfig(
      int crossColumnLoadBatchLimit,
      int singleQueryLoadBatchLimit) {
    this.crossColumnLoadBatchLimit = crossColumnLoadBatchLimit;
    this.singleQueryLoadBatchLimit = singleQueryLoadBatchLimit;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "CassandraCellLoadingConfig", generator = "Immutables")
  private final class InitShim {
    private byte crossColumnLoadBatchLimitBuildStage = STAGE_UNINITIALIZED;
    private int crossColumnLoadBatchLimit;

    int crossColumnLoadBatchLimit() {
      if (crossColumnLoadBatchLimitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (crossColumnLoadBatchLimitBuildStage == STAGE_UNINITIALIZED) {
        crossColumnLoadBatchLimitBuildStage = STAGE_INITIALIZING;
        this.crossColumnLoadBatchLimit = ImmutableCassandraCellLoadingConfig.super.crossColumnLoadBatchLimit();
        crossColumnLoadBatchLimitBuildStage = STAGE_INITIALIZED;
      }
      return this.crossColumnLoadBatchLimit;
    }

    void crossColumnLoadBatchLimit(int crossColumnLoadBatchLimit) {
      this.crossColumnLoadBatchLimit = crossColumnLoadBatchLimit;
      crossColumnLoadBatchLimitBuildStage = STAGE_INITIALIZED;
    }

    private byte singleQueryLoadBatchLimitBuildStage = STAGE_UNINITIALIZED;
    private int singleQueryLoadBatchLimit;

    int singleQueryLoadBatchLimit() {
      if (singleQueryLoadBatchLimitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (singleQueryLoadBatchLimitBuildStage == STAGE_UNINITIALIZED) {
        singleQueryLoadBatchLimitBuildStage = STAGE_INITIALIZING;
        this.singleQueryLoadBatchLimit = ImmutableCassandraCellLoadingConfig.super.singleQueryLoadBatchLimit();
        singleQueryLoadBatchLimitBuildStage = STAGE_INITIALIZED;
      }
      return this.singleQueryLoadBatchLimit;
    }

    void singleQueryLoadBatchLimit(int singleQueryLoadBatchLimit) {
      this.singleQueryLoadBatchLimit = singleQueryLoadBatchLimit;
      singleQueryLoadBatchLimitBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (crossColumnLoadBatchLimitBuildStage == STAGE_INITIALIZING) attributes.add("crossColumnLoadBatchLimit");
      if (singleQueryLoadBatchLimitBuildStage == STAGE_INITIALIZING) attributes.add("singleQueryLoadBatchLimit");
      return "Cannot build CassandraCellLoadingConfig, attribute initializers form cycle " + attributes;
    }
  }

  @Override
  @JsonProperty("crossColumnLoadBatchLimit")
  public int crossColumnLoadBatchLimit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.crossColumnLoadBatchLimit()
        : this.crossColumnLoadBatchLimit;
  }

  @Override
  @JsonProperty("singleQueryLoadBatchLimit")
  public int singleQueryLoadBatchLimit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.singleQueryLoadBatchLimit()
        : this.singleQueryLoadBatchLimit;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraCellLoadingConfig#crossColumnLoadBatchLimit() crossColumnLoadBatchLimit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for crossColumnLoadBatchLimit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraCellLoadingConfig withCrossColumnLoadBatchLimit(int value) {
    if (this.crossColumnLoadBatchLimit == value) return this;
    return validate(new ImmutableCassandraCellLoadingConfig(value, this.singleQueryLoadBatchLimit));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraCellLoadingConfig#singleQueryLoadBatchLimit() singleQueryLoadBatchLimit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for singleQueryLoadBatchLimit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraCellLoadingConfig withSingleQueryLoadBatchLimit(int value) {
    if (this.singleQueryLoadBatchLimit == value) return this;
    return validate(new ImmutableCassandraCellLoadingConfig(this.crossColumnLoadBatchLimit, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCassandraCellLoadingConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCassandraCellLoadingConfig
        && equalTo(0, (ImmutableCassandraCellLoadingConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableCassandraCellLoadingConfig another) {
    return crossColumnLoadBatchLimit == another.crossColumnLoadBatchLimit
        && singleQueryLoadBatchLimit == another.singleQueryLoadBatchLimit;
  }

  /**
   * Computes a hash code from attributes: {@code crossColumnLoadBatchLimit}, {@code singleQueryLoadBatchLimit}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + crossColumnLoadBatchLimit;
    h += (h << 5) + singleQueryLoadBatchLimit;
    return h;
  }

  /**
   * Prints the immutable value {@code CassandraCellLoadingConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CassandraCellLoadingConfig")
        .omitNullValues()
        .add("crossColumnLoadBatchLimit", crossColumnLoadBatchLimit)
        .add("singleQueryLoadBatchLimit", singleQueryLoadBatchLimit)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CassandraCellLoadingConfig", generator = "Immutables")
  static final class Json extends CassandraCellLoadingConfig {
    int crossColumnLoadBatchLimit;
    boolean crossColumnLoadBatchLimitIsSet;
    int singleQueryLoadBatchLimit;
    boolean singleQueryLoadBatchLimitIsSet;

    @JsonProperty("crossColumnLoadBatchLimit")
    public void setCrossColumnLoadBatchLimit(int crossColumnLoadBatchLimit) {
      this.crossColumnLoadBatchLimit = crossColumnLoadBatchLimit;
      this.crossColumnLoadBatchLimitIsSet = true;
    }

    @JsonProperty("singleQueryLoadBatchLimit")
    public void setSingleQueryLoadBatchLimit(int singleQueryLoadBatchLimit) {
      this.singleQueryLoadBatchLimit = singleQueryLoadBatchLimit;
      this.singleQueryLoadBatchLimitIsSet = true;
    }

    @Override
    public int crossColumnLoadBatchLimit() { throw new UnsupportedOperationException(); }
    @Override
    public int singleQueryLoadBatchLimit() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bind-able value
   * @return A immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCassandraCellLoadingConfig fromJson(Json json) {
    ImmutableCassandraCellLoadingConfig.Builder builder = ImmutableCassandraCellLoadingConfig.builder();
    if (json.crossColumnLoadBatchLimitIsSet) {
      builder.crossColumnLoadBatchLimit(json.crossColumnLoadBatchLimit);
    }
    if (json.singleQueryLoadBatchLimitIsSet) {
      builder.singleQueryLoadBatchLimit(json.singleQueryLoadBatchLimit);
    }
    return builder.build();
  }

  private static ImmutableCassandraCellLoadingConfig validate(ImmutableCassandraCellLoadingConfig instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link CassandraCellLoadingConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CassandraCellLoadingConfig instance
   */
  public static ImmutableCassandraCellLoadingConfig copyOf(CassandraCellLoadingConfig instance) {
    if (instance instanceof ImmutableCassandraCellLoadingConfig) {
      return (ImmutableCassandraCellLoadingConfig) instance;
    }
    return ImmutableCassandraCellLoadingConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCassandraCellLoadingConfig ImmutableCassandraCellLoadingConfig}.
   * @return A new ImmutableCassandraCellLoadingConfig builder
   */
  public static ImmutableCassandraCellLoadingConfig.Builder builder() {
    return new ImmutableCassandraCellLoadingConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCassandraCellLoadingConfig ImmutableCassandraCellLoadingConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CassandraCellLoadingConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_CROSS_COLUMN_LOAD_BATCH_LIMIT = 0x1L;
    private static final long OPT_BIT_SINGLE_QUERY_LOAD_BATCH_LIMIT = 0x2L;
    private long optBits;

    private int crossColumnLoadBatchLimit;
    private int singleQueryLoadBatchLimit;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CassandraCellLoadingConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(CassandraCellLoadingConfig instance) {
      Objects.requireNonNull(instance, "instance");
      crossColumnLoadBatchLimit(instance.crossColumnLoadBatchLimit());
      singleQueryLoadBatchLimit(instance.singleQueryLoadBatchLimit());
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraCellLoadingConfig#crossColumnLoadBatchLimit() crossColumnLoadBatchLimit} attribute.
     * @param crossColumnLoadBatchLimit The value for crossColumnLoadBatchLimit 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("crossColumnLoadBatchLimit")
    @CanIgnoreReturnValue
    public final Builder crossColumnLoadBatchLimit(int crossColumnLoadBatchLimit) {
      this.crossColumnLoadBatchLimit = crossColumnLoadBatchLimit;
      optBits |= OPT_BIT_CROSS_COLUMN_LOAD_BATCH_LIMIT;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraCellLoadingConfig#singleQueryLoadBatchLimit() singleQueryLoadBatchLimit} attribute.
     * @param singleQueryLoadBatchLimit The value for singleQueryLoadBatchLimit 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("singleQueryLoadBatchLimit")
    @CanIgnoreReturnValue
    public final Builder singleQueryLoadBatchLimit(int singleQueryLoadBatchLimit) {
      this.singleQueryLoadBatchLimit = singleQueryLoadBatchLimit;
      optBits |= OPT_BIT_SINGLE_QUERY_LOAD_BATCH_LIMIT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCassandraCellLoadingConfig ImmutableCassandraCellLoadingConfig}.
     * @return An immutable instance of CassandraCellLoadingConfig
     */
    public ImmutableCassandraCellLoadingConfig build() {
      return ImmutableCassandraCellLoadingConfig.validate(new ImmutableCassandraCellLoadingConfig(this));
    }

    private boolean crossColumnLoadBatchLimitIsSet() {
      return (optBits & OPT_BIT_CROSS_COLUMN_LOAD_BATCH_LIMIT) != 0;
    }

    private boolean singleQueryLoadBatchLimitIsSet() {
      return (optBits & OPT_BIT_SINGLE_QUERY_LOAD_BATCH_LIMIT) != 0;
    }
  }
}
