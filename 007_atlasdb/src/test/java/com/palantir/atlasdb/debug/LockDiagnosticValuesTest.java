/*
 * Checks the lock-diagnostic value types through JSON and their builders: the config reads a
 * kebab-case size key and an ISO-8601 ttl and reports an absent size by name, the info treats a
 * null or absent collection as empty and reads back what it writes, and the components refuse to
 * build without both parts. Each failure case checks the tail of the exception message, where the
 * missing attribute names appear in brackets.
 */
package com.palantir.atlasdb.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class LockDiagnosticValuesTest {
    /**
     * Jdk8Module, GuavaModule and JavaTimeModule let Jackson handle Optional, Guava collections
     * and java.time values; the ttl text "PT1M" maps to a Duration only through JavaTimeModule.
     */
    private final ObjectMapper mapper =
            new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());

    @Test
    void configReadsItsTtlFromJsonAndNamesAMissingMaximumSize() throws Exception {
        LockDiagnosticConfig config =
                mapper.readValue("{\"maximum-size\":100,\"ttl\":\"PT1M\"}", LockDiagnosticConfig.class);
        assertEquals(ImmutableLockDiagnosticConfig.builder().maximumSize(100).ttl(Duration.ofMinutes(1)).build(), config);
        // Writing the config and reading it back must give an equal value, so the key names the
        // writer produces are ones the reader accepts.
        assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), LockDiagnosticConfig.class));

        // With maximum-size absent, building fails inside the value's creator and Jackson wraps
        // that failure, so the message to check is on the cause.
        ValueInstantiationException missing = assertThrows(ValueInstantiationException.class,
                () -> mapper.readValue("{\"ttl\":\"PT1M\"}", LockDiagnosticConfig.class));
        // The cause's message ends with the bracketed list of missing attributes, here only
        // maximumSize.
        assertTrue(missing.getCause().getMessage().endsWith("[maximumSize]"), missing.getMessage());
    }

    @Test
    void infoDefaultsToEmptyAndRoundTripsItsLockInfos() throws Exception {
        // A null for lockInfos is read as an empty map rather than kept as null, and the absent
        // evicted-id set is empty too.
        LockDiagnosticInfo empty = mapper.readValue("{\"lockInfos\":null}", LockDiagnosticInfo.class);
        assertTrue(empty.lockInfos().isEmpty() && empty.requestIdsEvictedMidLockRequest().isEmpty());
        // Hence a value read from a null equals a bare default build.
        assertEquals(empty, ImmutableLockDiagnosticInfo.builder().build());

        UUID id = UUID.randomUUID();
        LockDiagnosticInfo info = ImmutableLockDiagnosticInfo.builder()
                .lockInfos(Map.of(id, LockInfo.of(Set.of("row1", "row2"))))
                .addRequestIdsEvictedMidLockRequest(UUID.randomUUID())
                .build();
        // The round trip covers a UUID map key with a set of rows as its value, plus one evicted
        // request id.
        assertEquals(info, mapper.readValue(mapper.writeValueAsString(info), LockDiagnosticInfo.class));
    }

    @Test
    void componentsAreBothRequired() {
        // Empty anonymous implementations are enough, since the components value only holds them
        // and hands them back.
        ClientLockDiagnosticCollector collector = new ClientLockDiagnosticCollector() {};
        LocalLockTracker tracker = new LocalLockTracker() {};
        LockDiagnosticComponents components = ImmutableLockDiagnosticComponents.builder()
                .clientLockDiagnosticCollector(collector).localLockTracker(tracker).build();
        assertEquals(tracker, components.localLockTracker());

        // With neither part set, build fails and the message lists both missing names.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableLockDiagnosticComponents.builder().build());
        assertTrue(missing.getMessage().endsWith("[clientLockDiagnosticCollector, localLockTracker]"), missing.getMessage());
        // A null is refused by the setter itself, before build is reached.
        assertThrows(NullPointerException.class,
                () -> ImmutableLockDiagnosticComponents.builder().localLockTracker(null));
    }
}
