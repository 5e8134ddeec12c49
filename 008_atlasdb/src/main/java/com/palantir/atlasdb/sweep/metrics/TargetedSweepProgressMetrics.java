/*
 * Registers targeted-sweep progress metrics in a TaggedMetricRegistry, each under a
 * "targetedSweepProgress." name that carries library name, library version and Java version tags.
 * Metrics without extra tags use static MetricNames built once, and their methods register a
 * caller's gauge directly. Metrics tagged by strategy (and, for millisSinceLastSweptTs, also by
 * shard) go through staged builders, whose return types let build or buildMetricName be reached
 * only after every tag is supplied. Gauges are registered with registerWithReplacement, and one
 * meter is fetched from the registry. The registry passed to of is the only instance state, and
 * every inner builder writes through it.
 */
package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

/**
 * Instances come only from of, so the registry is checked for null before it is stored; nothing
 * else about an instance changes after construction.
 */
public final class TargetedSweepProgressMetrics {
    /**
     * Read once when the class initializes; if the property is absent the tag becomes "unknown",
     * so the javaVersion tag is never null.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1188.0";
    /**
     * Built once at class initialization; the static accessor returns this same instance, so
     * callers can find or remove the metric without an instance of this class.
     */
    private static final MetricName openBucketIdentifierMetricName = MetricName.builder()
                .safeName("targetedSweepProgress.openBucketIdentifier")
                .putSafeTags("libraryName", LIBRARY_NAME)
                .putSafeTags("libraryVersion", LIBRARY_VERSION)
                .putSafeTags("javaVersion", JAVA_VERSION)
                .build();
    private static final MetricName bucketAssignerStatusMetricName = MetricName.builder()
                .safeName("targetedSweepProgress.bucketAssignerStatus")
                .putSafeTags("libraryName", LIBRARY_NAME)
                .putSafeTags("libraryVersion", LIBRARY_VERSION)
                .putSafeTags("javaVersion", JAVA_VERSION)
                .build();
    /**
     * Unlike its neighbours this name identifies a meter, not a gauge; it is used by
     * completedMaxBucketsForSingleBucketAssignerIteration.
     */
    private static final MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName =
                MetricName.builder()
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
    private static final MetricName estimatedPendingNumberOfBucketsToBeSweptMetricName = MetricName.builder()
                .safeName("targetedSweepProgress.estimatedPendingNumberOfBucketsToBeSwept")
                .putSafeTags("libraryName", LIBRARY_NAME)
                .putSafeTags("libraryVersion", LIBRARY_VERSION)
                .putSafeTags("javaVersion", JAVA_VERSION)
                .build();
    private static final MetricName lastSeenCommitTsMetricName = MetricName.builder()
                .safeName("targetedSweepProgress.lastSeenCommitTs")
                .putSafeTags("libraryName", LIBRARY_NAME)
                .putSafeTags("libraryVersion", LIBRARY_VERSION)
                .putSafeTags("javaVersion", JAVA_VERSION)
                .build();

    /**
     * Target of every registration and of the meter lookup, including those made by the inner
     * builder classes through the enclosing instance.
     */
    private final TaggedMetricRegistry registry;

