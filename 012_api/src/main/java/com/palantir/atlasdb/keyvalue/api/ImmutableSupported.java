package com.palantir.atlasdb.keyvalue.api;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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
@Generated(from = "CheckAndSetCompatibility.Supported", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableSupported extends CheckAndSetCompatibility.Supported {
  private final boolean supportsMultiCheckAndSetOperations;
  private final boolean supportsDetailOnFailure;
  private final boolean consistentOnFailure;

  private ImmutableSupported(ImmutableSupported.Builder builder) {
    this.supportsDetailOnFailure = builder.supportsDetailOnFailure;
    this.consistentOnFailure = builder.consistentOnFailure;
    this.supportsMultiCheckAndSetOperations = builder.supportsMultiCheckAndSetOperationsIsSet()
        ? builder.supportsMultiCheckAndSetOperations
        : super.supportsMultiCheckAndSetOperations();
  }

  private ImmutableSupported(
      boolean supportsMultiCheckAndSetOperations,
      boolean supportsDetailOnFailure,
      boolean consistentOnFailure) {
    this.supportsMultiCheckAndSetOperations = supportsMultiCheckAndSetOperations;
    this.supportsDetailOnFailure = supportsDetailOnFailure;
    this.consistentOnFailure = consistentOnFailure;
  }

  /**
   * @return The value of the {@code supportsMultiCheckAndSetOperations} attribute
   */
  @Override
  public boolean supportsMultiCheckAndSetOperations() {
    return supportsMultiCheckAndSetOperations;
  }

  /**
   * @return The value of the {@code supportsDetailOnFailure} attribute
   */
  @Override
  public boolean supportsDetailOnFailure() {
    return supportsDetailOnFailure;
  }

  /**
   * @return The value of the {@code consistentOnFailure} attribute
   */
  @Override
  public boolean consistentOnFailure() {
    return consistentOnFailure;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckAndSetCompatibility.Supported#supportsMultiCheckAndSetOperations() supportsMultiCheckAndSetOperations} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for supportsMultiCheckAndSetOperations
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSupported withSupportsMultiCheckAndSetOperations(boolean value) {
    if (this.supportsMultiCheckAndSetOperations == value) return this;
    return validate(new ImmutableSupported(value, this.supportsDetailOnFailure, this.consistentOnFailure));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckAndSetCompatibility.Supported#supportsDetailOnFailure() supportsDetailOnFailure} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for supportsDetailOnFailure
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSupported withSupportsDetailOnFailure(boolean value) {
    if (this.supportsDetailOnFailure == value) return this;
    return validate(new ImmutableSupported(this.supportsMultiCheckAndSetOperations, value, this.consistentOnFailure));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CheckAndSetCompatibility.Supported#consistentOnFailure() consistentOnFailure} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for consistentOnFailure
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSupported withConsistentOnFailure(boolean value) {
    if (this.consistentOnFailure == value) return this;
    return validate(new ImmutableSupported(this.supportsMultiCheckAndSetOperations, this.supportsDetailOnFailure, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSupported} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSupported
        && equalTo(0, (ImmutableSupported) another);
  }

  private boolean equalTo(int synthetic, ImmutableSupported another) {
    return supportsMultiCheckAndSetOperations == another.supportsMultiCheckAndSetOperations
        && supportsDetailOnFailure == another.supportsDetailOnFailure
        && consistentOnFailure == another.consistentOnFailure;
  }

  /**
   * Computes a hash code from attributes: {@code supportsMultiCheckAndSetOperations}, {@code supportsDetailOnFailure}, {@code consistentOnFailure}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(supportsMultiCheckAndSetOperations);
    h += (h << 5) + Booleans.hashCode(supportsDetailOnFailure);
    h += (h << 5) + Booleans.hashCode(consistentOnFailure);
    return h;
  }

  /**
   * Prints the immutable value {@code Supported} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Supported")
        .omitNullValues()
        .add("supportsMultiCheckAndSetOperations", supportsMultiCheckAndSetOperations)
        .add("supportsDetailOnFailure", supportsDetailOnFailure)
        .add("consistentOnFailure", consistentOnFailure)
        .toString();
  }

  private static ImmutableSupported validate(ImmutableSupported instance) {
    instance.cannotOnlySupportMultiCheckAndSet();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link CheckAndSetCompatibility.Supported} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Supported instance
   */
  public static ImmutableSupported copyOf(CheckAndSetCompatibility.Supported instance) {
    if (instance instanceof ImmutableSupported) {
      return (ImmutableSupported) instance;
    }
    return ImmutableSupported.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSupported ImmutableSupported}.
   * <pre>
   * ImmutableSupported.builder()
   *    .supportsMultiCheckAndSetOperations(boolean) // optional {@link CheckAndSetCompatibility.Supported#supportsMultiCheckAndSetOperations() supportsMultiCheckAndSetOperations}
   *    .supportsDetailOnFailure(boolean) // required {@link CheckAndSetCompatibility.Supported#supportsDetailOnFailure() supportsDetailOnFailure}
   *    .consistentOnFailure(boolean) // required {@link CheckAndSetCompatibility.Supported#consistentOnFailure() consistentOnFailure}
   *    .build();
   * </pre>
   * @return A new ImmutableSupported builder
   */
  public static ImmutableSupported.Builder builder() {
    return new ImmutableSupported.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSupported ImmutableSupported}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CheckAndSetCompatibility.Supported", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SUPPORTS_DETAIL_ON_FAILURE = 0x1L;
    private static final long INIT_BIT_CONSISTENT_ON_FAILURE = 0x2L;
    private static final long OPT_BIT_SUPPORTS_MULTI_CHECK_AND_SET_OPERATIONS = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private boolean supportsMultiCheckAndSetOperations;
    private boolean supportsDetailOnFailure;
    private boolean consistentOnFailure;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CheckAndSetCompatibility} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CheckAndSetCompatibility instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Supported} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CheckAndSetCompatibility.Supported instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof CheckAndSetCompatibility) {
        CheckAndSetCompatibility instance = (CheckAndSetCompatibility) object;
        supportsDetailOnFailure(instance.supportsDetailOnFailure());
        supportsMultiCheckAndSetOperations(instance.supportsMultiCheckAndSetOperations());
        consistentOnFailure(instance.consistentOnFailure());
      }
    }

    /**
     * Initializes the value for the {@link CheckAndSetCompatibility.Supported#supportsMultiCheckAndSetOperations() supportsMultiCheckAndSetOperations} attribute.
     * @param supportsMultiCheckAndSetOperations The value for supportsMultiCheckAndSetOperations 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder supportsMultiCheckAndSetOperations(boolean supportsMultiCheckAndSetOperations) {
      this.supportsMultiCheckAndSetOperations = supportsMultiCheckAndSetOperations;
      optBits |= OPT_BIT_SUPPORTS_MULTI_CHECK_AND_SET_OPERATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link CheckAndSetCompatibility.Supported#supportsDetailOnFailure() supportsDetailOnFailure} attribute.
     * @param supportsDetailOnFailure The value for supportsDetailOnFailure 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder supportsDetailOnFailure(boolean supportsDetailOnFailure) {
      this.supportsDetailOnFailure = supportsDetailOnFailure;
      initBits &= ~INIT_BIT_SUPPORTS_DETAIL_ON_FAILURE;
      return this;
    }

    /**
     * Initializes the value for the {@link CheckAndSetCompatibility.Supported#consistentOnFailure() consistentOnFailure} attribute.
     * @param consistentOnFailure The value for consistentOnFailure 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder consistentOnFailure(boolean consistentOnFailure) {
      this.consistentOnFailure = consistentOnFailure;
      initBits &= ~INIT_BIT_CONSISTENT_ON_FAILURE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSupported ImmutableSupported}.
     * @return An immutable instance of Supported
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSupported build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableSupported.validate(new ImmutableSupported(this));
    }

    private boolean supportsMultiCheckAndSetOperationsIsSet() {
      return (optBits & OPT_BIT_SUPPORTS_MULTI_CHECK_AND_SET_OPERATIONS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SUPPORTS_DETAIL_ON_FAILURE) != 0) attributes.add("supportsDetailOnFailure");
      if ((initBits & INIT_BIT_CONSISTENT_ON_FAILURE) != 0) attributes.add("consistentOnFailure");
      return "Cannot build Supported, some of required attributes are not set " + attributes;
    }
  }
}
