package com.palantir.atlasdb.keyvalue.cassandra.thrift;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SlicePredicates.Range", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableRange implements SlicePredicates.Range {
  private final ByteBuffer start;
  private final ByteBuffer end;

  private ImmutableRange(ByteBuffer start, ByteBuffer end) {
    this.start = start;
    this.end = end;
  }

  /**
   * @return The value of the {@code start} attribute
   */
  @Override
  public ByteBuffer start() {
    return start;
  }

  /**
   * @return The value of the {@code end} attribute
   */
  @Override
  public ByteBuffer end() {
    return end;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SlicePredicates.Range#start() start} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRange withStart(ByteBuffer value) {
    if (this.start == value) return this;
    ByteBuffer newValue = Objects.requireNonNull(value, "start");
    return new ImmutableRange(newValue, this.end);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SlicePredicates.Range#end() end} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRange withEnd(ByteBuffer value) {
    if (this.end == value) return this;
    ByteBuffer newValue = Objects.requireNonNull(value, "end");
    return new ImmutableRange(this.start, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRange} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRange
        && equalTo(0, (ImmutableRange) another);
  }

  private boolean equalTo(int synthetic, ImmutableRange another) {
    return start.equals(another.start)
        && end.equals(another.end);
  }

  /**
   * Computes a hash code from attributes: {@code start}, {@code end}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + start.hashCode();
    h += (h << 5) + end.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Range} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Range")
        .omitNullValues()
        .add("start", start)
        .add("end", end)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SlicePredicates.Range} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Range instance
   */
  public static ImmutableRange copyOf(SlicePredicates.Range instance) {
    if (instance instanceof ImmutableRange) {
      return (ImmutableRange) instance;
    }
    return ImmutableRange.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRange ImmutableRange}.
   * @return A new ImmutableRange builder
   */
  public static ImmutableRange.Builder builder() {
    return new ImmutableRange.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRange ImmutableRange}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SlicePredicates.Range", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_START = 0x1L;
    private static final long INIT_BIT_END = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ByteBuffer start;
    private @Nullable ByteBuffer end;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SlicePredicates.Range instance) {
      Objects.requireNonNull(instance, "instance");
      start(instance.start());
      end(instance.end());
      return this;
    }

    /**
     * Initializes the value for the {@link SlicePredicates.Range#start() start} attribute.
     * @param start The value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder start(ByteBuffer start) {
      this.start = Objects.requireNonNull(start, "start");
      initBits &= ~INIT_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link SlicePredicates.Range#end() end} attribute.
     * @param end The value for end 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder end(ByteBuffer end) {
      this.end = Objects.requireNonNull(end, "end");
      initBits &= ~INIT_BIT_END;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRange ImmutableRange}.
     * @return An immutable instance of Range
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRange build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRange(start, end);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_START) != 0) attributes.add("start");
      if ((initBits & INIT_BIT_END) != 0) attributes.add("end");
      return "Cannot build Range, some of required attributes are not set " + attributes;
    }
  }
}
