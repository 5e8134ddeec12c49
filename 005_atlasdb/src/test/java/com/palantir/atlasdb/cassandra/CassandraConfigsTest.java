/*
 * Checks the Cassandra config classes' defaults, JSON round trips and validation through both the
 * generated builders and a Jackson mapper, including how a failed check surfaces from each path.
 */
package com.palantir.atlasdb.cassandra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import org.junit.jupiter.api.Test;

class CassandraConfigsTest {
    /**
     * No setting tells this mapper to ignore unknown properties, so an unknown JSON key fails, as
     * the last check of the first test expects.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module()).registerModule(new GuavaModule()).registerModule(new JavaTimeModule());

    @Test
    void cellLoadingConfigDefaultsRoundTripsAndRejectsLimitsThatLoadNothing() throws Exception {
        CassandraCellLoadingConfig defaults = ImmutableCassandraCellLoadingConfig.builder().build();
        assertEquals(100, defaults.crossColumnLoadBatchLimit());
        assertEquals(10_000, defaults.singleQueryLoadBatchLimit());
        // An empty JSON object fills every attribute from its default, so it equals a builder with
        // nothing set.
        assertEquals(defaults, MAPPER.readValue("{}", CassandraCellLoadingConfig.class));

        CassandraCellLoadingConfig config = MAPPER.readValue("{\"crossColumnLoadBatchLimit\":5}",
                CassandraCellLoadingConfig.class);
        assertEquals(ImmutableCassandraCellLoadingConfig.builder().crossColumnLoadBatchLimit(5).build(), config);
        // Writing the config and reading it back gives an equal value, so only the default values
        // are filled in when reading.
        assertEquals(config, MAPPER.readValue(MAPPER.writeValueAsString(config), CassandraCellLoadingConfig.class));

        assertThrows(IllegalArgumentException.class,
                () -> ImmutableCassandraCellLoadingConfig.builder().singleQueryLoadBatchLimit(0).build());
        // A copy changed through a with method runs the check again, so -1 fails just as a bad
        // value does in the builder.
        assertThrows(IllegalArgumentException.class,
                () -> ImmutableCassandraCellLoadingConfig.copyOf(config).withCrossColumnLoadBatchLimit(-1));
        // From JSON the check's IllegalArgumentException arrives wrapped in a
        // ValueInstantiationException, but the check's message is still in it.
        ValueInstantiationException fromJson = assertThrows(ValueInstantiationException.class,
                () -> MAPPER.readValue("{\"singleQueryLoadBatchLimit\":0}", CassandraCellLoadingConfig.class));
        assertTrue(fromJson.getMessage().contains("singleQueryLoadBatchLimit must be positive"));
        assertThrows(UnrecognizedPropertyException.class,
                () -> MAPPER.readValue("{\"batchLimit\":1}", CassandraCellLoadingConfig.class));
    }

    @Test
    void rateLimitingConfigDefaultsToNoPracticalLimitAndRoundTrips() throws Exception {
        CassandraClientRateLimitingConfig unset = MAPPER.readValue("{}", CassandraClientRateLimitingConfig.class);
        // With nothing configured, the limit is Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, unset.maxConcurrentRangeScans());
        CassandraClientRateLimitingConfig set =
                ImmutableCassandraClientRateLimitingConfig.builder().maxConcurrentRangeScans(3).build();
        // The JSON holds exactly the one attribute, so a reader sees only the name
        // maxConcurrentRangeScans.
        assertEquals("{\"maxConcurrentRangeScans\":3}", MAPPER.writeValueAsString(set));
        assertEquals(set, MAPPER.readValue("{\"maxConcurrentRangeScans\":3}", CassandraClientRateLimitingConfig.class));
    }

    @Test
    void jmxCompactionConfigNamesMissingCredentialsAndChecksSslAndRanges() throws Exception {
        // Only username and password are listed as missing, because every other attribute is
        // nullable or has a default.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableCassandraJmxCompactionConfig.builder().build());
        assertTrue(missing.getMessage().contains("[username, password]"), missing.getMessage());
        ValueInstantiationException missingPassword = assertThrows(ValueInstantiationException.class,
                () -> MAPPER.readValue("{\"username\":\"u\"}", CassandraJmxCompactionConfig.class));
        // When the username is given, only the password is reported as missing.
        assertTrue(missingPassword.getMessage().contains("[password]"), missingPassword.getMessage());

        CassandraJmxCompactionConfig config = MAPPER.readValue("{\"username\":\"u\",\"password\":\"p\"}",
                CassandraJmxCompactionConfig.class);
        assertFalse(config.ssl());
        assertEquals(7199, config.port());
        assertNull(config.keystore());
        assertEquals(config, MAPPER.readValue(MAPPER.writeValueAsString(config), CassandraJmxCompactionConfig.class));

        ImmutableCassandraJmxCompactionConfig plain = ImmutableCassandraJmxCompactionConfig.copyOf(config);
        // Turning on SSL in a copy runs the check again and fails, because the copy has no key or
        // trust stores.
        IllegalArgumentException noStores = assertThrows(IllegalArgumentException.class, () -> plain.withSsl(true));
        assertTrue(noStores.getMessage().contains("ssl needs"));
        // Three of the four store settings are still not enough; a missing truststorePassword
        // alone fails the check.
        assertThrows(IllegalArgumentException.class, () -> ImmutableCassandraJmxCompactionConfig.builder().from(plain)
                .ssl(true).keystore("k").keystorePassword("kp").truststore("t").build());
        assertTrue(ImmutableCassandraJmxCompactionConfig.builder().from(plain).ssl(true)
                .keystore("k").keystorePassword("kp").truststore("t").truststorePassword("tp").build().ssl());
        // 65536 is one past the highest port allowed, 65535.
        assertThrows(IllegalArgumentException.class, () -> plain.withPort(65536));
        // Zero is rejected because each timeout must be strictly positive.
        assertThrows(IllegalArgumentException.class, () -> plain.withRmiTimeoutMillis(0));
        assertThrows(IllegalArgumentException.class, () -> plain.withCompactionTimeoutSeconds(0));
    }
}
