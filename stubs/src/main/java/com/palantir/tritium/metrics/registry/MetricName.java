// Stand-in for the outside metrics-registry library (com.palantir.tritium.metrics.registry): a metric's name and tags.
package com.palantir.tritium.metrics.registry;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A metric's name with its tags. Names with the same safe name and the same tags are equal, whatever order the
 * tags were put in, so they address the same metric in a registry.
 */
public final class MetricName {
    private final String safeName;
    private final SortedMap<String, String> safeTags;

    private MetricName(String safeName, SortedMap<String, String> safeTags) {
        this.safeName = safeName;
        this.safeTags = Collections.unmodifiableSortedMap(safeTags);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String safeName() {
        return safeName;
    }

    /** The tags, sorted by key. */
    public Map<String, String> safeTags() {
        return safeTags;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof MetricName
                        && safeName.equals(((MetricName) other).safeName)
                        && safeTags.equals(((MetricName) other).safeTags));
    }

    @Override
    public int hashCode() {
        return Objects.hash(safeName, safeTags);
    }

    @Override
    public String toString() {
        return "MetricName{safeName=" + safeName + ", safeTags=" + safeTags + "}";
    }

    public static final class Builder {
        private String safeName;
        private final SortedMap<String, String> safeTags = new TreeMap<>();

        private Builder() {}

        public Builder safeName(String name) {
            this.safeName = Objects.requireNonNull(name, "safeName");
            return this;
        }

        /** A null key or value fails here, so no metric is ever named with a null tag. */
        public Builder putSafeTags(String key, String value) {
            safeTags.put(Objects.requireNonNull(key, "tag key"), Objects.requireNonNull(value, key));
            return this;
        }

        public MetricName build() {
            if (safeName == null) {
                throw new IllegalStateException("safeName is required");
            }
            return new MetricName(safeName, new TreeMap<>(safeTags));
        }
    }
}
