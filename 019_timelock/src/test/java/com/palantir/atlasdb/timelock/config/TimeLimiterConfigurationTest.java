/*
 * Checks TimeLimiterConfiguration's JSON and its margin check. enableTimeLimiting is required, the
 * margin defaults to 0.1 when absent, and a config round-trips through JSON. Margins at or outside
 * 0 and 1 are refused by the builder, a with copy and JSON alike.
 */
package com.palantir.atlasdb.timelock.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import org.junit.jupiter.api.Test;

class TimeLimiterConfigurationTest {
    private final ObjectMapper mapper =
            new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());

    @Test
    void jsonNeedsEnableTimeLimitingAndTheMarginFallsBackToTheDefault() throws Exception {
        ValueInstantiationException missing = assertThrows(ValueInstantiationException.class,
                () -> mapper.readValue("{\"blockingTimeoutErrorMargin\":0.2}", TimeLimiterConfiguration.class));
        // The builder's missing-attribute error, wrapped by Jackson, ends by naming the absent
        // required attribute.
        assertTrue(missing.getCause().getMessage().endsWith("[enableTimeLimiting]"), missing.getMessage());

        TimeLimiterConfiguration config = mapper.readValue("{\"enableTimeLimiting\":true}", TimeLimiterConfiguration.class);
        assertTrue(config.enableTimeLimiting());
        assertEquals(TimeLimiterConfiguration.DEFAULT_BLOCKING_TIMEOUT_ERROR_MARGIN, config.blockingTimeoutErrorMargin());
        // Writing and reading back yields an equal config, so the default margin survives
        // serialization.
        assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), TimeLimiterConfiguration.class));
    }

    @Test
    void checkRejectsAMarginOutsideZeroToOneOnEveryPath() {
        // 0 and 1.0 are the excluded ends of the open range, and -0.1 lies below it; each must
        // throw.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableTimeLimiterConfiguration.builder().enableTimeLimiting(true).blockingTimeoutErrorMargin(0).build());
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableTimeLimiterConfiguration.of(true, 0.5).withBlockingTimeoutErrorMargin(1.0));
        assertThrows(ValueInstantiationException.class, () -> mapper.readValue(
                "{\"enableTimeLimiting\":true,\"blockingTimeoutErrorMargin\":-0.1}", TimeLimiterConfiguration.class));
        // 0.99 lies inside the range, so it is accepted and kept unchanged.
        assertEquals(0.99, ImmutableTimeLimiterConfiguration.of(true, 0.99).blockingTimeoutErrorMargin());
    }
}
