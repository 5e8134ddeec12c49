/*
 * Builds Tritium metric names under the targetedSweepProgress prefix and either registers
 * caller-supplied gauges or fetches a meter in the tagged registry given at construction. Every
 * name carries the same fixed libraryName, libraryVersion and javaVersion tags. Metrics without a
 * per-call tag use names built once as static constants. The others take a strategy tag, and
 * millisSinceLastSweptTs also a shard tag, through staged builders whose interfaces force those
 * tags to be set before build or buildMetricName can be reached. Gauge registration replaces any
 * gauge already under an equal name, so each distinct name and tag combination holds at most one
 * gauge.
 */
package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class TargetedSweepProgressMetrics {
    /**
     * Read once at class load; when the java.version system property is absent the tag falls back
     * to "unknown" instead of null, so every name below can still be built.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    /**
     * Untagged names are built once and shared, so each accessor or register call uses an equal
     * MetricName; the three fixed tags are repeated verbatim in every builder below, so changing
     * one means changing all of them.
     */
    private static final MetricName openBucketIdentifierMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.openBucketIdentifier")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", "0.1177.0")
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName bucketAssignerStatusMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.bucketAssignerStatus")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", "0.1177.0")
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName =
            MetricName.builder()
            .safeName("targetedSweepProgress.completedMaxBucketsForSingleBucketAssignerIteration")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", "0.1177.0")
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName bucketAssignerStateMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.bucketAssignerState")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", "0.1177.0")
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName lastSeenCommitTsMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.lastSeenCommitTs")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", "0.1177.0")
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * Shared by every builder below: they are non-static inner classes and read this field from
     * the enclosing instance.
     */
    private final TaggedMetricRegistry registry;

    /**
     * Private so that instances come only through of, which rejects a null registry.
     */
    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * A null registry fails here at construction, with the message naming TaggedMetricRegistry,
     * rather than later at the first registration.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry registry) {
        return new TargetedSweepProgressMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Because registerWithReplacement is used, a second call replaces the first gauge instead of
     * failing, so the most recently supplied gauge is the one reported.
     */
    public void openBucketIdentifier(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(openBucketIdentifierMetricName(), metric);
    }

    /**
     * Static so callers can build lookups or removals for this metric without an instance.
     */
    public static MetricName openBucketIdentifierMetricName() {
        return openBucketIdentifierMetricName;
    }

    public void bucketAssignerStatus(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(bucketAssignerStatusMetricName(), metric);
    }

    public static MetricName bucketAssignerStatusMetricName() {
        return bucketAssignerStatusMetricName;
    }

    /**
     * Unlike the gauge methods this takes nothing and returns a meter from the registry, which
     * hands back the meter already held under this name, so repeated calls mark the same meter.
     */
    @CheckReturnValue
    public Meter completedMaxBucketsForSingleBucketAssignerIteration() {
        return registry.meter(completedMaxBucketsForSingleBucketAssignerIterationMetricName());
    }

    public static MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName() {
        return completedMaxBucketsForSingleBucketAssignerIterationMetricName;
    }

    public void bucketAssignerState(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(bucketAssignerStateMetricName(), metric);
    }

    public static MetricName bucketAssignerStateMetricName() {
        return bucketAssignerStateMetricName;
    }

    /**
     * Each call creates a fresh builder, so no builder state is shared between callers; nothing is
     * registered until build is called on the final stage.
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
     * Same replacement rule as openBucketIdentifier: the latest gauge wins.
     */
    public void lastSeenCommitTs(Gauge<? extends Number> metric) {
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), metric);
    }

    public static MetricName lastSeenCommitTsMetricName() {
        return lastSeenCommitTsMetricName;
    }

    /**
     * Unlike the other builders this one has three stages, strategy, then shard, then build,
     * giving one gauge per strategy and shard pair.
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
     * Includes the registry's own string form, so its output depends on that class's toString.
     */
    @Override
    public String toString() {
        return "TargetedSweepProgressMetrics{"
                +"registry=" + registry
                +'}';
    }

    /**
     * The first stage exposes only strategy, so build cannot be reached until a strategy is given.
     */
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String strategy);
    }

    /**
     * Final stage: build registers a gauge under the complete name, while buildMetricName only
     * computes that name, so the same tags can be used to find or remove the metric.
     */
    public interface EnqueuedWritesBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * One object implements both stages and returns itself from strategy, so the stage interfaces
     * limit which calls a caller sees, not which state exists.
     */
    private final class EnqueuedWritesBuilder implements EnqueuedWritesBuilderStrategyStage, EnqueuedWritesBuildStage {
        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String strategy) {
            // The typed chain allows one strategy call, but a caller that kept the first-stage
            // reference could call it again; this check turns that into an IllegalStateException
            // instead of silently retagging the metric.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // A null strategy is rejected here, before any name is built or any gauge registered.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // The name carries the strategy tag, so building with strategies x and y registers two
            // separate gauges, while building twice with x leaves only the second gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Built anew on every call rather than cached; equal inputs give equal names, so a
            // later call with the same strategy finds the same metric by value.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.enqueuedWrites")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface EntriesReadBuilderStrategyStage {
        @CheckReturnValue
        EntriesReadBuildStage strategy(@Safe String strategy);
    }

    public interface EntriesReadBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same staged pattern as EnqueuedWritesBuilder; only the safe name differs, so its gauges
     * never collide with enqueuedWrites gauges even under the same strategy.
     */
    private final class EntriesReadBuilder implements EntriesReadBuilderStrategyStage, EntriesReadBuildStage {
        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String strategy) {
            // Guards against setting strategy twice through a retained first-stage reference.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Replaces any gauge already registered for this strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.entriesRead")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String strategy);
    }

    public interface TombstonesPutBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern; the strategy tag separates gauges of different strategies under
     * the tombstonesPut name.
     */
    private final class TombstonesPutBuilder implements TombstonesPutBuilderStrategyStage, TombstonesPutBuildStage {
        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // Null is rejected so the strategy tag always has a value when the name is built.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.tombstonesPut")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String strategy);
    }

    public interface AbortedWritesDeletedBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern under the abortedWritesDeleted name.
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
            // Replaces any gauge already registered for this strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.abortedWritesDeleted")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String strategy);
    }

    public interface SweepTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern under the sweepTimestamp name.
     */
    private final class SweepTimestampBuilder implements SweepTimestampBuilderStrategyStage, SweepTimestampBuildStage {
        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // Null is rejected so build and buildMetricName never see a missing strategy.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.sweepTimestamp")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String strategy);
    }

    public interface LastSweptTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern under the lastSweptTimestamp name.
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
            // Replaces any gauge already registered for this strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.lastSweptTimestamp")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String strategy);
    }

    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String shard);
    }

    public interface MillisSinceLastSweptTsBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * One object serves all three stages; strategy returns the shard stage and shard returns the
     * build stage, so the chain enforces strategy before shard before build.
     */
    private final class MillisSinceLastSweptTsBuilder implements
            MillisSinceLastSweptTsBuilderStrategyStage,
            MillisSinceLastSweptTsBuilderShardStage,
            MillisSinceLastSweptTsBuildStage {
        /**
         * Both fields stay null until their stage runs; the stage interfaces keep build
         * unreachable before both are set.
         */
        private String strategy;
        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String shard) {
            // Checked independently of strategy, so each of the two setters succeeds exactly once,
            // and a second shard call through a retained reference throws IllegalStateException.
            Preconditions.checkState(this.shard == null, "shard is already set");
            // A null shard fails here rather than producing a name with a missing shard tag.
            this.shard = Preconditions.checkNotNull(shard, "shard is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Replaces any gauge already registered for this exact strategy and shard pair.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Both tags go into the name, so strategy x with shards s1 and s2 yields two distinct
            // gauges, and the same shard under two strategies also stays separate.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.millisSinceLastSweptTs")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("shard", this.shard)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface BatchSizeMeanBuilderStrategyStage {
        @CheckReturnValue
        BatchSizeMeanBuildStage strategy(@Safe String strategy);
    }

    public interface BatchSizeMeanBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern under the batchSizeMean name.
     */
    private final class BatchSizeMeanBuilder implements BatchSizeMeanBuilderStrategyStage, BatchSizeMeanBuildStage {
        private String strategy;

        @Override
        public BatchSizeMeanBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Replaces any gauge already registered for this strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.batchSizeMean")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String strategy);
    }

    public interface SweepDelayBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same one-tag staged pattern under the sweepDelay name.
     */
    private final class SweepDelayBuilder implements SweepDelayBuilderStrategyStage, SweepDelayBuildStage {
        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // Null is rejected so the strategy tag always has a value.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Replaces any gauge already registered for this strategy.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            return MetricName.builder()
                    .safeName("targetedSweepProgress.sweepDelay")
                    .putSafeTags("strategy", this.strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", "0.1177.0")
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }
}
