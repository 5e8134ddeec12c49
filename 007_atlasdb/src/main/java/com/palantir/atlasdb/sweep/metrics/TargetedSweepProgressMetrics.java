/*
 * Registers sweep-progress gauges and one meter in a shared tagged registry, each under a fixed
 * metric name carrying library-name, library-version and Java-version tags. Gauges without a
 * strategy tag go in directly through methods that take the gauge. Per-strategy gauges go through
 * small staged builders, and a caller must supply a strategy before build becomes reachable
 * through the returned interface; the millis-since-last-swept metric also needs a shard. Every
 * gauge registration replaces whatever was held under an equal name. The static name accessors
 * expose the exact names used, so other code can match them against the registry.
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
 * Tagged metrics describing the progress of targeted sweep.
 */
public final class TargetedSweepProgressMetrics {
    /**
     * Read once when the class loads. If the java.version system property is absent, the tag value
     * falls back to "unknown", so the tag always has a non-null value.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");

    private static final String LIBRARY_NAME = "atlasdb";

    private static final String LIBRARY_VERSION = "0.1169.0";

    /**
     * Names without a strategy tag are built once here and shared, so each registration and each
     * static accessor hands out the same instance. The per-strategy builders further down build a
     * new name on each call instead, because their tag values are only known at runtime.
     */
    private static final MetricName closedBucketIdentifierMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.closedBucketIdentifier")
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

