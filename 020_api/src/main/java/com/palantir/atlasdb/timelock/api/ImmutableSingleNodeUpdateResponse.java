package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.paxos.PaxosResponse;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link SingleNodeUpdateResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSingleNodeUpdateResponse.builder()}.
 */
@Generated(from = "SingleNodeUpdateResponse", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableSingleNodeUpdateResponse implements SingleNodeUpdateResponse {
  private final boolean isSuccessful;
  private final ImmutableMap<Namespace, String> lockedNamespaces;

  private ImmutableSingleNodeUpdateResponse(
      boolean isSuccessful,
      ImmutableMap<Namespace, String> lockedNamespaces) {
    this.isSuccessful = isSuccessful;
    this.lockedNamespaces = lockedNamespaces;
  }

  /**
   * @return The value of the {@code isSuccessful} attribute
   */
  @JsonProperty("isSuccessful")
  @Override
  public boolean isSuccessful() {
    return isSuccessful;
  }

  /**
   * @return The value of the {@code lockedNamespaces} attribute
   */
  @JsonProperty("lockedNamespaces")
  @Override
  public ImmutableMap<Namespace, String> lockedNamespaces() {
    return lockedNamespaces;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleNodeUpdateResponse#isSuccessful() isSuccessful} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isSuccessful
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleNodeUpdateResponse withIsSuccessful(boolean value) {
    if (this.isSuccessful == value) return this;
    return new ImmutableSingleNodeUpdateResponse(value, this.lockedNamespaces);
  }

  /**
   * Copy the current immutable object by replacing the {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the lockedNamespaces map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSingleNodeUpdateResponse withLockedNamespaces(Map<? extends Namespace, ? extends String> entries) {
    if (this.lockedNamespaces == entries) return this;
    ImmutableMap<Namespace, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableSingleNodeUpdateResponse(this.isSuccessful, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSingleNodeUpdateResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSingleNodeUpdateResponse
        && equalTo(0, (ImmutableSingleNodeUpdateResponse) another);
  }

  private boolean equalTo(int synthetic, ImmutableSingleNodeUpdateResponse another) {
    return isSuccessful == another.isSuccessful
        && lockedNamespaces.equals(another.lockedNamespaces);
  }

  /**
   * Computes a hash code from attributes: {@code isSuccessful}, {@code lockedNamespaces}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isSuccessful);
    h += (h << 5) + lockedNamespaces.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SingleNodeUpdateResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SingleNodeUpdateResponse")
        .omitNullValues()
        .add("isSuccessful", isSuccessful)
        .add("lockedNamespaces", lockedNamespaces)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SingleNodeUpdateResponse", generator = "Immutables")
  static final class Json implements SingleNodeUpdateResponse {
    boolean isSuccessful;
    boolean isSuccessfulIsSet;
    @Nullable Map<Namespace, String> lockedNamespaces = ImmutableMap.of();

    @JsonProperty("isSuccessful")
    public void setIsSuccessful(boolean isSuccessful) {
      this.isSuccessful = isSuccessful;
      this.isSuccessfulIsSet = true;
    }

    @JsonProperty("lockedNamespaces")
    public void setLockedNamespaces(Map<Namespace, String> lockedNamespaces) {
      this.lockedNamespaces = lockedNamespaces;
    }

    @Override
    public boolean isSuccessful() { throw new UnsupportedOperationException(); }
    @Override
    public Map<Namespace, String> lockedNamespaces() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of SingleNodeUpdateResponse
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSingleNodeUpdateResponse fromJson(Json json) {
    ImmutableSingleNodeUpdateResponse.Builder builder = ImmutableSingleNodeUpdateResponse.builder();
    if (json.isSuccessfulIsSet) {
      builder.isSuccessful(json.isSuccessful);
    }
    if (json.lockedNamespaces != null) {
      builder.putAllLockedNamespaces(json.lockedNamespaces);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SingleNodeUpdateResponse} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SingleNodeUpdateResponse instance
   */
  public static ImmutableSingleNodeUpdateResponse copyOf(SingleNodeUpdateResponse instance) {
    if (instance instanceof ImmutableSingleNodeUpdateResponse) {
      return (ImmutableSingleNodeUpdateResponse) instance;
    }
    return ImmutableSingleNodeUpdateResponse.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSingleNodeUpdateResponse ImmutableSingleNodeUpdateResponse}.
   * <pre>
   * ImmutableSingleNodeUpdateResponse.builder()
   *    .isSuccessful(boolean) // required {@link SingleNodeUpdateResponse#isSuccessful() isSuccessful}
   *    .putLockedNamespaces|putAllLockedNamespaces(Namespace =&gt; String) // {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableSingleNodeUpdateResponse builder
   */
  public static ImmutableSingleNodeUpdateResponse.Builder builder() {
    return new ImmutableSingleNodeUpdateResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSingleNodeUpdateResponse ImmutableSingleNodeUpdateResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SingleNodeUpdateResponse", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_SUCCESSFUL = 0x1L;
    private long initBits = 0x1L;

    private boolean isSuccessful;
    private ImmutableMap.Builder<Namespace, String> lockedNamespaces = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SingleNodeUpdateResponse} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SingleNodeUpdateResponse instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaxosResponse} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(PaxosResponse instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      // bits marks attributes already copied, so one shared by several supertypes is set only once
      long bits = 0;
      if (object instanceof SingleNodeUpdateResponse) {
        SingleNodeUpdateResponse instance = (SingleNodeUpdateResponse) object;
        if ((bits & INIT_BIT_IS_SUCCESSFUL) == 0) {
          isSuccessful(instance.isSuccessful());
          bits |= INIT_BIT_IS_SUCCESSFUL;
        }
        putAllLockedNamespaces(instance.lockedNamespaces());
      }
      if (object instanceof PaxosResponse) {
        PaxosResponse instance = (PaxosResponse) object;
        if ((bits & INIT_BIT_IS_SUCCESSFUL) == 0) {
          isSuccessful(instance.isSuccessful());
          bits |= INIT_BIT_IS_SUCCESSFUL;
        }
      }
    }

    /**
     * Initializes the value for the {@link SingleNodeUpdateResponse#isSuccessful() isSuccessful} attribute.
     * @param isSuccessful The value for isSuccessful 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isSuccessful")
    @CanIgnoreReturnValue 
    public final Builder isSuccessful(boolean isSuccessful) {
      this.isSuccessful = isSuccessful;
      initBits &= ~INIT_BIT_IS_SUCCESSFUL;
      return this;
    }

    /**
     * Put one entry to the {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} map.
     * @param key The key in the lockedNamespaces map
     * @param value The associated value in the lockedNamespaces map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLockedNamespaces(Namespace key, String value) {
      this.lockedNamespaces.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLockedNamespaces(Map.Entry<? extends Namespace, ? extends String> entry) {
      this.lockedNamespaces.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} map. Nulls are not permitted
     * @param entries The entries that will be added to the lockedNamespaces map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lockedNamespaces")
    @CanIgnoreReturnValue 
    public final Builder lockedNamespaces(Map<? extends Namespace, ? extends String> entries) {
      this.lockedNamespaces = ImmutableMap.builder();
      return putAllLockedNamespaces(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link SingleNodeUpdateResponse#lockedNamespaces() lockedNamespaces} map. Nulls are not permitted
     * @param entries The entries that will be added to the lockedNamespaces map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllLockedNamespaces(Map<? extends Namespace, ? extends String> entries) {
      this.lockedNamespaces.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSingleNodeUpdateResponse ImmutableSingleNodeUpdateResponse}.
     * @return An immutable instance of SingleNodeUpdateResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSingleNodeUpdateResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSingleNodeUpdateResponse(isSuccessful, lockedNamespaces.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_SUCCESSFUL) != 0) attributes.add("isSuccessful");
      return "Cannot build SingleNodeUpdateResponse, some of required attributes are not set " + attributes;
    }
  }
}
