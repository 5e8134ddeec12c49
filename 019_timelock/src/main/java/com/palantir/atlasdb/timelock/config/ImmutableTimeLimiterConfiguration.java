package com.palantir.atlasdb.timelock.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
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

/**
 * Immutable implementation of {@link TimeLimiterConfiguration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTimeLimiterConfiguration.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TimeLimiterConfiguration", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableTimeLimiterConfiguration extends TimeLimiterConfiguration {
  private final boolean enableTimeLimiting;
  private final double blockingTimeoutErrorMargin;

  private ImmutableTimeLimiterConfiguration(ImmutableTimeLimiterConfiguration.Builder builder) {
    this.enableTimeLimiting = builder.enableTimeLimiting;
    // Falls back to the default from TimeLimiterConfiguration when the builder has no value
    this.blockingTimeoutErrorMargin = builder.blockingTimeoutErrorMarginIsSet()
        ? builder.blockingTimeoutErrorMargin
        : super.blockingTimeoutErrorMargin();
  }

  private ImmutableTimeLimiterConfiguration(
      boolean enableTimeLimiting,
      double blockingTimeoutErrorMargin) {
    this.enableTimeLimiting = enableTimeLimiting;
    this.blockingTimeoutErrorMargin = blockingTimeoutErrorMargin;
  }

  @Override
  @JsonProperty("enableTimeLimiting")
  public boolean enableTimeLimiting() {
    return enableTimeLimiting;
  }

  @Override
  @JsonProperty("blockingTimeoutErrorMargin")
  public double blockingTimeoutErrorMargin() {
    return blockingTimeoutErrorMargin;
  }

  /**
   * Copy the current immutable object with a value for {@link TimeLimiterConfiguration#enableTimeLimiting() enableTimeLimiting} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enableTimeLimiting
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeLimiterConfiguration withEnableTimeLimiting(boolean value) {
    if (this.enableTimeLimiting == value) return this;
    return validate(new ImmutableTimeLimiterConfiguration(value, this.blockingTimeoutErrorMargin));
  }

  /**
   * Copy the current immutable object with a value for {@link TimeLimiterConfiguration#blockingTimeoutErrorMargin() blockingTimeoutErrorMargin} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for blockingTimeoutErrorMargin
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeLimiterConfiguration withBlockingTimeoutErrorMargin(double value) {
    if (Double.doubleToLongBits(this.blockingTimeoutErrorMargin) == Double.doubleToLongBits(value)) return this;
    return validate(new ImmutableTimeLimiterConfiguration(this.enableTimeLimiting, value));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimeLimiterConfiguration
        && equalTo(0, (ImmutableTimeLimiterConfiguration) another);
  }

  private boolean equalTo(int synthetic, ImmutableTimeLimiterConfiguration another) {
    return enableTimeLimiting == another.enableTimeLimiting
        && Double.doubleToLongBits(blockingTimeoutErrorMargin) == Double.doubleToLongBits(another.blockingTimeoutErrorMargin);
  }

  /**
   * Computes a hash code from attributes: {@code enableTimeLimiting}, {@code blockingTimeoutErrorMargin}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(enableTimeLimiting);
    h += (h << 5) + Doubles.hashCode(blockingTimeoutErrorMargin);
    return h;
  }

  /**
   * Prints the immutable value {@code TimeLimiterConfiguration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeLimiterConfiguration")
        .omitNullValues()
        .add("enableTimeLimiting", enableTimeLimiting)
        .add("blockingTimeoutErrorMargin", blockingTimeoutErrorMargin)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TimeLimiterConfiguration", generator = "Immutables")
  static final class Json extends TimeLimiterConfiguration {
    boolean enableTimeLimiting;
    boolean enableTimeLimitingIsSet;
    double blockingTimeoutErrorMargin;
    boolean blockingTimeoutErrorMarginIsSet;
    @JsonProperty("enableTimeLimiting")
    public void setEnableTimeLimiting(boolean enableTimeLimiting) {
      this.enableTimeLimiting = enableTimeLimiting;
      this.enableTimeLimitingIsSet = true;
    }
    @JsonProperty("blockingTimeoutErrorMargin")
    public void setBlockingTimeoutErrorMargin(double blockingTimeoutErrorMargin) {
      this.blockingTimeoutErrorMargin = blockingTimeoutErrorMargin;
      this.blockingTimeoutErrorMarginIsSet = true;
    }
    @Override
    public boolean enableTimeLimiting() { throw new UnsupportedOperationException(); }
    @Override
    public double blockingTimeoutErrorMargin() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTimeLimiterConfiguration fromJson(Json json) {
    ImmutableTimeLimiterConfiguration.Builder builder = ImmutableTimeLimiterConfiguration.builder();
    if (json.enableTimeLimitingIsSet) {
      builder.enableTimeLimiting(json.enableTimeLimiting);
    }
    if (json.blockingTimeoutErrorMarginIsSet) {
      builder.blockingTimeoutErrorMargin(json.blockingTimeoutErrorMargin);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code TimeLimiterConfiguration} instance.
   * @param enableTimeLimiting The value for the {@code enableTimeLimiting} attribute
   * @param blockingTimeoutErrorMargin The value for the {@code blockingTimeoutErrorMargin} attribute
   * @return An immutable TimeLimiterConfiguration instance
   */
  public static ImmutableTimeLimiterConfiguration of(boolean enableTimeLimiting, double blockingTimeoutErrorMargin) {
    return validate(new ImmutableTimeLimiterConfiguration(enableTimeLimiting, blockingTimeoutErrorMargin));
  }

  private static ImmutableTimeLimiterConfiguration validate(ImmutableTimeLimiterConfiguration instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link TimeLimiterConfiguration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeLimiterConfiguration instance
   */
  public static ImmutableTimeLimiterConfiguration copyOf(TimeLimiterConfiguration instance) {
    if (instance instanceof ImmutableTimeLimiterConfiguration) {
      return (ImmutableTimeLimiterConfiguration) instance;
    }
    return ImmutableTimeLimiterConfiguration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimeLimiterConfiguration ImmutableTimeLimiterConfiguration}.
   * <pre>
   * ImmutableTimeLimiterConfiguration.builder()
   *    .enableTimeLimiting(boolean) // required {@link TimeLimiterConfiguration#enableTimeLimiting() enableTimeLimiting}
   *    .blockingTimeoutErrorMargin(double) // optional {@link TimeLimiterConfiguration#blockingTimeoutErrorMargin() blockingTimeoutErrorMargin}
   *    .build();
   * </pre>
   * @return A new ImmutableTimeLimiterConfiguration builder
   */
  public static ImmutableTimeLimiterConfiguration.Builder builder() {
    return new ImmutableTimeLimiterConfiguration.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimeLimiterConfiguration ImmutableTimeLimiterConfiguration}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TimeLimiterConfiguration", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ENABLE_TIME_LIMITING = 0x1L;
    private static final long OPT_BIT_BLOCKING_TIMEOUT_ERROR_MARGIN = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private boolean enableTimeLimiting;
    private double blockingTimeoutErrorMargin;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeLimiterConfiguration} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(TimeLimiterConfiguration instance) {
      Objects.requireNonNull(instance, "instance");
      enableTimeLimiting(instance.enableTimeLimiting());
      blockingTimeoutErrorMargin(instance.blockingTimeoutErrorMargin());
      return this;
    }

    /**
     * Initializes the value for the {@link TimeLimiterConfiguration#enableTimeLimiting() enableTimeLimiting} attribute.
     * @param enableTimeLimiting The value for enableTimeLimiting 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enableTimeLimiting")
    @CanIgnoreReturnValue
    public final Builder enableTimeLimiting(boolean enableTimeLimiting) {
      this.enableTimeLimiting = enableTimeLimiting;
      initBits &= ~INIT_BIT_ENABLE_TIME_LIMITING;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeLimiterConfiguration#blockingTimeoutErrorMargin() blockingTimeoutErrorMargin} attribute.
     * @param blockingTimeoutErrorMargin The value for blockingTimeoutErrorMargin
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("blockingTimeoutErrorMargin")
    @CanIgnoreReturnValue
    public final Builder blockingTimeoutErrorMargin(double blockingTimeoutErrorMargin) {
      this.blockingTimeoutErrorMargin = blockingTimeoutErrorMargin;
      optBits |= OPT_BIT_BLOCKING_TIMEOUT_ERROR_MARGIN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimeLimiterConfiguration ImmutableTimeLimiterConfiguration}.
     * @return An immutable instance of TimeLimiterConfiguration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTimeLimiterConfiguration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableTimeLimiterConfiguration.validate(new ImmutableTimeLimiterConfiguration(this));
    }

    private boolean blockingTimeoutErrorMarginIsSet() {
      return (optBits & OPT_BIT_BLOCKING_TIMEOUT_ERROR_MARGIN) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ENABLE_TIME_LIMITING) != 0) attributes.add("enableTimeLimiting");
      return "Cannot build TimeLimiterConfiguration, some of required attributes are not set " + attributes;
    }
  }
}
