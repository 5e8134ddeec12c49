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
 * Jackson builds instances through Builder, so a JSON body without one of the three timestamps
 * fails in build() instead of silently reading as zero.
 */
@JsonDeserialize(builder = CompletedBackup.Builder.class)
public final class CompletedBackup {
    private final Namespace namespace;
    private final long immutableTimestamp;
    private final long backupStartTimestamp;
    private final long backupEndTimestamp;
    /**
     * Cached hash. Zero means "not computed yet", so an instance whose real hash is 0 recomputes
     * it on every call. The field is not volatile; a race can only recompute the same value.
     */
    private int memoizedHashCode;

    private CompletedBackup(Namespace namespace, long immutableTimestamp, long backupStartTimestamp, long backupEndTimestamp) {
        // Only namespace can be null here. The long fields are checked by the builder's
        // initialized flags instead.
        validateFields(namespace);
        this.namespace = namespace;
        this.immutableTimestamp = immutableTimestamp;
        this.backupStartTimestamp = backupStartTimestamp;
        this.backupEndTimestamp = backupEndTimestamp;
    }

    @JsonProperty("namespace")
    public Namespace getNamespace() {
        return namespace;
    }

    @JsonProperty("immutableTimestamp")
    public long getImmutableTimestamp() {
        return immutableTimestamp;
    }

    @JsonProperty("backupStartTimestamp")
    public long getBackupStartTimestamp() {
        return backupStartTimestamp;
    }

    @JsonProperty("backupEndTimestamp")
    public long getBackupEndTimestamp() {
        return backupEndTimestamp;
    }

