package com.palantir.atlasdb.keyvalue.cassandra.thrift;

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

@Generated(from = "QueryWeight", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableQueryWeight implements QueryWeight {
  private final long numBytes;
  private final long numDistinctRows;
  private final long timeTakenNanos;

  private ImmutableQueryWeight(long numBytes, long numDistinctRows, long timeTakenNanos) {
    this.numBytes = numBytes;
    this.numDistinctRows = numDistinctRows;
    this.timeTakenNanos = timeTakenNanos;
  }

  /**
   * @return The value of the {@code numBytes} attribute
   */
  @Override
  public long numBytes() {
    return numBytes;
  }

  /**
   * @return The value of the {@code numDistinctRows} attribute
   */
  @Override
  public long numDistinctRows() {
    return numDistinctRows;
  }

  /**
   * @return The value of the {@code timeTakenNanos} attribute
   */
  @Override
  public long timeTakenNanos() {
    return timeTakenNanos;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueryWeight#numBytes() numBytes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for numBytes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryWeight withNumBytes(long value) {
    if (this.numBytes == value) return this;
    return new ImmutableQueryWeight(value, this.numDistinctRows, this.timeTakenNanos);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueryWeight#numDistinctRows() numDistinctRows} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for numDistinctRows
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryWeight withNumDistinctRows(long value) {
    if (this.numDistinctRows == value) return this;
    return new ImmutableQueryWeight(this.numBytes, value, this.timeTakenNanos);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueryWeight#timeTakenNanos() timeTakenNanos} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeTakenNanos
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryWeight withTimeTakenNanos(long value) {
    if (this.timeTakenNanos == value) return this;
    return new ImmutableQueryWeight(this.numBytes, this.numDistinctRows, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableQueryWeight} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableQueryWeight
        && equalTo(0, (ImmutableQueryWeight) another);
  }

  private boolean equalTo(int synthetic, ImmutableQueryWeight another) {
    return numBytes == another.numBytes
        && numDistinctRows == another.numDistinctRows
        && timeTakenNanos == another.timeTakenNanos;
  }

  /**
   * Computes a hash code from attributes: {@code numBytes}, {@code numDistinctRows}, {@code timeTakenNanos}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(numBytes);
    h += (h << 5) + Longs.hashCode(numDistinctRows);
    h += (h << 5) + Longs.hashCode(timeTakenNanos);
    return h;
  }

  /**
   * Prints the immutable value {@code QueryWeight} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("QueryWeight")
        .omitNullValues()
        .add("numBytes", numBytes)
        .add("numDistinctRows", numDistinctRows)
        .add("timeTakenNanos", timeTakenNanos)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link QueryWeight} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable QueryWeight instance
   */
  public static ImmutableQueryWeight copyOf(QueryWeight instance) {
    if (instance instanceof ImmutableQueryWeight) {
      return (ImmutableQueryWeight) instance;
    }
    return ImmutableQueryWeight.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableQueryWeight ImmutableQueryWeight}.
   * @return A new ImmutableQueryWeight builder
   */
  public static ImmutableQueryWeight.Builder builder() {
    return new ImmutableQueryWeight.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableQueryWeight ImmutableQueryWeight}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "QueryWeight", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NUM_BYTES = 0x1L;
    private static final long INIT_BIT_NUM_DISTINCT_ROWS = 0x2L;
    private static final long INIT_BIT_TIME_TAKEN_NANOS = 0x4L;
    private long initBits = 0x7L;

    private long numBytes;
    private long numDistinctRows;
    private long timeTakenNanos;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(QueryWeight instance) {
      Objects.requireNonNull(instance, "instance");
      numBytes(instance.numBytes());
      numDistinctRows(instance.numDistinctRows());
      timeTakenNanos(instance.timeTakenNanos());
      return this;
    }

    /**
     * Initializes the value for the {@link QueryWeight#numBytes() numBytes} attribute.
     * @param numBytes The value for numBytes 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder numBytes(long numBytes) {
      this.numBytes = numBytes;
      initBits &= ~INIT_BIT_NUM_BYTES;
      return this;
    }

    /**
     * Initializes the value for the {@link QueryWeight#numDistinctRows() numDistinctRows} attribute.
     * @param numDistinctRows The value for numDistinctRows 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder numDistinctRows(long numDistinctRows) {
      this.numDistinctRows = numDistinctRows;
      initBits &= ~INIT_BIT_NUM_DISTINCT_ROWS;
      return this;
    }

    /**
     * Initializes the value for the {@link QueryWeight#timeTakenNanos() timeTakenNanos} attribute.
     * @param timeTakenNanos The value for timeTakenNanos 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timeTakenNanos(long timeTakenNanos) {
      this.timeTakenNanos = timeTakenNanos;
      initBits &= ~INIT_BIT_TIME_TAKEN_NANOS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableQueryWeight ImmutableQueryWeight}.
     * @return An immutable instance of QueryWeight
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableQueryWeight build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableQueryWeight(numBytes, numDistinctRows, timeTakenNanos);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NUM_BYTES) != 0) attributes.add("numBytes");
      if ((initBits & INIT_BIT_NUM_DISTINCT_ROWS) != 0) attributes.add("numDistinctRows");
      if ((initBits & INIT_BIT_TIME_TAKEN_NANOS) != 0) attributes.add("timeTakenNanos");
      return "Cannot build QueryWeight, some of required attributes are not set " + attributes;
    }
  }
}
