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
 * Deserialization goes through the Builder, which ignores unknown JSON properties.
 */
@JsonDeserialize(builder = CompleteBackupRequest.Builder.class)
public final class CompleteBackupRequest {
  private final Set<InProgressBackupToken> backupTokens;

  private CompleteBackupRequest(Set<InProgressBackupToken> backupTokens) {
    // The builder starts with an empty set and its bulk setters reject null, so an absent field
    // gives an empty set rather than this error.
    validateFields(backupTokens);
    // The builder's own set is wrapped, not copied. It stays fixed because checkNotBuilt stops any
    // further adds through that builder.
    this.backupTokens = Collections.unmodifiableSet(backupTokens);
  }

  @JsonProperty("backupTokens")
  public Set<InProgressBackupToken> getBackupTokens() {
    return backupTokens;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof CompleteBackupRequest
        && equalTo((CompleteBackupRequest) another);
  }

  private boolean equalTo(CompleteBackupRequest another) {
    // Two instances with different cached hashes cannot be equal, so the set comparison is
    // skipped.
    if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
      return false;
    }
    return backupTokens.equals(another.backupTokens);
  }

  private int memoizedHashCode;

  @Override
  public int hashCode() {
    int h = memoizedHashCode;
    if (h == 0) {
      // A set's hash is the sum of its element hashes, so insertion order does not affect it. An
      // empty set hashes to 0 and is recomputed on each call.
      h = backupTokens.hashCode();
      memoizedHashCode = h;
    }
    return h;
  }

  @Override
  public String toString() {
    return "CompleteBackupRequest{"
        + "backupTokens: " + backupTokens
        + "}";
  }

  /**
   * Construct a new immutable {@code CompleteBackupRequest} instance.
   * @param backupTokens The value for the {@code backupTokens} attribute
   * @return An immutable CompleteBackupRequest instance
   */
  public static CompleteBackupRequest of(Set<InProgressBackupToken> backupTokens) {
    return builder().backupTokens(backupTokens).build();
  }

  private static void validateFields(Set<InProgressBackupToken> backupTokens) {
    List<String> missingFields = null;
    missingFields = addFieldIfMissing(missingFields, backupTokens, "backupTokens");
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
   * Creates a builder for {@link CompleteBackupRequest CompleteBackupRequest}.
   * @return A new CompleteBackupRequest builder
   */
  public static CompleteBackupRequest.Builder builder() {
    return new CompleteBackupRequest.Builder();
  }

  /**
   * Builds instances of type {@link CompleteBackupRequest CompleteBackupRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    boolean _buildInvoked;

    /**
     * LinkedHashSet keeps first-insertion order for iteration and toString, and duplicate tokens
     * collapse into one.
     */
    private Set<InProgressBackupToken> backupTokens = new LinkedHashSet<InProgressBackupToken>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompleteBackupRequest} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final CompleteBackupRequest.Builder from(CompleteBackupRequest instance) {
      checkNotBuilt();
      backupTokens(instance.getBackupTokens());
      return this;
    }

    /**
     * Replaces the {@link CompleteBackupRequest#getBackupTokens() backupTokens} set with the given elements.
     * @param elements The elements to use
     * @return A reference to this Builder
     */
    @JsonSetter(value = "backupTokens", nulls = Nulls.SKIP)
    public final CompleteBackupRequest.Builder backupTokens(@Nonnull Iterable<InProgressBackupToken> elements) {
      checkNotBuilt();
      // This replaces the set rather than merging: tokens added earlier are dropped. Because of
      // Nulls.SKIP a JSON null never reaches this method, so deserialized input keeps the empty
      // default.
      this.backupTokens = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(elements, "backupTokens cannot be null"));
      return this;
    }

    /**
     * Adds elements to {@link CompleteBackupRequest#getBackupTokens() backupTokens} set.
     * @param elements The elements to add
     * @return A reference to this Builder
     */
    public final CompleteBackupRequest.Builder addAllBackupTokens(@Nonnull Iterable<InProgressBackupToken> elements) {
      checkNotBuilt();
      // This merges into the current set. Tokens already present are not added twice.
      ConjureCollections.addAll(this.backupTokens, Preconditions.checkNotNull(elements, "backupTokens cannot be null"));
      return this;
    }


    /**
     * Adds one element to {@link CompleteBackupRequest#getBackupTokens() backupTokens} set.
     * @param element A backupTokens element
     * @return A reference to this Builder
     */
    public CompleteBackupRequest.Builder backupTokens(InProgressBackupToken element) {
      checkNotBuilt();
      // Unlike the bulk setters, this one has no null check, so a null element is stored as given.
      this.backupTokens.add(element);
      return this;
    }


    /**
     * Builds a new {@link CompleteBackupRequest CompleteBackupRequest}; a builder can only be built once.
     * @return An immutable instance of CompleteBackupRequest
     */
    public CompleteBackupRequest build() {
      checkNotBuilt();
      // The flag is set first, so a failed build still blocks any reuse of this builder.
      _buildInvoked = true;
      return new CompleteBackupRequest(backupTokens);
    }

    private void checkNotBuilt() {
      Preconditions.checkState(!_buildInvoked, "Build has already been called");
    }
  }
}
