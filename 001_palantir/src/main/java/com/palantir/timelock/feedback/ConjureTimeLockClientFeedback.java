/*
 * Carries a report from a client: a version string, a service name and a node id, which are
 * required, plus optional start-transaction and leader-time endpoint statistics and an optional
 * namespace. Instances are immutable and come only from the nested Builder, which Jackson also
 * uses for reading JSON. Its setters fill fields, and build() hands them to the private
 * constructor, which collects every null field into one SafeIllegalArgumentException. The three
 * optional fields start as Optional.empty() in the builder, so leaving them unset or sending JSON
 * null yields an empty value. A builder can build once; after that, every call on it throws.
 */
package com.palantir.timelock.feedback;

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
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = ConjureTimeLockClientFeedback.Builder.class)
@Safe
public final class ConjureTimeLockClientFeedback {

    /**
     * Required fields; build() fails unless each has been set.
     */
    private final String atlasVersion;
    private final String serviceName;
    private final UUID nodeId;
    /**
     * Never null when built through the builder, which defaults each to empty and whose setters
     * reject null.
     */
    private final Optional<EndpointStatistics> startTransaction;
    private final Optional<EndpointStatistics> leaderTime;
    private final Optional<String> namespace;

    private ConjureTimeLockClientFeedback(
        String atlasVersion,
        String serviceName,
        UUID nodeId,
        Optional<EndpointStatistics> startTransaction,
        Optional<EndpointStatistics> leaderTime,
        Optional<String> namespace) {
        // Names are collected in declaration order, so a builder with only serviceName set fails
        // with missingFields [atlasVersion, nodeId]. The three Optionals never appear there when
        // built through the builder.
        validateFields(
            atlasVersion,
            serviceName,
            nodeId,
            startTransaction,
            leaderTime,
            namespace);
        this.atlasVersion = atlasVersion;
        this.serviceName = serviceName;
        this.nodeId = nodeId;
        this.startTransaction = startTransaction;
        this.leaderTime = leaderTime;
        this.namespace = namespace;
    }

    @JsonProperty("atlasVersion")
    public @Safe String getAtlasVersion() {
        return atlasVersion;
    }

    @JsonProperty("serviceName")
    public @Safe String getServiceName() {
        return serviceName;
    }

    @JsonProperty("nodeId")
    public @Safe UUID getNodeId() {
        return nodeId;
    }

    /**
     * NON_ABSENT leaves the property out of the JSON when the Optional is empty, so readers see
     * the key only when statistics were supplied.
     */
    @JsonProperty("startTransaction")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<EndpointStatistics> getStartTransaction() {
        return startTransaction;
    }

    @JsonProperty("leaderTime")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public Optional<EndpointStatistics> getLeaderTime() {
        return leaderTime;
    }

    @JsonProperty("namespace")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    public @Safe Optional<String> getNamespace() {
        return namespace;
    }

    @Override
    public boolean equals(@Nullable Object another) {
        return this == another
            || another instanceof ConjureTimeLockClientFeedback
            && equalTo((ConjureTimeLockClientFeedback) another);
    }

    private boolean equalTo(ConjureTimeLockClientFeedback another) {
        // A stored hash of zero means not yet computed. When both sides have a hash and the hashes
        // differ, the objects cannot be equal and the six field comparisons are skipped.
        if (memoizedHashCode != 0
                && another.memoizedHashCode != 0
                && memoizedHashCode != another.memoizedHashCode) {
            return false;
        }

        // Optional.equals compares the wrapped values, so two empty namespaces match and an empty
        // one never matches a present one.
        return atlasVersion.equals(another.atlasVersion)
            && serviceName.equals(another.serviceName)
            && nodeId.equals(another.nodeId)
            && startTransaction.equals(another.startTransaction)
            && leaderTime.equals(another.leaderTime)
            && namespace.equals(another.namespace);
    }

    /**
     * Zero until hashCode() first runs; it is not volatile, but racing threads compute and store
     * the same value.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int h = memoizedHashCode;
        if (h == 0) {
            // Each field is folded in as h*31+fieldHash starting from 1, so field order matters.
            // An empty Optional contributes 0, since Optional.hashCode returns 0 when empty.
            h = 1;
            h = h * 31 + atlasVersion.hashCode();
            h = h * 31 + serviceName.hashCode();
            h = h * 31 + nodeId.hashCode();
            h = h * 31 + startTransaction.hashCode();
            h = h * 31 + leaderTime.hashCode();
            h = h * 31 + namespace.hashCode();
            // A computed hash that happens to be zero is not cached and is recomputed on each
            // call.
            memoizedHashCode = h;
        }
        return h;
    }

    @Override
    @Safe
    public String toString() {
        // Prints all six fields in declaration order, with the Optionals in their own toString
        // form.
        StringBuilder builder = new StringBuilder("ConjureTimeLockClientFeedback{");
        builder.append("atlasVersion: ").append(atlasVersion);
        builder.append(", ");
        builder.append("serviceName: ").append(serviceName);
        builder.append(", ");
        builder.append("nodeId: ").append(nodeId);
        builder.append(", ");
        builder.append("startTransaction: ").append(startTransaction);
        builder.append(", ");
        builder.append("leaderTime: ").append(leaderTime);
        builder.append(", ");
        builder.append("namespace: ").append(namespace);
        return builder.append("}").toString();
    }

    private static void validateFields(
        String atlasVersion,
        String serviceName,
        UUID nodeId,
        Optional<EndpointStatistics> startTransaction,
        Optional<EndpointStatistics> leaderTime,
        Optional<String> namespace) {
        // The list stays null until the first missing field, so the all-present path allocates
        // nothing.
        @Nullable List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, atlasVersion, "atlasVersion");
        missingFields = addFieldIfMissing(missingFields, serviceName, "serviceName");
        missingFields = addFieldIfMissing(missingFields, nodeId, "nodeId");
        missingFields = addFieldIfMissing(missingFields, startTransaction, "startTransaction");
        missingFields = addFieldIfMissing(missingFields, leaderTime, "leaderTime");
        missingFields = addFieldIfMissing(missingFields, namespace, "namespace");

        if (missingFields != null) {
            throw new SafeIllegalArgumentException("Some required fields have not been set",
                    SafeArg.of("missingFields", missingFields));
        }
    }

    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue,
            String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                // Capacity 6 gives one slot per checked field, enough if every field is missing.
                missingFields = new ArrayList<>(6);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {

        private @Safe String atlasVersion;
        private @Safe String serviceName;
        private @Safe UUID nodeId;
        private Optional<EndpointStatistics> startTransaction;
        private Optional<EndpointStatistics> leaderTime;
        private Optional<@Safe String> namespace;

        /**
         * The Optionals start empty, so unset or JSON-null optional properties build as empty; the
         * three required fields start null and must be set.
         */
        private Builder() {
            startTransaction = Optional.empty();
            leaderTime = Optional.empty();
            namespace = Optional.empty();
        }