    /**
     * Does no null check of its own; of performs it before calling here.
     */
    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * Fails fast on a null registry, so no later registration can fail on a missing registry.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry registry) {
        return new TargetedSweepProgressMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * The gauge is stored, not read, here; a second call replaces the first gauge, so only the
     * most recently supplied gauge is reported under this name.
     */
    public void openBucketIdentifier(Gauge<? extends Number> gauge) {
        registry.registerWithReplacement(openBucketIdentifierMetricName(), gauge);
    }

    public static MetricName openBucketIdentifierMetricName() {
        return openBucketIdentifierMetricName;
    }

    /**
     * Same replacement rule as openBucketIdentifier, for the bucketAssignerStatus name.
     */
    public void bucketAssignerStatus(Gauge<? extends Number> gauge) {
        registry.registerWithReplacement(bucketAssignerStatusMetricName(), gauge);
    }

    public static MetricName bucketAssignerStatusMetricName() {
        return bucketAssignerStatusMetricName;
    }

    /**
     * Asks the registry for the meter under the fixed name rather than registering a caller
     * object; the result is marked CheckReturnValue because marking the meter is the only use of
     * calling this.
     */
    @CheckReturnValue
    public Meter completedMaxBucketsForSingleBucketAssignerIteration() {
        return registry.meter(completedMaxBucketsForSingleBucketAssignerIterationMetricName());
    }

    public static MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName() {
        return completedMaxBucketsForSingleBucketAssignerIterationMetricName;
    }

    /**
     * Replaces any gauge already registered under the bucketAssignerState name.
     */
    public void bucketAssignerState(Gauge<? extends Number> gauge) {
        registry.registerWithReplacement(bucketAssignerStateMetricName(), gauge);
    }

    public static MetricName bucketAssignerStateMetricName() {
        return bucketAssignerStateMetricName;
    }

    /**
     * Replaces any gauge already registered under the estimatedPendingNumberOfBucketsToBeSwept
     * name.
     */
    public void estimatedPendingNumberOfBucketsToBeSwept(Gauge<? extends Number> gauge) {
        registry.registerWithReplacement(estimatedPendingNumberOfBucketsToBeSweptMetricName(), gauge);
    }

    public static MetricName estimatedPendingNumberOfBucketsToBeSweptMetricName() {
        return estimatedPendingNumberOfBucketsToBeSweptMetricName;
    }

    /**
     * Each call returns a new builder, so tags set on one builder never leak into another; the
     * declared type exposes only strategy, so the strategy tag must be supplied before the name
     * can be built.
     */
    @CheckReturnValue
    public EnqueuedWritesBuilderStrategyStage enqueuedWrites() {
        return new EnqueuedWritesBuilder();
    }

    @CheckReturnValue
    public EntriesReadBuilderStrategyStage entriesRead() {
        return new EntriesReadBuilder();
    }

    @CheckReturnValue
    public TombstonesPutBuilderStrategyStage tombstonesPut() {
        return new TombstonesPutBuilder();
    }

    @CheckReturnValue
    public AbortedWritesDeletedBuilderStrategyStage abortedWritesDeleted() {
        return new AbortedWritesDeletedBuilder();
    }

    @CheckReturnValue
    public SweepTimestampBuilderStrategyStage sweepTimestamp() {
        return new SweepTimestampBuilder();
    }

    @CheckReturnValue
    public LastSweptTimestampBuilderStrategyStage lastSweptTimestamp() {
        return new LastSweptTimestampBuilder();
    }

    /**
     * Replaces any gauge already registered under the lastSeenCommitTs name.
     */
    public void lastSeenCommitTs(Gauge<? extends Number> gauge) {
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), gauge);
    }

    public static MetricName lastSeenCommitTsMetricName() {
        return lastSeenCommitTsMetricName;
    }

    /**
     * Unlike the other builder entry points this one needs two tags, strategy and then shard,
     * before build is reachable.
     */
    @CheckReturnValue
    public MillisSinceLastSweptTsBuilderStrategyStage millisSinceLastSweptTs() {
        return new MillisSinceLastSweptTsBuilder();
    }

    @CheckReturnValue
    public BatchSizeMeanBuilderStrategyStage batchSizeMean() {
        return new BatchSizeMeanBuilder();
    }

    @CheckReturnValue
    public SweepDelayBuilderStrategyStage sweepDelay() {
        return new SweepDelayBuilder();
    }

    /**
     * Shows only the registry, which is the sole instance state.
     */
    @Override
    public String toString() {
        return "TargetedSweepProgressMetrics" + "{" +
                "registry=" + registry +
                '}';
    }

    /**
     * Final stage: build both computes the name and registers the gauge, while buildMetricName
     * only computes the name and registers nothing.
     */
    public interface EnqueuedWritesBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * First stage; its only method returns the final stage, which enforces the call order strategy
     * then build.
     */
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String strategy);
    }

    /**
     * One object plays both stages and returns itself typed as the next stage; it is an inner
     * class, not static, so build can reach the enclosing registry.
     */
    private final class EnqueuedWritesBuilder implements
            EnqueuedWritesBuilderStrategyStage,
            EnqueuedWritesBuildStage {
        /**
         * Null until strategy is called; the checks in strategy keep it set at most once and never
         * to null.
         */
        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String strategy) {
            // A second call is possible only through a kept first-stage reference, e.g. s =
            // enqueuedWrites(); s.strategy("a"); s.strategy("b") throws here and leaves the tag as
            // "a".
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // Rejecting null here means buildMetricName always has a strategy value to put in the
            // tag.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // The name is rebuilt on each call; building twice with the same strategy yields equal
            // tags, so the second gauge replaces the first.
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // With strategy "x" the name is targetedSweepProgress.enqueuedWrites tagged strategy=x
            // plus the three common tags; each distinct strategy gives a separate metric.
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
     * Final stage for entriesRead, with the same split between registering and only naming as the
     * enqueuedWrites stage.
     */
    public interface EntriesReadBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface EntriesReadBuilderStrategyStage {
        @CheckReturnValue
        EntriesReadBuildStage strategy(@Safe String strategy);
    }

    /**
     * Same one-object, two-stage shape as EnqueuedWritesBuilder, writing to the entriesRead name.
     */
    private final class EntriesReadBuilder implements
            EntriesReadBuilderStrategyStage,
            EntriesReadBuildStage {
        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String strategy) {
            // Guards against assigning strategy twice through a kept first-stage reference.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Differs from the other strategy-tagged names only in the base name entriesRead.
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
     * Final stage for tombstonesPut; build registers the gauge and buildMetricName only names it.
     */
    public interface TombstonesPutBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for tombstonesPut; strategy must be set once and non-null before build.
     */
    private final class TombstonesPutBuilder implements
            TombstonesPutBuilderStrategyStage,
            TombstonesPutBuildStage {
        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // The strategy tag keeps tombstone gauges for different strategies apart under one
            // base name.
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
     * Final stage for abortedWritesDeleted.
     */
    public interface AbortedWritesDeletedBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for abortedWritesDeleted, following the same set-once rule for strategy.
     */
    private final class AbortedWritesDeletedBuilder implements
            AbortedWritesDeletedBuilderStrategyStage,
            AbortedWritesDeletedBuildStage {
        private String strategy;

        @Override
        public AbortedWritesDeletedBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Rebuilt per call, so the gauge's identity in the registry depends only on the
            // strategy and the fixed tags.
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
     * Final stage for sweepTimestamp.
     */
    public interface SweepTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for sweepTimestamp; registration goes through the enclosing instance's
     * registry.
     */
    private final class SweepTimestampBuilder implements
            SweepTimestampBuilderStrategyStage,
            SweepTimestampBuildStage {
        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // For strategies "a" and "b" two separate sweepTimestamp gauges exist; registering "a"
            // again replaces only the first.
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
     * Final stage for lastSweptTimestamp.
     */
    public interface LastSweptTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for lastSweptTimestamp with the same strategy checks.
     */
    private final class LastSweptTimestampBuilder implements
            LastSweptTimestampBuilderStrategyStage,
            LastSweptTimestampBuildStage {
        private String strategy;

        @Override
        public LastSweptTimestampBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Name carries the strategy tag, so each strategy's last swept timestamp is a separate
            // gauge.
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
     * Final stage, reachable only after both strategy and shard are supplied.
     */
    public interface MillisSinceLastSweptTsBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Returns the shard stage rather than the final stage, so strategy must come first.
     */
    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String strategy);
    }

    /**
     * Middle stage; shard is the second required tag.
     */
    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String shard);
    }

    /**
     * One object implements all three stages, returning itself narrowed to the next stage at each
     * step.
     */
    private final class MillisSinceLastSweptTsBuilder implements
            MillisSinceLastSweptTsBuilderStrategyStage,
            MillisSinceLastSweptTsBuilderShardStage,
            MillisSinceLastSweptTsBuildStage {
        /**
         * Set once, non-null, by strategy.
         */
        private String strategy;
        /**
         * Set once, non-null, by shard; null until then.
         */
        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String strategy) {
            // Same set-once and non-null checks as the other builders' strategy methods.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String shard) {
            // Independent of the strategy check, so a kept shard-stage reference also cannot set
            // shard twice.
            Preconditions.checkState(this.shard == null, "shard is already set");
            this.shard = Preconditions.checkNotNull(shard, "shard is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Name depends on both tags: strategy "x" with shards "0" and "1" gives two gauges,
            // and reusing the pair replaces one.
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // The only name here with a shard tag, in addition to strategy and the three common
            // tags.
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
     * Final stage for batchSizeMean.
     */
    public interface BatchSizeMeanBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface BatchSizeMeanBuilderStrategyStage {
        @CheckReturnValue
        BatchSizeMeanBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for batchSizeMean; strategy must be set once and non-null.
     */
    private final class BatchSizeMeanBuilder implements
            BatchSizeMeanBuilderStrategyStage,
            BatchSizeMeanBuildStage {
        private String strategy;

        @Override
        public BatchSizeMeanBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Strategy-tagged like the others, under the base name batchSizeMean.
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
     * Final stage for sweepDelay.
     */
    public interface SweepDelayBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String strategy);
    }

    /**
     * Two-stage builder for sweepDelay, registering through the enclosing registry.
     */
    private final class SweepDelayBuilder implements
            SweepDelayBuilderStrategyStage,
            SweepDelayBuildStage {
        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String strategy) {
            // Second assignment through a kept first-stage reference throws, leaving the first
            // strategy in place.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Same strategy twice means equal names, so the later gauge replaces the earlier one.
            TargetedSweepProgressMetrics.this.registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Base name sweepDelay with the strategy tag and the three common tags.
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
