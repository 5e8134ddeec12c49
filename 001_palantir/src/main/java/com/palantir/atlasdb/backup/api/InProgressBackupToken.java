package com.palantir.atlasdb.backup.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.lock.v2.LockToken;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Deserialized through Builder. A JSON body lacking immutableTimestamp or backupStartTimestamp is
 * rejected at build() rather than given zero.
 */
@JsonDeserialize(builder = InProgressBackupToken.Builder.class)
public final class InProgressBackupToken {
    private final Namespace namespace;
    private final LockToken lockToken;
    private final long immutableTimestamp;
    private final long backupStartTimestamp;
    /**
     * Lazily cached hash, where zero stands for "not yet computed". A true hash of 0 is recomputed
     * each call, which gives the same result.
     */
    private int memoizedHashCode;

    private InProgressBackupToken(
            Namespace namespace,
            LockToken lockToken,
            long immutableTimestamp,
            long backupStartTimestamp) {
        // Both reference fields are required. If both are null, one exception lists "namespace"
        // and "lockToken" together.
        validateFields(namespace, lockToken);
        this.namespace = namespace;
        this.lockToken = lockToken;
        this.immutableTimestamp = immutableTimestamp;
        this.backupStartTimestamp = backupStartTimestamp;
    }

    @JsonProperty("namespace")
    public Namespace getNamespace() {
        return namespace;
    }

    @JsonProperty("lockToken")
    public LockToken getLockToken() {
        return lockToken;
    }

    @JsonProperty("immutableTimestamp")
    public long getImmutableTimestamp() {
        return immutableTimestamp;
    }

    @JsonProperty("backupStartTimestamp")
    public long getBackupStartTimestamp() {
        return backupStartTimestamp;
    }

    /**
     * This instance is equal to all instances of {@code InProgressBackupToken} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof InProgressBackupToken
                && equalTo((InProgressBackupToken) another);
    }

    private boolean equalTo(InProgressBackupToken another) {
        // A cheap early exit that trusts only hashes already cached on both sides. When either is
        // zero, all fields are compared.
        if (memoizedHashCode != 0 && another.memoizedHashCode != 0 && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }
        // lockToken takes part in equality, so two tokens for the same namespace and timestamps
        // but different locks are distinct, including as set elements.
        return namespace.equals(another.namespace)
                && lockToken.equals(another.lockToken)
                && immutableTimestamp == another.immutableTimestamp
                && backupStartTimestamp == another.backupStartTimestamp;
    }

    /**
     * Computes a hash code from attributes: {@code namespace}, {@code lockToken}, {@code immutableTimestamp}, {@code backupStartTimestamp}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            h = 1;
            // The field order is namespace, lockToken, immutable, start. Each step is h = 31 * h +
            // fieldHash, starting from h = 1.
            h = 31 * h + namespace.hashCode();
            h = 31 * h + lockToken.hashCode();
            h = 31 * h + Long.hashCode(immutableTimestamp);
            h = 31 * h + Long.hashCode(backupStartTimestamp);
            memoizedHashCode = h;
        }
        return h;
    }

    /**
     * Prints the immutable value {@code InProgressBackupToken} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "InProgressBackupToken{"
                + "namespace: " + namespace
                + ", lockToken: " + lockToken
                + ", immutableTimestamp: " + immutableTimestamp
                + ", backupStartTimestamp: " + backupStartTimestamp
                + "}";
    }

    private static void validateFields(Namespace namespace, LockToken lockToken) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, namespace, "namespace");
        missingFields = addFieldIfMissing(missingFields, lockToken, "lockToken");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Allocates a list sized for the two reference fields only when the first missing one is
     * found. Otherwise prev is passed through.
     */
    private static List<String> addFieldIfMissing(
            List<String> prev,
            Object fieldValue,
            String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                missingFields = new ArrayList<>(2);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    /**
     * Creates a builder for {@link InProgressBackupToken InProgressBackupToken}.
     * @return A new InProgressBackupToken builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link InProgressBackupToken InProgressBackupToken}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        /**
         * Guards against reuse. After build() every mutating call throws IllegalStateException.
         */
        boolean _buildInvoked;
        private Namespace namespace;
        private LockToken lockToken;
        private long immutableTimestamp;
        private long backupStartTimestamp;

        /**
         * The long fields default to 0, which is a valid timestamp, so explicit flags are needed
         * to detect that a value was never set.
         */
        private boolean _immutableTimestampInitialized = false;
        private boolean _backupStartTimestampInitialized = false;

        private Builder() {}

        /**
         * Fill a builder with attribute values from the provided {@code InProgressBackupToken} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return This {@code Builder} instance
         */
        public Builder from(InProgressBackupToken instance) {
            // Overwrites all four fields from the instance. Because the instance's getters are
            // non-null, the null checks in the setters pass.
            checkNotBuilt();
            namespace(instance.getNamespace());
            lockToken(instance.getLockToken());
            immutableTimestamp(instance.getImmutableTimestamp());
            backupStartTimestamp(instance.getBackupStartTimestamp());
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
            this.namespace = Preconditions.checkNotNull(namespace, "namespace cannot be null");
            return this;
        }

        /**
         * Initializes the value for the {@code lockToken} attribute.
         * @param lockToken The value for lockToken
         * @return This {@code Builder} instance
         */
        @JsonSetter("lockToken")
        public Builder lockToken(@Nonnull LockToken lockToken) {
            checkNotBuilt();
            // Fails immediately on null. Leaving lockToken unset is caught only at build time, by
            // the constructor.
            this.lockToken = Preconditions.checkNotNull(lockToken, "lockToken cannot be null");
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

        private void validatePrimitiveFieldsHaveBeenInitialized() {
            List<String> missingFields = null;
            missingFields = addFieldIfMissing(missingFields, _immutableTimestampInitialized, "immutableTimestamp");
            missingFields = addFieldIfMissing(missingFields, _backupStartTimestampInitialized, "backupStartTimestamp");
            if (missingFields != null) {
                throw new SafeIllegalArgumentException("Some required fields have not been set",
                        SafeArg.of("missingFields", missingFields));
            }
        }

        /**
         * This nested version hides the outer Object overload inside Builder. It adds the name
         * when the flag is false.
         */
        private static List<String> addFieldIfMissing(
                List<String> prev,
                boolean initialized,
                String fieldName) {
            List<String> missingFields = prev;
            if (!initialized) {
                if (missingFields == null) {
                    missingFields = new ArrayList<>(2);
                }
                missingFields.add(fieldName);
            }
            return missingFields;
        }

        /**
         * @return An immutable instance of InProgressBackupToken
         */
        public InProgressBackupToken build() {
            checkNotBuilt();
            // Marked as built before validation, so a failed build cannot be retried on the same
            // builder.
            _buildInvoked = true;
            // Primitive flags are validated first and the reference fields in the constructor. A
            // builder missing everything reports only the timestamps.
            validatePrimitiveFieldsHaveBeenInitialized();
            return new InProgressBackupToken(namespace, lockToken, immutableTimestamp, backupStartTimestamp);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
