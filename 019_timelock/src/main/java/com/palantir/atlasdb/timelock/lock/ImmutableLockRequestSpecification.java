package com.palantir.atlasdb.timelock.lock;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.lock.LockRequest;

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

/**
 * Immutable implementation of {@link BlockingTimeLimitedLockService.LockRequestSpecification}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLockRequestSpecification.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "BlockingTimeLimitedLockService.LockRequestSpecification", generator = "Immutables")
@SuppressFBWarnings
@Immutable
final class ImmutableLockRequestSpecification extends BlockingTimeLimitedLockService.LockRequestSpecification {
  private final String method;
  private final String client;
  private final LockRequest lockRequest;

  private ImmutableLockRequestSpecification(String method, String client, LockRequest lockRequest) {
    this.method = Objects.requireNonNull(method, "method");
    this.client = Objects.requireNonNull(client, "client");
    this.lockRequest = Objects.requireNonNull(lockRequest, "lockRequest");
  }

  private ImmutableLockRequestSpecification(
      ImmutableLockRequestSpecification original,
      String method,
      String client,
      LockRequest lockRequest) {
    this.method = method;
    this.client = client;
    this.lockRequest = lockRequest;
  }

  /**
   * The method that the lock was requested in.
   */
  @Override
  String method() {
    return method;
  }

  /**
   * Client identifier.
   */
  @Override
  String client() {
    return client;
  }

  /**
   * Request for lock on identifiers.
   */
  @Override
  LockRequest lockRequest() {
    return lockRequest;
  }

  /**
   * Copy the current immutable object with a value for {@link BlockingTimeLimitedLockService.LockRequestSpecification#method() method} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for method
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockRequestSpecification withMethod(String value) {
    String newValue = Objects.requireNonNull(value, "method");
    if (this.method.equals(newValue)) return this;
    return new ImmutableLockRequestSpecification(this, newValue, this.client, this.lockRequest);
  }

  /**
   * Copy the current immutable object with a value for {@link BlockingTimeLimitedLockService.LockRequestSpecification#client() client} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for client
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockRequestSpecification withClient(String value) {
    String newValue = Objects.requireNonNull(value, "client");
    if (this.client.equals(newValue)) return this;
    return new ImmutableLockRequestSpecification(this, this.method, newValue, this.lockRequest);
  }

  /**
   * Copy the current immutable object with a value for {@link BlockingTimeLimitedLockService.LockRequestSpecification#lockRequest() lockRequest} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lockRequest
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockRequestSpecification withLockRequest(LockRequest value) {
    if (this.lockRequest == value) return this;
    LockRequest newValue = Objects.requireNonNull(value, "lockRequest");
    return new ImmutableLockRequestSpecification(this, this.method, this.client, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLockRequestSpecification
        && equalTo(0, (ImmutableLockRequestSpecification) another);
  }

  private boolean equalTo(int synthetic, ImmutableLockRequestSpecification another) {
    return method.equals(another.method)
        && client.equals(another.client)
        && lockRequest.equals(another.lockRequest);
  }

  /**
   * Computes a hash code from attributes: {@code method}, {@code client}, {@code lockRequest}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + method.hashCode();
    h += (h << 5) + client.hashCode();
    h += (h << 5) + lockRequest.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LockRequestSpecification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LockRequestSpecification")
        .omitNullValues()
        .add("method", method)
        .add("client", client)
        .add("lockRequest", lockRequest)
        .toString();
  }

  /**
   * Construct a new immutable {@code LockRequestSpecification} instance.
   * @param method The value for the {@code method} attribute
   * @param client The value for the {@code client} attribute
   * @param lockRequest The value for the {@code lockRequest} attribute
   * @return An immutable LockRequestSpecification instance
   */
  public static ImmutableLockRequestSpecification of(String method, String client, LockRequest lockRequest) {
    return new ImmutableLockRequestSpecification(method, client, lockRequest);
  }

  /**
   * Creates an immutable copy of a {@link BlockingTimeLimitedLockService.LockRequestSpecification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LockRequestSpecification instance
   */
  public static ImmutableLockRequestSpecification copyOf(BlockingTimeLimitedLockService.LockRequestSpecification instance) {
    if (instance instanceof ImmutableLockRequestSpecification) {
      return (ImmutableLockRequestSpecification) instance;
    }
    return ImmutableLockRequestSpecification.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLockRequestSpecification ImmutableLockRequestSpecification}.
   * <pre>
   * ImmutableLockRequestSpecification.builder()
   *    .method(String) // required {@link BlockingTimeLimitedLockService.LockRequestSpecification#method() method}
   *    .client(String) // required {@link BlockingTimeLimitedLockService.LockRequestSpecification#client() client}
   *    .lockRequest(com.palantir.lock.LockRequest) // required {@link BlockingTimeLimitedLockService.LockRequestSpecification#lockRequest() lockRequest}
   *    .build();
   * </pre>
   * @return A new ImmutableLockRequestSpecification builder
   */
  public static ImmutableLockRequestSpecification.Builder builder() {
    return new ImmutableLockRequestSpecification.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLockRequestSpecification ImmutableLockRequestSpecification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BlockingTimeLimitedLockService.LockRequestSpecification", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_METHOD = 0x1L;
    private static final long INIT_BIT_CLIENT = 0x2L;
    private static final long INIT_BIT_LOCK_REQUEST = 0x4L;
    private long initBits = 0x7L;

    @Nullable
    private String method;
    @Nullable
    private String client;
    @Nullable
    private LockRequest lockRequest;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LockRequestSpecification} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(BlockingTimeLimitedLockService.LockRequestSpecification instance) {
      Objects.requireNonNull(instance, "instance");
      method(instance.method());
      client(instance.client());
      lockRequest(instance.lockRequest());
      return this;
    }

    /**
     * Initializes the value for the {@link BlockingTimeLimitedLockService.LockRequestSpecification#method() method} attribute.
     * @param method The value for method 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder method(String method) {
      this.method = Objects.requireNonNull(method, "method");
      initBits &= ~INIT_BIT_METHOD;
      return this;
    }

    /**
     * Initializes the value for the {@link BlockingTimeLimitedLockService.LockRequestSpecification#client() client} attribute.
     * @param client The value for client 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder client(String client) {
      this.client = Objects.requireNonNull(client, "client");
      initBits &= ~INIT_BIT_CLIENT;
      return this;
    }

    /**
     * Initializes the value for the {@link BlockingTimeLimitedLockService.LockRequestSpecification#lockRequest() lockRequest} attribute.
     * @param lockRequest The value for lockRequest 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder lockRequest(LockRequest lockRequest) {
      this.lockRequest = Objects.requireNonNull(lockRequest, "lockRequest");
      initBits &= ~INIT_BIT_LOCK_REQUEST;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLockRequestSpecification ImmutableLockRequestSpecification}.
     * @return An immutable instance of LockRequestSpecification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLockRequestSpecification build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLockRequestSpecification(null, method, client, lockRequest);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_METHOD) != 0) attributes.add("method");
      if ((initBits & INIT_BIT_CLIENT) != 0) attributes.add("client");
      if ((initBits & INIT_BIT_LOCK_REQUEST) != 0) attributes.add("lockRequest");
      return "Cannot build LockRequestSpecification, some of required attributes are not set " + attributes;
    }
  }
}
