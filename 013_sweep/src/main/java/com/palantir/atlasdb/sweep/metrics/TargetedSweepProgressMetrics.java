package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

/**
 * Every metric name here carries the libraryName, libraryVersion and javaVersion tags. The builder
 * metrics add a strategy tag, and millisSinceLastSweptTs also adds a shard tag.
 */
@SuppressWarnings({"IdentifierName", "Man", "Regexp"})
public final class TargetedSweepProgressMetrics {
    // Tag value constants
    @SuppressWarnings("ImplementationDetailsCheckStyle")
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");

    // The Java version is read from the system property once, at class load. If the property is
    // unset, the tag value is "unknown".
    @SuppressWarnings("ImplementationDetailsCheckStyle")
    private static final String LIBRARY_NAME = "atlasdb";

    // This value goes into every metric's libraryVersion tag, so changing it starts new timeseries
    // for all metrics here.
    @SuppressWarnings("ImplementationDetailsCheckStyle")
    private static final String LIBRARY_VERSION = "0.1179.0";

    // Metric Name Constants
    private static final MetricName openBucketIdentifierMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.openBucketIdentifier")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    // These names take no per-call tags and are static, so every instance over the same registry
    // targets the same gauge.
    private static final MetricName bucketAssignerStatusMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.bucketAssignerStatus")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    // This name is shared by every instance, so all callers on one registry feed a single meter.
    private static final MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.completedMaxBucketsForSingleBucketAssignerIteration")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    private static final MetricName bucketAssignerStateMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.bucketAssignerState")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    // As with the other static names, a later registration under this name replaces the earlier
    // gauge.
    private static final MetricName lastSeenCommitTsMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.lastSeenCommitTs")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    // All registrations go to this registry. This class never removes anything from it.
    private final TaggedMetricRegistry registry;

    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        // The registry is stored as given. Its own tags are applied by the registry, not added to
        // the names built here.
        this.registry = registry;
    }

    /**
     * Returns a metrics class using names in this namespace, tagged with any tags stored in the
     * TaggedMetricRegistry.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry registry) {
        // A null registry fails here at creation, not later on the first registration.
        return new TargetedSweepProgressMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Registers the 'openBucketIdentifier' gauge for the 'targetedSweepProgress' namespace. Replaces any existing
     * gauge with the same name and tags. */
    public void openBucketIdentifier(Gauge<? extends Number> metric) {
        // Only the most recent gauge is kept. Calling this again with a new gauge detaches the
        // previous one, even if it was registered by another instance.
        registry.registerWithReplacement(openBucketIdentifierMetricName(), metric);
    }

    /** The metric name of the 'openBucketIdentifier' gauge for the 'targetedSweepProgress' namespace. */
    public static MetricName openBucketIdentifierMetricName() {
        return openBucketIdentifierMetricName;
    }

    /**
     * Registers the 'bucketAssignerStatus' gauge for the 'targetedSweepProgress' namespace. Replaces any existing
     * gauge with the same name and tags. */
    public void bucketAssignerStatus(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(bucketAssignerStatusMetricName(), metric);
    }

    /** The metric name of the 'bucketAssignerStatus' gauge for the 'targetedSweepProgress' namespace. */
    public static MetricName bucketAssignerStatusMetricName() {
        return bucketAssignerStatusMetricName;
    }

    /**
     * Returns the 'completedMaxBucketsForSingleBucketAssignerIteration' meter for the 'targetedSweepProgress' namespace.
     * This method always returns the same instance, which is tagged with the tags in the TaggedMetricRegistry.
     */
    @CheckReturnValue
    public Meter completedMaxBucketsForSingleBucketAssignerIteration() {
        // The name is static, so this returns the meter shared by every instance on the same
        // registry, and marks from all callers add up.
        return registry.meter(completedMaxBucketsForSingleBucketAssignerIterationMetricName());
    }

    /** The metric name of the 'completedMaxBucketsForSingleBucketAssignerIteration' meter for the 'targetedSweepProgress' namespace. */
    public static MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName() {
        return completedMaxBucketsForSingleBucketAssignerIterationMetricName;
    }

    /**
     * Registers the 'bucketAssignerState' gauge for the 'targetedSweepProgress' namespace. Replaces any existing
     * gauge with the same name and tags. */
    public void bucketAssignerState(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(bucketAssignerStateMetricName(), metric);
    }

    /** The metric name of the 'bucketAssignerState' gauge for the 'targetedSweepProgress' namespace. */
    public static MetricName bucketAssignerStateMetricName() {
        return bucketAssignerStateMetricName;
    }

    /**
     * Returns a builder for the 'enqueuedWrites' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'enqueuedWrites' gauge
     */
    @CheckReturnValue
    public EnqueuedWritesBuilderStrategyStage enqueuedWrites() {
        // Each call returns a fresh builder. A builder takes its strategy only once, so start a
        // new chain for every strategy.
        return new EnqueuedWritesBuilder();
    }

    /**
     * Returns a builder for the 'entriesRead' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'entriesRead' gauge
     */
    @CheckReturnValue
    public EntriesReadBuilderStrategyStage entriesRead() {
        return new EntriesReadBuilder();
    }

    /**
     * Returns a builder for the 'tombstonesPut' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'tombstonesPut' gauge
     */
    @CheckReturnValue
    public TombstonesPutBuilderStrategyStage tombstonesPut() {
        return new TombstonesPutBuilder();
    }

    /**
     * Returns a builder for the 'abortedWritesDeleted' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'abortedWritesDeleted' gauge
     */
    @CheckReturnValue
    public AbortedWritesDeletedBuilderStrategyStage abortedWritesDeleted() {
        return new AbortedWritesDeletedBuilder();
    }

    /**
     * Returns a builder for the 'sweepTimestamp' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'sweepTimestamp' gauge
     */
    @CheckReturnValue
    public SweepTimestampBuilderStrategyStage sweepTimestamp() {
        return new SweepTimestampBuilder();
    }

    /**
     * Returns a builder for the 'lastSweptTimestamp' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'lastSweptTimestamp' gauge
     */
    @CheckReturnValue
    public LastSweptTimestampBuilderStrategyStage lastSweptTimestamp() {
        // Like every builder here, this one must receive a strategy before build is reachable.
        return new LastSweptTimestampBuilder();
    }

    /**
     * Registers the 'lastSeenCommitTs' gauge for the 'targetedSweepProgress' namespace. Replaces any existing
     * gauge with the same name and tags. */
    public void lastSeenCommitTs(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), metric);
    }

    /** The metric name of the 'lastSeenCommitTs' gauge for the 'targetedSweepProgress' namespace. */
    public static MetricName lastSeenCommitTsMetricName() {
        return lastSeenCommitTsMetricName;
    }

    /**
     * Returns a builder for the 'millisSinceLastSweptTs' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'millisSinceLastSweptTs' gauge
     */
    @CheckReturnValue
    public MillisSinceLastSweptTsBuilderStrategyStage millisSinceLastSweptTs() {
        // This builder needs both strategy and shard, in that order, before build or
        // buildMetricName can be reached.
        return new MillisSinceLastSweptTsBuilder();
    }

    /**
     * Returns a builder for the 'batchSizeMean' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'batchSizeMean' gauge
     */
    @CheckReturnValue
    public BatchSizeMeanBuilderStrategyStage batchSizeMean() {
        return new BatchSizeMeanBuilder();
    }

    /**
     * Returns a builder for the 'sweepDelay' gauge for the 'targetedSweepProgress' namespace. Each unique
     * combination of the chosen tags constitutes a different timeseries.
     *
     * @return a builder for the 'sweepDelay' gauge
     */
    @CheckReturnValue
    public SweepDelayBuilderStrategyStage sweepDelay() {
        return new SweepDelayBuilder();
    }

    @Override
    public String toString() {
        // The registry's own toString is included, so the output depends on that implementation.
        return "TargetedSweepProgressMetrics" + "{registry=" + registry + '}';
    }

    /**
     * Builder stage for gauge 'enqueuedWrites'.
     */
    public interface EnqueuedWritesBuildStage {
        /**
         * Registers the gauge 'enqueuedWrites' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        /**
         * This only computes the name and registers nothing. Calling it twice on the same builder
         * gives equal names.
         */
        @CheckReturnValue
        MetricName buildMetricName();
    }

    // The strategy stage returns the build stage type, so callers cannot reach build until a
    // strategy has been supplied.
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String strategy);
    }

    // This is an inner class so that build can reach the outer registry. One instance serves as
    // every stage of the chain.
    private final class EnqueuedWritesBuilder implements EnqueuedWritesBuilderStrategyStage, EnqueuedWritesBuildStage {
        // Required tags
        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String strategy) {
            // The strategy is set once. A second call throws, even when it passes the same value.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // Null is rejected here, so buildMetricName never puts a null strategy tag.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'enqueuedWrites' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // The name is rebuilt from the current tags on every call. Building twice with one
            // strategy replaces the first gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // For example, strategy "A" yields four tags: strategy=A plus the three library and
            // Java tags. Strategy "B" yields a separate timeseries.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.enqueuedWrites")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'entriesRead'.
     */
    public interface EntriesReadBuildStage {
        /**
         * Registers the gauge 'entriesRead' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    // The returned type only exposes strategy, which forces the tag to be set before registration.
    public interface EntriesReadBuilderStrategyStage {
        @CheckReturnValue
        EntriesReadBuildStage strategy(@Safe String strategy);
    }

    private final class EntriesReadBuilder implements EntriesReadBuilderStrategyStage, EntriesReadBuildStage {
        // Required tags
        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String strategy) {
            // This guard makes the builder single-use for its strategy. Reusing it with a second
            // value throws.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'entriesRead' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Registering under the same strategy again drops the earlier gauge for that strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.entriesRead")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'tombstonesPut'.
     */
    public interface TombstonesPutBuildStage {
        /**
         * Registers the gauge 'tombstonesPut' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    // As with the other builders, strategy must be the first call and is required.
    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String strategy);
    }

    private final class TombstonesPutBuilder implements TombstonesPutBuilderStrategyStage, TombstonesPutBuildStage {
        // Required tags
        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String strategy) {
            // A repeated strategy call throws, even with an identical value.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'tombstonesPut' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // The gauge is keyed by name plus strategy. Other strategies keep their own gauges.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.tombstonesPut")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'abortedWritesDeleted'.
     */
    public interface AbortedWritesDeletedBuildStage {
        /**
         * Registers the gauge 'abortedWritesDeleted' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String strategy);
    }

    private final class AbortedWritesDeletedBuilder
            implements AbortedWritesDeletedBuilderStrategyStage, AbortedWritesDeletedBuildStage {
        // Required tags
        private String strategy;

        @Override
        public AbortedWritesDeletedBuilder strategy(@Safe String strategy) {
            // The strategy is set once per builder. A null or second value fails here.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'abortedWritesDeleted' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Replacement is per strategy value, so two calls with "A" leave only the second
            // gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.abortedWritesDeleted")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'sweepTimestamp'.
     */
    public interface SweepTimestampBuildStage {
        /**
         * Registers the gauge 'sweepTimestamp' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String strategy);
    }

    private final class SweepTimestampBuilder
            implements SweepTimestampBuilderStrategyStage, SweepTimestampBuildStage {
        // Required tags
        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String strategy) {
            // The strategy is set once per builder. A null or second value fails here.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'sweepTimestamp' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Same-strategy registrations replace each other. Different strategies coexist.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.sweepTimestamp")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'lastSweptTimestamp'.
     */
    public interface LastSweptTimestampBuildStage {
        /**
         * Registers the gauge 'lastSweptTimestamp' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String strategy);
    }

    private final class LastSweptTimestampBuilder
            implements LastSweptTimestampBuilderStrategyStage, LastSweptTimestampBuildStage {
        // Required tags
        private String strategy;

        @Override
        public LastSweptTimestampBuilder strategy(@Safe String strategy) {
            // The strategy is set once per builder. A null or second value fails here.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'lastSweptTimestamp' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Same-strategy registrations replace each other. Different strategies coexist.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.lastSweptTimestamp")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'millisSinceLastSweptTs'.
     */
    public interface MillisSinceLastSweptTsBuildStage {
        /**
         * Registers the gauge 'millisSinceLastSweptTs' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String strategy);
    }

    // Shard is a second required stage, reachable only after strategy.
    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String shard);
    }

    private final class MillisSinceLastSweptTsBuilder
            implements MillisSinceLastSweptTsBuilderStrategyStage,
                    MillisSinceLastSweptTsBuilderShardStage,
                    MillisSinceLastSweptTsBuildStage {
        // Required tags
        private String strategy;
        /**
         * This stays null until shard is called, and the stage types keep build unreachable before
         * then.
         */
        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String strategy) {
            // The strategy is set once. A second call throws.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String shard) {
            // The shard is also set once. Null and repeat calls both fail here.
            Preconditions.checkState(this.shard == null, "shard is already set");
            this.shard = Preconditions.checkNotNull(shard, "shard is required");
            return this;
        }

        /**
         * Registers the gauge 'millisSinceLastSweptTs' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // The gauge is keyed by strategy and shard together. For example, shards "0" and "1"
            // under strategy "A" are two gauges, and a repeat of ("A","0") replaces the first.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // The name carries five tags, shard included, unlike the four-tag builders.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.millisSinceLastSweptTs")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("shard", shard)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'batchSizeMean'.
     */
    public interface BatchSizeMeanBuildStage {
        /**
         * Registers the gauge 'batchSizeMean' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface BatchSizeMeanBuilderStrategyStage {
        @CheckReturnValue
        BatchSizeMeanBuildStage strategy(@Safe String strategy);
    }

    private final class BatchSizeMeanBuilder
            implements BatchSizeMeanBuilderStrategyStage, BatchSizeMeanBuildStage {
        // Required tags
        private String strategy;

        @Override
        public BatchSizeMeanBuilder strategy(@Safe String strategy) {
            // The strategy is set once per builder. A null or second value fails here.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'batchSizeMean' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Same-strategy registrations replace each other. Different strategies coexist.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.batchSizeMean")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    /**
     * Builder stage for gauge 'sweepDelay'.
     */
    public interface SweepDelayBuildStage {
        /**
         * Registers the gauge 'sweepDelay' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String strategy);
    }

    private final class SweepDelayBuilder implements SweepDelayBuilderStrategyStage, SweepDelayBuildStage {
        // Required tags
        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String strategy) {
            // The strategy is set once per builder. A null or second value fails here.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Registers the gauge 'sweepDelay' based on the builder constructed thus far.
         * Replaces any existing gauge with the same name and tags.
         */
        @Override
        public void build(Gauge<? extends Number> metric) {
            // Same-strategy registrations replace each other. Different strategies coexist.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.sweepDelay")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }
}
