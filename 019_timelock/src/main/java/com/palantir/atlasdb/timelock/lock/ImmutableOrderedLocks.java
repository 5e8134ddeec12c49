package com.palantir.atlasdb.timelock.lock;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link OrderedLocks}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableOrderedLocks.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "OrderedLocks", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableOrderedLocks implements OrderedLocks {
  private final ImmutableList<AsyncLock> get;

  private ImmutableOrderedLocks(Iterable<? extends AsyncLock> get) {
    this.get = ImmutableList.copyOf(get);
  }

  private ImmutableOrderedLocks(ImmutableOrderedLocks original, ImmutableList<AsyncLock> get) {
    this.get = get;
  }

  @Override
  public ImmutableList<AsyncLock> get() {
    return get;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link OrderedLocks#get() get}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableOrderedLocks withGet(AsyncLock... elements) {
    ImmutableList<AsyncLock> newValue = ImmutableList.copyOf(elements);
    return new ImmutableOrderedLocks(this, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link OrderedLocks#get() get}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * A defensive copy is taken of the elements if not an immutable collection.
   * @param elements An iterable of get elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableOrderedLocks withGet(Iterable<? extends AsyncLock> elements) {
    if (this.get == elements) return this;
    ImmutableList<AsyncLock> newValue = ImmutableList.copyOf(elements);
    return new ImmutableOrderedLocks(this, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableOrderedLocks
        && equalTo(0, (ImmutableOrderedLocks) another);
  }

  private boolean equalTo(int synthetic, ImmutableOrderedLocks another) {
    return get.equals(another.get);
  }

  /**
   * Computes a hash code from attributes: {@code get}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + get.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OrderedLocks} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("OrderedLocks")
        .omitNullValues()
        .add("get", get)
        .toString();
  }

  /**
   * Construct a new immutable {@code OrderedLocks} instance.
   * @param get The value for the {@code get} attribute
   * @return An immutable OrderedLocks instance
   */
  public static ImmutableOrderedLocks of(List<AsyncLock> get) {
    return of((Iterable<? extends AsyncLock>) get);
  }

  /**
   * Construct a new immutable {@code OrderedLocks} instance.
   * @param get The value for the {@code get} attribute
   * @return An immutable OrderedLocks instance
   */
  public static ImmutableOrderedLocks of(Iterable<? extends AsyncLock> get) {
    return new ImmutableOrderedLocks(get);
  }

  /**
   * Creates an immutable copy of a {@link OrderedLocks} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OrderedLocks instance
   */
  public static ImmutableOrderedLocks copyOf(OrderedLocks instance) {
    if (instance instanceof ImmutableOrderedLocks) {
      return (ImmutableOrderedLocks) instance;
    }
    return ImmutableOrderedLocks.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableOrderedLocks ImmutableOrderedLocks}.
   * <pre>
   * ImmutableOrderedLocks.builder()
   *    .addGet|addAllGet(com.palantir.atlasdb.timelock.lock.AsyncLock) // {@link OrderedLocks#get() get} elements
   *    .build();
   * </pre>
   * @return A new ImmutableOrderedLocks builder
   */
  public static ImmutableOrderedLocks.Builder builder() {
    return new ImmutableOrderedLocks.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableOrderedLocks ImmutableOrderedLocks}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "OrderedLocks", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableList.Builder<AsyncLock> get = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code OrderedLocks} instance.
     * Collection elements will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(OrderedLocks instance) {
      Objects.requireNonNull(instance, "instance");
      addAllGet(instance.get());
      return this;
    }

    /**
     * Adds one element to {@link OrderedLocks#get() get} list.
     * @param element A get element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addGet(AsyncLock element) {
      this.get.add(element);
      return this;
    }

    /**
     * Adds elements to {@link OrderedLocks#get() get} list.
     * @param elements An array of get elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addGet(AsyncLock... elements) {
      this.get.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link OrderedLocks#get() get} list.
     * @param elements An iterable of get elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder get(Iterable<? extends AsyncLock> elements) {
      this.get = ImmutableList.builder();
      return addAllGet(elements);
    }

    /**
     * Adds elements to {@link OrderedLocks#get() get} list.
     * @param elements An iterable of get elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllGet(Iterable<? extends AsyncLock> elements) {
      this.get.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableOrderedLocks ImmutableOrderedLocks}.
     * @return An immutable instance of OrderedLocks
     */
    public ImmutableOrderedLocks build() {
      return new ImmutableOrderedLocks(null, get.build());
    }
  }
}
