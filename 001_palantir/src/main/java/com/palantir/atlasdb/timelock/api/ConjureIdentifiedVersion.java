/*
 * Pairs a UUID id with a long version as an immutable value, read and written as JSON through the
 * getters and the nested Builder. The id is checked twice: its setter refuses null, and the
 * constructor refuses an id that was never set, while the version, a primitive, is tracked by a
 * flag in the Builder. Construction runs through Builder.build, which validates the version before
 * the constructor validates the id. Hash codes are cached lazily and used by equals to reject
 * unequal pairs early.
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
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(
    builder = ConjureIdentifiedVersion.Builder.class
)
public final class ConjureIdentifiedVersion {
    private final UUID id;
    private final long version;

    /**
     * Holds 0 until hashCode first runs; a pair whose computed hash is exactly 0 is recomputed on
     * every call.
     */
    private int memoizedHashCode;

    private ConjureIdentifiedVersion(UUID id, long version) {
        // Reached from build after the version check, so this catches the one case left: an id
        // setter never called.
        validateFields(id);
        this.id = id;
        this.version = version;
    }

    @JsonProperty("id")
    @Safe
    public UUID getId() {
        return id;
    }

    @JsonProperty("version")
    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other
                || (other instanceof ConjureIdentifiedVersion && equalTo((ConjureIdentifiedVersion) other));
    }

    private boolean equalTo(ConjureIdentifiedVersion other) {
        // Differing cached hash codes mean the values cannot be equal
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return id.equals(other.id)
                && version == other.version;
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            int hash = 1;
            // Mixes the id's hash and then the version's as 31 * hash + next, starting from 1, so
            // the field order affects every hash value.
            hash = 31 * hash + id.hashCode();
            hash = 31 * hash + Long.hashCode(version);
            result = hash;
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ConjureIdentifiedVersion" + "{id: " + id + ", version: " + version + "}";
    }

    public static ConjureIdentifiedVersion of(@Safe UUID id, long version) {
        return builder()
            .id(id)
            .version(version)
            .build();
    }

    private static void validateFields(UUID id) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, id, "id");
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
        @Safe private UUID id;
        private long version;

        boolean _buildInvoked;
        /**
         * No matching flag exists for id, because a null reference already shows it was never set.
         */
        private boolean _versionInitialized = false;

        private Builder() {}

        /**
         * Goes through the id and version setters, so the copy also marks the version as
         * initialized.
         */
        public Builder from(ConjureIdentifiedVersion other) {
            checkNotBuilt();
            id(other.getId());
            version(other.getVersion());
            return this;
        }

        @JsonSetter("id")
        public Builder id(@Nonnull @Safe UUID id) {
            checkNotBuilt();
            this.id = Preconditions.checkNotNull(id, "id cannot be null");
            return this;
        }

        @JsonSetter("version")
        public Builder version(long version) {
            checkNotBuilt();
            this.version = version;
            _versionInitialized = true;
            return this;
        }

        /**
         * Runs before the constructor, so if neither field was set the error names only
         * ["version"], and a missing id is reported only once version is supplied.
         */
        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _versionInitialized, "version");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException("Some required fields have not been set", SafeArg.of("missingFields", missingFields));
            }
        }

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
        public ConjureIdentifiedVersion build() {
            checkNotBuilt();
            // Marked built before either check, so a build that fails on a missing field still
            // leaves this Builder unusable.
            _buildInvoked = true;
            validatePrimitiveFieldsHaveBeenInitialized();
            return new ConjureIdentifiedVersion(id, version);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
