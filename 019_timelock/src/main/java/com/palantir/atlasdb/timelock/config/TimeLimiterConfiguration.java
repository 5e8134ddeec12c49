package com.palantir.atlasdb.timelock.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import org.immutables.value.Value;

/**
 * Whether the lock server limits the time of blocking lock calls, and the share of a call's timeout kept back as
 * an error margin.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableTimeLimiterConfiguration.class)
public abstract class TimeLimiterConfiguration {
    public static final double DEFAULT_BLOCKING_TIMEOUT_ERROR_MARGIN = 0.1;

    @JsonProperty("enableTimeLimiting")
    @Value.Parameter
    public abstract boolean enableTimeLimiting();

    @JsonProperty("blockingTimeoutErrorMargin")
    @Value.Parameter
    @Value.Default
    public double blockingTimeoutErrorMargin() {
        return DEFAULT_BLOCKING_TIMEOUT_ERROR_MARGIN;
    }

    /** The margin is a fraction of a timeout, so it lies strictly between 0 and 1. */
    @Value.Check
    protected void check() {
        double margin = blockingTimeoutErrorMargin();
        if (!(margin > 0 && margin < 1)) {
            throw new IllegalArgumentException(
                    "blockingTimeoutErrorMargin must lie strictly between 0 and 1, but was " + margin);
        }
    }

    public static TimeLimiterConfiguration getDefaultConfiguration() {
        return ImmutableTimeLimiterConfiguration.of(false, DEFAULT_BLOCKING_TIMEOUT_ERROR_MARGIN);
    }
}
