/*
 * Immutable pair of Bytes values, an old value and a new value, serialized as "oldValue" and
 * "newValue" and marked @Unsafe for logging. Jackson and of() both construct it through the nested
 * Builder. The builder's setters reject null directly, and build() passes whatever was set to the
 * constructor, whose validateFields names any field still null. Both fields are therefore non-null
 * in every built instance, which equals and hashCode rely on when they call methods on them. Each
 * builder can be used for one build only.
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
@JsonDeserialize(builder = ConjureUpdatedChangeMetadata.Builder.class)
public final class ConjureUpdatedChangeMetadata {
    private final Bytes oldValue;

    private final Bytes newValue;

    private ConjureUpdatedChangeMetadata(Bytes oldValue, Bytes newValue) {
        validateFields(oldValue, newValue);
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @JsonProperty("oldValue")
    @Unsafe
    public Bytes getOldValue() {
        return oldValue;
    }

    @JsonProperty("newValue")
    @Unsafe
    public Bytes getNewValue() {
        return newValue;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureUpdatedChangeMetadata && equalTo((ConjureUpdatedChangeMetadata) other));
    }

    /**
     * Memoized hash in which 0 marks it as not yet computed, so a result of exactly 0 is computed
     * again on each call.
     */
    private int memoizedHashCode;

    private boolean equalTo(ConjureUpdatedChangeMetadata other) {
        // Cached hashes that differ prove inequality, saving the two Bytes comparisons.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return oldValue.equals(other.oldValue) && newValue.equals(other.newValue);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            // With oldValue hashing to 1 and newValue to 2 this gives (31 + 1) * 31 + 2 = 994;
            // swapped, it gives (31 + 2) * 31 + 1 = 1024, so the order of the two values matters.
            result = (1 * 31 + oldValue.hashCode()) * 31 + newValue.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    @Unsafe
    public String toString() {
        return "ConjureUpdatedChangeMetadata{" + "oldValue: " + oldValue + ", newValue: " + newValue + '}';
    }

    public static ConjureUpdatedChangeMetadata of(@Unsafe Bytes oldValue, @Unsafe Bytes newValue) {
        return builder().oldValue(oldValue).newValue(newValue).build();
    }

    private static void validateFields(Bytes oldValue, Bytes newValue) {
        // Example: a builder given only oldValue reaches here with newValue null, and the
        // exception lists ["newValue"].
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, oldValue, "oldValue");
        missingFields = addFieldIfMissing(missingFields, newValue, "newValue");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            missingFields = missingFields == null ? new ArrayList<>(2) : missingFields;
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        @Unsafe
        private Bytes oldValue;

        @Unsafe
        private Bytes newValue;

        private Builder() {}

        public Builder from(ConjureUpdatedChangeMetadata other) {
            checkNotBuilt();
            oldValue(other.getOldValue());
            newValue(other.getNewValue());
            return this;
        }

        @JsonSetter("oldValue")
        public Builder oldValue(@Nonnull @Unsafe Bytes oldValue) {
            checkNotBuilt();
            // Null is rejected here at once, so a field can be null at build time only if its
            // setter was never called.
            this.oldValue = Preconditions.checkNotNull(oldValue, "oldValue cannot be null");
            return this;
        }

        @JsonSetter("newValue")
        public Builder newValue(@Nonnull @Unsafe Bytes newValue) {
            checkNotBuilt();
            this.newValue = Preconditions.checkNotNull(newValue, "newValue cannot be null");
            return this;
        }

        @CheckReturnValue
        public ConjureUpdatedChangeMetadata build() {
            checkNotBuilt();
            // The builder is marked built before the constructor's check, so a build that throws
            // for missing fields still leaves it unusable.
            _buildInvoked = true;
            return new ConjureUpdatedChangeMetadata(oldValue, newValue);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        boolean _buildInvoked;
    }
}
