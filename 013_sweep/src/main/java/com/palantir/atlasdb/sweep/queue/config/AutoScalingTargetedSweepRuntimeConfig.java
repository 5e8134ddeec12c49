package com.palantir.atlasdb.sweep.queue.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An auto-scaling specification for the sweep queue's shards. It holds no settings yet: there is one instance, the
 * default, and JSON reads as the default whatever properties it carries. It is written as {@code {}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class AutoScalingTargetedSweepRuntimeConfig {
    private static final AutoScalingTargetedSweepRuntimeConfig DEFAULT = new AutoScalingTargetedSweepRuntimeConfig();

    private AutoScalingTargetedSweepRuntimeConfig() {}

    @JsonCreator
    public static AutoScalingTargetedSweepRuntimeConfig defaultConfig() {
        return DEFAULT;
    }

    @Override
    public String toString() {
        return "AutoScalingTargetedSweepRuntimeConfig{}";
    }
}
