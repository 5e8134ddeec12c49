package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson deserializes through the Builder, so JSON input goes through the same null checks and
 * the same build-once rule as Java callers.
 */
@JsonDeserialize(builder = AtlasService.Builder.class)
public final class AtlasService {
  private final ServiceId serviceId;
  private final Namespace namespace;

  private AtlasService(ServiceId serviceId, Namespace namespace) {
    // Both fields are checked before either is assigned. A builder that never set a field reaches
    // here with null, and the error lists every missing field name, not just the first.
    validateFields(serviceId, namespace);
    this.serviceId = serviceId;
    this.namespace = namespace;
  }

  @JsonProperty("serviceId")
  public ServiceId getServiceId() {
    return serviceId;
  }

  @JsonProperty("namespace")
  public Namespace getNamespace() {
    return namespace;
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof AtlasService
        && equalTo((AtlasService) another);
  }

  private boolean equalTo(AtlasService another) {
    // Differing cached hash codes prove inequality without comparing fields
    if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
      return false;
    }
    return serviceId.equals(another.serviceId)
        && namespace.equals(another.namespace);
  }

  /**
   * Zero means the hash has not been computed yet. A hash that really comes out as zero is
   * recomputed on every call. Racing threads may each compute it, but they all store the same
   * value.
   */
  private int memoizedHashCode;

  @Override
  public int hashCode() {
    int h = memoizedHashCode;
    if (h == 0) {
      // Starting at 1 and multiplying by 31 before each field makes the field order matter. With
      // field hashes 5 and 7: (1*31+5)*31+7 = 1123.
      h = 1;
      h *= 31;
      h += serviceId.hashCode();
      h *= 31;
      h += namespace.hashCode();
      memoizedHashCode = h;
    }
    return h;
  }

  @Override
  public String toString() {
    return "AtlasService{"
        + "serviceId: " + serviceId
        + ", namespace: " + namespace
        + "}";
  }

  /**
   * Construct a new immutable {@code AtlasService} instance.
   * @param serviceId The value for the {@code serviceId} attribute
   * @param namespace The value for the {@code namespace} attribute
   * @return An immutable AtlasService instance
   */
  public static AtlasService of(ServiceId serviceId, Namespace namespace) {
    return builder().serviceId(serviceId).namespace(namespace).build();
  }

  private static void validateFields(ServiceId serviceId, Namespace namespace) {
    // The list stays null until a field is missing, so a valid instance allocates nothing here.
    List<String> missingFields = null;
    missingFields = addFieldIfMissing(missingFields, serviceId, "serviceId");
    missingFields = addFieldIfMissing(missingFields, namespace, "namespace");
    if (missingFields != null) {
      throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
    }
  }

  private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
    List<String> missingFields = prev;
    if (fieldValue == null) {
      if (missingFields == null) {
        // A capacity of 2 fits both field names.
        missingFields = new ArrayList<>(2);
      }
      missingFields.add(fieldName);
    }
    return missingFields;
  }

  /**
   * Creates a builder for {@link AtlasService AtlasService}.
   * <pre>
   * AtlasService.builder()
   *    .serviceId(com.palantir.atlasdb.backup.api.ServiceId) // required {@link AtlasService#getServiceId() serviceId}
   *    .namespace(com.palantir.atlasdb.timelock.api.Namespace) // required {@link AtlasService#getNamespace() namespace}
   *    .build();
   * </pre>
   * @return A new AtlasService builder
   */
  public static AtlasService.Builder builder() {
    return new AtlasService.Builder();
  }

  /**
   * Builds instances of type {@link AtlasService AtlasService}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    /**
     * Set only by build(). Every mutator checks it, so the builder cannot change after it has
     * produced an instance.
     */
    boolean _buildInvoked;

    private ServiceId serviceId;
    private Namespace namespace;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AtlasService} instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final AtlasService.Builder from(AtlasService instance) {
      checkNotBuilt();
      // This copies through the public setters, so it fails after build() and rejects nulls like
      // any other call.
      serviceId(instance.getServiceId());
      namespace(instance.getNamespace());
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasService#getServiceId() serviceId} attribute.
     * @param serviceId The value for serviceId 
     * @return A reference to this Builder
     */
    @JsonSetter("serviceId")
    public final AtlasService.Builder serviceId(@Nonnull ServiceId serviceId) {
      checkNotBuilt();
      // Null is rejected when the value is set. A field that was never set is caught later, in the
      // constructor.
      this.serviceId = Preconditions.checkNotNull(serviceId, "serviceId cannot be null");
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasService#getNamespace() namespace} attribute.
     * @param namespace The value for namespace 
     * @return A reference to this Builder
     */
    @JsonSetter("namespace")
    public final AtlasService.Builder namespace(@Nonnull Namespace namespace) {
      checkNotBuilt();
      this.namespace = Preconditions.checkNotNull(namespace, "namespace cannot be null");
      return this;
    }

    /**
     * Builds a new {@link AtlasService AtlasService}; a builder can only be built once.
     * @return An immutable instance of AtlasService
     */
    public AtlasService build() {
      checkNotBuilt();
      // The flag is set before construction, so a build that throws for missing fields still uses
      // up the builder.
      _buildInvoked = true;
      return new AtlasService(serviceId, namespace);
    }

    private void checkNotBuilt() {
      Preconditions.checkState(!_buildInvoked, "Build has already been called");
    }
  }
}
