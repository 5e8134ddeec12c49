package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson builds instances through Builder and ignores unknown properties, so deserialized values
 * get the same required-field checks as code that uses the builder.
 */
@JsonDeserialize(builder = GetCommitTimestampsRequest.Builder.class)
public final class GetCommitTimestampsRequest {
    /**
     * No range check is made, so a zero or negative count passes build() unchanged.
     */
    private final int numTimestamps;
    private final Optional<ConjureIdentifiedVersion> lastKnownVersion;
    /**
     * 0 means not yet computed, so a hash that really equals 0 is recomputed on every call.
     */
    private int memoizedHashCode;

    private GetCommitTimestampsRequest(int numTimestamps, Optional<ConjureIdentifiedVersion> lastKnownVersion) {
        // build() never passes null here: the builder field starts as Optional.empty() and both
        // setters reject null.
        validateFields(lastKnownVersion);
        this.numTimestamps = numTimestamps;
        this.lastKnownVersion = lastKnownVersion;
    }

    /**
     * @return The value of the {@code numTimestamps} attribute
     */
    @Safe
    @JsonProperty("numTimestamps")
    public int getNumTimestamps() {
        // @Safe marks the count as loggable as a safe argument.
        return numTimestamps;
    }

    /**
     * @return The value of the {@code lastKnownVersion} attribute
     */
    @JsonProperty("lastKnownVersion")
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    public Optional<ConjureIdentifiedVersion> getLastKnownVersion() {
        // With NON_ABSENT an empty value is left out of the JSON instead of being written as null.
        return lastKnownVersion;
    }

    /**
     * This instance is equal to all instances of {@code GetCommitTimestampsRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
                || another instanceof GetCommitTimestampsRequest && equalTo((GetCommitTimestampsRequest) another);
    }

    private boolean equalTo(GetCommitTimestampsRequest another) {
        // Fast reject when both hashes are cached and differ. Equal cached hashes still need the
        // field comparison.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        return numTimestamps == another.numTimestamps && lastKnownVersion.equals(another.lastKnownVersion);
    }

    /**
     * Computes a hash code from attributes and memoizes it.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = 1;
            // The int contributes directly. Example: numTimestamps 3 with an empty
            // lastKnownVersion (hash 0) gives (1 * 31 + 3) * 31 + 0 = 1054.
            h = h * 31 + numTimestamps;
            h = h * 31 + lastKnownVersion.hashCode();
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code GetCommitTimestampsRequest} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "GetCommitTimestampsRequest{" + "numTimestamps: " + numTimestamps + ", lastKnownVersion: "
                + lastKnownVersion + "}";
    }

    /**
     * Construct a new immutable {@code GetCommitTimestampsRequest} instance.
     * @param numTimestamps The value for the {@code numTimestamps} attribute
     * @param lastKnownVersion The value for the {@code lastKnownVersion} attribute
     * @return An immutable GetCommitTimestampsRequest instance
     */
    public static GetCommitTimestampsRequest of(
            @Safe int numTimestamps, ConjureIdentifiedVersion lastKnownVersion) {
        // Always sets a present version, and Optional.of throws on null. Use builder() to leave
        // the version empty.
        return builder()
                .numTimestamps(numTimestamps)
                .lastKnownVersion(Optional.of(lastKnownVersion))
                .build();
    }

    private static void validateFields(Optional<ConjureIdentifiedVersion> lastKnownVersion) {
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
     * Creates a builder for {@link GetCommitTimestampsRequest GetCommitTimestampsRequest}.
     * <pre>
     * GetCommitTimestampsRequest.builder()
     *    .numTimestamps(int) // required {@link GetCommitTimestampsRequest#getNumTimestamps() numTimestamps}
     *    .lastKnownVersion(ConjureIdentifiedVersion) // optional {@link GetCommitTimestampsRequest#getLastKnownVersion() lastKnownVersion}
     *    .build();
     * </pre>
     * @return A new GetCommitTimestampsRequest builder
     */
    public static GetCommitTimestampsRequest.Builder builder() {
        return new GetCommitTimestampsRequest.Builder();
    }

    /**
     * Builds instances of type {@link GetCommitTimestampsRequest GetCommitTimestampsRequest}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        @Safe
        private int numTimestamps;
        /**
         * Defaults to empty, so leaving the version unset is valid and never yields null.
         */
        private Optional<ConjureIdentifiedVersion> lastKnownVersion = Optional.empty();
        /**
         * A primitive int cannot be null, so this flag tells an explicit 0 apart from an unset
         * count; without it an omitted count would build as 0.
         */
        private boolean _numTimestampsInitialized = false;
        boolean _buildInvoked;

        private Builder() {
            // Use static builder() method
        }

        /**
         * Fill a builder with attribute values from the provided {@code GetCommitTimestampsRequest} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampsRequest.Builder from(GetCommitTimestampsRequest instance) {
            checkNotBuilt();
            numTimestamps(instance.getNumTimestamps());
            // Copies the Optional as it is, so an empty version stays empty.
            lastKnownVersion(instance.getLastKnownVersion());
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampsRequest#getNumTimestamps() numTimestamps} attribute.
         * @param numTimestamps The value for numTimestamps
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter("numTimestamps")
        public GetCommitTimestampsRequest.Builder numTimestamps(@Safe int numTimestamps) {
            checkNotBuilt();
            this.numTimestamps = numTimestamps;
            _numTimestampsInitialized = true;
            return this;
        }

        /**
         * Initializes the optional value {@link GetCommitTimestampsRequest#getLastKnownVersion() lastKnownVersion} to lastKnownVersion.
         * @param lastKnownVersion The value for lastKnownVersion
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonSetter(value = "lastKnownVersion", nulls = Nulls.SKIP)
        public GetCommitTimestampsRequest.Builder lastKnownVersion(
                @Nonnull Optional<ConjureIdentifiedVersion> lastKnownVersion) {
            checkNotBuilt();
            // Nulls.SKIP drops a JSON null before this setter, so a null here only comes from a
            // direct call and is rejected.
            this.lastKnownVersion = Preconditions.checkNotNull(lastKnownVersion, "lastKnownVersion cannot be null");
            return this;
        }

        /**
         * Initializes the value for the {@link GetCommitTimestampsRequest#getLastKnownVersion() lastKnownVersion} attribute.
         * @param lastKnownVersion The value for lastKnownVersion
         * @return {@code this} builder for use in a chained invocation
         */
        public GetCommitTimestampsRequest.Builder lastKnownVersion(
                @Nonnull ConjureIdentifiedVersion lastKnownVersion) {
            checkNotBuilt();
            this.lastKnownVersion =
                    Optional.of(Preconditions.checkNotNull(lastKnownVersion, "lastKnownVersion cannot be null"));
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            // Only numTimestamps is required here. lastKnownVersion is optional and already
            // defaults to empty.
            missingFields = addFieldIfMissing(missingFields, _numTimestampsInitialized, "numTimestamps");
            if (null != missingFields) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (null == missingFields) {
                    missingFields = new ArrayList<>(1);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        /**
         * Builds a new {@link GetCommitTimestampsRequest GetCommitTimestampsRequest}.
         * @return An immutable instance of GetCommitTimestampsRequest
         * @throws SafeIllegalArgumentException if any required attributes are missing
         */
        @CheckReturnValue
        public GetCommitTimestampsRequest build() {
            checkNotBuilt();
            // The builder is marked as built before validation, so a failed build() cannot be
            // retried on the same builder.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new GetCommitTimestampsRequest(numTimestamps, lastKnownVersion);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
