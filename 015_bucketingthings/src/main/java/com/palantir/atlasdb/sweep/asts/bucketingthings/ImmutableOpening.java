package com.palantir.atlasdb.sweep.asts.bucketingthings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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

@CheckReturnValue
@Generated(from = "BucketAssignerState.Opening", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@SuppressFBWarnings
public final class ImmutableOpening implements BucketAssignerState.Opening {
  private final long startTimestampInclusive;

  private ImmutableOpening(long startTimestampInclusive) {
    this.startTimestampInclusive = startTimestampInclusive;
  }

  /**
   * @return The value of the {@code startTimestampInclusive} attribute
   */
  @JsonProperty("startTimestampInclusive")
  @Override
  public long startTimestampInclusive() {
    return startTimestampInclusive;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BucketAssignerState.Opening#startTimestampInclusive() startTimestampInclusive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTimestampInclusive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOpening withStartTimestampInclusive(long value) {
    if (this.startTimestampInclusive == value) return this;
    return validate(new ImmutableOpening(value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableOpening} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableOpening
        && equalTo(0, (ImmutableOpening) another);
  }

  private boolean equalTo(int synthetic, ImmutableOpening another) {
    return startTimestampInclusive == another.startTimestampInclusive;
  }

  /**
   * Computes a hash code from attributes: {@code startTimestampInclusive}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(startTimestampInclusive);
    return h;
  }

  /**
   * Prints the immutable value {@code Opening} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Opening")
        .omitNullValues()
        .add("startTimestampInclusive", startTimestampInclusive)
        .toString();
  }

  /**
   * Simple immutable value builder.
   */
  @Generated(from = "BucketAssignerState.Opening", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_START_TIMESTAMP_INCLUSIVE = 0x1L;
    private long initBits = 0x1L;

    private long startTimestampInclusive;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Opening} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(BucketAssignerState.Opening instance) {
      Objects.requireNonNull(instance, "instance");
      startTimestampInclusive(instance.startTimestampInclusive());
      return this;
    }

    /**
     * Initializes the value for the {@link BucketAssignerState.Opening#startTimestampInclusive() startTimestampInclusive} attribute.
     * @param startTimestampInclusive The value for startTimestampInclusive 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("startTimestampInclusive")
    @CanIgnoreReturnValue
    public final Builder startTimestampInclusive(long startTimestampInclusive) {
      this.startTimestampInclusive = startTimestampInclusive;
      initBits &= ~INIT_BIT_START_TIMESTAMP_INCLUSIVE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableOpening ImmutableOpening}.
     * @return An immutable instance of Opening
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableOpening build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableOpening.validate(new ImmutableOpening(startTimestampInclusive));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_START_TIMESTAMP_INCLUSIVE) != 0) attributes.add("startTimestampInclusive");
      return "Cannot build Opening, some of required attributes are not set " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "BucketAssignerState.Opening", generator = "Immutables")
  static final class Json implements BucketAssignerState.Opening {
    long startTimestampInclusive;
    boolean startTimestampInclusiveIsSet;
    @JsonProperty("startTimestampInclusive")
    public void setStartTimestampInclusive(long startTimestampInclusive) {
      this.startTimestampInclusive = startTimestampInclusive;
      this.startTimestampInclusiveIsSet = true;
    }
    @Override
    public long startTimestampInclusive() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableOpening fromJson(Json json) {
    Builder builder = ImmutableOpening.builder();
    if (json.startTimestampInclusiveIsSet) {
      builder.startTimestampInclusive(json.startTimestampInclusive);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code Opening} instance.
   * @param startTimestampInclusive The value for the {@code startTimestampInclusive} attribute
   * @return An immutable Opening instance
   */
  public static ImmutableOpening of(long startTimestampInclusive) {
    return validate(new ImmutableOpening(startTimestampInclusive));
  }

  private static ImmutableOpening validate(ImmutableOpening instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link Opening} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Opening instance
   */
  public static ImmutableOpening copyOf(BucketAssignerState.Opening instance) {
    if (instance instanceof ImmutableOpening) {
      return (ImmutableOpening) instance;
    }
    return ImmutableOpening.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableOpening ImmutableOpening}.
   * <pre>
   * ImmutableOpening.builder()
   *    .startTimestampInclusive(long) // required {@link BucketAssignerState.Opening#startTimestampInclusive() startTimestampInclusive}
   *    .build();
   * </pre>
   * @return A new ImmutableOpening builder
   */
  public static ImmutableOpening.Builder builder() {
    return new ImmutableOpening.Builder();
  }
}
