package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.Reservoir;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SweepOutcomeMetrics", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
public final class ImmutableSweepOutcomeMetrics {
  private ImmutableSweepOutcomeMetrics() {}
  @Generated(from = "SweepOutcomeMetrics.Metrics", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  static final class Metrics implements SweepOutcomeMetrics.Metrics {
    private final Reservoir reservoir;
    private final AtomicBoolean fatal;
    private Metrics(Builder builder) {
      if (builder.reservoir != null) {
        initShim.reservoir(builder.reservoir);
      }
      if (builder.fatal != null) {
        initShim.fatal(builder.fatal);
      }
      this.reservoir = initShim.reservoir();
      this.fatal = initShim.fatal();
      this.initShim = null;
    }
    private Metrics(
        Reservoir reservoir,
        AtomicBoolean fatal) {
      this.reservoir = reservoir;
      this.fatal = fatal;
      this.initShim = null;
    }
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    @SuppressWarnings("Immutable")
    private transient volatile InitShim initShim = new InitShim();
    @Generated(from = "SweepOutcomeMetrics.Metrics", generator = "Immutables")
    private final class InitShim {
      private byte reservoirBuildStage = STAGE_UNINITIALIZED;
      private Reservoir reservoir;
      Reservoir reservoir() {
        if (reservoirBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (reservoirBuildStage == STAGE_UNINITIALIZED) {
          reservoirBuildStage = STAGE_INITIALIZING;
          this.reservoir = Objects.requireNonNull(Metrics.this.reservoirInitialize(), "reservoir");
          reservoirBuildStage = STAGE_INITIALIZED;
        }
        return this.reservoir;
      }
      void reservoir(Reservoir reservoir) {
        this.reservoir = reservoir;
        reservoirBuildStage = STAGE_INITIALIZED;
      }
      private byte fatalBuildStage = STAGE_UNINITIALIZED;
      private AtomicBoolean fatal;
      AtomicBoolean fatal() {
        if (fatalBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (fatalBuildStage == STAGE_UNINITIALIZED) {
          fatalBuildStage = STAGE_INITIALIZING;
          this.fatal = Objects.requireNonNull(Metrics.this.fatalInitialize(), "fatal");
          fatalBuildStage = STAGE_INITIALIZED;
        }
        return this.fatal;
      }
      void fatal(AtomicBoolean fatal) {
        this.fatal = fatal;
        fatalBuildStage = STAGE_INITIALIZED;
      }
      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (reservoirBuildStage == STAGE_INITIALIZING) attributes.add("reservoir");
        if (fatalBuildStage == STAGE_INITIALIZING) attributes.add("fatal");
        return "Cannot build Metrics, attribute initializers form cycle " + attributes;
      }
    }
    private Reservoir reservoirInitialize() {
      return SweepOutcomeMetrics.Metrics.super.reservoir();
    }
    private AtomicBoolean fatalInitialize() {
      return SweepOutcomeMetrics.Metrics.super.fatal();
    }
    /**
     * @return The value of the {@code reservoir} attribute
     */
    @Override
    public Reservoir reservoir() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.reservoir()
          : this.reservoir;
    }
    /**
     * @return The value of the {@code fatal} attribute
     */
    @Override
    public AtomicBoolean fatal() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.fatal()
          : this.fatal;
    }
    /**
     * Copy the current immutable object by setting a value for the {@link SweepOutcomeMetrics.Metrics#reservoir() reservoir} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for reservoir
     * @return A modified copy of the {@code this} object
     */
    public final Metrics withReservoir(Reservoir value) {
      if (this.reservoir == value) return this;
      Reservoir newValue = Objects.requireNonNull(value, "reservoir");
      return new Metrics(newValue, this.fatal);
    }
    /**
     * Copy the current immutable object by setting a value for the {@link SweepOutcomeMetrics.Metrics#fatal() fatal} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fatal
     * @return A modified copy of the {@code this} object
     */
    public final Metrics withFatal(AtomicBoolean value) {
      if (this.fatal == value) return this;
      AtomicBoolean newValue = Objects.requireNonNull(value, "fatal");
      return new Metrics(this.reservoir, newValue);
    }
    /**
     * This instance is equal to all instances of {@code Metrics} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof Metrics
          && equalTo(0, (Metrics) another);
    }
    private boolean equalTo(int synthetic, Metrics another) {
      return reservoir.equals(another.reservoir)
          && fatal.equals(another.fatal);
    }
    /**
     * Computes a hash code from attributes: {@code reservoir}, {@code fatal}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + reservoir.hashCode();
      h += (h << 5) + fatal.hashCode();
      return h;
    }
    /**
     * Prints the immutable value {@code Metrics} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Metrics")
          .omitNullValues()
          .add("reservoir", reservoir)
          .add("fatal", fatal)
          .toString();
    }
    /**
     * Creates an immutable copy of a {@link SweepOutcomeMetrics.Metrics} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Metrics instance
     */
    public static Metrics copyOf(SweepOutcomeMetrics.Metrics instance) {
      if (instance instanceof Metrics) {
        return (Metrics) instance;
      }
      return Metrics.builder()
          .from(instance)
          .build();
    }
    /**
     * Creates a builder for {@link Metrics Metrics}.
     * <pre>
     * Metrics.builder()
     *    .reservoir(com.codahale.metrics.Reservoir) // {@link SweepOutcomeMetrics.Metrics#reservoir() reservoir}
     *    .fatal(java.util.concurrent.atomic.AtomicBoolean) // {@link SweepOutcomeMetrics.Metrics#fatal() fatal}
     *    .build();
     * </pre>
     * @return A new Metrics builder
     */
    public static Metrics.Builder builder() {
      return new Metrics.Builder();
    }
    /**
     * Builds instances of type {@link Metrics Metrics}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "SweepOutcomeMetrics.Metrics", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
      @Nullable
      private Reservoir reservoir;
      @Nullable
      private AtomicBoolean fatal;
      private Builder() {
      }
      /**
       * Fill a builder with attribute values from the provided {@code SweepOutcomeMetrics.Metrics} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final Builder from(SweepOutcomeMetrics.Metrics instance) {
        Objects.requireNonNull(instance, "instance");
        reservoir(instance.reservoir());
        fatal(instance.fatal());
        return this;
      }
      /**
       * Initializes the value for the {@link SweepOutcomeMetrics.Metrics#reservoir() reservoir} attribute.
       * @param reservoir The value for reservoir 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final Builder reservoir(Reservoir reservoir) {
        this.reservoir = Objects.requireNonNull(reservoir, "reservoir");
        return this;
      }
      /**
       * Initializes the value for the {@link SweepOutcomeMetrics.Metrics#fatal() fatal} attribute.
       * @param fatal The value for fatal 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final Builder fatal(AtomicBoolean fatal) {
        this.fatal = Objects.requireNonNull(fatal, "fatal");
        return this;
      }
      /**
       * Builds a new {@link Metrics Metrics}.
       * @return An immutable instance of Metrics
       */
      public Metrics build() {
        return new Metrics(this);
      }
    }
  }
}
