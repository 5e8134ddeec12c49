/*
 * Supplies two meters in a TaggedMetricRegistry passed to of(): a fixed-name meter for rolling
 * back another transaction, and an outcome meter whose name carries per-call category, outcome and
 * tableReference tags. outcome() starts a staged builder whose interfaces force the order
 * category, outcome, tableReference, then build or buildMetricName, so all three tags are set
 * before a name is produced. Every name also carries the library name, library version and Java
 * version tags.
 */
package com.palantir.atlasdb.transaction.impl.metrics;

public final class TransactionMetrics {
    /**
     * Maps each constant to the lowercase string used as the category tag value; UNKNOWN, for
     * example, becomes "unknown".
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
     * Private, yet reachable from OutcomeBuilder because nested classes share access to the
     * private members of their enclosing class.
     */
    private String getValue() {
        return value;
    }
    }

    public interface OutcomeBuilderCategoryStage {
        /**
         * the kind of transaction outcome.
         */
        @com.google.errorprone.annotations.CheckReturnValue
        com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuilderOutcomeStage category(@com.palantir.logsafe.Safe Outcome_Category category);
    }

    public interface OutcomeBuilderOutcomeStage {
        /**
         * the relevant outcome.
         */
        @com.google.errorprone.annotations.CheckReturnValue
        com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuilderTableReferenceStage outcome(@com.palantir.logsafe.Safe String outcome);
    }

    public interface OutcomeBuilderTableReferenceStage {
        /**
         * the table reference.
         */
        @com.google.errorprone.annotations.CheckReturnValue
        com.palantir.atlasdb.transaction.impl.metrics.TransactionMetrics.OutcomeBuildStage tableReference(@com.palantir.logsafe.Safe String tableReference);
    }

    public interface OutcomeBuildStage {
        /**
         * Meter to count the number of transaction outcomes.
         */
        @com.google.errorprone.annotations.CheckReturnValue
        com.codahale.metrics.Meter build();

        /**
         * Builds the MetricName for the transaction outcome meter.
         */
        @com.google.errorprone.annotations.CheckReturnValue
        com.palantir.tritium.metrics.registry.MetricName buildMetricName();
    }

    /**
     * Inner rather than static so build() can reach the enclosing instance's registry; one mutable
     * object implements all four stages and returns itself from each setter.
     */
    private final class OutcomeBuilder implements OutcomeBuilderCategoryStage, OutcomeBuilderOutcomeStage, OutcomeBuilderTableReferenceStage, OutcomeBuildStage {
        private Outcome_Category category;
        private String outcome;
        private String tableReference;

    @java.lang.Override
        public OutcomeBuilder category(@com.palantir.logsafe.Safe Outcome_Category category) {
        // Each tag may be set only once per builder, so a second call fails instead of
        // overwriting; null is rejected as well.
        com.palantir.logsafe.Preconditions.checkState(this.category == null, "category is already set");
        this.category = com.palantir.logsafe.Preconditions.checkNotNull(category, "category is required");
        return this;
    }

    @java.lang.Override
        public OutcomeBuilder outcome(@com.palantir.logsafe.Safe String outcome) {
        com.palantir.logsafe.Preconditions.checkState(this.outcome == null, "outcome is already set");
        this.outcome = com.palantir.logsafe.Preconditions.checkNotNull(outcome, "outcome is required");
        return this;
    }

    @java.lang.Override
        public OutcomeBuilder tableReference(@com.palantir.logsafe.Safe String tableReference) {
        com.palantir.logsafe.Preconditions.checkState(this.tableReference == null, "tableReference is already set");
        this.tableReference = com.palantir.logsafe.Preconditions.checkNotNull(tableReference, "tableReference is required");
        return this;
    }

    @java.lang.Override
        public com.codahale.metrics.Meter build() {
        // Builds a fresh MetricName on each call rather than caching one, since its tags depend on
        // this builder's values.
        return registry.meter(buildMetricName());
    }

    @java.lang.Override
        public com.palantir.tritium.metrics.registry.MetricName buildMetricName() {
        // For example category(SUCCESS).outcome("o").tableReference("t") yields the name
        // atlasdb.transaction.outcome with tags category=success, outcome=o, tableReference=t plus
        // the three library tags.
        return com.palantir.tritium.metrics.registry.MetricName.builder()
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

    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    /**
     * Falls back to "unknown" when the package manifest gives no implementation version; these
     * static constants must precede rolledBackOtherTransactionMetricName, which reads them during
     * class initialization.
     */
    private static final String LIBRARY_VERSION = java.util.Objects.requireNonNullElse(TransactionMetrics.class.getPackage().getImplementationVersion(), "unknown");
    private final com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry;

    private TransactionMetrics(com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    public static TransactionMetrics of(com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry) {
        // Rejects a null registry at creation so later meter lookups cannot run into it.
        return new TransactionMetrics(com.palantir.logsafe.Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Meter to count the number of transaction outcomes.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public OutcomeBuilderCategoryStage outcome() {
        // Returns a new builder on each call, so separate callers never share tag state.
        return new OutcomeBuilder();
    }

    /**
     * Meter to count the number of times we rolled back another transaction.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Meter rolledBackOtherTransaction() {
        return registry.meter(rolledBackOtherTransactionMetricName());
    }

    /**
     * Unlike the outcome name, built once at class load because it has no per-call tags.
     */
    private static final com.palantir.tritium.metrics.registry.MetricName rolledBackOtherTransactionMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("atlasdb.transaction.rolledBackOtherTransaction")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName rolledBackOtherTransactionMetricName() {
        return rolledBackOtherTransactionMetricName;
    }

    @java.lang.Override
    public String toString() {
        // Shows only the registry, the sole instance field.
        return "TransactionMetrics{"
            + "registry=" + registry + "}";
    }
}
