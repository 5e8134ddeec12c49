package com.palantir.atlasdb.debug;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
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
 * Immutable implementation of {@link LockDiagnosticConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLockDiagnosticConfig.builder()}.
 */
@Generated(from = "LockDiagnosticConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
@Deprecated
public final class ImmutableLockDiagnosticConfig implements LockDiagnosticConfig {
  private final long maximumSize;
  private final Duration ttl;

  private ImmutableLockDiagnosticConfig(long maximumSize, Duration ttl) {
    this.maximumSize = maximumSize;
    this.ttl = ttl;
  }

  /**
   * @return The value of the {@code maximumSize} attribute
   */
  @JsonProperty("maximum-size")
  @Override
  public long maximumSize() {
    return maximumSize;
  }

  /**
   * @return The value of the {@code ttl} attribute
   */
  @JsonProperty("ttl")
  @Override
  public Duration ttl() {
    return ttl;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LockDiagnosticConfig#maximumSize() maximumSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maximumSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockDiagnosticConfig withMaximumSize(long value) {
    if (this.maximumSize == value) return this;
    return new ImmutableLockDiagnosticConfig(value, this.ttl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LockDiagnosticConfig#ttl() ttl} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ttl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockDiagnosticConfig withTtl(Duration value) {
    if (this.ttl == value) return this;
    Duration newValue = Objects.requireNonNull(value, "ttl");
    return new ImmutableLockDiagnosticConfig(this.maximumSize, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLockDiagnosticConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLockDiagnosticConfig
        && equalTo(0, (ImmutableLockDiagnosticConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableLockDiagnosticConfig another) {
    return maximumSize == another.maximumSize
        && ttl.equals(another.ttl);
  }

  /**
   * Computes a hash code from attributes: {@code maximumSize}, {@code ttl}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(maximumSize);
    h += (h << 5) + ttl.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LockDiagnosticConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LockDiagnosticConfig")
        .omitNullValues()
        .add("maximumSize", maximumSize)
        .add("ttl", ttl)
        .toString();
  }

  /**
   * Builds an instance from the deserialized {@link Json} holder; attributes missing from the JSON stay unset.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLockDiagnosticConfig fromJson(Json json) {
    Builder builder = ImmutableLockDiagnosticConfig.builder();
    if (json.maximumSizeIsSet) {
      builder.maximumSize(json.maximumSize);
    }
    if (json.ttl != null) {
      builder.ttl(json.ttl);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@code LockDiagnosticConfig} value.
   * An instance that is already an {@code ImmutableLockDiagnosticConfig} is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LockDiagnosticConfig instance
   */
  public static ImmutableLockDiagnosticConfig copyOf(LockDiagnosticConfig instance) {
    if (instance instanceof ImmutableLockDiagnosticConfig) {
      return (ImmutableLockDiagnosticConfig) instance;
    }
    return ImmutableLockDiagnosticConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLockDiagnosticConfig ImmutableLockDiagnosticConfig}.
   * <pre>
   * ImmutableLockDiagnosticConfig.builder()
   *    .maximumSize(long) // required {@link LockDiagnosticConfig#maximumSize() maximumSize}
   *    .ttl(java.time.Duration) // required {@link LockDiagnosticConfig#ttl() ttl}
   *    .build();
   * </pre>
   * @return A new ImmutableLockDiagnosticConfig builder
   */
  public static ImmutableLockDiagnosticConfig.Builder builder() {
    return new ImmutableLockDiagnosticConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLockDiagnosticConfig ImmutableLockDiagnosticConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LockDiagnosticConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAXIMUM_SIZE = 0x1L;
    private static final long INIT_BIT_TTL = 0x2L;
    private long initBits = 0x3L;

    private long maximumSize;
    private @Nullable Duration ttl;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LockDiagnosticConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LockDiagnosticConfig instance) {
      Objects.requireNonNull(instance, "instance");
      maximumSize(instance.maximumSize());
      ttl(instance.ttl());
      return this;
    }

    /**
     * Initializes the value for the {@link LockDiagnosticConfig#maximumSize() maximumSize} attribute.
     * @param maximumSize The value for maximumSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maximum-size")
    @CanIgnoreReturnValue 
    public final Builder maximumSize(long maximumSize) {
      this.maximumSize = maximumSize;
      initBits &= ~INIT_BIT_MAXIMUM_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LockDiagnosticConfig#ttl() ttl} attribute.
     * @param ttl The value for ttl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ttl")
    @CanIgnoreReturnValue 
    public final Builder ttl(Duration ttl) {
      this.ttl = Objects.requireNonNull(ttl, "ttl");
      initBits &= ~INIT_BIT_TTL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLockDiagnosticConfig ImmutableLockDiagnosticConfig}.
     * @return An immutable instance of LockDiagnosticConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLockDiagnosticConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLockDiagnosticConfig(maximumSize, ttl);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAXIMUM_SIZE) != 0) attributes.add("maximumSize");
      if ((initBits & INIT_BIT_TTL) != 0) attributes.add("ttl");
      return "Cannot build LockDiagnosticConfig, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Mutable holder of {@link LockDiagnosticConfig} attributes, filled during JSON deserialization.
   */
  @Generated(from = "LockDiagnosticConfig", generator = "Immutables")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  @JsonDeserialize
  static final class Json implements LockDiagnosticConfig {
    long maximumSize;
    boolean maximumSizeIsSet;
    @Nullable Duration ttl;

    Json() {
    }

    @JsonProperty("maximum-size")
    public void setMaximumSize(long maximumSize) {
      this.maximumSize = maximumSize;
      this.maximumSizeIsSet = true;
    }

    @JsonProperty("ttl")
    public void setTtl(Duration ttl) {
      this.ttl = ttl;
    }

    @Override
    public long maximumSize() { throw new UnsupportedOperationException(); }
    @Override
    public Duration ttl() { throw new UnsupportedOperationException(); }
  }
}
