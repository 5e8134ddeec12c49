package com.palantir.atlasdb.debug;

import com.google.common.base.MoreObjects;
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

@Generated(from = "LockDiagnosticComponents", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
@Deprecated
public final class ImmutableLockDiagnosticComponents implements LockDiagnosticComponents {
  private final ClientLockDiagnosticCollector clientLockDiagnosticCollector;
  private final LocalLockTracker localLockTracker;

  private ImmutableLockDiagnosticComponents(
      ClientLockDiagnosticCollector clientLockDiagnosticCollector,
      LocalLockTracker localLockTracker) {
    this.clientLockDiagnosticCollector = clientLockDiagnosticCollector;
    this.localLockTracker = localLockTracker;
  }

  /**
   * @return The value of the {@code clientLockDiagnosticCollector} attribute
   */
  @Override
  public ClientLockDiagnosticCollector clientLockDiagnosticCollector() {
    return clientLockDiagnosticCollector;
  }

  /**
   * @return The value of the {@code localLockTracker} attribute
   */
  @Override
  public LocalLockTracker localLockTracker() {
    return localLockTracker;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LockDiagnosticComponents#clientLockDiagnosticCollector() clientLockDiagnosticCollector} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clientLockDiagnosticCollector
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockDiagnosticComponents withClientLockDiagnosticCollector(ClientLockDiagnosticCollector value) {
    if (this.clientLockDiagnosticCollector == value) return this;
    ClientLockDiagnosticCollector newValue = Objects.requireNonNull(value, "clientLockDiagnosticCollector");
    return new ImmutableLockDiagnosticComponents(newValue, this.localLockTracker);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LockDiagnosticComponents#localLockTracker() localLockTracker} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for localLockTracker
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLockDiagnosticComponents withLocalLockTracker(LocalLockTracker value) {
    if (this.localLockTracker == value) return this;
    LocalLockTracker newValue = Objects.requireNonNull(value, "localLockTracker");
    return new ImmutableLockDiagnosticComponents(this.clientLockDiagnosticCollector, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLockDiagnosticComponents} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLockDiagnosticComponents
        && equalTo(0, (ImmutableLockDiagnosticComponents) another);
  }

  private boolean equalTo(int synthetic, ImmutableLockDiagnosticComponents another) {
    return clientLockDiagnosticCollector.equals(another.clientLockDiagnosticCollector)
        && localLockTracker.equals(another.localLockTracker);
  }

  /**
   * Computes a hash code from attributes: {@code clientLockDiagnosticCollector}, {@code localLockTracker}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + clientLockDiagnosticCollector.hashCode();
    h += (h << 5) + localLockTracker.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LockDiagnosticComponents} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LockDiagnosticComponents")
        .omitNullValues()
        .add("clientLockDiagnosticCollector", clientLockDiagnosticCollector)
        .add("localLockTracker", localLockTracker)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@code LockDiagnosticComponents} value.
   * An instance that is already an {@code ImmutableLockDiagnosticComponents} is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LockDiagnosticComponents instance
   */
  public static ImmutableLockDiagnosticComponents copyOf(LockDiagnosticComponents instance) {
    if (instance instanceof ImmutableLockDiagnosticComponents) {
      return (ImmutableLockDiagnosticComponents) instance;
    }
    return ImmutableLockDiagnosticComponents.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLockDiagnosticComponents ImmutableLockDiagnosticComponents}.
   * <pre>
   * ImmutableLockDiagnosticComponents.builder()
   *    .clientLockDiagnosticCollector(com.palantir.atlasdb.debug.ClientLockDiagnosticCollector) // required {@link LockDiagnosticComponents#clientLockDiagnosticCollector() clientLockDiagnosticCollector}
   *    .localLockTracker(com.palantir.atlasdb.debug.LocalLockTracker) // required {@link LockDiagnosticComponents#localLockTracker() localLockTracker}
   *    .build();
   * </pre>
   * @return A new ImmutableLockDiagnosticComponents builder
   */
  public static ImmutableLockDiagnosticComponents.Builder builder() {
    return new ImmutableLockDiagnosticComponents.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLockDiagnosticComponents ImmutableLockDiagnosticComponents}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LockDiagnosticComponents", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CLIENT_LOCK_DIAGNOSTIC_COLLECTOR = 0x1L;
    private static final long INIT_BIT_LOCAL_LOCK_TRACKER = 0x2L;
    private long initBits = 0x3L;

    private @Nullable ClientLockDiagnosticCollector clientLockDiagnosticCollector;
    private @Nullable LocalLockTracker localLockTracker;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LockDiagnosticComponents} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LockDiagnosticComponents instance) {
      Objects.requireNonNull(instance, "instance");
      clientLockDiagnosticCollector(instance.clientLockDiagnosticCollector());
      localLockTracker(instance.localLockTracker());
      return this;
    }

    /**
     * Initializes the value for the {@link LockDiagnosticComponents#clientLockDiagnosticCollector() clientLockDiagnosticCollector} attribute.
     * @param clientLockDiagnosticCollector The value for clientLockDiagnosticCollector 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder clientLockDiagnosticCollector(ClientLockDiagnosticCollector clientLockDiagnosticCollector) {
      this.clientLockDiagnosticCollector = Objects.requireNonNull(clientLockDiagnosticCollector, "clientLockDiagnosticCollector");
      initBits &= ~INIT_BIT_CLIENT_LOCK_DIAGNOSTIC_COLLECTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link LockDiagnosticComponents#localLockTracker() localLockTracker} attribute.
     * @param localLockTracker The value for localLockTracker 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder localLockTracker(LocalLockTracker localLockTracker) {
      this.localLockTracker = Objects.requireNonNull(localLockTracker, "localLockTracker");
      initBits &= ~INIT_BIT_LOCAL_LOCK_TRACKER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLockDiagnosticComponents ImmutableLockDiagnosticComponents}.
     * @return An immutable instance of LockDiagnosticComponents
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLockDiagnosticComponents build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLockDiagnosticComponents(clientLockDiagnosticCollector, localLockTracker);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CLIENT_LOCK_DIAGNOSTIC_COLLECTOR) != 0) attributes.add("clientLockDiagnosticCollector");
      if ((initBits & INIT_BIT_LOCAL_LOCK_TRACKER) != 0) attributes.add("localLockTracker");
      return "Cannot build LockDiagnosticComponents, some of required attributes are not set " + attributes;
    }
  }
}
