package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "CassandraClientRateLimitingConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableCassandraClientRateLimitingConfig implements CassandraClientRateLimitingConfig {
  private final int maxConcurrentRangeScans;

  private ImmutableCassandraClientRateLimitingConfig(ImmutableCassandraClientRateLimitingConfig.Builder builder) {
    this.maxConcurrentRangeScans = builder.maxConcurrentRangeScansIsSet()
        ? builder.maxConcurrentRangeScans
        : CassandraClientRateLimitingConfig.super.maxConcurrentRangeScans();
  }

  private ImmutableCassandraClientRateLimitingConfig(int maxConcurrentRangeScans) {
    this.maxConcurrentRangeScans = maxConcurrentRangeScans;
  }

  @Override
  @JsonProperty("maxConcurrentRangeScans")
  public int maxConcurrentRangeScans() {
    return maxConcurrentRangeScans;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraClientRateLimitingConfig#maxConcurrentRangeScans() maxConcurrentRangeScans} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxConcurrentRangeScans
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraClientRateLimitingConfig withMaxConcurrentRangeScans(int value) {
    if (this.maxConcurrentRangeScans == value) return this;
    return new ImmutableCassandraClientRateLimitingConfig(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCassandraClientRateLimitingConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCassandraClientRateLimitingConfig
        && equalTo(0, (ImmutableCassandraClientRateLimitingConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableCassandraClientRateLimitingConfig another) {
    return maxConcurrentRangeScans == another.maxConcurrentRangeScans;
  }

  /**
   * Computes a hash code from attributes: {@code maxConcurrentRangeScans}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + maxConcurrentRangeScans;
    return h;
  }

  /**
   * Prints the immutable value {@code CassandraClientRateLimitingConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CassandraClientRateLimitingConfig")
        .omitNullValues()
        .add("maxConcurrentRangeScans", maxConcurrentRangeScans)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CassandraClientRateLimitingConfig", generator = "Immutables")
  static final class Json implements CassandraClientRateLimitingConfig {
    int maxConcurrentRangeScans;
    boolean maxConcurrentRangeScansIsSet;

    @JsonProperty("maxConcurrentRangeScans")
    public void setMaxConcurrentRangeScans(int maxConcurrentRangeScans) {
      this.maxConcurrentRangeScans = maxConcurrentRangeScans;
      this.maxConcurrentRangeScansIsSet = true;
    }

    @Override
    public int maxConcurrentRangeScans() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bind-able value
   * @return A immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCassandraClientRateLimitingConfig fromJson(Json json) {
    ImmutableCassandraClientRateLimitingConfig.Builder builder = ImmutableCassandraClientRateLimitingConfig.builder();
    if (json.maxConcurrentRangeScansIsSet) {
      builder.maxConcurrentRangeScans(json.maxConcurrentRangeScans);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CassandraClientRateLimitingConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CassandraClientRateLimitingConfig instance
   */
  public static ImmutableCassandraClientRateLimitingConfig copyOf(CassandraClientRateLimitingConfig instance) {
    if (instance instanceof ImmutableCassandraClientRateLimitingConfig) {
      return (ImmutableCassandraClientRateLimitingConfig) instance;
    }
    return ImmutableCassandraClientRateLimitingConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCassandraClientRateLimitingConfig ImmutableCassandraClientRateLimitingConfig}.
   * @return A new ImmutableCassandraClientRateLimitingConfig builder
   */
  public static ImmutableCassandraClientRateLimitingConfig.Builder builder() {
    return new ImmutableCassandraClientRateLimitingConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCassandraClientRateLimitingConfig ImmutableCassandraClientRateLimitingConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CassandraClientRateLimitingConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_MAX_CONCURRENT_RANGE_SCANS = 0x1L;
    private long optBits;

    private int maxConcurrentRangeScans;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CassandraClientRateLimitingConfig} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(CassandraClientRateLimitingConfig instance) {
      Objects.requireNonNull(instance, "instance");
      maxConcurrentRangeScans(instance.maxConcurrentRangeScans());
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraClientRateLimitingConfig#maxConcurrentRangeScans() maxConcurrentRangeScans} attribute.
     * @param maxConcurrentRangeScans The value for maxConcurrentRangeScans 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxConcurrentRangeScans")
    @CanIgnoreReturnValue
    public final Builder maxConcurrentRangeScans(int maxConcurrentRangeScans) {
      this.maxConcurrentRangeScans = maxConcurrentRangeScans;
      optBits |= OPT_BIT_MAX_CONCURRENT_RANGE_SCANS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCassandraClientRateLimitingConfig ImmutableCassandraClientRateLimitingConfig}.
     * @return An immutable instance of CassandraClientRateLimitingConfig
     */
    public ImmutableCassandraClientRateLimitingConfig build() {
      return new ImmutableCassandraClientRateLimitingConfig(this);
    }

    private boolean maxConcurrentRangeScansIsSet() {
      return (optBits & OPT_BIT_MAX_CONCURRENT_RANGE_SCANS) != 0;
    }
  }
}
