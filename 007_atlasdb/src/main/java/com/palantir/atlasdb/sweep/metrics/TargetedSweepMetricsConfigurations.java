/*
 * Provides one shared default metrics configuration, built without setting any builder attributes.
 */
package com.palantir.atlasdb.sweep.metrics;

public final class TargetedSweepMetricsConfigurations {
    private TargetedSweepMetricsConfigurations() {
        // Utility class
    }

    /**
     * Built once at class load and reused by every caller.
     */
    public static final TargetedSweepMetrics.MetricsConfiguration DEFAULT =
            ImmutableMetricsConfiguration.builder().build();
}
