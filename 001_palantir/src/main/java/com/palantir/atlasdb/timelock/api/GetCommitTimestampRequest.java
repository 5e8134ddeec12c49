package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson builds instances through Builder, so JSON input passes the same null checks and
 * single-use guard as code that uses the builder directly.
 */
@JsonDeserialize(builder = GetCommitTimestampRequest.Builder.class)
public final class GetCommitTimestampRequest {
    private final Optional<ConjureIdentifiedVersion> lastKnownVersion;

    private GetCommitTimestampRequest(Optional<ConjureIdentifiedVersion> lastKnownVersion) {
        // Absence is Optional.empty(), never null. build() cannot pass null here, because the
        // builder field starts empty and both setters reject null, so this check only guards the
        // constructor itself.
        validateFields(lastKnownVersion);
        this.lastKnownVersion = lastKnownVersion;
    }

    /**
     * @return The value of the {@code lastKnownVersion} attribute
     */
    @JsonProperty("lastKnownVersion")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    public Optional<ConjureIdentifiedVersion> getLastKnownVersion() {
        // With NON_ABSENT an empty value is left out of the JSON entirely instead of being written
        // as null.
        return lastKnownVersion;
    }

    /**
     * This instance is equal to all instances of {@code GetCommitTimestampRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
                || another instanceof GetCommitTimestampRequest && equalTo((GetCommitTimestampRequest) another);
    }

    /**
     * No hash is memoized in this type, so there is no hash-mismatch shortcut and the Optionals
     * are compared directly.
     */
    private boolean equalTo(GetCommitTimestampRequest another) {
        return lastKnownVersion.equals(another.lastKnownVersion);
    }

    /**
     * Computes a hash code from attributes: {@code lastKnownVersion}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Recomputed on every call. An empty Optional hashes to 0.
        return lastKnownVersion.hashCode();
    }

    /**
     * Prints the immutable value {@code GetCommitTimestampRequest} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "GetCommitTimestampRequest{" + "lastKnownVersion: " + lastKnownVersion + "}";
    }

    /**
     * Construct a new immutable {@code GetCommitTimestampRequest} instance.
     * @param lastKnownVersion The value for the {@code lastKnownVersion} attribute
     * @return An immutable GetCommitTimestampRequest instance
     */
    public static GetCommitTimestampRequest of(ConjureIdentifiedVersion lastKnownVersion) {
        // Always yields a present version, and Optional.of throws on a null argument. Use
        // builder() to get an empty one.
        return builder().lastKnownVersion(Optional.of(lastKnownVersion)).build();
    }

    private static void validateFields(Optional<ConjureIdentifiedVersion> lastKnownVersion) {
        // Stays null until some field is missing, so the path where every field is present
        // allocates nothing.
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, lastKnownVersion, "lastKnownVersion");
        if (null != missingFields) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (null == fieldValue) {
            if (null == missingFields) {
                missingFields = new ArrayList<>(1);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link GetCommitTimestampRequest GetCommitTimestampRequest}.
     * @return A new GetCommitTimestampRequest builder
     */
    public static GetCommitTimestampRequest.Builder builder() {
        return new GetCommitTimestampRequest.Builder();
    }

    /**
     * Builds instances of type {@link GetCommitTimestampRequest GetCommitTimestampRequest}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Defaults to empty, so an omitted JSON property or an unset builder field means absent
         * rather than null.
         */
        private Optional<ConjureIdentifiedVersion> lastKnownVersion = Optional.empty();
        /**
         * Flipped once by build(). After that every call on this builder fails.
         */
        boolean _buildInvoked;

        private Builder() {
            // Use static builder() method
        }

        /**
         * Fill a builder with attribute values from the provided {@code GetCommitTimestampRequest} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampRequest.Builder from(GetCommitTimestampRequest instance) {
            checkNotBuilt();
            lastKnownVersion(instance.getLastKnownVersion());
            return this;
        }

        /**
         * Initializes the optional value {@link GetCommitTimestampRequest#getLastKnownVersion() lastKnownVersion} to lastKnownVersion.
         * @param lastKnownVersion The value for lastKnownVersion
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "lastKnownVersion", nulls = Nulls.SKIP)
        public GetCommitTimestampRequest.Builder lastKnownVersion(
                @Nonnull Optional<ConjureIdentifiedVersion> lastKnownVersion) {
            checkNotBuilt();
            // Nulls.SKIP drops a JSON null before it reaches this setter and leaves the empty
            // default. A null here can only come from a direct call, and it is rejected.
            this.lastKnownVersion = Preconditions.checkNotNull(lastKnownVersion, "lastKnownVersion cannot be null");
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampRequest#getLastKnownVersion() lastKnownVersion} attribute.
         * @param lastKnownVersion The value for lastKnownVersion
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampRequest.Builder lastKnownVersion(
                @Nonnull ConjureIdentifiedVersion lastKnownVersion) {
            checkNotBuilt();
            this.lastKnownVersion =
                    Optional.of(Preconditions.checkNotNull(lastKnownVersion, "lastKnownVersion cannot be null"));
            return this;
        }

        /**
         * Builds a new {@link GetCommitTimestampRequest GetCommitTimestampRequest}.
         * @return An immutable instance of GetCommitTimestampRequest
         */
        @CheckReturnValue
        public GetCommitTimestampRequest build() {
            checkNotBuilt();
            // Set before the constructor runs, so the builder stays spent even if construction
            // throws.
            _buildInvoked = true;
            return new GetCommitTimestampRequest(lastKnownVersion);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
