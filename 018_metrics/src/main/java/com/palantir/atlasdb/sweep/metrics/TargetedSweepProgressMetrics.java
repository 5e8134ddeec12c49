/*
 * Registers gauges that report targeted sweep progress in a tagged metric registry. Each metric
 * name is a fixed "targetedSweepProgress." name plus tags. The static factory checks the registry
 * and keeps it. Each accessor then hands out a fresh staged builder, whose interface types let
 * build or buildMetricName be reached only after strategy (and, for millisSinceLastSweptTs, shard)
 * is set. All builders read the outer instance's registry and the three static tags computed once
 * at class load. lastSeenCommitTs skips the builder step and registers directly.
 */
package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.Gauge;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

import java.util.Objects;

/**
 * Instances are created only through of(), and every metric is registered through the one registry
 * passed there.
 */
@SuppressWarnings("checkstyle:all")
public final class TargetedSweepProgressMetrics {
    /**
     * Read by every inner builder through the enclosing instance, which is why the builders are
     * non-static inner classes rather than nested static ones.
     */
    private final TaggedMetricRegistry registry;

    /**
     * Read once when the class initialises; if the system property is absent the tag value becomes
     * "unknown" rather than null, so the tag is always present.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");

    private static final String LIBRARY_NAME = "atlasdb";

    /**
     * Comes from the package's implementation version, which is null when that attribute isn't
     * available for the package; the fallback keeps the libraryVersion tag non-null in that case.
     */
    private static final String LIBRARY_VERSION = Objects.requireNonNullElse(
                TargetedSweepProgressMetrics.class.getPackage().getImplementationVersion(),
                "unknown");

