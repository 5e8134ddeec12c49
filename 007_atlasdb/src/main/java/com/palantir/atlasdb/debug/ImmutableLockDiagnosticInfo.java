package com.palantir.atlasdb.debug;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link LockDiagnosticInfo}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLockDiagnosticInfo.builder()}.
 */
@Generated(from = "LockDiagnosticInfo", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
@Deprecated
public final class ImmutableLockDiagnosticInfo implements LockDiagnosticInfo {
  private final ImmutableMap<UUID, LockInfo> lockInfos;
  private final ImmutableSet<UUID> requestIdsEvictedMidLockRequest;

  private ImmutableLockDiagnosticInfo(
      ImmutableMap<UUID, LockInfo> lockInfos,
      ImmutableSet<UUID> requestIdsEvictedMidLockRequest) {
    this.lockInfos = lockInfos;
    this.requestIdsEvictedMidLockRequest = requestIdsEvictedMidLockRequest;
  }

  /**
   * @return The value of the {@code lockInfos} attribute
   */
  @JsonProperty("lockInfos")
  @Override
  public ImmutableMap<UUID, LockInfo> lockInfos() {
    return lockInfos;
  }

  /**
   * @return The value of the {@code requestIdsEvictedMidLockRequest} attribute
   */
  @JsonProperty("requestIdsEvictedMidLockRequest")
  @Override
  public ImmutableSet<UUID> requestIdsEvictedMidLockRequest() {
    return requestIdsEvictedMidLockRequest;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LockDiagnosticInfo#lockInfos() lockInfos}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries that replace the lockInfos map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLockDiagnosticInfo withLockInfos(Map<? extends UUID, ? extends LockInfo> entries) {
    if (this.lockInfos == entries) return this;
    ImmutableMap<UUID, LockInfo> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableLockDiagnosticInfo(newValue, this.requestIdsEvictedMidLockRequest);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLockDiagnosticInfo withRequestIdsEvictedMidLockRequest(UUID... elements) {
    ImmutableSet<UUID> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableLockDiagnosticInfo(this.lockInfos, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of requestIdsEvictedMidLockRequest elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLockDiagnosticInfo withRequestIdsEvictedMidLockRequest(Iterable<? extends UUID> elements) {
    if (this.requestIdsEvictedMidLockRequest == elements) return this;
    ImmutableSet<UUID> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableLockDiagnosticInfo(this.lockInfos, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLockDiagnosticInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLockDiagnosticInfo
        && equalTo(0, (ImmutableLockDiagnosticInfo) another);
  }

  private boolean equalTo(int synthetic, ImmutableLockDiagnosticInfo another) {
    return lockInfos.equals(another.lockInfos)
        && requestIdsEvictedMidLockRequest.equals(another.requestIdsEvictedMidLockRequest);
  }

  /**
   * Computes a hash code from attributes: {@code lockInfos}, {@code requestIdsEvictedMidLockRequest}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + lockInfos.hashCode();
    h += (h << 5) + requestIdsEvictedMidLockRequest.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LockDiagnosticInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LockDiagnosticInfo")
        .omitNullValues()
        .add("lockInfos", lockInfos)
        .add("requestIdsEvictedMidLockRequest", requestIdsEvictedMidLockRequest)
        .toString();
  }

  /**
   * Builds an instance from the deserialized {@link Json} holder; null collections are treated as empty.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLockDiagnosticInfo fromJson(Json json) {
    Builder builder = ImmutableLockDiagnosticInfo.builder();
    if (json.lockInfos != null) {
      builder.putAllLockInfos(json.lockInfos);
    }
    if (json.requestIdsEvictedMidLockRequest != null) {
      builder.addAllRequestIdsEvictedMidLockRequest(json.requestIdsEvictedMidLockRequest);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@code LockDiagnosticInfo} value.
   * An instance that is already an {@code ImmutableLockDiagnosticInfo} is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LockDiagnosticInfo instance
   */
  public static ImmutableLockDiagnosticInfo copyOf(LockDiagnosticInfo instance) {
    if (instance instanceof ImmutableLockDiagnosticInfo) {
      return (ImmutableLockDiagnosticInfo) instance;
    }
    return ImmutableLockDiagnosticInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLockDiagnosticInfo ImmutableLockDiagnosticInfo}.
   * <pre>
   * ImmutableLockDiagnosticInfo.builder()
   *    .putLockInfos|putAllLockInfos(UUID =&gt; com.palantir.atlasdb.debug.LockInfo) // {@link LockDiagnosticInfo#lockInfos() lockInfos} map
   *    .addRequestIdsEvictedMidLockRequest|addAllRequestIdsEvictedMidLockRequest(UUID) // {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest} set
   *    .build();
   * </pre>
   * @return A new ImmutableLockDiagnosticInfo builder
   */
  public static ImmutableLockDiagnosticInfo.Builder builder() {
    return new ImmutableLockDiagnosticInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLockDiagnosticInfo ImmutableLockDiagnosticInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LockDiagnosticInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableMap.Builder<UUID, LockInfo> lockInfos = ImmutableMap.builder();
    private ImmutableSet.Builder<UUID> requestIdsEvictedMidLockRequest = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LockDiagnosticInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LockDiagnosticInfo instance) {
      Objects.requireNonNull(instance, "instance");
      putAllLockInfos(instance.lockInfos());
      addAllRequestIdsEvictedMidLockRequest(instance.requestIdsEvictedMidLockRequest());
      return this;
    }

    /**
     * Put one entry to the {@link LockDiagnosticInfo#lockInfos() lockInfos} map.
     * @param key The key in the lockInfos map
     * @param value The associated value in the lockInfos map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLockInfos(UUID key, LockInfo value) {
      this.lockInfos.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link LockDiagnosticInfo#lockInfos() lockInfos} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putLockInfos(Map.Entry<? extends UUID, ? extends LockInfo> entry) {
      this.lockInfos.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link LockDiagnosticInfo#lockInfos() lockInfos} map. Nulls are not permitted
     * @param entries The entries that will be added to the lockInfos map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lockInfos")
    @CanIgnoreReturnValue 
    public final Builder lockInfos(Map<? extends UUID, ? extends LockInfo> entries) {
      this.lockInfos = ImmutableMap.builder();
      return putAllLockInfos(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link LockDiagnosticInfo#lockInfos() lockInfos} map. Nulls are not permitted
     * @param entries The entries that will be added to the lockInfos map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllLockInfos(Map<? extends UUID, ? extends LockInfo> entries) {
      this.lockInfos.putAll(entries);
      return this;
    }

    /**
     * Adds one element to {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest} set.
     * @param element A requestIdsEvictedMidLockRequest element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addRequestIdsEvictedMidLockRequest(UUID element) {
      this.requestIdsEvictedMidLockRequest.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest} set.
     * @param elements An array of requestIdsEvictedMidLockRequest elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addRequestIdsEvictedMidLockRequest(UUID... elements) {
      this.requestIdsEvictedMidLockRequest.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest} set.
     * @param elements An iterable of requestIdsEvictedMidLockRequest elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("requestIdsEvictedMidLockRequest")
    @CanIgnoreReturnValue 
    public final Builder requestIdsEvictedMidLockRequest(Iterable<? extends UUID> elements) {
      this.requestIdsEvictedMidLockRequest = ImmutableSet.builder();
      return addAllRequestIdsEvictedMidLockRequest(elements);
    }

    /**
     * Adds elements to {@link LockDiagnosticInfo#requestIdsEvictedMidLockRequest() requestIdsEvictedMidLockRequest} set.
     * @param elements An iterable of requestIdsEvictedMidLockRequest elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllRequestIdsEvictedMidLockRequest(Iterable<? extends UUID> elements) {
      this.requestIdsEvictedMidLockRequest.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableLockDiagnosticInfo ImmutableLockDiagnosticInfo}.
     * @return An immutable instance of LockDiagnosticInfo
     */
    public ImmutableLockDiagnosticInfo build() {
      return new ImmutableLockDiagnosticInfo(lockInfos.build(), requestIdsEvictedMidLockRequest.build());
    }
  }

  /**
   * Mutable holder of {@link LockDiagnosticInfo} attributes, filled during JSON deserialization.
   */
  @Generated(from = "LockDiagnosticInfo", generator = "Immutables")
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  @JsonDeserialize
  static final class Json implements LockDiagnosticInfo {
    @Nullable Map<UUID, LockInfo> lockInfos = ImmutableMap.of();
    @Nullable Set<UUID> requestIdsEvictedMidLockRequest = ImmutableSet.of();

    Json() {
    }

    @JsonProperty("lockInfos")
    public void setLockInfos(Map<UUID, LockInfo> lockInfos) {
      this.lockInfos = lockInfos;
    }

    @JsonProperty("requestIdsEvictedMidLockRequest")
    public void setRequestIdsEvictedMidLockRequest(Set<UUID> requestIdsEvictedMidLockRequest) {
      this.requestIdsEvictedMidLockRequest = requestIdsEvictedMidLockRequest;
    }

    @Override
    public Map<UUID, LockInfo> lockInfos() { throw new UnsupportedOperationException(); }
    @Override
    public Set<UUID> requestIdsEvictedMidLockRequest() { throw new UnsupportedOperationException(); }
  }
}