    private static final MetricName lastSeenCommitTsMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.lastSeenCommitTs")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * Every builder below is a non-static inner class and reaches this field through the enclosing
     * instance. No other state is held, so all metrics made from one instance land in this one
     * registry.
     */
    private final TaggedMetricRegistry registry;

    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * Rejects a null registry up front, so a missing registry fails at construction and not on the
     * first registration.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry registry) {
        return new TargetedSweepProgressMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * <p>The identifier of the most recently closed time bucket.</p>
     */
    public void closedBucketIdentifier(Gauge<? extends Number> value) {
        // registerWithReplacement swaps out any gauge already held under this name, so calling
        // this again leaves only the newest gauge reported rather than failing on a duplicate.
        registry.registerWithReplacement(closedBucketIdentifierMetricName(), value);
    }

    /**
     * Returns the shared constant, so the result equals the name used at registration.
     */
    public static MetricName closedBucketIdentifierMetricName() {
        return closedBucketIdentifierMetricName;
    }

    /**
     * <p>The status of the bucket assigner.</p>
     */
    public void bucketAssignerStatus(Gauge<? extends Number> value) {
        registry.registerWithReplacement(bucketAssignerStatusMetricName(), value);
    }

    public static MetricName bucketAssignerStatusMetricName() {
        return bucketAssignerStatusMetricName;
    }

    /**
     * <p>Marked when a single iteration of the bucket assigner completes the maximum number of buckets.</p>
     */
    @CheckReturnValue
    public Meter completedMaxBucketsForSingleBucketAssignerIteration() {
        // Unlike the gauge methods, this asks the registry for a meter, getting back the one
        // already held under this name when present. Repeated calls therefore mark the same meter.
        // The annotation flags callers that drop the result without marking it.
        return registry.meter(completedMaxBucketsForSingleBucketAssignerIterationMetricName());
    }

    public static MetricName completedMaxBucketsForSingleBucketAssignerIterationMetricName() {
        return completedMaxBucketsForSingleBucketAssignerIterationMetricName;
    }

    /**
     * <p>The state of the bucket assigner.</p>
     */
    public void bucketAssignerState(Gauge<? extends Number> value) {
        registry.registerWithReplacement(bucketAssignerStateMetricName(), value);
    }

    public static MetricName bucketAssignerStateMetricName() {
        return bucketAssignerStateMetricName;
    }

    /**
     * Each staged entry point returns a fresh builder, so builders are never shared between calls.
     * The returned type exposes only strategy, which makes the strategy tag mandatory before build
     * can be called.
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
     * <p>The last commit timestamp seen by the bucket assigner.</p>
     */
    public void lastSeenCommitTs(Gauge<? extends Number> value) {
        // Like the other untagged gauges, re-registering here replaces the earlier gauge under the
        // same name.
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), value);
    }

    public static MetricName lastSeenCommitTsMetricName() {
        return lastSeenCommitTsMetricName;
    }

    /**
     * Needs two stages, strategy then shard, before build becomes reachable, giving one metric per
     * strategy and shard pair.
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
     * First stage of the enqueued-writes builder. Its only method leads to the stage that can
     * register.
     */
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String value);
    }

    /**
     * buildMetricName yields the same name build registers under, so a caller can compute the name
     * without registering anything.
     */
    public interface EnqueuedWritesBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * One object implements both stages and returns itself from strategy, so the value set in the
     * first stage is what build reads. Being an inner class, it registers into the enclosing
     * instance's registry.
     */
    private final class EnqueuedWritesBuilder implements EnqueuedWritesBuilderStrategyStage, EnqueuedWritesBuildStage {
        /**
         * Null until strategy is called. The interfaces only expose build after strategy has set
         * it.
         */
        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String _strategy) {
            // A second call on the same object throws instead of overwriting the first value.
            Preconditions.checkState(strategy == null, "strategy is already set");
            // A null strategy throws here before the field is assigned, so the builder stays in
            // its first stage.
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            // The name is rebuilt on every call, so build and buildMetricName always agree. For
            // example, strategy "s1" registers targetedSweepProgress.enqueuedWrites tagged
            // strategy=s1 plus the three library tags. A second build with "s1" replaces that
            // gauge, while "s2" adds a separate one.
            registry.registerWithReplacement(buildMetricName(), value);
        }

        @Override
        public MetricName buildMetricName() {
            // Carries the same library and Java tags as the shared constants, so per-strategy
            // metrics can be filtered together with the untagged ones.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.enqueuedWrites")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface EntriesReadBuilderStrategyStage {
        @CheckReturnValue
        EntriesReadBuildStage strategy(@Safe String value);
    }

    public interface EntriesReadBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape as the enqueued-writes builder, differing only in the metric name it
     * emits.
     */
    private final class EntriesReadBuilder implements EntriesReadBuilderStrategyStage, EntriesReadBuildStage {
        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String _strategy) {
            // Same single-assignment guard as the other builders: a repeat call throws and the
            // first strategy is kept.
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            registry.registerWithReplacement(buildMetricName(), value);
        }

        @Override
        public MetricName buildMetricName() {
            // Two builders given the same strategy produce equal names here and so occupy one
            // registry slot, the later build replacing the earlier gauge.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.entriesRead")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String value);
    }

    public interface TombstonesPutBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape; only the emitted metric name differs.
     */
    private final class TombstonesPutBuilder implements TombstonesPutBuilderStrategyStage, TombstonesPutBuildStage {
        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            // Registration replaces any gauge already held for this strategy, as with the other
            // builders.
            registry.registerWithReplacement(buildMetricName(), value);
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

    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String value);
    }

    public interface AbortedWritesDeletedBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape; the strategy tag is the only runtime-supplied value in the name.
     */
    private final class AbortedWritesDeletedBuilder implements AbortedWritesDeletedBuilderStrategyStage, AbortedWritesDeletedBuildStage {
        private String strategy;

        @Override
        public AbortedWritesDeletedBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            // The null check runs before assignment, so a failed call leaves the builder
            // unchanged.
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            registry.registerWithReplacement(buildMetricName(), value);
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

    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String value);
    }

    public interface SweepTimestampBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape, emitting the sweep-timestamp metric per strategy.
     */
    private final class SweepTimestampBuilder implements SweepTimestampBuilderStrategyStage, SweepTimestampBuildStage {
        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            registry.registerWithReplacement(buildMetricName(), value);
        }

        @Override
        public MetricName buildMetricName() {
            // Built fresh on each call, since the strategy tag is only known once the builder has
            // been used.
            return MetricName.builder()
                    .safeName("targetedSweepProgress.sweepTimestamp")
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String value);
    }

    public interface LastSweptTimestampBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape, emitting the last-swept-timestamp metric per strategy.
     */
    private final class LastSweptTimestampBuilder implements LastSweptTimestampBuilderStrategyStage, LastSweptTimestampBuildStage {
        private String strategy;

        @Override
        public LastSweptTimestampBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            registry.registerWithReplacement(buildMetricName(), value);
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
     * Unlike the other builders, this one has three stages, and strategy leads to the shard stage
     * rather than straight to build.
     */
    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String value);
    }

    /**
     * Only reachable after strategy, so both tags are set before build. For example, strategy "s1"
     * and shard "0" give one metric, and shard "1" under the same strategy gives a separate one.
     */
    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String value);
    }

    public interface MillisSinceLastSweptTsBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * One object serves all three stages, returning itself from each setter. The two fields are
     * filled in order by the chained calls before build reads them.
     */
    private final class MillisSinceLastSweptTsBuilder implements MillisSinceLastSweptTsBuilderStrategyStage, MillisSinceLastSweptTsBuilderShardStage, MillisSinceLastSweptTsBuildStage {
        private String strategy;

        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String _shard) {
            // Guards the shard the same way strategy is guarded: set once, non-null, and a repeat
            // call throws without changing the first value.
            Preconditions.checkState(shard == null, "shard is already set");
            this.shard = Preconditions.checkNotNull(_shard, "shard is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            registry.registerWithReplacement(buildMetricName(), value);
        }

        @Override
        public MetricName buildMetricName() {
            // Carries both strategy and shard tags, so names differ per pair. Rebuilding with an
            // equal pair replaces the earlier gauge on registration.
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

    public interface BatchSizeMeanBuilderStrategyStage {
        @CheckReturnValue
        BatchSizeMeanBuildStage strategy(@Safe String value);
    }

    public interface BatchSizeMeanBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape, emitting the batch-size-mean metric per strategy.
     */
    private final class BatchSizeMeanBuilder implements BatchSizeMeanBuilderStrategyStage, BatchSizeMeanBuildStage {
        private String strategy;

        @Override
        public BatchSizeMeanBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            // Replaces any gauge already registered for this strategy's name.
            registry.registerWithReplacement(buildMetricName(), value);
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

    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String value);
    }

    public interface SweepDelayBuildStage {
        void build(Gauge<? extends Number> value);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same two-stage shape, emitting the sweep-delay metric per strategy.
     */
    private final class SweepDelayBuilder implements SweepDelayBuilderStrategyStage, SweepDelayBuildStage {
        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String _strategy) {
            Preconditions.checkState(strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(_strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> value) {
            // As with every builder here, build computes the name through buildMetricName, so the
            // two always match.
            registry.registerWithReplacement(buildMetricName(), value);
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

    /**
     * Shows only the registry, since that is the sole instance field; the metric names are static
     * and the builders hold their own state.
     */
    @Override
    public String toString() {
        return "TargetedSweepProgressMetrics{"
                + "registry=" + registry
                + '}';
    }
}
