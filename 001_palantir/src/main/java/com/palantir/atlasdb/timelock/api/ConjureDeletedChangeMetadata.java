/*
 * Carries a single byte value, oldValue, as an immutable object serialized to and from JSON
 * through its getter and the nested Builder. Instances come only from Builder.build, reached by of
 * or by Jackson, which passes the stored value to the private constructor where an unset value is
 * rejected. Each Builder produces at most one instance, and any call after build fails its
 * checkState test. equals, hashCode and toString all delegate to the one Bytes field.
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
    builder = ConjureDeletedChangeMetadata.Builder.class
)
public final class ConjureDeletedChangeMetadata {
    /**
     * Non-null once construction returns, so equalTo and hashCode dereference it without a check.
     */
    private final Bytes oldValue;

    private ConjureDeletedChangeMetadata(Bytes oldValue) {
        // Needed because the setter's null check only runs if the setter is called; build on a
        // fresh Builder reaches here with null and throws, listing ["oldValue"].
        validateFields(oldValue);
        this.oldValue = oldValue;
    }

    @JsonProperty("oldValue")
    @Unsafe
    public Bytes getOldValue() {
        return oldValue;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureDeletedChangeMetadata && equalTo((ConjureDeletedChangeMetadata) other));
    }

    private boolean equalTo(ConjureDeletedChangeMetadata other) {
        return oldValue.equals(other.oldValue);
    }

    @Override
    public int hashCode() {
        return oldValue.hashCode();
    }

    @Override
    @Unsafe
    public String toString() {
        return "ConjureDeletedChangeMetadata" + "{oldValue: " + oldValue + "}";
    }

    public static ConjureDeletedChangeMetadata of(@Unsafe Bytes oldValue) {
        return builder()
            .oldValue(oldValue)
            .build();
    }

    private static void validateFields(Bytes oldValue) {
        // Stays null unless a field is absent, which lets the test below tell success from failure
        // without allocating a list.
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, oldValue, "oldValue");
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

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder {
        @Unsafe private Bytes oldValue;

        /**
         * Flipped by build and never cleared, which makes each Builder single-use.
         */
        boolean _buildInvoked;

        private Builder() {}

        public Builder from(ConjureDeletedChangeMetadata other) {
            checkNotBuilt();
            oldValue(other.getOldValue());
            return this;
        }

        @JsonSetter("oldValue")
        public Builder oldValue(@Nonnull @Unsafe Bytes oldValue) {
            checkNotBuilt();
            this.oldValue = Preconditions.checkNotNull(oldValue, "oldValue cannot be null");
            return this;
        }

        @CheckReturnValue
        public ConjureDeletedChangeMetadata build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new ConjureDeletedChangeMetadata(oldValue);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
