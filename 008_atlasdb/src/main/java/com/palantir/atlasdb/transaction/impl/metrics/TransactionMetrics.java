/*
 * Provides meters from a registry given through of(): one fixed-name meter counting rolled-back
 * transactions, and outcome meters named through a staged builder. outcome() returns a new builder
 * typed only as its first stage, so the compiler makes callers set category, then outcome, then
 * tableReference before build() or buildMetricName() can be called. Each build creates a fresh
 * name from those three tags plus the library and Java tags, and the registry returns the meter
 * for that name, so equal tags share one meter.
 */
package com.palantir.atlasdb.transaction.impl.metrics;

import com.codahale.metrics.Meter;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class TransactionMetrics {
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");

  /**
   * Each constant carries the lower-case string used as the tag value, for example FAIL is tagged
   * "fail".
   */
  public enum Outcome_Category { SUCCESS("success"),FAIL("fail"),UNKNOWN("unknown");

    private final String value;

    Outcome_Category(String value) {
        this.value = value;
    }

    /**
     * Although private, this is reachable from OutcomeBuilder because both are nested in the same
     * top-level class.
     */
    private String getValue() {
        return value;
    }
  }
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1188.0";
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
     * A null registry fails here at once rather than at the first meter request.
     */
    public static TransactionMetrics of(TaggedMetricRegistry taggedMetricRegistry) {
        return new TransactionMetrics(Preconditions.checkNotNull(taggedMetricRegistry, "TaggedMetricRegistry"));
    }

    @CheckReturnValue
    public OutcomeBuilderCategoryStage outcome() {
        // Each call makes a new builder, so builders are never shared between callers and their
        // set-once fields start empty.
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
     * The builder is an inner, non-static class so that build() can reach the enclosing instance's
     * registry.
     */
    private final class OutcomeBuilder implements OutcomeBuilderCategoryStage,
            OutcomeBuilderOutcomeStage,
            OutcomeBuilderTableReferenceStage,
            OutcomeBuildStage {
        /**
         * The three fields are null until their setters run; the staged interfaces make build
         * reachable only after all three are set.
         */
        private Outcome_Category category;
        private String outcome;
        private String tableReference;

        @Override
        public OutcomeBuilder category(@Safe Outcome_Category category) {
            // The state check runs before the null check, so a second call fails with "already
            // set" even when its argument is null.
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
            // A new MetricName is built on every call; the registry matches it by name and tags,
            // so repeated builds with equal tags return the same meter.
            return registry.meter(buildMetricName());
        }

        @Override
        public MetricName buildMetricName() {
                // For category(SUCCESS), outcome("x") and tableReference("t"), this yields name
                // atlasdb.transaction.outcome with tags category=success, outcome=x,
                // tableReference=t plus the three library and Java tags.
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

    /**
     * Each stage interface exposes only the next setter, which fixes the order category, outcome,
     * tableReference and then build.
     */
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
}
