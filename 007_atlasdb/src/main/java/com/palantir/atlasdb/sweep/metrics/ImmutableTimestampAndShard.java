package com.palantir.atlasdb.sweep.metrics;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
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
 * An immutable implementation of {@link TargetedSweepMetrics.TimestampAndShard}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTimestampAndShard.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableTimestampAndShard.of()}.
 */
@Generated(from = "TargetedSweepMetrics.TimestampAndShard", generator = "Immutables")
@Immutable
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
public final class ImmutableTimestampAndShard
    implements TargetedSweepMetrics.TimestampAndShard {
  private final long timestamp;
  private final int shard;

  private ImmutableTimestampAndShard(long timestamp, int shard) {
    this.timestamp = timestamp;
    this.shard = shard;
  }

  /**
   * @return The value of the {@code timestamp} attribute
   */
  @Override
  public long timestamp() {
    return timestamp;
  }

  /**
   * @return The value of the {@code shard} attribute
   */
  @Override
  public int shard() {
    return shard;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepMetrics.TimestampAndShard#timestamp() timestamp} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timestamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimestampAndShard withTimestamp(long value) {
    if (this.timestamp == value) return this;
    return new ImmutableTimestampAndShard(value, this.shard);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetedSweepMetrics.TimestampAndShard#shard() shard} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shard
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimestampAndShard withShard(int value) {
    if (this.shard == value) return this;
    return new ImmutableTimestampAndShard(this.timestamp, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTimestampAndShard} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimestampAndShard
        && equalTo(0, (ImmutableTimestampAndShard) another);
  }

  private boolean equalTo(int synthetic, ImmutableTimestampAndShard another) {
    return timestamp == another.timestamp
        && shard == another.shard;
  }

  /**
   * Computes a hash code from attributes: {@code timestamp}, {@code shard}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(timestamp);
    h += (h << 5) + shard;
    return h;
  }

  /**
   * Prints the immutable value {@code TimestampAndShard} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimestampAndShard")
        .omitNullValues()
        .add("timestamp", timestamp)
        .add("shard", shard)
        .toString();
  }

  /**
   * Construct a new immutable {@code TimestampAndShard} instance.
   * @param timestamp The value for the {@code timestamp} attribute
   * @param shard The value for the {@code shard} attribute
   * @return An immutable TimestampAndShard instance
   */
  public static ImmutableTimestampAndShard of(long timestamp, int shard) {
    return new ImmutableTimestampAndShard(timestamp, shard);
  }

  /**
   * Creates an immutable copy of a {@link TargetedSweepMetrics.TimestampAndShard} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimestampAndShard instance
   */
  public static ImmutableTimestampAndShard copyOf(TargetedSweepMetrics.TimestampAndShard instance) {
    if (instance instanceof ImmutableTimestampAndShard) {
      return (ImmutableTimestampAndShard) instance;
    }
    return ImmutableTimestampAndShard.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimestampAndShard ImmutableTimestampAndShard}.
   * <pre>
   * ImmutableTimestampAndShard.builder()
   *    .timestamp(long) // required {@link TargetedSweepMetrics.TimestampAndShard#timestamp() timestamp}
   *    .shard(int) // required {@link TargetedSweepMetrics.TimestampAndShard#shard() shard}
   *    .build();
   * </pre>
   * @return A new ImmutableTimestampAndShard builder
   */
  public static ImmutableTimestampAndShard.Builder builder() {
    return new ImmutableTimestampAndShard.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimestampAndShard ImmutableTimestampAndShard}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetedSweepMetrics.TimestampAndShard", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIMESTAMP = 0x1L;
    private static final long INIT_BIT_SHARD = 0x2L;
    private long initBits = 0x3L;

    private long timestamp;
    private int shard;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimestampAndShard} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TargetedSweepMetrics.TimestampAndShard instance) {
      Objects.requireNonNull(instance, "instance");
      timestamp(instance.timestamp());
      shard(instance.shard());
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepMetrics.TimestampAndShard#timestamp() timestamp} attribute.
     * @param timestamp The value for timestamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      initBits &= ~INIT_BIT_TIMESTAMP;
      return this;
    }

    /**
     * Initializes the value for the {@link TargetedSweepMetrics.TimestampAndShard#shard() shard} attribute.
     * @param shard The value for shard 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder shard(int shard) {
      this.shard = shard;
      initBits &= ~INIT_BIT_SHARD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimestampAndShard ImmutableTimestampAndShard}.
     * @return An immutable instance of TimestampAndShard
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableTimestampAndShard build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTimestampAndShard(timestamp, shard);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIMESTAMP) != 0) attributes.add("timestamp");
      if ((initBits & INIT_BIT_SHARD) != 0) attributes.add("shard");
      return "Cannot build TimestampAndShard, some of required attributes are not set " + attributes;
    }
  }
}
