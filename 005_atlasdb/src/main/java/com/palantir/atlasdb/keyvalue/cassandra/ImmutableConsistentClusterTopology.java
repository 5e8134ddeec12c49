package com.palantir.atlasdb.keyvalue.cassandra;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.keyvalue.cassandra.pool.CassandraServer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "CassandraTopologyValidator.ConsistentClusterTopology", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class ImmutableConsistentClusterTopology
    implements CassandraTopologyValidator.ConsistentClusterTopology {
  private final ImmutableSet<String> hostIds;
  private final ImmutableSet<CassandraServer> serversInConsensus;

  private ImmutableConsistentClusterTopology(ImmutableSet<String> hostIds, ImmutableSet<CassandraServer> serversInConsensus) {
    this.hostIds = hostIds;
    this.serversInConsensus = serversInConsensus;
  }

  /**
   * @return The value of the {@code hostIds} attribute
   */
  @Override
  public ImmutableSet<String> hostIds() {
    return hostIds;
  }

  /**
   * @return The value of the {@code serversInConsensus} attribute
   */
  @Override
  public ImmutableSet<CassandraServer> serversInConsensus() {
    return serversInConsensus;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} attribute.
   * @param elements A new value for hostIds (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConsistentClusterTopology withHostIds(String... elements) {
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableConsistentClusterTopology(newValue, this.serversInConsensus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements A new value for hostIds (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConsistentClusterTopology withHostIds(Iterable<String> elements) {
    if (this.hostIds == elements) return this;
    ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableConsistentClusterTopology(newValue, this.serversInConsensus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} attribute.
   * @param elements A new value for serversInConsensus (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConsistentClusterTopology withServersInConsensus(CassandraServer... elements) {
    ImmutableSet<CassandraServer> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableConsistentClusterTopology(this.hostIds, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements A new value for serversInConsensus (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableConsistentClusterTopology withServersInConsensus(Iterable<? extends CassandraServer> elements) {
    if (this.serversInConsensus == elements) return this;
    ImmutableSet<CassandraServer> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableConsistentClusterTopology(this.hostIds, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableConsistentClusterTopology} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableConsistentClusterTopology
        && equalTo(0, (ImmutableConsistentClusterTopology) another);
  }

  private boolean equalTo(int synthetic, ImmutableConsistentClusterTopology another) {
    return hostIds.equals(another.hostIds)
        && serversInConsensus.equals(another.serversInConsensus);
  }

  /**
   * Computes a hash code from attributes: {@code hostIds}, {@code serversInConsensus}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + hostIds.hashCode();
    h += (h << 5) + serversInConsensus.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ConsistentClusterTopology} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ConsistentClusterTopology")
        .omitNullValues()
        .add("hostIds", hostIds)
        .add("serversInConsensus", serversInConsensus)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CassandraTopologyValidator.ConsistentClusterTopology} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConsistentClusterTopology instance
   */
  public static ImmutableConsistentClusterTopology copyOf(CassandraTopologyValidator.ConsistentClusterTopology instance) {
    if (instance instanceof ImmutableConsistentClusterTopology) {
      return (ImmutableConsistentClusterTopology) instance;
    }
    return ImmutableConsistentClusterTopology.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableConsistentClusterTopology ConsistentClusterTopology}.
   * <pre>
   * ImmutableConsistentClusterTopology.builder()
   *    .addHostIds|addAllHostIds(String) // {@code Set<String> hostIds}
   *    .addServersInConsensus|addAllServersInConsensus(com.palantir.atlasdb.keyvalue.cassandra.pool.CassandraServer) // {@code Set<com.palantir.atlasdb.keyvalue.cassandra.pool.CassandraServer> serversInConsensus}
   *    .build();
   * </pre>
   * @return A new ConsistentClusterTopology builder
   */
  public static ImmutableConsistentClusterTopology.Builder builder() {
    return new ImmutableConsistentClusterTopology.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableConsistentClusterTopology ConsistentClusterTopology}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CassandraTopologyValidator.ConsistentClusterTopology", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableSet.Builder<String> hostIds = ImmutableSet.builder();
    private ImmutableSet.Builder<CassandraServer> serversInConsensus = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ConsistentClusterTopology} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CassandraTopologyValidator.ConsistentClusterTopology instance) {
      Objects.requireNonNull(instance, "instance");
      addAllHostIds(instance.hostIds());
      addAllServersInConsensus(instance.serversInConsensus());
      return this;
    }

    /**
     * Adds one element to {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} set.
     * @param element A hostIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addHostIds(String element) {
      this.hostIds.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} set.
     * @param elements An array of hostIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addHostIds(String... elements) {
      this.hostIds.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} set.
     * @param elements An iterable of hostIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder hostIds(Iterable<String> elements) {
      this.hostIds = ImmutableSet.builder();
      return addAllHostIds(elements);
    }

    /**
     * Adds elements to {@link CassandraTopologyValidator.ConsistentClusterTopology#hostIds() hostIds} set.
     * @param elements An iterable of hostIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllHostIds(Iterable<String> elements) {
      this.hostIds.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} set.
     * @param element A serversInConsensus element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addServersInConsensus(CassandraServer element) {
      this.serversInConsensus.add(element);
      return this;
    }

    /**
     * Adds elements to {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} set.
     * @param elements An array of serversInConsensus elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addServersInConsensus(CassandraServer... elements) {
      this.serversInConsensus.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} set.
     * @param elements An iterable of serversInConsensus elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder serversInConsensus(Iterable<? extends CassandraServer> elements) {
      this.serversInConsensus = ImmutableSet.builder();
      return addAllServersInConsensus(elements);
    }

    /**
     * Adds elements to {@link CassandraTopologyValidator.ConsistentClusterTopology#serversInConsensus() serversInConsensus} set.
     * @param elements An iterable of serversInConsensus elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllServersInConsensus(Iterable<? extends CassandraServer> elements) {
      this.serversInConsensus.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableConsistentClusterTopology ImmutableConsistentClusterTopology}.
     * @return An immutable instance of ConsistentClusterTopology
     */
    public ImmutableConsistentClusterTopology build() {
      return new ImmutableConsistentClusterTopology(
          hostIds.build(),
          serversInConsensus.build());
    }
  }
}
