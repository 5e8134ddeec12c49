package com.palantir.atlasdb.sweep.metrics;

import com.codahale.metrics.ExponentiallyDecayingReservoir;
import com.codahale.metrics.Reservoir;
import java.util.concurrent.atomic.AtomicBoolean;
import org.immutables.value.Value;

/**
 * Holds the metrics of sweep outcomes.
 */
@Value.Enclosing
public final class SweepOutcomeMetrics {
    private SweepOutcomeMetrics() {}

    /** Each built value gets its own reservoir and its own fatal flag, unset. */
    @Value.Immutable
    interface Metrics {
        @Value.Default
        default Reservoir reservoir() {
            return new ExponentiallyDecayingReservoir();
        }

        @Value.Default
        default AtomicBoolean fatal() {
            return new AtomicBoolean(false);
        }
    }
}
