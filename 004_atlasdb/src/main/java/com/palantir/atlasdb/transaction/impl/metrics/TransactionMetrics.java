/*
 * Hands out two kinds of meter from a TaggedMetricRegistry: a fixed meter for rolled-back other
 * transactions, and outcome meters whose names carry tags chosen by the caller. The outcome meter
 * is reached through a staged builder. outcome() returns a fresh OutcomeBuilder typed as the first
 * stage, and each stage interface exposes only the next setter. The compiler thus keeps the order
 * category, outcome, tableReference before build() or buildMetricName() can be called. Library and
 * Java version tags are fixed at class load and added to every name.
 */
package com.palantir.atlasdb.transaction.impl.metrics;

import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

@SuppressWarnings({"checkstyle:all", "CheckReturnValue"})
public final class TransactionMetrics {
    // Falls back to "unknown" when the property is absent, so the static names can always be
    // built.
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1158.0";
    private static final MetricName rolledBackOtherTransactionMetricName = MetricName.builder()
            .safeName("atlasdb.transaction.rolledBackOtherTransaction")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    private final TaggedMetricRegistry registry;

    private TransactionMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    // A null registry is rejected up front, so neither meter lookup can run against a missing
    // registry.
    public static TransactionMetrics of(TaggedMetricRegistry registry) {
        return new TransactionMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    // Returns a new builder on each call because the builder holds per-meter tag values, each of
    // which may be set only once.
    @CheckReturnValue
    public OutcomeBuilderCategoryStage outcome() {
        return new OutcomeBuilder();
    }

    @CheckReturnValue
    public Meter rolledBackOtherTransaction() {
        return registry.meter(rolledBackOtherTransactionMetricName());
    }

    public static MetricName rolledBackOtherTransactionMetricName() {
        return rolledBackOtherTransactionMetricName;
    }

    @Override
    public String toString() {
        return "TransactionMetrics{registry=" + registry + "}";
    }

    // Each constant carries the lowercase text used as the category tag value; for example, FAIL
    // is tagged category=fail.
    public enum Outcome_Category {
        SUCCESS("success"),
        FAIL("fail"),
        UNKNOWN("unknown");

        private final String value;

        private Outcome_Category(String value) {
            this.value = value;
        }

        /**
         * Private, so the tag text is read only by buildMetricName in this class.
         */
        private String getValue() {
            return value;
        }
    }

    public interface OutcomeBuilderCategoryStage {

        @CheckReturnValue
        OutcomeBuilderOutcomeStage category(@Safe Outcome_Category category);
    }

    public interface OutcomeBuilderOutcomeStage {

        @CheckReturnValue
        OutcomeBuilderTableReferenceStage outcome(@Safe String outcome);
    }

    public interface OutcomeBuilderTableReferenceStage {

        @CheckReturnValue
        OutcomeBuildStage tableReference(@Safe String tableReference);
    }

    public interface OutcomeBuildStage {

        @CheckReturnValue
        Meter build();

        @CheckReturnValue
        MetricName buildMetricName();
    }

    // One object implements all four stages and returns itself from each setter, so only the
    // narrow return types keep callers in order. It is an inner class so that build() can reach
    // the enclosing registry.
    private final class OutcomeBuilder
            implements OutcomeBuilderCategoryStage,
                    OutcomeBuilderOutcomeStage,
                    OutcomeBuilderTableReferenceStage,
                    OutcomeBuildStage {
        private Outcome_Category category;
        private String outcome;
        private String tableReference;

        @Override
        public OutcomeBuilder category(@Safe Outcome_Category category) {
            // Fails if the tag was already set, which can happen when a caller keeps an earlier
            // stage reference to the same object and calls its setter again.
            Preconditions.checkState(this.category == null, "category is already set");
            this.category = Preconditions.checkNotNull(category, "category is required");
            return this;
        }

        @Override
        public OutcomeBuilder outcome(@Safe String outcome) {
            Preconditions.checkState(this.outcome == null, "outcome is already set");
            this.outcome = Preconditions.checkNotNull(outcome, "outcome is required");
            return this;
        }

        @Override
        public OutcomeBuilder tableReference(@Safe String tableReference) {
            Preconditions.checkState(this.tableReference == null, "tableReference is already set");
            this.tableReference = Preconditions.checkNotNull(tableReference, "tableReference is required");
            return this;
        }

        @Override
        public Meter build() {
            // Fetches or registers the meter under the full tagged name, so builders given equal
            // tag values report into one meter.
            return registry.meter(buildMetricName());
        }

        @Override
        public MetricName buildMetricName() {
            // Builds a new name on each call. For example, SUCCESS, "committed" and "t" give
            // atlasdb.transaction.outcome tagged category=success, outcome=committed,
            // tableReference=t, plus the three library tags.
            return MetricName.builder()
                    .safeName("atlasdb.transaction.outcome")
                    .putSafeTags("category", category.getValue())
                    .putSafeTags("outcome", outcome)
                    .putSafeTags("tableReference", tableReference)
                    .putSafeTags("libraryName", LIBRARY_NAME)
                    .putSafeTags("libraryVersion", LIBRARY_VERSION)
                    .putSafeTags("javaVersion", JAVA_VERSION)
                    .build();
        }
    }
}
