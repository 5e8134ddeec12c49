/*
 * Registers sweep-progress gauges in a tagged metric registry, under fixed metric names that each
 * carry libraryName, libraryVersion and javaVersion tags. One instance wraps one registry. Each
 * metric accessor returns a fresh staged builder whose interfaces make callers supply a strategy
 * tag first, plus a shard tag for the millis-since-last-swept metric, before build or
 * buildMetricName can be reached. build derives the name from the collected tags and calls
 * registerWithReplacement, so registering again with the same name and tags replaces the earlier
 * gauge rather than adding a second one.
 */
package com.palantir.atlasdb.sweep.metrics;

import static com.palantir.logsafe.Preconditions.checkNotNull;
import static com.palantir.logsafe.Preconditions.checkState;

import com.codahale.metrics.Gauge;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class TargetedSweepProgressMetrics {
    /**
     * Read once at class load and falls back to "unknown" when the property is absent; it becomes
     * the javaVersion tag on every metric name built here.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");

    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1090.0";
    /**
     * Built eagerly because this metric takes no caller-supplied tags; the same static instance is
     * handed out by lastSeenCommitTsMetricName and used by lastSeenCommitTs.
     */
    private static final MetricName lastSeenCommitTsMetricName = MetricName.builder()
            .safeName("targetedSweepProgress.lastSeenCommitTs")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * The only registry every builder writes to; the builders are non-static inner classes
     * precisely so their build methods can reach this field through the enclosing instance.
     */
    private final TaggedMetricRegistry registry;

    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * A null registry fails here, with "TaggedMetricRegistry" as the message, instead of surfacing
     * later at the first build call.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry taggedMetricRegistry) {
        return new TargetedSweepProgressMetrics(checkNotNull(taggedMetricRegistry, "TaggedMetricRegistry"));
    }

    /**
     * Each call returns a new builder, and nothing is registered until build is invoked on it, so
     * a discarded result has no effect.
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
     * Because this name has no per-call tags, a registry holds at most one such gauge; a later
     * call replaces the gauge set by an earlier one.
     */
    public void lastSeenCommitTs(Gauge<? extends Number> lastCommitTsGauge) {
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), lastCommitTsGauge);
    }

    /**
     * Static, so callers can compute the name, for example to look the gauge up, without needing
     * an instance of this class.
     */
    public static MetricName lastSeenCommitTsMetricName() {
        return lastSeenCommitTsMetricName;
    }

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
     * Shows only the wrapped registry, relying on that registry's own toString.
     */
    @Override
    public String toString() {
        return "TargetedSweepProgressMetrics{" + "registry=" + registry + '}';
    }

    /**
     * Exposes only strategy(), so the build stage is reachable only after a strategy value is
     * given; a single builder object implements both stages.
     */
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String _value);
    }

    public interface EnqueuedWritesBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * The strategy field stays null until strategy() is called, and buildMetricName reads whatever
     * value it then holds.
     */
    private final class EnqueuedWritesBuilder implements EnqueuedWritesBuilderStrategyStage, EnqueuedWritesBuildStage {

        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String _value) {
            // A second strategy call on the same builder throws IllegalStateException; a null
            // value fails the following null check with "strategy is required".
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // The name is derived at build time from the current tag, so identical tags on a later
            // builder yield an equal name and replace this gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // For example, strategy "conservative" yields targetedSweepProgress.enqueuedWrites
            // tagged strategy=conservative, libraryName=atlasdb, plus the library and Java version
            // tags, which gives one gauge per strategy value.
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
        EntriesReadBuildStage strategy(@Safe String _value);
    }

    public interface EntriesReadBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same staged pattern as the enqueued-writes builder; only the
     * targetedSweepProgress.entriesRead base name differs.
     */
    private final class EntriesReadBuilder implements EntriesReadBuilderStrategyStage, EntriesReadBuildStage {

        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String _value) {
            // Rejects setting the tag twice, so a builder cannot be reused to register the same
            // gauge under a second strategy.
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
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

    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String _value);
    }

    public interface TombstonesPutBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.tombstonesPut, keyed by strategy in the same way as
     * the other single-tag builders.
     */
    private final class TombstonesPutBuilder implements TombstonesPutBuilderStrategyStage, TombstonesPutBuildStage {

        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Reuses buildMetricName, so the registered key and the name returned to callers
            // cannot drift apart.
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

    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String _value);
    }

    public interface AbortedWritesDeletedBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.abortedWritesDeleted, with strategy as the only
     * per-call tag.
     */
    private final class AbortedWritesDeletedBuilder
            implements AbortedWritesDeletedBuilderStrategyStage, AbortedWritesDeletedBuildStage {

        private String strategy;

        @Override
        public AbortedWritesDeletedBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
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

    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String _value);
    }

    public interface SweepTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.sweepTimestamp, with one gauge per strategy value.
     */
    private final class SweepTimestampBuilder implements SweepTimestampBuilderStrategyStage, SweepTimestampBuildStage {

        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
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
                    .putSafeTags("strategy", strategy)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }

    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String _value);
    }

    public interface LastSweptTimestampBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.lastSweptTimestamp, with strategy as the only caller
     * tag.
     */
    private final class LastSweptTimestampBuilder
            implements LastSweptTimestampBuilderStrategyStage, LastSweptTimestampBuildStage {

        private String strategy;

        @Override
        public LastSweptTimestampBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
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
     * The first of three stages; unlike the other metrics, strategy leads to a shard stage rather
     * than straight to the build stage.
     */
    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String _value);
    }

    /**
     * Reached only after strategy is set, so by the time build is reachable both tags have been
     * supplied.
     */
    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String _value);
    }

    public interface MillisSinceLastSweptTsBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Holds both tags; each starts null and is set at most once through its own stage method.
     */
    private final class MillisSinceLastSweptTsBuilder
            implements MillisSinceLastSweptTsBuilderStrategyStage,
                    MillisSinceLastSweptTsBuilderShardStage,
                    MillisSinceLastSweptTsBuildStage {

        private String strategy;
        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String _value) {
            // Guards shard separately from strategy, so each tag can be given once; a null shard
            // fails with "shard is required".
            checkState(shard == null, "shard is already set");
            shard = Preconditions.checkNotNull(_value, "shard is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // The gauge is keyed by both strategy and shard, so each shard of a strategy keeps its
            // own gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // For example, strategy "thorough" with shard "3" and the same pair with shard "4"
            // give two distinct names; registering shard "3" again replaces only the first gauge.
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
        BatchSizeMeanBuildStage strategy(@Safe String _value);
    }

    public interface BatchSizeMeanBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.batchSizeMean, with strategy as the only per-call tag;
     * the gauge supplies the value itself.
     */
    private final class BatchSizeMeanBuilder implements BatchSizeMeanBuilderStrategyStage, BatchSizeMeanBuildStage {

        private String strategy;

        @Override
        public BatchSizeMeanBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // Nothing is computed from the gauge here; the registry holds the gauge, so its value
            // comes from the gauge itself.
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

    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String _value);
    }

    public interface SweepDelayBuildStage {
        void build(Gauge<? extends Number> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Registers under targetedSweepProgress.sweepDelay in the same single-tag pattern as the other
     * strategy-keyed builders.
     */
    private final class SweepDelayBuilder implements SweepDelayBuilderStrategyStage, SweepDelayBuildStage {

        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String _value) {
            checkState(strategy == null, "strategy is already set");
            strategy = Preconditions.checkNotNull(_value, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<? extends Number> metric) {
            // As with every other builder, this replaces any gauge already registered under an
            // identical name and tag set.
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
