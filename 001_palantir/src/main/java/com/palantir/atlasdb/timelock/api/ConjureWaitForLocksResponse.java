/*
 * Immutable response carrying one boolean, "wasSuccessful", read and written as JSON through the
 * nested Builder, which of() also uses. Because a boolean field defaults to false, the builder
 * keeps a separate flag recording whether wasSuccessful was set. build() throws if it was not, so
 * an omitted JSON property fails rather than reading as false. Each builder can build once; after
 * that, every setter and build() fail the state check.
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
@JsonDeserialize(builder = ConjureWaitForLocksResponse.Builder.class)
public final class ConjureWaitForLocksResponse {
    private final boolean wasSuccessful;

    private ConjureWaitForLocksResponse(boolean wasSuccessful) {
        this.wasSuccessful = wasSuccessful;
    }

    @JsonProperty("wasSuccessful")
    @Safe
    public boolean getWasSuccessful() {
        return wasSuccessful;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureWaitForLocksResponse
                        && equalTo((ConjureWaitForLocksResponse) other));
    }

    /**
     * With a single boolean there is no cached hash and no hash shortcut; equality is the direct
     * comparison.
     */
    private boolean equalTo(ConjureWaitForLocksResponse other) {
        return wasSuccessful == other.wasSuccessful;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values
        // always hash differently.
        return Boolean.hashCode(wasSuccessful);
    }

    @Override
    @Safe
    public String toString() {
        return "ConjureWaitForLocksResponse{" + "wasSuccessful: " + wasSuccessful + '}';
    }

    public static ConjureWaitForLocksResponse of(@Safe boolean wasSuccessful) {
        return builder().wasSuccessful(wasSuccessful).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        @Safe
        private boolean wasSuccessful;

        /**
         * Separates "set to false" from "never set", which the boolean alone cannot show.
         */
        private boolean _wasSuccessfulInitialized = false;

        private Builder() {}

        public Builder from(ConjureWaitForLocksResponse other) {
            checkNotBuilt();
            // Copies the value through the setter, which also marks it initialized, so a builder
            // filled from another response passes build()'s check.
            wasSuccessful(other.getWasSuccessful());
            return this;
        }

        @JsonSetter("wasSuccessful")
        public Builder wasSuccessful(@Safe boolean wasSuccessful) {
            checkNotBuilt();
            this.wasSuccessful = wasSuccessful;
            _wasSuccessfulInitialized = true;
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            // If wasSuccessful was never set, the list becomes ["wasSuccessful"] and the exception
            // below carries it.
            missingFields = addFieldIfMissing(missingFields, _wasSuccessfulInitialized, "wasSuccessful");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException(
                        "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

        private static List<String> addFieldIfMissing(
                List<String> prev, boolean initialized, String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                missingFields = missingFields == null ? new ArrayList<>(1) : missingFields;
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        @CheckReturnValue
        public ConjureWaitForLocksResponse build() {
            checkNotBuilt();
            // The flag is set before validation, so a failed build still blocks later use of this
            // builder.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new ConjureWaitForLocksResponse(wasSuccessful);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        boolean _buildInvoked;
    }
}
