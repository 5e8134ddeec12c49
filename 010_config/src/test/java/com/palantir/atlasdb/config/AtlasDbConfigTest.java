/*
 * Checks the generated AtlasDbConfig in three ways. Building with only a key-value service fills
 * in every default. JSON that carries legacy keys reads into the same value the builder makes and
 * survives a write-then-read round trip. check refuses inconsistent topologies and namespaces,
 * whether the value is built or copied with a with-method. A small record implements the key-value
 * service configuration and is registered under its type id, so the polymorphic keyValueService
 * property can be read.
 */
package com.palantir.atlasdb.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.palantir.atlasdb.cache.TimestampCache;
import com.palantir.atlasdb.internalschema.InternalSchemaInstallConfig;
import com.palantir.atlasdb.keyvalue.api.LockWatchCachingConfig;
import com.palantir.atlasdb.spi.KeyValueServiceConfig;
import com.palantir.atlasdb.sweep.queue.config.ImmutableTargetedSweepInstallConfig;

import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AtlasDbConfigTest {
    /** A caller's key-value service configuration. */
    @JsonTypeName("memory")
    record MemoryConfig(Optional<String> namespace) implements KeyValueServiceConfig {
        @Override
        public String type() {
            return "memory";
        }
    }

    private static final ServerListConfig SERVERS = new ServerListConfig(Set.of("https://a:8421", "https://b:8421"));

    /**
     * Sets the one required attribute, with the given key-value service namespace, so each test
     * adds only what it checks.
     */
    private static ImmutableAtlasDbConfig.Builder builder(String kvsNamespace) {
        return ImmutableAtlasDbConfig.builder().keyValueService(new MemoryConfig(Optional.of(kvsNamespace)));
    }

    private static TimeLockClientConfig timelock(String client) {
        return new TimeLockClientConfig(Optional.of(client), SERVERS);
    }

    @Test
    void buildsFromTheCallersKeyValueServiceWithEveryDefault() {
        AtlasDbConfig config = builder("a").build();
        assertEquals(new MemoryConfig(Optional.of("a")), config.keyValueService());
        assertEquals(ImmutableTargetedSweepInstallConfig.builder().build(), config.targetedSweep());
        assertEquals(LockWatchCachingConfig.defaultConfig(), config.lockWatchCaching());
        assertEquals(InternalSchemaInstallConfig.defaultConfig(), config.internalSchema());
        assertEquals(86_400_000L, config.getTransactionReadTimeoutMillis());
        assertEquals(1, config.getBackgroundScrubThreads());
        assertEquals(60, config.getDefaultLockTimeoutSeconds());
        assertFalse(config.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces());
        // No leader, lock or timestamp block is set, so the derived flag is false.
        assertFalse(config.remoteTimestampAndLockOrLeaderBlocksPresent());
        assertEquals(Optional.empty(), config.namespace());
    }

    @Test
    void readsJsonWithLegacyKeysAndReadsBackWhatItWrites() throws Exception {
        // Jdk8Module lets Jackson read and write the Optional attributes.
        ObjectMapper mapper = new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());
        // Ties the type id memory, taken from @JsonTypeName, to MemoryConfig; without this the
        // keyValueService object cannot be read.
        mapper.registerSubtypes(MemoryConfig.class);
        // enableSweep and persistentStorage are legacy keys that reading skips.
        // backgroundScrubThreads 4 replaces the default of 1, and every name agrees on a, so check
        // passes.
        String json = "{\"keyValueService\": {\"type\": \"memory\", \"namespace\": \"a\"}, \"namespace\": \"a\","
                + " \"timelock\": {\"client\": \"a\", \"serversList\": {\"servers\": [\"https://a:8421\", \"https://b:8421\"]}},"
                + " \"backgroundScrubThreads\": 4, \"internalSchema\": {}, \"enableSweep\": true, \"persistentStorage\": {}}";
        AtlasDbConfig config = mapper.readValue(json, AtlasDbConfig.class);
        assertEquals(builder("a").namespace("a").timelock(timelock("a")).backgroundScrubThreads(4).build(), config);
        // Writing and then reading back gives an equal value: the derived flag is written, skipped
        // on read, and recomputed.
        assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), AtlasDbConfig.class));

        // timestampCache is @JsonIgnore, so it is not written, and the value read back equals the
        // one without a cache.
        AtlasDbConfig withCallersCache = ImmutableAtlasDbConfig.copyOf(config).withTimestampCache(new TimestampCache() {});
        assertEquals(config, mapper.readValue(mapper.writeValueAsString(withCallersCache), AtlasDbConfig.class));
    }

    @Test
    void checkRejectsInconsistentTopologiesAndNamespaces() {
        // A quorum of one among a single leader server.
        LeaderConfig leader = new LeaderConfig(Set.of("https://a:8421"), "https://a:8421", 1);
        ImmutableAtlasDbConfig remote = builder("a").lock(SERVERS).timestamp(SERVERS).build();
        assertTrue(remote.remoteTimestampAndLockOrLeaderBlocksPresent());
        // Removing the timestamp block leaves lock on its own, which the pairing rule refuses;
        // each with-copy runs check again.
        assertThrows(IllegalStateException.class, () -> remote.withTimestamp(Optional.empty()));
        // A leader next to the lock pair is refused.
        assertThrows(IllegalStateException.class, () -> remote.withLeader(leader));
        // A timelock block is refused because the derived flag is already true.
        assertThrows(IllegalStateException.class, () -> remote.withTimelock(timelock("a")));
        // A leader also makes the derived flag true, so a timelock block next to it is refused as
        // well.
        assertThrows(IllegalStateException.class, () -> builder("a").leader(leader).timelock(timelock("a")).build());

        // The names differ, a against b, which only the opt-in flag allows when no namespace is
        // set.
        ImmutableAtlasDbConfig split = builder("a").timelock(timelock("b"))
                .enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(true)
                .build();
        // Switching the flag off makes the a-against-b mismatch fail.
        assertThrows(IllegalStateException.class,
                () -> split.withEnableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(false));
        // Namespace a fails because the timelock client b must equal it, and the flag does not
        // relax that rule.
        assertThrows(IllegalStateException.class, () -> split.withNamespace("a"));
        // Namespace b passes: the timelock client matches it, and the flag still lets the
        // key-value namespace a differ.
        ImmutableAtlasDbConfig named = split.withNamespace("b");
        // With namespace b, switching the flag off makes the key-value namespace a fail.
        assertThrows(IllegalStateException.class,
                () -> named.withEnableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(false));
    }
}
