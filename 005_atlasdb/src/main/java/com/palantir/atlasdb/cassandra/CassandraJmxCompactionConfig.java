package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * How to reach Cassandra's JMX interface to run compactions.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableCassandraJmxCompactionConfig.class)
@JsonSerialize(as = ImmutableCassandraJmxCompactionConfig.class)
public abstract class CassandraJmxCompactionConfig {
    /**
     * Whether to use SSL for JMX connections.
     */
    @Value.Default
    public boolean ssl() {
        return false;
    }

    /**
     * Timeout to be applied for RMI connections as well as JMX.
     */
    @Value.Default
    public long rmiTimeoutMillis() {
        return 20_000;
    }

    /**
     * Port for JMX connections; Cassandra's standard JMX port unless set.
     */
    @Value.Default
    public int port() {
        return 7199;
    }

    /**
     * The timeout duration for JMX compaction, in seconds.
     */
    @Value.Default
    public long compactionTimeoutSeconds() {
        return 1800;
    }

    /**
     * Location of keystore.
     */
    @Nullable
    public abstract String keystore();

    /**
     * Password for keystore.
     */
    @Nullable
    public abstract String keystorePassword();

    /**
     * Location of truststore.
     */
    @Nullable
    public abstract String truststore();

    /**
     * Password for truststore.
     */
    @Nullable
    public abstract String truststorePassword();

    /**
     * Username to use for JMX authentication.
     */
    public abstract String username();

    /**
     * Password to use for JMX authentication.
     */
    public abstract String password();

    /**
     * Rejects SSL without its key and trust stores, and a port or timeout out of range.
     */
    @Value.Check
    protected void check() {
        if (ssl()) {
            Preconditions.checkArgument(keystore() != null && keystorePassword() != null
                            && truststore() != null && truststorePassword() != null,
                    "ssl needs keystore, keystorePassword, truststore and truststorePassword");
        }
        Preconditions.checkArgument(port() > 0 && port() <= 65535, "port must be in 1..65535, was %s", port());
        Preconditions.checkArgument(rmiTimeoutMillis() > 0,
                "rmiTimeoutMillis must be positive, was %s", rmiTimeoutMillis());
        Preconditions.checkArgument(compactionTimeoutSeconds() > 0,
                "compactionTimeoutSeconds must be positive, was %s", compactionTimeoutSeconds());
    }
}
