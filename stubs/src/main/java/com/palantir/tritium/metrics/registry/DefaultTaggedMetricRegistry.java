// Stand-in for the outside metrics-registry library (com.palantir.tritium.metrics.registry): a thread-safe
// in-memory registry of Dropwizard metrics.
package com.palantir.tritium.metrics.registry;

import com.codahale.metrics.ExponentiallyDecayingReservoir;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.Metric;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Holds metrics in memory. A name holds one metric of one kind: asking for another kind under it fails with
 * IllegalArgumentException and leaves the metric in place.
 */
public final class DefaultTaggedMetricRegistry implements TaggedMetricRegistry {
    private final Map<MetricName, Metric> metrics = new ConcurrentHashMap<>();

    @Override
    public Histogram histogram(MetricName metricName) {
        return getOrAdd(metricName, Histogram.class, () -> new Histogram(new ExponentiallyDecayingReservoir()));
    }

    @Override
    public Meter meter(MetricName metricName) {
        return getOrAdd(metricName, Meter.class, Meter::new);
    }

    @Override
    public void registerWithReplacement(MetricName metricName, Gauge<?> gauge) {
        Objects.requireNonNull(gauge, "gauge");
        metrics.compute(metricName, (name, existing) -> {
            checkKind(name, existing, Gauge.class);
            return gauge;
        });
    }

    /** Every metric registered, by name: a live, read-only view. */
    public Map<MetricName, Metric> getMetrics() {
        return Collections.unmodifiableMap(metrics);
    }

    @Override
    public String toString() {
        return "DefaultTaggedMetricRegistry{metrics=" + metrics.keySet() + "}";
    }

    private <T extends Metric> T getOrAdd(MetricName metricName, Class<T> kind, Supplier<T> create) {
        Metric metric = metrics.computeIfAbsent(metricName, name -> create.get());
        checkKind(metricName, metric, kind);
        return kind.cast(metric);
    }

    private static void checkKind(MetricName metricName, Metric metric, Class<? extends Metric> kind) {
        if (metric != null && !kind.isInstance(metric)) {
            throw new IllegalArgumentException(metricName + " is already registered as a "
                    + metric.getClass().getSimpleName() + ", not a " + kind.getSimpleName());
        }
    }
}
