/*
 * Carries a single byte value, newValue, as an immutable object that JSON reads and writes through
 * the getter and the nested Builder. Both of and Jackson deserialization fill a Builder, whose
 * build passes the value to the private constructor, which rejects an unset value. A Builder is
 * single-use: once build has run, every setter, from and build fail the checkState test. Equality
 * and hashing delegate to the Bytes value.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.conjure.java.lib.Bytes;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.Unsafe;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Unsafe
@JsonDeserialize(
    builder = ConjureCreatedChangeMetadata.Builder.class
)
public final class ConjureCreatedChangeMetadata {
    /**
     * Never null after construction, because the constructor throws before assigning when it is.
     */
    private final Bytes newValue;

    private ConjureCreatedChangeMetadata(Bytes newValue) {
        // Runs before the assignment so no instance with a null newValue is created; it catches a
        // Builder whose newValue setter was never called, since the setter itself already refuses
        // null.
        validateFields(newValue);
        this.newValue = newValue;
    }

    @JsonProperty("newValue")
    @Unsafe
    public Bytes getNewValue() {
        return newValue;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureCreatedChangeMetadata && equalTo((ConjureCreatedChangeMetadata) other));
    }

    private boolean equalTo(ConjureCreatedChangeMetadata other) {
        return newValue.equals(other.newValue);
    }

    @Override
    public int hashCode() {
        return newValue.hashCode();
    }

    @Override
    @Unsafe
    public String toString() {
        return "ConjureCreatedChangeMetadata" + "{newValue: " + newValue + "}";
    }

    public static ConjureCreatedChangeMetadata of(@Unsafe Bytes newValue) {
        return builder()
            .newValue(newValue)
            .build();
    }

    private static void validateFields(Bytes newValue) {
        // Starts as null and becomes a list only when a field is missing, so the non-null test
        // below decides whether to throw.
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, newValue, "newValue");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Appends fieldName when fieldValue is null, creating the list on first use; with one field
     * here the result is either null or the one-element list ["newValue"].
     */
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

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder {
        @Unsafe private Bytes newValue;

        /**
         * Set by build and never reset, so the Builder cannot produce a second instance or be
         * changed after producing one.
         */
        boolean _buildInvoked;

        private Builder() {}

        /**
         * Copies the value through the normal setter, so the not-built check and the null check
         * both apply.
         */
        public Builder from(ConjureCreatedChangeMetadata other) {
            checkNotBuilt();
            newValue(other.getNewValue());
            return this;
        }

        @JsonSetter("newValue")
        public Builder newValue(@Nonnull @Unsafe Bytes newValue) {
            checkNotBuilt();
            this.newValue = Preconditions.checkNotNull(newValue, "newValue cannot be null");
            return this;
        }

        @CheckReturnValue
        public ConjureCreatedChangeMetadata build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new ConjureCreatedChangeMetadata(newValue);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
