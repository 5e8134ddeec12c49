package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The response for a successful disable namespaces request.
 */
@Safe
@JsonDeserialize(builder = SuccessfulDisableNamespacesResponse.Builder.class)
public final class SuccessfulDisableNamespacesResponse {
    /**
     * Always non-null once constructed, because validateFields rejects null.
     */
    private final String lockId;

    private SuccessfulDisableNamespacesResponse(String lockId) {
        validateFields(lockId);
        this.lockId = lockId;
    }

    @JsonProperty("lockId")
    @Safe
    public String getLockId() {
        return lockId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (this == other)
                || other instanceof SuccessfulDisableNamespacesResponse
                        && equalTo((SuccessfulDisableNamespacesResponse) other);
    }

    private boolean equalTo(SuccessfulDisableNamespacesResponse other) {
        // No null guard is needed, because lockId is non-null by construction.
        return lockId.equals(other.lockId);
    }

    @Override
    public int hashCode() {
        // Nothing is memoized here; String caches its own hash, so each call after the first is
        // cheap.
        return lockId.hashCode();
    }

    @Override
    @Safe
    public String toString() {
        return "SuccessfulDisableNamespacesResponse{" + "lockId: " + lockId + "}";
    }

    public static SuccessfulDisableNamespacesResponse of(@Safe String lockId) {
        // A null lockId fails in the setter before build() runs.
        return builder().lockId(lockId).build();
    }

    private static void validateFields(String lockId) {
        List<String> missingFields = null;
        // Reached with null only when build() runs without lockId ever being set, for example when
        // a JSON body omits the key.
        missingFields = addFieldIfMissing(missingFields, lockId, "lockId");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Capacity 1 matches the single required field.
                missingFields = new ArrayList<>(1);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link SuccessfulDisableNamespacesResponse SuccessfulDisableNamespacesResponse}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link SuccessfulDisableNamespacesResponse SuccessfulDisableNamespacesResponse}. Initialize attributes and then invoke the
     * {@link #build()} method to create an immutable instance.
     *
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead
     * used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        boolean _buildInvoked;

        /**
         * No default, so lockId is mandatory before build().
         */
        private String lockId;

        /**
         * Copies the values of the given instance into this builder.
         *
         * @param other the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder from(SuccessfulDisableNamespacesResponse other) {
            checkNotBuilt();
            lockId(other.getLockId());
            return this;
        }

        /**
         * Initializes the value for the {@link SuccessfulDisableNamespacesResponse#getLockId() lockId} attribute.
         * @param lockId The value for lockId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("lockId")
        public Builder lockId(@Safe @Nonnull String lockId) {
            checkNotBuilt();
            // There is no Nulls.SKIP on this setter, so a JSON null for lockId fails here rather
            // than being ignored.
            this.lockId = Preconditions.checkNotNull(lockId, "lockId cannot be null");
            return this;
        }

        /**
         * Builds a new {@link SuccessfulDisableNamespacesResponse SuccessfulDisableNamespacesResponse}.
         *
         * @return An immutable instance of SuccessfulDisableNamespacesResponse
         * @throws com.palantir.logsafe.exceptions.SafeIllegalArgumentException if any required attributes are missing
         */
        public SuccessfulDisableNamespacesResponse build() {
            checkNotBuilt();
            // Set before construction, so the builder stays spent even if validation then throws.
            _buildInvoked = true;
            return new SuccessfulDisableNamespacesResponse(lockId);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
