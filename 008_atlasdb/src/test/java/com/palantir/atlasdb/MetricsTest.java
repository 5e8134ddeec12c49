/*
 * Checks the metric classes against a DefaultTaggedMetricRegistry: the name and tags of each
 * metric, that asking again for the same name and tags yields the registered metric, that a gauge
 * registered again replaces the old one, and the guards of the staged builders. Every metric
 * carries the three library tags that tags() supplies plus its own. Builders go one attribute per
 * stage; a stage remembers what was set, so setting again fails, and a null argument or a skipped
 * stage fails without adding anything to the registry.
 */
package com.palantir.atlasdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Meter;
import com.codahale.metrics.Metric;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepProgressMetrics;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepProgressMetrics.EnqueuedWritesBuildStage;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepProgressMetrics.MillisSinceLastSweptTsBuildStage;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepProgressMetrics.MillisSinceLastSweptTsBuilderShardStage;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepProgressMetrics.SweepDelayBuilderStrategyStage;
import com.palantir.atlasdb.transaction.expectations.ExpectationsMetrics;
import com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics;
import com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuildStage;
import com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuilderCategoryStage;
import com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuilderOutcomeStage;
import com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.Outcome_Category;
import com.palantir.tritium.metrics.registry.DefaultTaggedMetricRegistry;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class MetricsTest {
    /**
     * JUnit makes a new instance per test method, so each test starts from an empty registry,
     * which the size checks rely on.
     */
    private final DefaultTaggedMetricRegistry registry = new DefaultTaggedMetricRegistry();

    /**
     * Builds the expected tags: the three library tags, then the given pairs in order; an odd
     * count would throw on the missing value.
     */
    private static Map<String, String> tags(String... keysAndValues) {
        // javaVersion is read from the running JVM, so the expectation holds on whichever JVM runs
        // the test.
        Map<String, String> tags = new HashMap<>(Map.of("libraryName", "atlasdb", "libraryVersion", "0.1188.0",
                "javaVersion", System.getProperty("java.version")));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            tags.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return tags;
    }

    /**
     * Casts to Gauge, so it fits only names registered as gauges; an unregistered name gives null
     * and then a NullPointerException.
     */
    private Object valueOf(MetricName name) {
        return ((Gauge<?>) registry.getMetrics().get(name)).getValue();
    }

    /**
     * Compares the exact message as well as the exception type.
     */
    private static void assertFails(Class<? extends Throwable> type, String message, Executable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    /**
     * Each of() must fail at once, with the message naming the parameter type.
     */
    private static void assertNullRegistryRejected(Function<TaggedMetricRegistry, ?> of) {
        assertFails(NullPointerException.class, "TaggedMetricRegistry", () -> of.apply(null));
    }

    @Test
    void expectationsHistogramsLiveUnderTaggedNamesOnePerName() {
        // Two wrappers over one registry share its histogram: the second update lands on the same
        // one, giving a count of 2.
        ExpectationsMetrics metrics = ExpectationsMetrics.of(registry);
        metrics.bytesRead().update(10);
        ExpectationsMetrics.of(registry).bytesRead().update(20);
        MetricName bytesRead = ExpectationsMetrics.bytesReadMetricName();
        assertEquals("expectations.bytesRead", bytesRead.safeName());
        // bytesRead has no tags of its own, only the three library ones.
        assertEquals(tags(), bytesRead.safeTags());
        assertSame(metrics.bytesRead(), registry.getMetrics().get(bytesRead));
        assertEquals(2, metrics.bytesRead().getCount());
        assertNullRegistryRejected(ExpectationsMetrics::of);
    }

    @Test
    void transactionOutcomeMetersAreKeyedByTheirTagsAndEachStageIsSetOnce() {
        TransactionMetrics metrics = TransactionMetrics.of(registry);
        // An outcome meter is picked by category, outcome and table; category FAIL appears as the
        // tag value "fail".
        Meter conflicts = metrics.outcome().category(Outcome_Category.FAIL).outcome("conflict").tableReference("ns.t")
                .build();
        conflicts.mark();
        MetricName name = metrics.outcome().category(Outcome_Category.FAIL).outcome("conflict").tableReference("ns.t")
                .buildMetricName();
        assertEquals("atlasdb.transaction.outcome", name.safeName());
        assertEquals(tags("category", "fail", "outcome", "conflict", "tableReference", "ns.t"), name.safeTags());
        assertSame(conflicts, registry.getMetrics().get(name));
        // A new wrapper with the same three values returns the very meter already marked, so its
        // count stays 1, while SUCCESS with the same outcome and table gives a different meter.
        assertSame(conflicts, TransactionMetrics.of(registry).outcome().category(Outcome_Category.FAIL)
                .outcome("conflict").tableReference("ns.t").build());
        assertEquals(1, conflicts.getCount());
        assertNotSame(conflicts, metrics.outcome().category(Outcome_Category.SUCCESS).outcome("conflict")
                .tableReference("ns.t").build());
        Meter rolledBack = metrics.rolledBackOtherTransaction();
        assertSame(rolledBack, registry.getMetrics().get(TransactionMetrics.rolledBackOtherTransactionMetricName()));
        assertEquals("atlasdb.transaction.rolledBackOtherTransaction",
                TransactionMetrics.rolledBackOtherTransactionMetricName().safeName());

        // The stage objects are kept so the second call goes to the same stage: once category is
        // set, even a null gives "already set", so that check runs before the null check.
        OutcomeBuilderCategoryStage builder = metrics.outcome();
        OutcomeBuilderOutcomeStage outcomeStage = builder.category(Outcome_Category.UNKNOWN);
        assertFails(IllegalStateException.class, "category is already set", () -> builder.category(null));
        outcomeStage.outcome("timeout");
        assertFails(IllegalStateException.class, "outcome is already set", () -> outcomeStage.outcome("x"));
        // On a fresh stage a null gives "required" instead.
        assertFails(NullPointerException.class, "tableReference is required",
                () -> metrics.outcome().category(Outcome_Category.FAIL).outcome("o").tableReference(null));
        assertFails(NullPointerException.class, "category is required", () -> metrics.outcome().category(null));
        // Casting the first stage to the last one and building skips every attribute, which fails.
        assertThrows(NullPointerException.class, () -> ((OutcomeBuildStage) metrics.outcome()).build());
        // Three meters exist: the FAIL and SUCCESS outcome meters and rolledBackOtherTransaction;
        // buildMetricName and the failed builds added nothing.
        assertEquals(3, registry.getMetrics().size());
        assertNullRegistryRejected(TransactionMetrics::of);
    }

    @Test
    void sweepProgressGaugesAreReplacedPerNameAndBuildersKeepStrategiesAndShardsApart() {
        TargetedSweepProgressMetrics metrics = TargetedSweepProgressMetrics.of(registry);
        // Registering a gauge under a name already in use replaces it, so the later supplier is
        // read: 2, not 1.
        metrics.lastSeenCommitTs(() -> 1L);
        metrics.lastSeenCommitTs(() -> 2L);
        assertEquals(2L, valueOf(TargetedSweepProgressMetrics.lastSeenCommitTsMetricName()));

        // The same holds for tagged gauges: the second thorough gauge, even from a new wrapper,
        // replaces the first, while conservative is a separate name.
        metrics.enqueuedWrites().strategy("thorough").build(() -> 1);
        TargetedSweepProgressMetrics.of(registry).enqueuedWrites().strategy("thorough").build(() -> 2);
        metrics.enqueuedWrites().strategy("conservative").build(() -> 3);
        MetricName thorough = metrics.enqueuedWrites().strategy("thorough").buildMetricName();
        assertEquals("targetedSweepProgress.enqueuedWrites", thorough.safeName());
        assertEquals(tags("strategy", "thorough"), thorough.safeTags());
        assertEquals(2, valueOf(thorough));
        assertEquals(3, valueOf(metrics.enqueuedWrites().strategy("conservative").buildMetricName()));

        // Shard is a tag beside strategy, so shards 3 and 4 are two gauges with their own values.
        metrics.millisSinceLastSweptTs().strategy("thorough").shard("3").build(() -> 30);
        metrics.millisSinceLastSweptTs().strategy("thorough").shard("4").build(() -> 40);
        MetricName shard3 = metrics.millisSinceLastSweptTs().strategy("thorough").shard("3").buildMetricName();
        assertEquals(tags("strategy", "thorough", "shard", "3"), shard3.safeTags());
        assertEquals(30, valueOf(shard3));
        assertEquals(40, valueOf(metrics.millisSinceLastSweptTs().strategy("thorough").shard("4").buildMetricName()));

        // Meters are not replaced: another wrapper returns the instance already registered under
        // the same name.
        Meter meter = metrics.completedMaxBucketsForSingleBucketAssignerIteration();
        assertSame(meter,
                TargetedSweepProgressMetrics.of(registry).completedMaxBucketsForSingleBucketAssignerIteration());
        assertSame(meter, registry.getMetrics().get(
                TargetedSweepProgressMetrics.completedMaxBucketsForSingleBucketAssignerIterationMetricName()));
        Map<MetricName, Metric> before = Map.copyOf(registry.getMetrics());
        // Six metrics so far: lastSeenCommitTs, two enqueuedWrites gauges, two
        // millisSinceLastSweptTs gauges and the meter.
        assertEquals(6, before.size());

        // From here each step only sets stages or fails; the snapshot is compared at the end to
        // show none of them registered anything.
        SweepDelayBuilderStrategyStage sweepDelay = metrics.sweepDelay();
        sweepDelay.strategy("thorough");
        assertFails(IllegalStateException.class, "strategy is already set", () -> sweepDelay.strategy("again"));
        assertFails(NullPointerException.class, "strategy is required", () -> metrics.batchSizeMean().strategy(null));
        MillisSinceLastSweptTsBuilderShardStage shardStage = metrics.millisSinceLastSweptTs().strategy("thorough");
        shardStage.shard("3");
        // As with category, a repeat set gives "already set" even for null.
        assertFails(IllegalStateException.class, "shard is already set", () -> shardStage.shard(null));
        assertFails(NullPointerException.class, "shard is required",
                () -> metrics.millisSinceLastSweptTs().strategy("thorough").shard(null));
        // Casting a stage to its build stage skips strategy, and build fails.
        assertThrows(NullPointerException.class,
                () -> ((EnqueuedWritesBuildStage) metrics.enqueuedWrites()).build(() -> 1));
        assertThrows(NullPointerException.class,
                () -> ((MillisSinceLastSweptTsBuildStage) metrics.millisSinceLastSweptTs().strategy("s"))
                        .build(() -> 1));
        // The registry still equals the snapshot, so neither the failed builds nor the
        // half-finished stages registered a metric.
        assertEquals(before, registry.getMetrics());
        assertNullRegistryRejected(TargetedSweepProgressMetrics::of);
    }
}
