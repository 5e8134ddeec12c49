package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.atlasdb.timelock.api.Namespace;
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
 * Jackson deserializes via the Builder, and unknown properties in the JSON are ignored.
 */
@JsonDeserialize(builder = CompleteRestoreResponse.Builder.class)
public final class CompleteRestoreResponse {
  private final Set<Namespace> successfulNamespaces;

  private CompleteRestoreResponse(Set<Namespace> successfulNamespaces) {
    // This check cannot trip through the builder: its set starts empty and its bulk setters reject
    // null. A response with no successful namespaces is simply an empty set.
    validateFields(successfulNamespaces);
    // This is a view over the builder's set, not a copy. It stays unchanged because the builder
    // refuses every call after build().
    this.successfulNamespaces = Collections.unmodifiableSet(successfulNamespaces);
  }

  @JsonProperty("successfulNamespaces")
  public Set<Namespace> getSuccessfulNamespaces() {
    return successfulNamespaces;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof CompleteRestoreResponse
        && equalTo((CompleteRestoreResponse) another);
  }

  private boolean equalTo(CompleteRestoreResponse another) {
    // If both hashes are cached and they differ, the sets cannot be equal, so the comparison is
    // skipped.
    if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
      return false;
    }
    return successfulNamespaces.equals(another.successfulNamespaces);
  }

  private int memoizedHashCode;

  @Override
  public int hashCode() {
    int h = memoizedHashCode;
    if (h == 0) {
      // The set hash is the sum of the namespace hashes, so order does not affect it. An empty set
      // yields 0 and is recomputed on each call.
      h = successfulNamespaces.hashCode();
      memoizedHashCode = h;
    }
    return h;
  }

  @Override
  public String toString() {
    return "CompleteRestoreResponse{"
        + "successfulNamespaces: " + successfulNamespaces
        + "}";
  }

  /**
   * Construct a new immutable {@code CompleteRestoreResponse} instance.
   * @param successfulNamespaces The value for the {@code successfulNamespaces} attribute
   * @return An immutable CompleteRestoreResponse instance
   */
  public static CompleteRestoreResponse of(Set<Namespace> successfulNamespaces) {
    return builder().successfulNamespaces(successfulNamespaces).build();
  }

  private static void validateFields(Set<Namespace> successfulNamespaces) {
    List<String> missingFields = null;
    missingFields = addFieldIfMissing(missingFields, successfulNamespaces, "successfulNamespaces");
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
   * Creates a builder for {@link CompleteRestoreResponse CompleteRestoreResponse}.
   * @return A new CompleteRestoreResponse builder
   */
  public static CompleteRestoreResponse.Builder builder() {
    return new CompleteRestoreResponse.Builder();
  }

  /**
   * Builds instances of type {@link CompleteRestoreResponse CompleteRestoreResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    boolean _buildInvoked;

    /**
     * Insertion order is kept for iteration and toString. A namespace added twice appears once.
     */
    private Set<Namespace> successfulNamespaces = new LinkedHashSet<Namespace>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CompleteRestoreResponse} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final CompleteRestoreResponse.Builder from(CompleteRestoreResponse instance) {
      checkNotBuilt();
      successfulNamespaces(instance.getSuccessfulNamespaces());
      return this;
    }

    /**
     * Replaces the {@link CompleteRestoreResponse#getSuccessfulNamespaces() successfulNamespaces} set with the given elements.
     * @param elements The elements to use
     * @return A reference to this Builder
     */
    @JsonSetter(value = "successfulNamespaces", nulls = Nulls.SKIP)
    public final CompleteRestoreResponse.Builder successfulNamespaces(@Nonnull Iterable<? extends Namespace> elements) {
      checkNotBuilt();
      // This replaces the current contents, so namespaces added earlier are dropped. The wildcard
      // lets callers pass collections of a Namespace subtype. A JSON null is skipped before
      // reaching this method.
      this.successfulNamespaces = ConjureCollections.newLinkedHashSet(Preconditions.checkNotNull(elements, "successfulNamespaces cannot be null"));
      return this;
    }

    /**
     * Adds elements to {@link CompleteRestoreResponse#getSuccessfulNamespaces() successfulNamespaces} set.
     * @param elements The elements to add
     * @return A reference to this Builder
     */
    public final CompleteRestoreResponse.Builder addAllSuccessfulNamespaces(@Nonnull Iterable<? extends Namespace> elements) {
      checkNotBuilt();
      // This adds to the current set without clearing it. Namespaces already present are not
      // duplicated.
      ConjureCollections.addAll(this.successfulNamespaces, Preconditions.checkNotNull(elements, "successfulNamespaces cannot be null"));
      return this;
    }


    /**
     * Adds one element to {@link CompleteRestoreResponse#getSuccessfulNamespaces() successfulNamespaces} set.
     * @param element A successfulNamespaces element
     * @return A reference to this Builder
     */
    public CompleteRestoreResponse.Builder successfulNamespaces(Namespace element) {
      checkNotBuilt();
      // This has no null check, unlike the Iterable variants, so a null namespace is stored as
      // given.
      this.successfulNamespaces.add(element);
      return this;
    }


    /**
     * Builds a new {@link CompleteRestoreResponse CompleteRestoreResponse}; a builder can only be built once.
     * @return An immutable instance of CompleteRestoreResponse
     */
    public CompleteRestoreResponse build() {
      checkNotBuilt();
      // The builder is marked as built before the constructor runs, so a throwing build still
      // blocks reuse.
      _buildInvoked = true;
      return new CompleteRestoreResponse(successfulNamespaces);
    }

    private void checkNotBuilt() {
      Preconditions.checkState(!_buildInvoked, "Build has already been called");
    }
  }
}
