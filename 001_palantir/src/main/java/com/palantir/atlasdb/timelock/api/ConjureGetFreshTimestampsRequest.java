/*
 * Holds how many fresh timestamps are requested, as one int read and written as JSON through the
 * getter and the nested Builder. The static of and Jackson both fill a Builder and call build,
 * which checks that numTimestamps was explicitly set before calling the private constructor.
 * Because an int defaults to 0, the Builder keeps a separate flag to tell a value set to 0 from
 * one never set. After build the Builder rejects further use.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

@Safe
@JsonDeserialize(
    builder = ConjureGetFreshTimestampsRequest.Builder.class
)
public final class ConjureGetFreshTimestampsRequest {
    /**
     * No range check is applied, so zero and negative counts pass through unchanged.
     */
    private final int numTimestamps;

    private ConjureGetFreshTimestampsRequest(int numTimestamps) {
        this.numTimestamps = numTimestamps;
    }

    @JsonProperty("numTimestamps")
    @Safe
    public int getNumTimestamps() {
        return numTimestamps;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureGetFreshTimestampsRequest
                        && equalTo((ConjureGetFreshTimestampsRequest) other));
    }

    private boolean equalTo(ConjureGetFreshTimestampsRequest other) {
        return numTimestamps == other.numTimestamps;
    }

    @Override
    public int hashCode() {
        // Equal to the count itself, since Integer.hashCode returns its argument.
        return Integer.hashCode(numTimestamps);
    }

    @Override
    @Safe
    public String toString() {
        return "ConjureGetFreshTimestampsRequest" + "{numTimestamps: " + numTimestamps + "}";
    }

    public static ConjureGetFreshTimestampsRequest of(@Safe int numTimestamps) {
        return builder()
            .numTimestamps(numTimestamps)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder {
        @Safe private int numTimestamps;

        boolean _buildInvoked;
        /**
         * Becomes true on any numTimestamps call, including one with 0; for example
         * builder().build() throws with missingFields ["numTimestamps"], while
         * builder().numTimestamps(0).build() returns an instance holding 0.
         */
        private boolean _numTimestampsInitialized = false;

        private Builder() {}

        public Builder from(ConjureGetFreshTimestampsRequest other) {
            checkNotBuilt();
            numTimestamps(other.getNumTimestamps());
            return this;
        }

        @JsonSetter("numTimestamps")
        public Builder numTimestamps(@Safe int numTimestamps) {
            checkNotBuilt();
            this.numTimestamps = numTimestamps;
            _numTimestampsInitialized = true;
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _numTimestampsInitialized, "numTimestamps");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        /**
         * Same shape as a null check but tests the initialization flag, returning prev unchanged
         * when the field was set.
         */
        private static List<String> addFieldIfMissing(List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    missingFields = new ArrayList<>(1);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public ConjureGetFreshTimestampsRequest build() {
            checkNotBuilt();
            // The flag is set before validation, so a build that throws for a missing field still
            // leaves this Builder unusable and a new one must be created.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new ConjureGetFreshTimestampsRequest(numTimestamps);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
