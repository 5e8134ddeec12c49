package com.palantir.atlasdb.keyvalue.cassandra;

import com.palantir.atlasdb.cassandra.CassandraClientRateLimitingConfig;
import com.palantir.atlasdb.cassandra.CassandraCredentialsConfig;
import com.palantir.conjure.java.api.config.ssl.SslConfiguration;

import java.time.Duration;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * Makes Cassandra clients; here only the home of the settings a client is made with.
 */
public class CassandraClientFactory {
    /**
     * The settings one Cassandra client connection is made with.
     */
    @Value.Immutable
    @Value.Style(stagedBuilder = true)
    interface CassandraClientConfig {
        int socketTimeoutMillis();

        int socketQueryTimeoutMillis();

        int initialSocketQueryTimeoutMillis();

        CassandraCredentialsConfig credentials();

        boolean usingSsl();

        boolean enableEndpointVerification();

        Optional<SslConfiguration> sslConfiguration();

        String keyspace();

        Duration timeoutOnConnectionClose();

        CassandraClientRateLimitingConfig rateLimiting();
    }
}
