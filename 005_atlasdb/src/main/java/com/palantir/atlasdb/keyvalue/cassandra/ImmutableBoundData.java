package com.palantir.atlasdb.keyvalue.cassandra;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "CassandraTimestampBackupRunner.BoundData", generator = "Immutables")
@SuppressFBWarnings
@Immutable
final class ImmutableBoundData implements CassandraTimestampBackupRunner.BoundData {
  private final @Nullable byte[] bound;
  private final @Nullable byte[] backupBound;

  private ImmutableBoundData(
      @Nullable byte[] bound, @Nullable byte[] backupBound) {
    this.bound = bound;
    this.backupBound = backupBound;
  }

  @Override
  @Nullable
  public byte[] bound() {
    return bound;
  }

  @Override
  @Nullable
  public byte[] backupBound() {
    return backupBound;
  }

     /**
      * Copy the current immutable object by setting a value for the nullable {@link CassandraTimestampBackupRunner.BoundData#bound() bound} attribute.
		  * @param elements {@link CassandraTimestampBackupRunner.BoundData#bound() bound} element to set
		  * @return A modified copy of {@code this} object
      */
  public final ImmutableBoundData withBound(@Nullable byte... elements) {
    byte[] newValue = elements == null ? null : elements.clone();
    return new ImmutableBoundData(newValue, backupBound);
  }

     /**
      * Copy the current immutable object by setting a value for the nullable {@link CassandraTimestampBackupRunner.BoundData#backupBound() backupBound} attribute.
		  * @param elements {@link CassandraTimestampBackupRunner.BoundData#backupBound() backupBound} element to set
		  * @return A modified copy of {@code this} object
      */
  public final ImmutableBoundData withBackupBound(@Nullable byte... elements) {
    byte[] newValue = elements == null ? null : elements.clone();
    return new ImmutableBoundData(bound, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBoundData
        && equalTo(0, (ImmutableBoundData) another);
  }

  private boolean equalTo(int synthetic, ImmutableBoundData another) {
    return Arrays.equals(bound, another.bound)
        && Arrays.equals(backupBound, another.backupBound);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Arrays.hashCode(bound);
    h += (h << 5) + Arrays.hashCode(backupBound);
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BoundData")
        .omitNullValues()
        .add("bound", Arrays.toString(bound))
        .add("backupBound", Arrays.toString(backupBound))
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CassandraTimestampBackupRunner.BoundData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BoundData instance
   */
  public static ImmutableBoundData copyOf(CassandraTimestampBackupRunner.BoundData instance) {
    if (instance instanceof ImmutableBoundData) {
      return (ImmutableBoundData) instance;
    }
    return ImmutableBoundData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBoundData ImmutableBoundData}.
   * <pre>
   * ImmutableBoundData.builder()
   *    .bound(byte[] | null) // nullable {@link CassandraTimestampBackupRunner.BoundData#bound() bound}
   *    .backupBound(byte[] | null) // nullable {@link CassandraTimestampBackupRunner.BoundData#backupBound() backupBound}
   *    .build();
   * </pre>
   * @return A new ImmutableBoundData builder
   */
  public static ImmutableBoundData.Builder builder() {
    return new ImmutableBoundData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBoundData ImmutableBoundData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "CassandraTimestampBackupRunner.BoundData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable byte[] bound;
    private @Nullable byte[] backupBound;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CassandraTimestampBackupRunner.BoundData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CassandraTimestampBackupRunner.BoundData instance) {
      Objects.requireNonNull(instance, "instance");
      byte[] boundValue = instance.bound();
      if (boundValue != null) {
        bound(boundValue);
      }
      byte[] backupBoundValue = instance.backupBound();
      if (backupBoundValue != null) {
        backupBound(backupBoundValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraTimestampBackupRunner.BoundData#bound() bound} attribute.
     * @param bound The value for bound (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bound(@Nullable byte... bound) {
      this.bound = bound;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraTimestampBackupRunner.BoundData#backupBound() backupBound} attribute.
     * @param backupBound The value for backupBound (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder backupBound(@Nullable byte... backupBound) {
      this.backupBound = backupBound;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBoundData ImmutableBoundData}.
     * @return An immutable instance of BoundData
     */
    public ImmutableBoundData build() {
      return new ImmutableBoundData(bound, backupBound);
    }
  }

}
