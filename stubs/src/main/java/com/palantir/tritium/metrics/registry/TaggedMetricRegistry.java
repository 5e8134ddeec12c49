// Stand-in for the outside metrics-registry library (com.palantir.tritium.metrics.registry): a registry of
// Dropwizard metrics keyed by tagged names.
package com.palantir.tritium.metrics.registry;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;

/** Metrics keyed by MetricName: an equal name always reaches the same metric. */
public interface TaggedMetricRegistry {
    /** The histogram under this name, created on first use. */
    Histogram histogram(MetricName metricName);

    /** The meter under this name, created on first use. */
    Meter meter(MetricName metricName);

    /** Puts the gauge under this name, replacing any gauge already there. */
    void registerWithReplacement(MetricName metricName, Gauge<?> gauge);
}