        /**
         * Copies every field of an existing instance through the checked setters, so it also fails
         * once the builder has built; later calls can then override single fields.
         */
        public Builder from(ConjureTimeLockClientFeedback instance) {
            checkNotBuilt();
            atlasVersion(instance.getAtlasVersion());
            serviceName(instance.getServiceName());
            nodeId(instance.getNodeId());
            startTransaction(instance.getStartTransaction());
            leaderTime(instance.getLeaderTime());
            namespace(instance.getNamespace());
            return this;
        }

        @JsonSetter("atlasVersion")
        public Builder atlasVersion(@Nonnull @Safe String atlasVersion) {
            checkNotBuilt();
            this.atlasVersion = Preconditions.checkNotNull(atlasVersion, "atlasVersion cannot be null");
            return this;
        }

        @JsonSetter("serviceName")
        public Builder serviceName(@Nonnull @Safe String serviceName) {
            checkNotBuilt();
            this.serviceName = Preconditions.checkNotNull(serviceName, "serviceName cannot be null");
            return this;
        }

        @JsonSetter("nodeId")
        public Builder nodeId(@Nonnull @Safe UUID nodeId) {
            checkNotBuilt();
            this.nodeId = Preconditions.checkNotNull(nodeId, "nodeId cannot be null");
            return this;
        }

        /**
         * Nulls.SKIP means a JSON null never reaches this setter, so the default empty Optional
         * stays instead of tripping the null check.
         */
        @JsonSetter(value = "startTransaction",
                nulls = Nulls.SKIP)
        public Builder startTransaction(@Nonnull Optional<EndpointStatistics> startTransaction) {
            checkNotBuilt();
            this.startTransaction = Preconditions.checkNotNull(startTransaction, "startTransaction cannot be null");
            return this;
        }

        /**
         * Convenience overload that wraps a present value; passing null throws rather than
         * producing an empty Optional.
         */
        public Builder startTransaction(@Nonnull EndpointStatistics startTransaction) {
            checkNotBuilt();
            this.startTransaction = Optional.of(Preconditions.checkNotNull(startTransaction, "startTransaction cannot be null"));
            return this;
        }

        @JsonSetter(value = "leaderTime",
                nulls = Nulls.SKIP)
        public Builder leaderTime(@Nonnull Optional<EndpointStatistics> leaderTime) {
            checkNotBuilt();
            this.leaderTime = Preconditions.checkNotNull(leaderTime, "leaderTime cannot be null");
            return this;
        }

        public Builder leaderTime(@Nonnull EndpointStatistics leaderTime) {
            checkNotBuilt();
            this.leaderTime = Optional.of(Preconditions.checkNotNull(leaderTime, "leaderTime cannot be null"));
            return this;
        }

        @JsonSetter(value = "namespace",
                nulls = Nulls.SKIP)
        public Builder namespace(@Nonnull Optional<@Safe String> namespace) {
            checkNotBuilt();
            this.namespace = Preconditions.checkNotNull(namespace, "namespace cannot be null");
            return this;
        }

        /**
         * Wraps a present namespace; to clear it, use the Optional overload with Optional.empty().
         */
        public Builder namespace(@Nonnull @Safe String namespace) {
            checkNotBuilt();
            this.namespace = Optional.of(Preconditions.checkNotNull(namespace, "namespace cannot be null"));
            return this;
        }

        /**
         * Set by build() and checked first in every mutator, so a built builder cannot change or
         * build again.
         */
        boolean _buildInvoked;

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }

        @CheckReturnValue
        public ConjureTimeLockClientFeedback build() {
            checkNotBuilt();
            // Marked before the constructor's validation, so a build that throws for a missing
            // field still leaves this builder unusable.
            _buildInvoked = true;
            return new ConjureTimeLockClientFeedback(
                atlasVersion,
                serviceName,
                nodeId,
                startTransaction,
                leaderTime,
                namespace);
        }
    }
}
