/*
 * Checks the generated immutable types nested in the Cassandra key-value classes: the staged
 * builder of the client settings, how the cluster topology stores its sets, and how the bound data
 * compares byte arrays.
 */
package com.palantir.atlasdb.keyvalue.cassandra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.palantir.atlasdb.cassandra.CassandraCredentialsConfig;
import com.palantir.atlasdb.cassandra.ImmutableCassandraClientRateLimitingConfig;
import com.palantir.atlasdb.keyvalue.cassandra.pool.CassandraServer;
import com.palantir.conjure.java.api.config.ssl.SslConfiguration;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class CassandraValuesTest {
    @Test
    void clientConfigStagedBuilderTakesEachAttributeOnceInOrder() {
        // Each mandatory attribute has to be given in declaration order, and each call returns the
        // next stage; the optional sslConfiguration is skipped here.
        ImmutableCassandraClientConfig.RateLimitingBuildStage beforeRateLimiting = ImmutableCassandraClientConfig
                .builder()
                .socketTimeoutMillis(1)
                .socketQueryTimeoutMillis(2)
                .initialSocketQueryTimeoutMillis(3)
                .credentials(CassandraCredentialsConfig.of("u", "p"))
                .usingSsl(true)
                .enableEndpointVerification(false)
                .keyspace("ks")
                .timeoutOnConnectionClose(Duration.ofSeconds(4));
        // Once rateLimiting, the last mandatory attribute, is set, the final stage is reached,
        // where optional attributes can still be set before build.
        ImmutableCassandraClientConfig.BuildFinal last = beforeRateLimiting
                .rateLimiting(ImmutableCassandraClientRateLimitingConfig.builder().build());
        SslConfiguration ssl = SslConfiguration.of(Path.of("trust.jks"));
        // A plain SslConfiguration passed to the optional attribute comes back wrapped in an
        // Optional.
        ImmutableCassandraClientConfig config = last.sslConfiguration(ssl).build();
        assertEquals(Optional.of(ssl), config.sslConfiguration());
        assertEquals(Optional.empty(), config.withSslConfiguration(Optional.empty()).sslConfiguration());
        // Credentials compare by value, so swapping in equal credentials gives an equal config.
        assertEquals(config, config.withCredentials(CassandraCredentialsConfig.of("u", "p")));

        // Every stage is the same builder, so setting sslConfiguration a second time on it fails
        // because the builder is strict.
        IllegalStateException twice = assertThrows(IllegalStateException.class, () -> last.sslConfiguration(ssl));
        assertTrue(twice.getMessage().contains("strict, attribute is already set: sslConfiguration"));
        // The stage can be cast to Builder, and building it after only the first attribute lists
        // the mandatory attributes still missing.
        ImmutableCassandraClientConfig.Builder partial =
                (ImmutableCassandraClientConfig.Builder) ImmutableCassandraClientConfig.builder().socketTimeoutMillis(1);
        IllegalStateException missing = assertThrows(IllegalStateException.class, partial::build);
        assertTrue(missing.getMessage().contains("[socketQueryTimeoutMillis,"), missing.getMessage());
        // A null credentials value is rejected as soon as it is set, not at build.
        assertThrows(NullPointerException.class, () -> partial.socketQueryTimeoutMillis(2)
                .initialSocketQueryTimeoutMillis(3).credentials(null));
    }

    @Test
    void clusterTopologyKeepsDistinctMembersInInsertionOrder() {
        CassandraServer first = CassandraServer.of("a", InetSocketAddress.createUnresolved("a", 9160));
        CassandraServer second = CassandraServer.of("b", InetSocketAddress.createUnresolved("b", 9160));
        // Repeats are dropped and the order of first insertion is kept: host IDs h2, h1, h2 give
        // h2, h1, and the third server equals the second by value, so it is dropped.
        ImmutableConsistentClusterTopology topology = ImmutableConsistentClusterTopology.builder()
                .addHostIds("h2", "h1", "h2")
                .addServersInConsensus(second, first,
                        CassandraServer.of("b", InetSocketAddress.createUnresolved("b", 9160)))
                .build();
        assertEquals(ImmutableList.of("h2", "h1"), topology.hostIds().asList());
        assertEquals(ImmutableList.of(second, first), topology.serversInConsensus().asList());

        ImmutableConsistentClusterTopology added =
                ImmutableConsistentClusterTopology.builder().from(topology).addHostIds("h3").build();
        assertEquals(ImmutableList.of("h2", "h1", "h3"), added.hostIds().asList());
        // Passing a list replaces the copied host IDs, and a later add appends to them, so the
        // result equals withHostIds h1, h2.
        assertEquals(topology.withHostIds("h1", "h2"), ImmutableConsistentClusterTopology.builder()
                .from(topology).hostIds(ImmutableList.of("h1")).addHostIds("h2").build());
        // The set attributes are not mandatory; an empty builder builds with empty sets.
        assertTrue(ImmutableConsistentClusterTopology.builder().build().hostIds().isEmpty());
        // A null element is rejected when it is added.
        assertThrows(NullPointerException.class,
                () -> ImmutableConsistentClusterTopology.builder().addHostIds("h", null));
    }

    @Test
    void boundDataComparesContents() {
        ImmutableBoundData data = ImmutableBoundData.builder().bound(new byte[] {1}).build();
        assertArrayEquals(new byte[] {1}, data.bound());
        // backupBound is nullable, so when it is left unset it is null, not an empty array.
        assertNull(data.backupBound());
        // The text form prints the array's bytes, not an identity string.
        assertEquals("BoundData{bound=[1], backupBound=null}", data.toString());
        // Equality compares array contents, so two separately created arrays holding {1} are
        // equal.
        assertEquals(data, ImmutableBoundData.builder().bound(new byte[] {1}).build());
        assertNotEquals(data, data.withBound((byte[]) null));
    }
}
