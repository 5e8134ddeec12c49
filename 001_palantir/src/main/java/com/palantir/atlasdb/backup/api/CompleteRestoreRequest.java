package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Deserialization uses the Builder. Unknown JSON properties are skipped.
 */
@JsonDeserialize(builder = CompleteRestoreRequest.Builder.class)
public final class CompleteRestoreRequest {
  private final Map<Namespace, CompletedBackup> completedBackups;

  private CompleteRestoreRequest(Map<Namespace, CompletedBackup> completedBackups) {
    // The builder's map starts empty and its replacing setter refuses null, so an absent map
    // arrives here as an empty map, not null.
    validateFields(completedBackups);
    // This wraps the builder's map without copying it. The contents stay fixed only because the
    // builder rejects every call once build() has run.
    this.completedBackups = Collections.unmodifiableMap(completedBackups);
  }

  @JsonProperty("completedBackups")
  public Map<Namespace, CompletedBackup> getCompletedBackups() {
    return completedBackups;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof CompleteRestoreRequest
        && equalTo((CompleteRestoreRequest) another);
  }

  private boolean equalTo(CompleteRestoreRequest another) {
    // Unequal cached hashes rule out equality before the entries are compared.
    if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
      return false;
    }
    return completedBackups.equals(another.completedBackups);
  }

  private int memoizedHashCode;

  @Override
  public int hashCode() {
    int h = memoizedHashCode;
    if (h == 0) {
      // A map's hash is the sum of its entry hashes, each being the key hash XOR the value hash,
      // so entry order does not matter. For example, a single entry with key hash 6 and value hash
      // 3 gives 5. An empty map gives 0 and is recomputed each call.
      h = completedBackups.hashCode();
      memoizedHashCode = h;
    }
    return h;
  }

  @Override
  public String toString() {
    return "CompleteRestoreRequest{"
        + "completedBackups: " + completedBackups
        + "}";
  }

  /**
   * Construct a new immutable {@code CompleteRestoreRequest} instance.
   * @param completedBackups The value for the {@code completedBackups} attribute
   * @return An immutable CompleteRestoreRequest instance
   */
  public static CompleteRestoreRequest of(Map<Namespace, CompletedBackup> completedBackups) {
    return builder().completedBackups(completedBackups).build();
  }

  private static void validateFields(Map<Namespace, CompletedBackup> completedBackups) {
    List<String> missingFields = null;
    missingFields = addFieldIfMissing(missingFields, completedBackups, "completedBackups");
    if (missingFields != null) {
      throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
    }
  }

  private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
    List<String> missingFields = prev;
    if (fieldValue == null) {
      if (missingFields == null) {
        missingFields = new ArrayList<>(1);
      }
      missingFields.add(fieldName);
    }
    return missingFields;
  }

  /**
   * Creates a builder for {@link CompleteRestoreRequest CompleteRestoreRequest}.
   * @return A new CompleteRestoreRequest builder
   */
  public static CompleteRestoreRequest.Builder builder() {
    return new CompleteRestoreRequest.Builder();
  }

  /**
   * Builds instances of type {@link CompleteRestoreRequest CompleteRestoreRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    boolean _buildInvoked;

    /**
     * LinkedHashMap keeps the order in which keys were first inserted. Putting an existing
     * namespace again replaces its value but keeps its position.
     */
    private Map<Namespace, CompletedBackup> completedBackups = new LinkedHashMap<Namespace, CompletedBackup>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompleteRestoreRequest} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final CompleteRestoreRequest.Builder from(CompleteRestoreRequest instance) {
      checkNotBuilt();
      // This copies through the replacing setter, so the new builder holds its own map and does
      // not share the instance's.
      completedBackups(instance.getCompletedBackups());
      return this;
    }

    /**
     * Replaces the {@link CompleteRestoreRequest#getCompletedBackups() completedBackups} map with a copy of the given entries.
     * @param entries The entries for the completedBackups map
     * @return A reference to this Builder
     */
    @JsonSetter(value = "completedBackups", nulls = Nulls.SKIP)
    public final CompleteRestoreRequest.Builder completedBackups(@Nonnull Map<Namespace, CompletedBackup> entries) {
      checkNotBuilt();
      // This copies the given entries into a new map, so later changes to the caller's map do not
      // reach this builder. Earlier entries are discarded. Because of Nulls.SKIP, a JSON null
      // leaves the current map unchanged.
      this.completedBackups = new LinkedHashMap<Namespace, CompletedBackup>(Preconditions.checkNotNull(entries, "completedBackups cannot be null"));
      return this;
    }

    /**
     * Put all mappings from the specified map as entries to {@link CompleteRestoreRequest#getCompletedBackups() completedBackups} map.
     * @param entries The entries that will be added to the completedBackups map
     * @return A reference to this Builder
     */
    public final CompleteRestoreRequest.Builder putAllCompletedBackups(@Nonnull Map<Namespace, CompletedBackup> entries) {
      checkNotBuilt();
      // This merges into the current map. Where a namespace is already present, the incoming value
      // wins.
      this.completedBackups.putAll(Preconditions.checkNotNull(entries, "completedBackups cannot be null"));
      return this;
    }

    /**
     * Put a key-value mapping into {@link CompleteRestoreRequest#getCompletedBackups() completedBackups} map.
     * @param key The key in the completedBackups map
     * @param value The associated value in the completedBackups map
     * @return A reference to this Builder
     */
    public CompleteRestoreRequest.Builder completedBackups(Namespace key, CompletedBackup value) {
      checkNotBuilt();
      // No null check on the key or the value. LinkedHashMap accepts both, so either can end up in
      // the map.
      this.completedBackups.put(key, value);
      return this;
    }

    /**
     * Builds a new {@link CompleteRestoreRequest CompleteRestoreRequest}; a builder can only be built once.
     * @return An immutable instance of CompleteRestoreRequest
     */
    public CompleteRestoreRequest build() {
      checkNotBuilt();
      // The flag is set before construction, so the builder is consumed even if construction
      // throws.
      _buildInvoked = true;
      return new CompleteRestoreRequest(completedBackups);
    }

    private void checkNotBuilt() {
      Preconditions.checkState(!_buildInvoked, "Build has already been called");
    }
  }
}