    /**
     * This instance is equal to all instances of {@code CompletedBackup} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof CompletedBackup
                && equalTo((CompletedBackup) another);
    }

    private boolean equalTo(CompletedBackup another) {
        // If both hashes are already cached and differ, the values cannot be equal. A zero cache
        // on either side means unknown, so the full comparison runs.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        return namespace.equals(another.namespace)
                && immutableTimestamp == another.immutableTimestamp
                && backupStartTimestamp == another.backupStartTimestamp
                && backupEndTimestamp == another.backupEndTimestamp;
    }

    /**
     * Computes a hash code from attributes: {@code namespace}, {@code immutableTimestamp}, {@code backupStartTimestamp}, {@code backupEndTimestamp}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Seeded with 1, then h = 31 * h + field for namespace, immutable, start and end in
            // that order. Swapping two timestamp values therefore changes the hash. Long.hashCode
            // folds the value as (int) (v ^ (v >>> 32)).
            h = 1;
            h = 31 * h + namespace.hashCode();
            h = 31 * h + Long.hashCode(immutableTimestamp);
            h = 31 * h + Long.hashCode(backupStartTimestamp);
            h = 31 * h + Long.hashCode(backupEndTimestamp);
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code CompletedBackup} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "CompletedBackup{"
                + "namespace: " + namespace
                + ", immutableTimestamp: " + immutableTimestamp
                + ", backupStartTimestamp: " + backupStartTimestamp
                + ", backupEndTimestamp: " + backupEndTimestamp
                + "}";
    }

    /**
     * Gathers every missing required reference field into one exception. The list stays null, and
     * nothing is allocated, when all fields are present.
     */
    private static void validateFields(Namespace namespace) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, namespace, "namespace");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Returns prev unchanged when the value is non-null. The list is created only on the first
     * missing field.
     */
    private static List<String> addFieldIfMissing(
            List<String> prev,
            Object fieldValue,
            String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                missingFields = new ArrayList<>(1);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link CompletedBackup CompletedBackup}.
     * @return A new CompletedBackup builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link CompletedBackup CompletedBackup}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        /**
         * Once true, every setter, from and build throw IllegalStateException, so one builder
         * yields at most one instance.
         */
        boolean _buildInvoked;
        private Namespace namespace;
        private long immutableTimestamp;
        private long backupStartTimestamp;
        private long backupEndTimestamp;

        /**
         * Zero is a legal timestamp, so these flags, not the values, record whether each long was
         * set.
         */
        private boolean _immutableTimestampInitialized = false;
        private boolean _backupStartTimestampInitialized = false;
        private boolean _backupEndTimestampInitialized = false;

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code CompletedBackup} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        public Builder from(CompletedBackup instance) {
            // Copies all four fields and overwrites anything set earlier on this builder.
            checkNotBuilt();
            namespace(instance.getNamespace());
            immutableTimestamp(instance.getImmutableTimestamp());
            backupStartTimestamp(instance.getBackupStartTimestamp());
            backupEndTimestamp(instance.getBackupEndTimestamp());
            return this;
        }

        /**
         * Initializes the value for the {@code namespace} attribute.
         * @param namespace The value for namespace
         * @return This {@code Builder} instance
         */
        @JsonSetter("namespace")
        public Builder namespace(@Nonnull Namespace namespace) {
            checkNotBuilt();
            // Null is rejected when set. A builder that never sets namespace fails later, in the
            // constructor's validateFields.
            this.namespace = Preconditions.checkNotNull(namespace, "namespace cannot be null");
            return this;
        }

        /**
         * Initializes the value for the {@code immutableTimestamp} attribute.
         * @param immutableTimestamp The value for immutableTimestamp
         * @return This {@code Builder} instance
         */
        @JsonSetter("immutableTimestamp")
        public Builder immutableTimestamp(long immutableTimestamp) {
            checkNotBuilt();
            this.immutableTimestamp = immutableTimestamp;
            _immutableTimestampInitialized = true;
            return this;
        }

        /**
         * Initializes the value for the {@code backupStartTimestamp} attribute.
         * @param backupStartTimestamp The value for backupStartTimestamp
         * @return This {@code Builder} instance
         */
        @JsonSetter("backupStartTimestamp")
        public Builder backupStartTimestamp(long backupStartTimestamp) {
            checkNotBuilt();
            this.backupStartTimestamp = backupStartTimestamp;
            _backupStartTimestampInitialized = true;
            return this;
        }

        /**
         * Initializes the value for the {@code backupEndTimestamp} attribute.
         * @param backupEndTimestamp The value for backupEndTimestamp
         * @return This {@code Builder} instance
         */
        @JsonSetter("backupEndTimestamp")
        public Builder backupEndTimestamp(long backupEndTimestamp) {
            checkNotBuilt();
            this.backupEndTimestamp = backupEndTimestamp;
            _backupEndTimestampInitialized = true;
            return this;
        }

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _immutableTimestampInitialized, "immutableTimestamp");
            missingFields = addFieldIfMissing(missingFields, _backupStartTimestampInitialized, "backupStartTimestamp");
            missingFields = addFieldIfMissing(missingFields, _backupEndTimestampInitialized, "backupEndTimestamp");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException("Some required fields have not been set",
                        SafeArg.of("missingFields", missingFields));
            }
        }

        /**
         * Inside Builder this method hides the outer addFieldIfMissing of the same name. It tests
         * a flag rather than null.
         */
        private static List<String> addFieldIfMissing(
                List<String> prev,
                boolean initialized,
                String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    missingFields = new ArrayList<>(3);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        /**
         * @return An immutable instance of CompletedBackup
         */
        public CompletedBackup build() {
            checkNotBuilt();
            // The flag is set before validation, so a build that throws for missing fields still
            // leaves the builder spent. A retry fails with "Build has already been called".
            _buildInvoked = true;
            // Timestamps are checked here and namespace only in the constructor. A builder missing
            // all of them reports only the three timestamps.
            validatePrimitiveFieldsHaveBeenInitialized();
            return new CompletedBackup(namespace, immutableTimestamp, backupStartTimestamp, backupEndTimestamp);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
