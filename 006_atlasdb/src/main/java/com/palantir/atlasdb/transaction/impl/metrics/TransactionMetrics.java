/*
 * Exposes two transaction meters from a TaggedMetricRegistry: a fixed-name
 * rolledBackOtherTransaction meter and an outcome meter whose name carries category, outcome and
 * tableReference tags. outcome() returns a fresh builder typed as a chain of stage interfaces.
 * Callers must therefore set category, then outcome, then tableReference before build() or
 * buildMetricName() can be reached. Both meter names also carry the libraryName, libraryVersion
 * and javaVersion tags.
 */
package com.palantir.atlasdb.transaction.impl.metrics;

import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class TransactionMetrics {
    /**
     * Read once at class load, falling back to "unknown" when the property is missing; the values
     * match the library tags used by ExpectationsMetrics.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1142.0";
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

    public static TransactionMetrics of(TaggedMetricRegistry registry) {
        // Rejects a null registry up front; OutcomeBuilder instances later reach this same
        // registry through the enclosing instance.
        return new TransactionMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Returns a new builder on each call, so separate callers never share tag state. The returned
     * type exposes only category(), which fixes the order of the chain.
     */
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

    /**
     * Each constant maps to a lowercase tag value, e.g. FAIL yields category=fail in the built
     * name.
     */
    public enum Outcome_Category {
        SUCCESS("success"),
        FAIL("fail"),
        UNKNOWN("unknown");

        private final String value;

        Outcome_Category(String value) {
            this.value = value;
        }

        /**
         * Private, yet buildMetricName can call it, because Java allows access to private members
         * of nested types within the same top-level class.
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

    /**
     * An inner (non-static) class, so build() can use the outer registry. One object implements
     * all four stages and returns itself from each setter.
     */
    private final class OutcomeBuilder
            implements OutcomeBuilderCategoryStage,
                    OutcomeBuilderOutcomeStage,
                    OutcomeBuilderTableReferenceStage,
                    OutcomeBuildStage {
        /**
         * Each field stays null until its setter runs; null marks a stage that has not been set
         * yet.
         */
        private Outcome_Category category;
        private String outcome;
        private String tableReference;

        @Override
        public OutcomeBuilder category(@Safe Outcome_Category category) {
            // Each setter first checks that its field is still null, so setting a tag twice on one
            // builder throws instead of overwriting it.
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

        /**
         * Each call builds a new name via buildMetricName() and passes it to the registry's meter
         * lookup.
         */
        @Override
        public Meter build() {
            return registry.meter(buildMetricName());
        }

        /**
         * Example: category(SUCCESS).outcome("commit").tableReference("t") yields
         * atlasdb.transaction.outcome with tags category=success, outcome=commit and
         * tableReference=t, plus the three library tags. category is non-null here because the
         * stage types expose this method only after all three setters.
         */
        @Override
        public MetricName buildMetricName() {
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
