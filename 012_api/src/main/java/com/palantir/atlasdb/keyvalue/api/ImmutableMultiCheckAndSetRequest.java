package com.palantir.atlasdb.keyvalue.api;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@CheckReturnValue
@Generated(from = "MultiCheckAndSetRequest", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableMultiCheckAndSetRequest implements MultiCheckAndSetRequest {
  private final TableReference tableRef;
  private final byte[] rowName;
  private final ImmutableMap<Cell, byte[]> expected;
  private final ImmutableMap<Cell, byte[]> updates;

  private ImmutableMultiCheckAndSetRequest(
      TableReference tableRef,
      byte[] rowName,
      ImmutableMap<Cell, byte[]> expected,
      ImmutableMap<Cell, byte[]> updates) {
    this.tableRef = tableRef;
    this.rowName = rowName;
    this.expected = expected;
    this.updates = updates;
  }

  /**
   * @return The value of the {@code tableRef} attribute
   */
  @Override
  public TableReference tableRef() {
    return tableRef;
  }

  /**
   * @return A cloned {@code rowName} array
   */
  @Override
  public byte[] rowName() {
    return rowName.clone();
  }

  /**
   * @return The value of the {@code expected} attribute
   */
  @Override
  public ImmutableMap<Cell, byte[]> expected() {
    return expected;
  }

  /**
   * @return The value of the {@code updates} attribute
   */
  @Override
  public ImmutableMap<Cell, byte[]> updates() {
    return updates;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MultiCheckAndSetRequest#tableRef() tableRef} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tableRef
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMultiCheckAndSetRequest withTableRef(TableReference value) {
    if (this.tableRef == value) return this;
    TableReference newValue = Objects.requireNonNull(value, "tableRef");
    return validate(new ImmutableMultiCheckAndSetRequest(newValue, this.rowName, this.expected, this.updates));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MultiCheckAndSetRequest#rowName() rowName} array attribute.
   * The array is cloned before being saved as attribute values.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMultiCheckAndSetRequest withRowName(byte... elements) {
    byte[] newValue = elements.clone();
    return validate(new ImmutableMultiCheckAndSetRequest(this.tableRef, newValue, this.expected, this.updates));
  }

  /**
   * Copy the current immutable object by replacing the {@link MultiCheckAndSetRequest#expected() expected} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the expected map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMultiCheckAndSetRequest withExpected(Map<? extends Cell, ? extends byte[]> entries) {
    if (this.expected == entries) return this;
    ImmutableMap<Cell, byte[]> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableMultiCheckAndSetRequest(this.tableRef, this.rowName, newValue, this.updates));
  }

  /**
   * Copy the current immutable object by replacing the {@link MultiCheckAndSetRequest#updates() updates} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the updates map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableMultiCheckAndSetRequest withUpdates(Map<? extends Cell, ? extends byte[]> entries) {
    if (this.updates == entries) return this;
    ImmutableMap<Cell, byte[]> newValue = ImmutableMap.copyOf(entries);
    return validate(new ImmutableMultiCheckAndSetRequest(this.tableRef, this.rowName, this.expected, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMultiCheckAndSetRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMultiCheckAndSetRequest
        && equalTo(0, (ImmutableMultiCheckAndSetRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableMultiCheckAndSetRequest another) {
    return tableRef.equals(another.tableRef)
        && Arrays.equals(rowName, another.rowName)
        && expected.equals(another.expected)
        && updates.equals(another.updates);
  }

  /**
   * Computes a hash code from attributes: {@code tableRef}, {@code rowName}, {@code expected}, {@code updates}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + tableRef.hashCode();
    h += (h << 5) + Arrays.hashCode(rowName);
    h += (h << 5) + expected.hashCode();
    h += (h << 5) + updates.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MultiCheckAndSetRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MultiCheckAndSetRequest")
        .omitNullValues()
        .add("tableRef", tableRef)
        .add("rowName", Arrays.toString(rowName))
        .add("expected", expected)
        .add("updates", updates)
        .toString();
  }

  private static ImmutableMultiCheckAndSetRequest validate(ImmutableMultiCheckAndSetRequest instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link MultiCheckAndSetRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MultiCheckAndSetRequest instance
   */
  public static ImmutableMultiCheckAndSetRequest copyOf(MultiCheckAndSetRequest instance) {
    if (instance instanceof ImmutableMultiCheckAndSetRequest) {
      return (ImmutableMultiCheckAndSetRequest) instance;
    }
    return ImmutableMultiCheckAndSetRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMultiCheckAndSetRequest ImmutableMultiCheckAndSetRequest}.
   * <pre>
   * ImmutableMultiCheckAndSetRequest.builder()
   *    .tableRef(com.palantir.atlasdb.keyvalue.api.TableReference) // required {@link MultiCheckAndSetRequest#tableRef() tableRef}
   *    .rowName(byte) // required {@link MultiCheckAndSetRequest#rowName() rowName}
   *    .putExpected|putAllExpected(com.palantir.atlasdb.keyvalue.api.Cell =&gt; byte[]) // {@link MultiCheckAndSetRequest#expected() expected} mappings
   *    .putUpdates|putAllUpdates(com.palantir.atlasdb.keyvalue.api.Cell =&gt; byte[]) // {@link MultiCheckAndSetRequest#updates() updates} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableMultiCheckAndSetRequest builder
   */
  public static ImmutableMultiCheckAndSetRequest.Builder builder() {
    return new ImmutableMultiCheckAndSetRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMultiCheckAndSetRequest ImmutableMultiCheckAndSetRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MultiCheckAndSetRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TABLE_REF = 0x1L;
    private static final long INIT_BIT_ROW_NAME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable TableReference tableRef;
    private @Nullable byte[] rowName;
    private ImmutableMap.Builder<Cell, byte[]> expected = ImmutableMap.builder();
    private ImmutableMap.Builder<Cell, byte[]> updates = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MultiCheckAndSetRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MultiCheckAndSetRequest instance) {
      Objects.requireNonNull(instance, "instance");
      tableRef(instance.tableRef());
      rowName(instance.rowName());
      putAllExpected(instance.expected());
      putAllUpdates(instance.updates());
      return this;
    }

    /**
     * Initializes the value for the {@link MultiCheckAndSetRequest#tableRef() tableRef} attribute.
     * @param tableRef The value for tableRef 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder tableRef(TableReference tableRef) {
      this.tableRef = Objects.requireNonNull(tableRef, "tableRef");
      initBits &= ~INIT_BIT_TABLE_REF;
      return this;
    }

    /**
     * Initializes the value for the {@link MultiCheckAndSetRequest#rowName() rowName} array attribute.
     * @param rowName The values for rowName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rowName(byte... rowName) {
      this.rowName = rowName.clone();
      initBits &= ~INIT_BIT_ROW_NAME;
      return this;
    }

    /**
     * Put one entry to the {@link MultiCheckAndSetRequest#expected() expected} map.
     * @param key The key in the expected map
     * @param value The associated value in the expected map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putExpected(Cell key, byte[] value) {
      this.expected.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link MultiCheckAndSetRequest#expected() expected} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putExpected(Map.Entry<? extends Cell, ? extends byte[]> entry) {
      this.expected.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link MultiCheckAndSetRequest#expected() expected} map. Nulls are not permitted
     * @param entries The entries that will be added to the expected map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder expected(Map<? extends Cell, ? extends byte[]> entries) {
      this.expected = ImmutableMap.builder();
      return putAllExpected(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link MultiCheckAndSetRequest#expected() expected} map. Nulls are not permitted
     * @param entries The entries that will be added to the expected map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllExpected(Map<? extends Cell, ? extends byte[]> entries) {
      this.expected.putAll(entries);
      return this;
    }

    /**
     * Put one entry to the {@link MultiCheckAndSetRequest#updates() updates} map.
     * @param key The key in the updates map
     * @param value The associated value in the updates map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putUpdates(Cell key, byte[] value) {
      this.updates.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link MultiCheckAndSetRequest#updates() updates} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putUpdates(Map.Entry<? extends Cell, ? extends byte[]> entry) {
      this.updates.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link MultiCheckAndSetRequest#updates() updates} map. Nulls are not permitted
     * @param entries The entries that will be added to the updates map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder updates(Map<? extends Cell, ? extends byte[]> entries) {
      this.updates = ImmutableMap.builder();
      return putAllUpdates(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link MultiCheckAndSetRequest#updates() updates} map. Nulls are not permitted
     * @param entries The entries that will be added to the updates map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllUpdates(Map<? extends Cell, ? extends byte[]> entries) {
      this.updates.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableMultiCheckAndSetRequest ImmutableMultiCheckAndSetRequest}.
     * @return An immutable instance of MultiCheckAndSetRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMultiCheckAndSetRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableMultiCheckAndSetRequest.validate(new ImmutableMultiCheckAndSetRequest(tableRef, rowName, expected.build(), updates.build()));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TABLE_REF) != 0) attributes.add("tableRef");
      if ((initBits & INIT_BIT_ROW_NAME) != 0) attributes.add("rowName");
      return "Cannot build MultiCheckAndSetRequest, some of required attributes are not set " + attributes;
    }
  }
}
