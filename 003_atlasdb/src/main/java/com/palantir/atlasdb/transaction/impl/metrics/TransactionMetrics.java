/*
 * Supplies transaction meters from a tagged registry: a fixed rolledBackOtherTransaction meter,
 * and an outcome meter whose name is assembled per call from a category, an outcome string and a
 * table reference. outcome() returns a fresh staged builder whose interfaces force the order
 * category, then outcome, then tableReference, before build() or buildMetricName() can be reached.
 * The builder is an inner class, so build() registers against the registry of the
 * TransactionMetrics that created it. All names carry the library name, library version and Java
 * version tags.
 */
package com.palantir.atlasdb.transaction.impl.metrics;

import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class TransactionMetrics {
    // Tags to be added to all metrics.
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    /**
     * Tags shared by both metrics; JAVA_VERSION above becomes "unknown" when the java.version
     * property is unset.
     */
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1180.0";

    // MetricName constants.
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

    /**
     * Rejects a null registry up front, so meters are never requested from null.
     */
    public static TransactionMetrics of(TaggedMetricRegistry registry) {
        return new TransactionMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Each call starts a new builder with no fields set, so builders are not shared and the
     * already-set checks only guard repeated calls on one chain.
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
     * Fixed choices for the category tag. The tag carries the lower-case value string, not the
     * constant name, so FAIL is tagged as fail.
     */
    public enum Outcome_Category {
        SUCCESS("success"),
        FAIL("fail"),
        UNKNOWN("unknown"),;

        private final String value;

        Outcome_Category(String value) {
            this.value = value;
        }

        /**
         * Private, yet reachable from the builder because both are nested in the same top-level
         * class.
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
     * One object plays every stage and returns itself from each setter; the declared return types
     * of the stage interfaces are what restrict callers to the fixed order.
     */
    private final class OutcomeBuilder implements OutcomeBuilderCategoryStage, OutcomeBuilderOutcomeStage,
            OutcomeBuilderTableReferenceStage, OutcomeBuildStage {

        private Outcome_Category category;
        private String outcome;
        private String tableReference;

        @Override
        public OutcomeBuilder category(@Safe Outcome_Category category) {
            // Each setter refuses a second assignment and a null value, so a field, once set,
            // keeps a non-null value.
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
            return registry.meter(buildMetricName());
        }

        @Override
        public MetricName buildMetricName() {
            // Builds a new name on every call. For FAIL, outcome "timeout" and table "ns.t" it
            // yields atlasdb.transaction.outcome tagged category=fail, outcome=timeout,
            // tableReference=ns.t, plus the three library tags.
            return MetricName.builder()
                    .safeName("atlasdb.transaction.outcome")
                        .putSafeTags("category", this.category.getValue())
                        .putSafeTags("outcome", this.outcome)
                        .putSafeTags("tableReference", this.tableReference)
                        .putSafeTags("libraryName", LIBRARY_NAME)
                        .putSafeTags("libraryVersion", LIBRARY_VERSION)
                        .putSafeTags("javaVersion", JAVA_VERSION)
                        .build();
        }
    }
}
