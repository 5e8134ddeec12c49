/*
 * Holds a fixed set of histogram metric names for transaction expectations and hands out the
 * matching histograms from a tagged registry. Every name is built once at class load with the same
 * three tags: library name, library version and the running Java version. An instance is made
 * through of(), which rejects a null registry. Each instance accessor then looks the histogram up
 * in that registry by its static name, and the static name accessors let other code refer to the
 * same names without an instance.
 */
package com.palantir.atlasdb.transaction.expectations;

import com.codahale.metrics.Histogram;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class ExpectationsMetrics {
    // Tags to be added to all metrics.
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    /**
     * Fixed strings tagged on every name below; JAVA_VERSION above falls back to "unknown" when
     * the java.version property is absent.
     */
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1180.0";

    // MetricName constants.
    private static final MetricName bytesReadMetricName = MetricName.builder()
            .safeName("expectations.bytesRead")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    /**
     * Each name repeats the pattern of the one above: a safe name under the expectations prefix
     * plus the same three tags, so any two names differ only in their safe name.
     */
    private static final MetricName kvsReadsMetricName = MetricName.builder()
            .safeName("expectations.kvsReads")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName ageMillisMetricName = MetricName.builder()
            .safeName("expectations.ageMillis")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName mostKvsBytesReadInSingleCallMetricName = MetricName.builder()
            .safeName("expectations.mostKvsBytesReadInSingleCall")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName cellCommitLocksRequestedMetricName = MetricName.builder()
            .safeName("expectations.cellCommitLocksRequested")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName rowCommitLocksRequestedMetricName = MetricName.builder()
            .safeName("expectations.rowCommitLocksRequested")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName changeMetadataBufferedMetricName = MetricName.builder()
            .safeName("expectations.changeMetadataBuffered")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName cellChangeMetadataSentMetricName = MetricName.builder()
            .safeName("expectations.cellChangeMetadataSent")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
    private static final MetricName rowChangeMetadataSentMetricName = MetricName.builder()
            .safeName("expectations.rowChangeMetadataSent")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * The only state of an instance; it is set once through of() and read by every histogram
     * accessor.
     */
    private final TaggedMetricRegistry registry;

    /**
     * Private so that every instance has passed the null check in of().
     */
    private ExpectationsMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * Fails fast with the message TaggedMetricRegistry if registry is null, instead of deferring
     * the failure to the first histogram lookup.
     */
    public static ExpectationsMetrics of(TaggedMetricRegistry registry) {
        return new ExpectationsMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Error Prone flags callers that discard the result; the histogram has to be kept and updated
     * for the call to have any effect.
     */
    @CheckReturnValue
    public Histogram bytesRead() {
        // Goes through the static accessor rather than the field, so the instance and static views
        // use the same name object.
        return registry.histogram(bytesReadMetricName());
    }

    /**
     * Static so code can name the metric, for example to find it in a registry, without building
     * an instance.
     */
    public static MetricName bytesReadMetricName() {
        return bytesReadMetricName;
    }

    @CheckReturnValue
    public Histogram kvsReads() {
        return registry.histogram(kvsReadsMetricName());
    }

    public static MetricName kvsReadsMetricName() {
        return kvsReadsMetricName;
    }

    @CheckReturnValue
    public Histogram ageMillis() {
        return registry.histogram(ageMillisMetricName());
    }

    public static MetricName ageMillisMetricName() {
        return ageMillisMetricName;
    }

    @CheckReturnValue
    public Histogram mostKvsBytesReadInSingleCall() {
        // Each call repeats the registry lookup rather than caching the histogram in this object,
        // so the registry decides whether repeated calls share one histogram.
        return registry.histogram(mostKvsBytesReadInSingleCallMetricName());
    }

    public static MetricName mostKvsBytesReadInSingleCallMetricName() {
        return mostKvsBytesReadInSingleCallMetricName;
    }

    @CheckReturnValue
    public Histogram cellCommitLocksRequested() {
        return registry.histogram(cellCommitLocksRequestedMetricName());
    }

    public static MetricName cellCommitLocksRequestedMetricName() {
        return cellCommitLocksRequestedMetricName;
    }

    @CheckReturnValue
    public Histogram rowCommitLocksRequested() {
        return registry.histogram(rowCommitLocksRequestedMetricName());
    }

    public static MetricName rowCommitLocksRequestedMetricName() {
        return rowCommitLocksRequestedMetricName;
    }

    @CheckReturnValue
    public Histogram changeMetadataBuffered() {
        return registry.histogram(changeMetadataBufferedMetricName());
    }

    public static MetricName changeMetadataBufferedMetricName() {
        return changeMetadataBufferedMetricName;
    }

    @CheckReturnValue
    public Histogram cellChangeMetadataSent() {
        return registry.histogram(cellChangeMetadataSentMetricName());
    }

    public static MetricName cellChangeMetadataSentMetricName() {
        return cellChangeMetadataSentMetricName;
    }

    /**
     * Last of the nine histogram accessors, all of the same shape: adding a metric needs a name
     * constant, an instance accessor and a static name accessor.
     */
    @CheckReturnValue
    public Histogram rowChangeMetadataSent() {
        return registry.histogram(rowChangeMetadataSentMetricName());
    }

    public static MetricName rowChangeMetadataSentMetricName() {
        return rowChangeMetadataSentMetricName;
    }

    @Override
    public String toString() {
        // Shows only the registry, since the names are static and shared by all instances.
        return "ExpectationsMetrics{registry=" + registry + "}";
    }
}