    /**
     * Private so the null check in of() cannot be bypassed.
     */
    private TargetedSweepProgressMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * Fails here on a null registry instead of later, at the first build or lastSeenCommitTs call
     * that would dereference it.
     */
    public static TargetedSweepProgressMetrics of(TaggedMetricRegistry registry) {
        return new TargetedSweepProgressMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Each call returns a new builder; dropping the result registers nothing, which the annotation
     * flags at compile time.
     */
    @CheckReturnValue
    public EnqueuedWritesBuilderStrategyStage enqueuedWrites() {
        // A new builder per call matters because strategy can be set only once per builder, so one
        // builder cannot be reused for a second strategy.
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

    /**
     * Returns a new single-use builder for the sweepTimestamp gauge, tagged by strategy like the
     * others.
     */
    @CheckReturnValue
    public SweepTimestampBuilderStrategyStage sweepTimestamp() {
        return new SweepTimestampBuilder();
    }

    @CheckReturnValue
    public LastSweptTimestampBuilderStrategyStage lastSweptTimestamp() {
        return new LastSweptTimestampBuilder();
    }

    /**
     * Unlike the other metrics this takes no strategy tag, so one gauge covers all strategies; a
     * second call replaces the first gauge under the same name.
     */
    public void lastSeenCommitTs(Gauge<?> metric) {
        registry.registerWithReplacement(lastSeenCommitTsMetricName(), metric);
    }

    /**
     * Static so callers can compute the name without an instance; it carries only the library and
     * Java tags, no strategy or shard.
     */
    public static MetricName lastSeenCommitTsMetricName() {
        return MetricName.builder()
                    .safeName("targetedSweepProgress.lastSeenCommitTs")
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
    }

    /**
     * The only metric that needs two stages: strategy, then shard, before it can be built.
     */
    @CheckReturnValue
    public MillisSinceLastSweptTsBuilderStrategyStage millisSinceLastSweptTs() {
        return new MillisSinceLastSweptTsBuilder();
    }

    /**
     * Returns a new single-use builder for the batchSizeMean gauge, tagged by strategy.
     */
    @CheckReturnValue
    public BatchSizeMeanBuilderStrategyStage batchSizeMean() {
        return new BatchSizeMeanBuilder();
    }

    @CheckReturnValue
    public SweepDelayBuilderStrategyStage sweepDelay() {
        return new SweepDelayBuilder();
    }

    /**
     * Shows only the registry, using the registry's own toString.
     */
    @Override
    public String toString() {
        return "TargetedSweepProgressMetrics{"
                 + "registry=" + registry
                 + '}';
    }

    /**
     * First stage: callers can do nothing with this type except supply a strategy.
     */
    @SuppressWarnings("checkstyle:all")
    public interface EnqueuedWritesBuilderStrategyStage {
        @CheckReturnValue
        EnqueuedWritesBuildStage strategy(@Safe String strategy);
    }

    /**
     * Final stage, reachable only as the return of strategy, so a name is never built through
     * these interfaces without a strategy tag.
     */
    @SuppressWarnings("checkstyle:all")
    public interface EnqueuedWritesBuildStage {
        /**
         * Registers the gauge under the name built from this builder's tags.
         */
        void build(Gauge<?> metric);

        /**
         * Returns the same name build would use, for looking the gauge up or removing it without
         * registering.
         */
        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * One object plays both stages; strategy returns this, typed as the concrete class, which
     * still satisfies the interface return type.
     */
    private final class EnqueuedWritesBuilder implements EnqueuedWritesBuilderStrategyStage, EnqueuedWritesBuildStage {
        private String strategy;

        @Override
        public EnqueuedWritesBuilder strategy(@Safe String strategy) {
            // Guards against a second strategy call on the same builder; through the interfaces
            // this is unreachable, but code inside the outer class sees the concrete type.
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            // A null strategy is rejected here; otherwise it would only fail, or produce a bad
            // tag, when the name is built.
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
            // The name is rebuilt on each call; calling build twice with different gauges leaves
            // the second one registered, since registration replaces.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Example: strategy("s") gives name targetedSweepProgress.enqueuedWrites with tags
            // strategy=s, libraryName=atlasdb, libraryVersion and javaVersion from the static
            // fields.
            return MetricName.builder()
                        .safeName("targetedSweepProgress.enqueuedWrites")
                        .putSafeTags("strategy", strategy)
                        .putSafeTags("libraryName", LIBRARY_NAME)
                        .putSafeTags("libraryVersion", LIBRARY_VERSION)
                        .putSafeTags("javaVersion", JAVA_VERSION)
                        .build();
        }
    }

    @SuppressWarnings("checkstyle:all")
    public interface EntriesReadBuilderStrategyStage {
        @CheckReturnValue
        EntriesReadBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface EntriesReadBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same single-set strategy rule and replacing registration as the enqueued-writes builder,
     * under the entriesRead name.
     */
    private final class EntriesReadBuilder implements EntriesReadBuilderStrategyStage, EntriesReadBuildStage {
        private String strategy;

        @Override
        public EntriesReadBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Differs from the other builders only in the metric name; the tag set is identical.
            return MetricName.builder()
                        .safeName("targetedSweepProgress.entriesRead")
                        .putSafeTags("strategy", strategy)
                        .putSafeTags("libraryName", LIBRARY_NAME)
                        .putSafeTags("libraryVersion", LIBRARY_VERSION)
                        .putSafeTags("javaVersion", JAVA_VERSION)
                        .build();
        }
    }

    @SuppressWarnings("checkstyle:all")
    public interface TombstonesPutBuilderStrategyStage {
        @CheckReturnValue
        TombstonesPutBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface TombstonesPutBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Strategy may be set once and must be non-null; build registers under
     * targetedSweepProgress.tombstonesPut.
     */
    private final class TombstonesPutBuilder implements TombstonesPutBuilderStrategyStage, TombstonesPutBuildStage {
        private String strategy;

        @Override
        public TombstonesPutBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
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

    @SuppressWarnings("checkstyle:all")
    public interface AbortedWritesDeletedBuilderStrategyStage {
        @CheckReturnValue
        AbortedWritesDeletedBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface AbortedWritesDeletedBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Follows the same pattern; its gauge is registered under
     * targetedSweepProgress.abortedWritesDeleted, replacing any earlier one with the same
     * strategy.
     */
    private final class AbortedWritesDeletedBuilder implements AbortedWritesDeletedBuilderStrategyStage, AbortedWritesDeletedBuildStage {
        private String strategy;

        @Override
        public AbortedWritesDeletedBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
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

    @SuppressWarnings("checkstyle:all")
    public interface SweepTimestampBuilderStrategyStage {
        @CheckReturnValue
        SweepTimestampBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface SweepTimestampBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same single-strategy builder; names use targetedSweepProgress.sweepTimestamp.
     */
    private final class SweepTimestampBuilder implements SweepTimestampBuilderStrategyStage, SweepTimestampBuildStage {
        private String strategy;

        @Override
        public SweepTimestampBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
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

    @SuppressWarnings("checkstyle:all")
    public interface LastSweptTimestampBuilderStrategyStage {
        @CheckReturnValue
        LastSweptTimestampBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface LastSweptTimestampBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same single-strategy builder; names use targetedSweepProgress.lastSweptTimestamp.
     */
    private final class LastSweptTimestampBuilder implements LastSweptTimestampBuilderStrategyStage, LastSweptTimestampBuildStage {
        private String strategy;

        @Override
        public LastSweptTimestampBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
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
     * Unlike the other first stages, this returns a shard stage rather than the build stage, so
     * shard cannot be skipped through these interfaces.
     */
    @SuppressWarnings("checkstyle:all")
    public interface MillisSinceLastSweptTsBuilderStrategyStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuilderShardStage strategy(@Safe String strategy);
    }

    /**
     * Middle stage; the shard value becomes a tag, so each shard gets a gauge of its own.
     */
    @SuppressWarnings("checkstyle:all")
    public interface MillisSinceLastSweptTsBuilderShardStage {
        @CheckReturnValue
        MillisSinceLastSweptTsBuildStage shard(@Safe String shard);
    }

    @SuppressWarnings("checkstyle:all")
    public interface MillisSinceLastSweptTsBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Holds both tags; each starts null and is set at most once by its own stage method.
     */
    private final class MillisSinceLastSweptTsBuilder implements MillisSinceLastSweptTsBuilderStrategyStage, MillisSinceLastSweptTsBuilderShardStage, MillisSinceLastSweptTsBuildStage {
        private String strategy;

        private String shard;

        @Override
        public MillisSinceLastSweptTsBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        /**
         * Returns this so the same object moves to the build stage.
         */
        @Override
        public MillisSinceLastSweptTsBuilder shard(@Safe String shard) {
            // Like strategy, shard may be set once and must be non-null.
            Preconditions.checkState(this.shard == null, "shard is already set");
            this.shard = Preconditions.checkNotNull(shard, "shard is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
            // Registration replaces, so one gauge is kept per strategy and shard pair; a second
            // build for the same pair swaps in the new gauge.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Example: strategy("s").shard("3") yields name
            // targetedSweepProgress.millisSinceLastSweptTs with tags strategy=s and shard=3 beside
            // the three shared tags.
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

    @SuppressWarnings("checkstyle:all")
    public interface BatchSizeMeanBuilderStrategyStage {
        @CheckReturnValue
        BatchSizeMeanBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface BatchSizeMeanBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same single-strategy builder; names use targetedSweepProgress.batchSizeMean.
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
        public void build(Gauge<?> metric) {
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

    @SuppressWarnings("checkstyle:all")
    public interface SweepDelayBuilderStrategyStage {
        @CheckReturnValue
        SweepDelayBuildStage strategy(@Safe String strategy);
    }

    @SuppressWarnings("checkstyle:all")
    public interface SweepDelayBuildStage {
        void build(Gauge<?> metric);

        @CheckReturnValue
        MetricName buildMetricName();
    }

    /**
     * Same single-strategy builder as the rest, registering under
     * targetedSweepProgress.sweepDelay.
     */
    private final class SweepDelayBuilder implements SweepDelayBuilderStrategyStage, SweepDelayBuildStage {
        private String strategy;

        @Override
        public SweepDelayBuilder strategy(@Safe String strategy) {
            Preconditions.checkState(this.strategy == null, "strategy is already set");
            this.strategy = Preconditions.checkNotNull(strategy, "strategy is required");
            return this;
        }

        @Override
        public void build(Gauge<?> metric) {
            // Replaces any gauge already registered for this strategy under this name.
            registry.registerWithReplacement(buildMetricName(), metric);
        }

        @Override
        public MetricName buildMetricName() {
            // Tag values other than strategy come from the static fields, so every builder in this
            // class stamps the same library and Java tags.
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
