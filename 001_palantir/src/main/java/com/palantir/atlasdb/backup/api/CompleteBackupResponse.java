package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.conjure.java.lib.internal.ConjureCollections;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson builds instances through the Builder. JSON properties it does not know are ignored, not
 * rejected.
 */
@JsonDeserialize(builder = CompleteBackupResponse.Builder.class)
public final class CompleteBackupResponse {
  private final Set<CompletedBackup> successfulBackups;

  private CompleteBackupResponse(Set<CompletedBackup> successfulBackups) {
    // In practice this never sees null: the builder's set starts empty and its bulk setters refuse
    // null. A response with no successful backups is therefore valid and empty.
    validateFields(successfulBackups);
    // This is a read-only view of the set the builder filled, with no copy made. It cannot change
    // later because the builder refuses every call after build().
    this.successfulBackups = Collections.unmodifiableSet(successfulBackups);
  }

  @JsonProperty("successfulBackups")
  public Set<CompletedBackup> getSuccessfulBackups() {
    return successfulBackups;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof CompleteBackupResponse
        && equalTo((CompleteBackupResponse) another);
  }

  private boolean equalTo(CompleteBackupResponse another) {
    // Different cached hashes already prove the sets differ, so the element comparison is skipped.
    if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
      return false;
    }
    return successfulBackups.equals(another.successfulBackups);
  }

  private int memoizedHashCode;

  @Override
  public int hashCode() {
    int h = memoizedHashCode;
    if (h == 0) {
      // Set hash is the sum of element hashes, independent of order. For an empty set this gives
      // 0, which looks uncomputed, so it is recomputed each time.
      h = successfulBackups.hashCode();
      memoizedHashCode = h;
    }
    return h;
  }

  @Override
  public String toString() {
    return "CompleteBackupResponse{"
        + "successfulBackups: " + successfulBackups
        + "}";
  }

  /**
   * Construct a new immutable {@code CompleteBackupResponse} instance.
   * @param successfulBackups The value for the {@code successfulBackups} attribute
   * @return An immutable CompleteBackupResponse instance
   */
  public static CompleteBackupResponse of(Set<CompletedBackup> successfulBackups) {
    return builder().successfulBackups(successfulBackups).build();
  }

  private static void validateFields(Set<CompletedBackup> successfulBackups) {
    List<String> missingFields = null;
    missingFields = addFieldIfMissing(missingFields, successfulBackups, "successfulBackups");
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
   * Creates a builder for {@link CompleteBackupResponse CompleteBackupResponse}.
   * @return A new CompleteBackupResponse builder
   */
  public static CompleteBackupResponse.Builder builder() {
    return new CompleteBackupResponse.Builder();
  }

  /**
   * Builds instances of type {@link CompleteBackupResponse CompleteBackupResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    boolean _buildInvoked;

    /**
     * Insertion order is kept for iteration and output. Adding an equal CompletedBackup again has
     * no effect.
     */
    private Set<CompletedBackup> successfulBackups = new LinkedHashSet<CompletedBackup>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompleteBackupResponse} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final CompleteBackupResponse.Builder from(CompleteBackupResponse instance) {
      checkNotBuilt();
      successfulBackups(instance.getSuccessfulBackups());
      return this;
    }

    /**
     * Replaces the {@link CompleteBackupResponse#getSuccessfulBackups() successfulBackups} set with the given elements.
     * @param elements The elements to use
     * @return A reference to this Builder
     */
    @JsonSetter(value = "successfulBackups", nulls = Nulls.SKIP)
    public final CompleteBackupResponse.Builder successfulBackups(@Nonnull Iterable<CompletedBackup> elements) {
      checkNotBuilt();
      // This discards anything added before and starts from the given elements. Because of
      // Nulls.SKIP, an explicit JSON null leaves the current set unchanged.
      this.successfulBackups = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(elements, "successfulBackups cannot be null"));
      return this;
    }

    /**
     * Adds elements to {@link CompleteBackupResponse#getSuccessfulBackups() successfulBackups} set.
     * @param elements The elements to add
     * @return A reference to this Builder
     */
    public final CompleteBackupResponse.Builder addAllSuccessfulBackups(@Nonnull Iterable<CompletedBackup> elements) {
      checkNotBuilt();
      // This appends to the existing set instead of replacing it.
      ConjureCollections.addAll(this.successfulBackups, Preconditions.checkNotNull(elements, "successfulBackups cannot be null"));
      return this;
    }


    /**
     * Adds one element to {@link CompleteBackupResponse#getSuccessfulBackups() successfulBackups} set.
     * @param element A successfulBackups element
     * @return A reference to this Builder
     */
    public CompleteBackupResponse.Builder successfulBackups(CompletedBackup element) {
      checkNotBuilt();
      // No null check here, unlike the Iterable variants, so a null element goes into the set.
      this.successfulBackups.add(element);
      return this;
    }


    /**
     * Builds a new {@link CompleteBackupResponse CompleteBackupResponse}; a builder can only be built once.
     * @return An immutable instance of CompleteBackupResponse
     */
    public CompleteBackupResponse build() {
      checkNotBuilt();
      // Marking the builder as built before the constructor runs means even a throwing build
      // prevents reuse.
      _buildInvoked = true;
      return new CompleteBackupResponse(successfulBackups);
    }

    private void checkNotBuilt() {
      Preconditions.checkState(!_buildInvoked, "Build has already been called");
    }
  }
}
