/*
 * Defines nine histogram metric names and hands out the matching histograms from a registry
 * supplied through of(). Each name carries the same library name, library version and Java version
 * tags. Each instance method asks the registry for the histogram under the matching static name,
 * so every caller using the same registry records into one shared histogram per name. The static
 * name accessors need no instance, so the names can be looked up without a registry.
 */
package com.palantir.atlasdb.transaction.expectations;

import com.codahale.metrics.Histogram;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class ExpectationsMetrics {
    /**
     * This is read once, when the class loads, and falls back to "unknown" when the property is
     * absent, so the tag value is never null.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    /**
     * This is a fixed string, not read at runtime, so the tag reports this value whatever jar is
     * actually loaded.
     */
    private static final String LIBRARY_VERSION = "0.1188.0";
    /**
     * Each name is built once, when the class loads, and shared by all instances, so histograms
     * from different ExpectationsMetrics objects on the same registry resolve to the same entry.
     */
    private static final MetricName bytesReadMetricName = MetricName.builder()
            .safeName("expectations.bytesRead")
            .putSafeTags("libraryName", LIBRARY_NAME)
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();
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
     * This registry owns every histogram handed out; this class only holds the reference and keeps
     * no metrics of its own.
     */
    private final TaggedMetricRegistry registry;

    /**
     * The constructor is private, so instances come only from of(), which adds the null check.
     */
    private ExpectationsMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    /**
     * A null registry fails here, with the message "TaggedMetricRegistry", rather than later on
     * the first histogram request.
     */
    public static ExpectationsMetrics of(TaggedMetricRegistry taggedMetricRegistry) {
        return new ExpectationsMetrics(Preconditions.checkNotNull(taggedMetricRegistry, "TaggedMetricRegistry"));
    }

    /**
     * The registry returns the histogram already registered under this name or creates it on first
     * use. Error Prone flags a call whose result is ignored, because the call alone records
     * nothing.
     */
    @CheckReturnValue
    public Histogram bytesRead() {
        return registry.histogram(bytesReadMetricName());
    }

    /**
     * The same constant the instance method uses, so a lookup by this name finds exactly the
     * histogram that bytesRead() updates.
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
     * Like the other histogram getters, this does one registry lookup per call; callers that
     * update often can keep the returned Histogram instead of calling this again.
     */
    @CheckReturnValue
    public Histogram rowChangeMetadataSent() {
        return registry.histogram(rowChangeMetadataSentMetricName());
    }

    public static MetricName rowChangeMetadataSentMetricName() {
        return rowChangeMetadataSentMetricName;
    }

    /**
     * Only the registry's own string appears, since the metric names are static and identical for
     * every instance.
     */
    @Override
    public String toString() {
        return "ExpectationsMetrics{registry=" + registry + "}";
    }
}
