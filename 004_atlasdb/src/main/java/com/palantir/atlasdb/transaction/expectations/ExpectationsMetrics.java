/*
 * Gives typed access to nine histograms in a caller-supplied TaggedMetricRegistry, covering bytes
 * read, KVS reads, age in milliseconds, the most KVS bytes read in one call, cell and row commit
 * locks requested, change metadata buffered, and cell and row change metadata sent. Each metric
 * name is built once when the class loads and carries the same three tags: library name, library
 * version and Java version. Each instance method asks the registry for the histogram under its
 * name on every call. A static twin returns the bare name, so callers can find the metric without
 * an instance. The registry is the only state held.
 */
package com.palantir.atlasdb.transaction.expectations;

import com.codahale.metrics.Histogram;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

@SuppressWarnings({"checkstyle:all", "CheckReturnValue"})
public final class ExpectationsMetrics {
    // Read once at class load. If the java.version property is unset, the tag becomes "unknown"
    // instead of being left without a value.
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    private static final String LIBRARY_VERSION = "0.1158.0";
    // Built eagerly and reused, so every lookup passes the registry an equal name and gets back
    // the histogram already registered under it.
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

    // Metrics live in the registry, not here. Two instances wrapping the same registry therefore
    // report into the same histograms.
    private final TaggedMetricRegistry registry;

    private ExpectationsMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    // This is the only way to construct an instance. A null registry is rejected here, so the
    // histogram getters never run against a missing registry.
    public static ExpectationsMetrics of(TaggedMetricRegistry registry) {
        return new ExpectationsMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    // Looks the histogram up on each call instead of caching it. The registry's get-or-create
    // means a caller may keep the result or call again and reach the same histogram.
    @CheckReturnValue
    public Histogram bytesRead() {
        return registry.histogram(bytesReadMetricName());
    }

    // Static, so code that reads the registry directly, such as a reporter or a test, can use the
    // exact name without building an instance.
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

    // Cell and row lock counts use separate names, so they are two histograms rather than one
    // tagged metric.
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

    // Same get-or-create lookup as the others; the cell and row "sent" histograms are kept apart
    // in the same way as the lock histograms.
    @CheckReturnValue
    public Histogram cellChangeMetadataSent() {
        return registry.histogram(cellChangeMetadataSentMetricName());
    }

    public static MetricName cellChangeMetadataSentMetricName() {
        return cellChangeMetadataSentMetricName;
    }

    @CheckReturnValue
    public Histogram rowChangeMetadataSent() {
        return registry.histogram(rowChangeMetadataSentMetricName());
    }

    public static MetricName rowChangeMetadataSentMetricName() {
        return rowChangeMetadataSentMetricName;
    }

    // Shows only the registry's own string form, not any histogram values.
    @Override
    public String toString() {
        return "ExpectationsMetrics{registry=" + registry + "}";
    }
}
