/*
 * Checks how TargetedSweepInstallConfig is built and read from JSON. Unset attributes take their
 * defaults, and the deprecated enableSweepQueueWrites is neither read from nor written to JSON.
 * Negative thread counts fail on both the builder and the JSON paths.
 */
package com.palantir.atlasdb.sweep.queue.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.palantir.atlasdb.sweep.metrics.TargetedSweepMetricsConfigurations;

import org.junit.jupiter.api.Test;

class TargetedSweepInstallConfigTest {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    @Test
    @SuppressWarnings("deprecation")
    void defaultsApplyToUnsetFieldsAndJsonCannotSetSweepQueueWrites() throws Exception {
        ImmutableTargetedSweepInstallConfig defaults = ImmutableTargetedSweepInstallConfig.builder().build();
        // An empty JSON object must equal the builder's defaults, so reading and building agree on
        // every default.
        assertEquals(defaults, MAPPER.readValue("{}", TargetedSweepInstallConfig.class));
        assertTrue(defaults.enableSweepQueueWrites());
        assertFalse(defaults.resetTargetedSweepQueueProgressAndStopSweep());
        assertSame(TargetedSweepMetricsConfigurations.DEFAULT, defaults.metricsConfiguration());

        // The false given for enableSweepQueueWrites is dropped. The read value therefore equals
        // the defaults changed only in the two other fields, and it still reports true.
        TargetedSweepInstallConfig read = MAPPER.readValue(
                "{\"conservativeThreads\":4,\"enableBucketBasedSweep\":true,\"enableSweepQueueWrites\":false}",
                TargetedSweepInstallConfig.class);
        assertEquals(defaults.withConservativeThreads(4).withEnableBucketBasedSweep(true), read);
        assertTrue(read.enableSweepQueueWrites());

        // A config built with the flag set to false writes JSON without the flag. Reading that
        // JSON back gives the default true, so the result equals the untouched defaults.
        String json = MAPPER.writeValueAsString(defaults.withEnableSweepQueueWrites(false));
        assertFalse(json.contains("enableSweepQueueWrites"), json);
        assertEquals(defaults, MAPPER.readValue(json, TargetedSweepInstallConfig.class));
    }

    @Test
    void negativeThreadCountsAreRejected() {
        assertThrows(
                IllegalArgumentException.class,
                () -> ImmutableTargetedSweepInstallConfig.builder().conservativeThreads(-1).build());
        // On the JSON path the check's IllegalArgumentException arrives wrapped in Jackson's
        // ValueInstantiationException, so the test unwraps the cause.
        ValueInstantiationException fromJson = assertThrows(
                ValueInstantiationException.class,
                () -> MAPPER.readValue("{\"thoroughThreads\":-2}", TargetedSweepInstallConfig.class));
        assertInstanceOf(IllegalArgumentException.class, fromJson.getCause());
        // A null metrics configuration is refused as soon as it is set on the builder, before
        // build is called.
        assertThrows(
                NullPointerException.class,
                () -> ImmutableTargetedSweepInstallConfig.builder().metricsConfiguration(null));
    }
}
