/*
 * Provides nine histograms describing one transaction's reads, commit-lock requests and change
 * metadata, all kept in a TaggedMetricRegistry passed to of(). Each metric has a static MetricName
 * tagged with the library name, library version and Java version. A static accessor exposes that
 * name, and the instance method asks the registry for the histogram under it. Because the names
 * are built once at class load, every instance and every call uses the same name objects, and
 * instances differ only in which registry they read from.
 */
package com.palantir.atlasdb.transaction.expectations;

public final class ExpectationsMetrics {
    /**
     * Set once by the constructor and used by every histogram lookup; instances hold no other
     * state.
     */
    private final com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry;

    /**
     * Private so instances come only from of(), which rejects a null registry.
     */
    private ExpectationsMetrics(com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry) {
        this.registry = registry;
    }

    public static ExpectationsMetrics of(com.palantir.tritium.metrics.registry.TaggedMetricRegistry registry) {
        // Checking here makes a null registry fail at creation instead of at the first histogram
        // lookup.
        return new ExpectationsMetrics(com.palantir.logsafe.Preconditions.checkNotNull(registry, "TaggedMetricRegistry"));
    }

    /**
     * Falls back to "unknown" when the java.version system property is absent, so the tag value is
     * never null.
     */
    private static final String JAVA_VERSION = System.getProperty("java.version", "unknown");
    private static final String LIBRARY_NAME = "atlasdb";
    /**
     * getImplementationVersion() reads the package manifest and returns null when there is none,
     * for instance when classes run outside a packaged jar; the fallback keeps the libraryVersion
     * tag non-null. These constants must stay above the MetricName fields, because static fields
     * initialize in textual order and a forward reference would not compile.
     */
    private static final String LIBRARY_VERSION = java.util.Objects.requireNonNullElse(ExpectationsMetrics.class.getPackage().getImplementationVersion(), "unknown");

    /**
     * Bytes read by the transaction from the key-value-service.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram bytesRead() {
        // Reads the name through the static accessor, so the lookup key here always equals what
        // bytesReadMetricName() reports to callers.
        return registry.histogram(bytesReadMetricName());
    }

    /**
     * Built once at class load with the name expectations.bytesRead and three fixed tags; with no
     * manifest version they read libraryName=atlasdb, libraryVersion=unknown, and javaVersion set
     * to the running JVM's property.
     */
    private static final com.palantir.tritium.metrics.registry.MetricName bytesReadMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.bytesRead")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * Static so callers can refer to the metric name, for instance to query or filter a registry,
     * without an ExpectationsMetrics instance.
     */
    public static com.palantir.tritium.metrics.registry.MetricName bytesReadMetricName() {
        return bytesReadMetricName;
    }

    /**
     * Number of key-value-service calls made by the transaction.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram kvsReads() {
        // Like the other histogram methods, takes no argument and returns whatever the registry
        // holds under this fixed name.
        return registry.histogram(kvsReadsMetricName());
    }

    /**
     * Carries the same three tags as the other names here; only the safe name differs, so these
     * metrics are told apart by name alone.
     */
    private static final com.palantir.tritium.metrics.registry.MetricName kvsReadsMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.kvsReads")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName kvsReadsMetricName() {
        return kvsReadsMetricName;
    }

    /**
     * Age of the transaction in milliseconds.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram ageMillis() {
        // Records nothing itself; the histogram holds only the values callers update into it.
        return registry.histogram(ageMillisMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName ageMillisMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.ageMillis")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName ageMillisMetricName() {
        return ageMillisMetricName;
    }

    /**
     * Max number of bytes read in a single call to the key-value-service.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram mostKvsBytesReadInSingleCall() {
        // Nothing here computes a maximum; the histogram holds whatever values callers record, and
        // the per-call maximum must be worked out before recording.
        return registry.histogram(mostKvsBytesReadInSingleCallMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName mostKvsBytesReadInSingleCallMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.mostKvsBytesReadInSingleCall")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName mostKvsBytesReadInSingleCallMetricName() {
        return mostKvsBytesReadInSingleCallMetricName;
    }

    /**
     * Cells requiring commit locks found by the transaction.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram cellCommitLocksRequested() {
        // Cell-level and row-level lock counts go to separate histograms, each under its own name.
        return registry.histogram(cellCommitLocksRequestedMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName cellCommitLocksRequestedMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.cellCommitLocksRequested")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName cellCommitLocksRequestedMetricName() {
        return cellCommitLocksRequestedMetricName;
    }

    /**
     * Rows requiring commit locks found by the transaction.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram rowCommitLocksRequested() {
        return registry.histogram(rowCommitLocksRequestedMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName rowCommitLocksRequestedMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.rowCommitLocksRequested")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName rowCommitLocksRequestedMetricName() {
        return rowCommitLocksRequestedMetricName;
    }

    /**
     * Size of the change metadata buffered in the key-value-services.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram changeMetadataBuffered() {
        // Buffered, cell-sent and row-sent metadata sizes are three separate histograms; any total
        // across them must be combined by whoever reads the registry.
        return registry.histogram(changeMetadataBufferedMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName changeMetadataBufferedMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.changeMetadataBuffered")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName changeMetadataBufferedMetricName() {
        return changeMetadataBufferedMetricName;
    }

    /**
     * Total size of the cell-level change metadata sent to the key-value-services.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram cellChangeMetadataSent() {
        return registry.histogram(cellChangeMetadataSentMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName cellChangeMetadataSentMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.cellChangeMetadataSent")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    public static com.palantir.tritium.metrics.registry.MetricName cellChangeMetadataSentMetricName() {
        return cellChangeMetadataSentMetricName;
    }

    /**
     * Total size of the row-level change metadata sent to the key-value-services.
     */
    @com.google.errorprone.annotations.CheckReturnValue
    public com.codahale.metrics.Histogram rowChangeMetadataSent() {
        return registry.histogram(rowChangeMetadataSentMetricName());
    }

    private static final com.palantir.tritium.metrics.registry.MetricName rowChangeMetadataSentMetricName = com.palantir.tritium.metrics.registry.MetricName.builder()
            .safeName("expectations.rowChangeMetadataSent")
            .putSafeTags("libraryName", "atlasdb")
            .putSafeTags("libraryVersion", LIBRARY_VERSION)
            .putSafeTags("javaVersion", JAVA_VERSION)
            .build();

    /**
     * Last of the nine static name accessors; adding a metric means adding a name field, an
     * accessor and a histogram method in this same pattern.
     */
    public static com.palantir.tritium.metrics.registry.MetricName rowChangeMetadataSentMetricName() {
        return rowChangeMetadataSentMetricName;
    }

    @java.lang.Override
    public String toString() {
        // Shows only the registry, the sole instance state.
        return "ExpectationsMetrics{"
            + "registry=" + registry + "}";
    }
}
