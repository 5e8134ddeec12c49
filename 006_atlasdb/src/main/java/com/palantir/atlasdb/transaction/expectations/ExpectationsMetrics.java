/*
 * Holds tag-qualified names for nine histograms about transaction expectations and hands out the
 * matching histogram from a caller-supplied TaggedMetricRegistry. Each name is built once at class
 * load from a dotted base name plus identical libraryName, libraryVersion and javaVersion tags, so
 * the instance accessors and the static name accessors always agree. An instance is created only
 * through of(), which rejects a null registry. The instance holds no other state, and each
 * histogram accessor asks the registry for the metric under its constant name.
 */
package com.palantir.atlasdb.transaction.expectations;

import com.codahale.metrics.Histogram;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.tritium.metrics.registry.MetricName;
import com.palantir.tritium.metrics.registry.TaggedMetricRegistry;

public final class ExpectationsMetrics {
    /**
     * Read once when the class loads; if the JVM has no java.version property the tag value
     * becomes the literal "unknown", so the tag is never absent.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    /**
     * A fixed string stamped as a tag on every metric; it is not read from the build, so it
     * changes only when this constant is edited.
     */
    private static final String LIBRARY_VERSION = "0.1142.0";
    /**
     * Each MetricName below has this shape: a safe dotted name and three safe tags. Being static
     * final, one name object is shared by all instances and by the matching static accessor.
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

    /**
     * Despite "most" in its name this is an ordinary histogram, so it records whatever per-call
     * values callers report; nothing here computes a maximum.
     */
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
     * The only instance state, set once via of() and used by every histogram accessor.
     */
    private final TaggedMetricRegistry registry;

    /**
     * Private so that construction always goes through of() and its null check.
     */
    private ExpectationsMetrics(TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    public static ExpectationsMetrics of(TaggedMetricRegistry registry) {
        // Preconditions.checkNotNull throws with the message "TaggedMetricRegistry" when registry
        // is null, so a missing registry fails here rather than on the first histogram lookup.
        return new ExpectationsMetrics(Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    @CheckReturnValue
    public Histogram bytesRead() {
        return registry.histogram(bytesReadMetricName());
    }

    /**
     * Static, so callers can reference the exact name and tags without an instance or registry.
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

    @CheckReturnValue
    public Histogram rowChangeMetadataSent() {
        return registry.histogram(rowChangeMetadataSentMetricName());
    }

    public static MetricName rowChangeMetadataSentMetricName() {
        return rowChangeMetadataSentMetricName;
    }

    /**
     * Shows only the registry, since the metric names are constants shared by all instances.
     */
    @Override
    public String toString() {
        return "ExpectationsMetrics{registry=" + registry + "}";
    }
}
