package com.palantir.atlasdb.transaction.knowledge;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.RangeSet;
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

@Generated(from = "TimestampRangeSet", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
public final class ImmutableTimestampRangeSet implements TimestampRangeSet {
   private final RangeSet<Long> timestampRanges;

   private ImmutableTimestampRangeSet(RangeSet<Long> timestampRanges) {
      this.timestampRanges = Objects.requireNonNull(timestampRanges, "timestampRanges");
   }

   private ImmutableTimestampRangeSet(ImmutableTimestampRangeSet original, RangeSet<Long> timestampRanges) {
      this.timestampRanges = timestampRanges;
   }

   /**
    * {@inheritDoc}
    */
   @JsonProperty("timestampRanges")
   @Override
   public RangeSet<Long> timestampRanges() {
      return timestampRanges;
   }

   /**
    * Copy the current immutable object by setting a value for the {@link TimestampRangeSet#timestampRanges() timestampRanges} attribute.
    * A reference equality check is used to prevent copying of the same value by returning {@code this}.
    * @param value A new value for timestampRanges
    * @return A modified copy of the {@code this} object
    */
   public final ImmutableTimestampRangeSet withTimestampRanges(RangeSet<Long> value) {
      if (this.timestampRanges == value) return this;
      RangeSet<Long> newValue = Objects.requireNonNull(value, "timestampRanges");
      return new ImmutableTimestampRangeSet(this, newValue);
   }

   /**
    * This instance is equal to all instances of {@code ImmutableTimestampRangeSet} that have equal attribute values.
    * @return {@code true} if {@code this} is equal to {@code another} instance
    */
   @Override
   public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableTimestampRangeSet
          && equalTo((ImmutableTimestampRangeSet) another);
   }

   private boolean equalTo(ImmutableTimestampRangeSet another) {
      return timestampRanges.equals(another.timestampRanges);
   }

   /**
    * Computes a hash code from attributes: {@code timestampRanges}.
    * @return hashCode value
    */
   @Override
   public int hashCode() {
      int h = 5381;
      h += (h << 5) + timestampRanges.hashCode();
      return h;
   }

   /**
    * Prints the immutable value {@code TimestampRangeSet} with attribute values.
    * @return A string representation of the value
    */
   @Override
   public String toString() {
      return MoreObjects.toStringHelper("TimestampRangeSet")
          .omitNullValues()
          .add("timestampRanges", timestampRanges)
          .toString();
   }

   /**
    * JSON property bindings
    */
   @Deprecated
   @JsonDeserialize
   @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
   @Generated(from = "TimestampRangeSet", generator = "Immutables")
   static final class Json implements TimestampRangeSet {
      @Nullable RangeSet<Long> timestampRanges;
      @JsonProperty("timestampRanges")
      public void setTimestampRanges(RangeSet<Long> timestampRanges) {
         this.timestampRanges = timestampRanges;
      }
      @Override
      public RangeSet<Long> timestampRanges() { throw new UnsupportedOperationException(); }
   }

   /**
    * @param json A JSON-bindable data structure
    * @return An immutable value type
    */
   @Deprecated
   @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
   static ImmutableTimestampRangeSet fromJson(Json json) {
      ImmutableTimestampRangeSet.Builder builder = ImmutableTimestampRangeSet.builder();
      if (json.timestampRanges != null) {
         builder.timestampRanges(json.timestampRanges);
      }
      return builder.build();
   }

   /**
    * Construct a new immutable {@code TimestampRangeSet} instance.
    *
    * @param timestampRanges The value for the {@code timestampRanges} attribute
    * @return An immutable TimestampRangeSet instance
    */
   public static ImmutableTimestampRangeSet of(RangeSet<Long> timestampRanges) {
      return new ImmutableTimestampRangeSet(timestampRanges);
   }

   /**
    * Creates an immutable copy of a {@link TimestampRangeSet} value.
    * Uses accessors to get values to initialize the new immutable instance.
    * If an instance is already immutable, it is returned as is.
    * @param instance The instance to copy
    * @return A copied immutable TimestampRangeSet instance
    */
   public static ImmutableTimestampRangeSet copyOf(TimestampRangeSet instance) {
      if (instance instanceof ImmutableTimestampRangeSet) {
         return (ImmutableTimestampRangeSet) instance;
      }
      return ImmutableTimestampRangeSet.builder()
          .from(instance)
          .build();
   }

   /**
    * Creates a builder for {@link ImmutableTimestampRangeSet ImmutableTimestampRangeSet}.
    * <pre>
    * ImmutableTimestampRangeSet.builder()
    *    .timestampRanges(com.google.common.collect.RangeSet<java.lang.Long>) // required {@link TimestampRangeSet#timestampRanges() timestampRanges}
    *    .build();
    * </pre>
    * @return A new ImmutableTimestampRangeSet builder
    */
   public static ImmutableTimestampRangeSet.Builder builder() {
      return new ImmutableTimestampRangeSet.Builder();
   }

   /**
    * Builds instances of type {@link ImmutableTimestampRangeSet ImmutableTimestampRangeSet}.
    * Initialize attributes and then invoke the {@link #build()} method to create an
    * immutable instance.
    * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
    * but instead used immediately to create instances.</em>
    */
   @Generated(from = "TimestampRangeSet", generator = "Immutables")
   @NotThreadSafe
   public static final class Builder {
      private static final long INIT_BIT_TIMESTAMP_RANGES = 0x1L;
      private long initBits = 0x1L;

      private @Nullable RangeSet<Long> timestampRanges;

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code TimestampRangeSet} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue
      public final ImmutableTimestampRangeSet.Builder from(TimestampRangeSet instance) {
         Objects.requireNonNull(instance, "instance");
         timestampRanges(instance.timestampRanges());
         return this;
      }

      /**
       * Initializes the value for the {@link TimestampRangeSet#timestampRanges() timestampRanges} attribute.
       * @param timestampRanges The value for timestampRanges 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("timestampRanges")
      @CanIgnoreReturnValue
      public final ImmutableTimestampRangeSet.Builder timestampRanges(RangeSet<Long> timestampRanges) {
         this.timestampRanges = Objects.requireNonNull(timestampRanges, "timestampRanges");
         initBits &= ~INIT_BIT_TIMESTAMP_RANGES;
         return this;
      }

      /**
       * Builds a new {@link ImmutableTimestampRangeSet ImmutableTimestampRangeSet}.
       * @return An immutable instance of TimestampRangeSet
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableTimestampRangeSet build() {
         if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
         }
         return new ImmutableTimestampRangeSet(null, timestampRanges);
      }

      private String formatRequiredAttributesMessage() {
         List<String> attributes = new ArrayList<>();
         if ((initBits & INIT_BIT_TIMESTAMP_RANGES) != 0) attributes.add("timestampRanges");
         return "Cannot build TimestampRangeSet, some of required attributes are not set " + attributes;
      }
   }
}
