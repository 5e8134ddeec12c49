package com.palantir.atlasdb.keyvalue.cassandra;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.cassandra.CassandraClientRateLimitingConfig;
import com.palantir.atlasdb.cassandra.CassandraCredentialsConfig;
import com.palantir.conjure.java.api.config.ssl.SslConfiguration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
        from = "CassandraClientFactory.CassandraClientConfig",
        generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
final class ImmutableCassandraClientConfig implements CassandraClientFactory.CassandraClientConfig {
    private final int socketTimeoutMillis;
    private final int socketQueryTimeoutMillis;
    private final int initialSocketQueryTimeoutMillis;
    private final CassandraCredentialsConfig credentials;
    private final boolean usingSsl;
    private final boolean enableEndpointVerification;
    private final @Nullable SslConfiguration sslConfiguration;
    private final String keyspace;
    private final Duration timeoutOnConnectionClose;
    private final CassandraClientRateLimitingConfig rateLimiting;

    private ImmutableCassandraClientConfig(
            int socketTimeoutMillis,
            int socketQueryTimeoutMillis,
            int initialSocketQueryTimeoutMillis,
            CassandraCredentialsConfig credentials,
            boolean usingSsl,
            boolean enableEndpointVerification,
            @Nullable SslConfiguration sslConfiguration,
            String keyspace,
            Duration timeoutOnConnectionClose,
            CassandraClientRateLimitingConfig rateLimiting) {
        this.socketTimeoutMillis = socketTimeoutMillis;
        this.socketQueryTimeoutMillis = socketQueryTimeoutMillis;
        this.initialSocketQueryTimeoutMillis = initialSocketQueryTimeoutMillis;
        this.credentials = credentials;
        this.usingSsl = usingSsl;
        this.enableEndpointVerification = enableEndpointVerification;
        this.sslConfiguration = sslConfiguration;
        this.keyspace = keyspace;
        this.timeoutOnConnectionClose = timeoutOnConnectionClose;
        this.rateLimiting = rateLimiting;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#socketTimeoutMillis() socketTimeoutMillis} attribute
     */
    @Override
    public int socketTimeoutMillis() {
        return socketTimeoutMillis;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#socketQueryTimeoutMillis() socketQueryTimeoutMillis} attribute
     */
    @Override
    public int socketQueryTimeoutMillis() {
        return socketQueryTimeoutMillis;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#initialSocketQueryTimeoutMillis() initialSocketQueryTimeoutMillis} attribute
     */
    @Override
    public int initialSocketQueryTimeoutMillis() {
        return initialSocketQueryTimeoutMillis;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#credentials() credentials} attribute
     */
    @Override
    public CassandraCredentialsConfig credentials() {
        return credentials;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#usingSsl() usingSsl} attribute
     */
    @Override
    public boolean usingSsl() {
        return usingSsl;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#enableEndpointVerification() enableEndpointVerification} attribute
     */
    @Override
    public boolean enableEndpointVerification() {
        return enableEndpointVerification;
    }

    /**
     * @return The value of the {@code sslConfiguration} attribute
     */
    @Override
    public Optional<SslConfiguration> sslConfiguration() {
        return Optional.ofNullable(sslConfiguration);
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#keyspace() keyspace} attribute
     */
    @Override
    public String keyspace() {
        return keyspace;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#timeoutOnConnectionClose() timeoutOnConnectionClose} attribute
     */
    @Override
    public Duration timeoutOnConnectionClose() {
        return timeoutOnConnectionClose;
    }

    /**
     * @return The computed-at-initialization value of the {@link CassandraClientFactory.CassandraClientConfig#rateLimiting() rateLimiting} attribute
     */
    @Override
    public CassandraClientRateLimitingConfig rateLimiting() {
        return rateLimiting;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#socketTimeoutMillis() socketTimeoutMillis} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for socketTimeoutMillis
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withSocketTimeoutMillis(int value) {
        if (this.socketTimeoutMillis == value) return this;
        return new ImmutableCassandraClientConfig(
                value,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#socketQueryTimeoutMillis() socketQueryTimeoutMillis} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for socketQueryTimeoutMillis
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withSocketQueryTimeoutMillis(int value) {
        if (this.socketQueryTimeoutMillis == value) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                value,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#initialSocketQueryTimeoutMillis() initialSocketQueryTimeoutMillis} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for initialSocketQueryTimeoutMillis
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withInitialSocketQueryTimeoutMillis(int value) {
        if (this.initialSocketQueryTimeoutMillis == value) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                value,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#credentials() credentials} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for credentials
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withCredentials(CassandraCredentialsConfig value) {
        if (this.credentials == value) return this;
        CassandraCredentialsConfig newValue = Objects.requireNonNull(value, "credentials");
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                newValue,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#usingSsl() usingSsl} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for usingSsl
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withUsingSsl(boolean value) {
        if (this.usingSsl == value) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                value,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#enableEndpointVerification() enableEndpointVerification} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for enableEndpointVerification
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withEnableEndpointVerification(boolean value) {
        if (this.enableEndpointVerification == value) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                value,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for sslConfiguration
     * @return A modified copy of {@code this} object
     */
    public final ImmutableCassandraClientConfig withSslConfiguration(SslConfiguration value) {
        @Nullable SslConfiguration newValue = Objects.requireNonNull(value, "sslConfiguration");
        if (this.sslConfiguration == newValue) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                newValue,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param optional A value for sslConfiguration
     * @return A modified copy of {@code this} object
     */
    public final ImmutableCassandraClientConfig withSslConfiguration(
            Optional<? extends SslConfiguration> optional) {
        @Nullable SslConfiguration value = optional.orElse(null);
        if (this.sslConfiguration == value) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                value,
                this.keyspace,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#keyspace() keyspace} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for keyspace
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withKeyspace(String value) {
        String newValue = Objects.requireNonNull(value, "keyspace");
        if (this.keyspace.equals(newValue)) return this;
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                newValue,
                this.timeoutOnConnectionClose,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#timeoutOnConnectionClose() timeoutOnConnectionClose} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timeoutOnConnectionClose
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withTimeoutOnConnectionClose(Duration value) {
        if (this.timeoutOnConnectionClose == value) return this;
        Duration newValue = Objects.requireNonNull(value, "timeoutOnConnectionClose");
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                newValue,
                this.rateLimiting);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CassandraClientFactory.CassandraClientConfig#rateLimiting() rateLimiting} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for rateLimiting
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableCassandraClientConfig withRateLimiting(CassandraClientRateLimitingConfig value) {
        if (this.rateLimiting == value) return this;
        CassandraClientRateLimitingConfig newValue = Objects.requireNonNull(value, "rateLimiting");
        return new ImmutableCassandraClientConfig(
                this.socketTimeoutMillis,
                this.socketQueryTimeoutMillis,
                this.initialSocketQueryTimeoutMillis,
                this.credentials,
                this.usingSsl,
                this.enableEndpointVerification,
                this.sslConfiguration,
                this.keyspace,
                this.timeoutOnConnectionClose,
                newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableCassandraClientConfig} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableCassandraClientConfig
                && equalTo(0, (ImmutableCassandraClientConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableCassandraClientConfig another) {
        return socketTimeoutMillis == another.socketTimeoutMillis
                && socketQueryTimeoutMillis == another.socketQueryTimeoutMillis
                && initialSocketQueryTimeoutMillis == another.initialSocketQueryTimeoutMillis
                && credentials.equals(another.credentials)
                && usingSsl == another.usingSsl
                && enableEndpointVerification == another.enableEndpointVerification
                && Objects.equals(sslConfiguration, another.sslConfiguration)
                && keyspace.equals(another.keyspace)
                && timeoutOnConnectionClose.equals(another.timeoutOnConnectionClose)
                && rateLimiting.equals(another.rateLimiting);
    }

    /**
     * Computes a hash code from attributes: {@code socketTimeoutMillis}, {@code socketQueryTimeoutMillis}, {@code initialSocketQueryTimeoutMillis}, {@code credentials}, {@code usingSsl}, {@code enableEndpointVerification}, {@code sslConfiguration}, {@code keyspace}, {@code timeoutOnConnectionClose}, {@code rateLimiting}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + socketTimeoutMillis;
        h += (h << 5) + socketQueryTimeoutMillis;
        h += (h << 5) + initialSocketQueryTimeoutMillis;
        h += (h << 5) + credentials.hashCode();
        h += (h << 5) + Booleans.hashCode(usingSsl);
        h += (h << 5) + Booleans.hashCode(enableEndpointVerification);
        h += (h << 5) + Objects.hashCode(sslConfiguration);
        h += (h << 5) + keyspace.hashCode();
        h += (h << 5) + timeoutOnConnectionClose.hashCode();
        h += (h << 5) + rateLimiting.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code CassandraClientConfig} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CassandraClientConfig")
                .omitNullValues()
                .add("socketTimeoutMillis", socketTimeoutMillis)
                .add("socketQueryTimeoutMillis", socketQueryTimeoutMillis)
                .add("initialSocketQueryTimeoutMillis", initialSocketQueryTimeoutMillis)
                .add("credentials", credentials)
                .add("usingSsl", usingSsl)
                .add("enableEndpointVerification", enableEndpointVerification)
                .add("sslConfiguration", sslConfiguration)
                .add("keyspace", keyspace)
                .add("timeoutOnConnectionClose", timeoutOnConnectionClose)
                .add("rateLimiting", rateLimiting)
                .toString();
    }

    /**
     * Creates an immutable copy of a {@link CassandraClientFactory.CassandraClientConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable CassandraClientConfig instance
     */
    public static ImmutableCassandraClientConfig copyOf(CassandraClientFactory.CassandraClientConfig instance) {
        if (instance instanceof ImmutableCassandraClientConfig) {
            return (ImmutableCassandraClientConfig) instance;
        }
        return ((Builder) ImmutableCassandraClientConfig.builder())
                .socketTimeoutMillis(instance.socketTimeoutMillis())
                .socketQueryTimeoutMillis(instance.socketQueryTimeoutMillis())
                .initialSocketQueryTimeoutMillis(instance.initialSocketQueryTimeoutMillis())
                .credentials(instance.credentials())
                .usingSsl(instance.usingSsl())
                .enableEndpointVerification(instance.enableEndpointVerification())
                .sslConfiguration(instance.sslConfiguration())
                .keyspace(instance.keyspace())
                .timeoutOnConnectionClose(instance.timeoutOnConnectionClose())
                .rateLimiting(instance.rateLimiting())
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig}.
     * <pre>
     * ImmutableCassandraClientConfig.builder()
     *    .socketTimeoutMillis(int) // required {@link CassandraClientFactory.CassandraClientConfig#socketTimeoutMillis() socketTimeoutMillis}
     *    .socketQueryTimeoutMillis(int) // required {@link CassandraClientFactory.CassandraClientConfig#socketQueryTimeoutMillis() socketQueryTimeoutMillis}
     *    .initialSocketQueryTimeoutMillis(int) // required {@link CassandraClientFactory.CassandraClientConfig#initialSocketQueryTimeoutMillis() initialSocketQueryTimeoutMillis}
     *    .credentials(com.palantir.atlasdb.cassandra.CassandraCredentialsConfig) // required {@link CassandraClientFactory.CassandraClientConfig#credentials() credentials}
     *    .usingSsl(boolean) // required {@link CassandraClientFactory.CassandraClientConfig#usingSsl() usingSsl}
     *    .enableEndpointVerification(boolean) // required {@link CassandraClientFactory.CassandraClientConfig#enableEndpointVerification() enableEndpointVerification}
     *    .keyspace(String) // required {@link CassandraClientFactory.CassandraClientConfig#keyspace() keyspace}
     *    .timeoutOnConnectionClose(java.time.Duration) // required {@link CassandraClientFactory.CassandraClientConfig#timeoutOnConnectionClose() timeoutOnConnectionClose}
     *    .rateLimiting(com.palantir.atlasdb.cassandra.CassandraClientRateLimitingConfig) // required {@link CassandraClientFactory.CassandraClientConfig#rateLimiting() rateLimiting}
     *    .sslConfiguration(com.palantir.conjure.java.api.config.ssl.SslConfiguration) // optional {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration}
     *    .build();
     * </pre>
     * @return A new ImmutableCassandraClientConfig builder
     */
    public static SocketTimeoutMillisBuildStage builder() {
        return new ImmutableCassandraClientConfig.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    @NotThreadSafe
    public static final class Builder
            implements SocketTimeoutMillisBuildStage,
            SocketQueryTimeoutMillisBuildStage,
            InitialSocketQueryTimeoutMillisBuildStage,
            CredentialsBuildStage,
            UsingSslBuildStage,
            EnableEndpointVerificationBuildStage,
            KeyspaceBuildStage,
            TimeoutOnConnectionCloseBuildStage,
            RateLimitingBuildStage,
            BuildFinal {
        private static final long INIT_BIT_SOCKET_TIMEOUT_MILLIS = 0x1L;
        private static final long INIT_BIT_SOCKET_QUERY_TIMEOUT_MILLIS = 0x2L;
        private static final long INIT_BIT_INITIAL_SOCKET_QUERY_TIMEOUT_MILLIS = 0x4L;
        private static final long INIT_BIT_CREDENTIALS = 0x8L;
        private static final long INIT_BIT_USING_SSL = 0x10L;
        private static final long INIT_BIT_ENABLE_ENDPOINT_VERIFICATION = 0x20L;
        private static final long INIT_BIT_KEYSPACE = 0x40L;
        private static final long INIT_BIT_TIMEOUT_ON_CONNECTION_CLOSE = 0x80L;
        private static final long INIT_BIT_RATE_LIMITING = 0x100L;
        private static final long OPT_BIT_SSL_CONFIGURATION = 0x1L;
        private long initBits = 0x1ffL;
        private long optBits;

        private int socketTimeoutMillis;
        private int socketQueryTimeoutMillis;
        private int initialSocketQueryTimeoutMillis;
        private @Nullable CassandraCredentialsConfig credentials;
        private boolean usingSsl;
        private boolean enableEndpointVerification;
        private @Nullable SslConfiguration sslConfiguration;
        private @Nullable String keyspace;
        private @Nullable Duration timeoutOnConnectionClose;
        private @Nullable CassandraClientRateLimitingConfig rateLimiting;

        private Builder() {}

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#socketTimeoutMillis() socketTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set first in the immutable build chain, which is characterised by {@code SocketTimeoutMillisBuildStage}.
         * @param socketTimeoutMillis The value for socketTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder socketTimeoutMillis(int socketTimeoutMillis) {
            checkNotIsSet(socketTimeoutMillisIsSet(), "socketTimeoutMillis");
            this.socketTimeoutMillis = socketTimeoutMillis;
            initBits &= ~INIT_BIT_SOCKET_TIMEOUT_MILLIS;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#socketQueryTimeoutMillis() socketQueryTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set second in the immutable build chain, which is characterised by {@code SocketQueryTimeoutMillisBuildStage}.
         * @param socketQueryTimeoutMillis The value for socketQueryTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder socketQueryTimeoutMillis(int socketQueryTimeoutMillis) {
            checkNotIsSet(socketQueryTimeoutMillisIsSet(), "socketQueryTimeoutMillis");
            this.socketQueryTimeoutMillis = socketQueryTimeoutMillis;
            initBits &= ~INIT_BIT_SOCKET_QUERY_TIMEOUT_MILLIS;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#initialSocketQueryTimeoutMillis() initialSocketQueryTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set third in the immutable build chain, which is characterised by {@code InitialSocketQueryTimeoutMillisBuildStage}.
         * @param initialSocketQueryTimeoutMillis The value for initialSocketQueryTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder initialSocketQueryTimeoutMillis(int initialSocketQueryTimeoutMillis) {
            checkNotIsSet(initialSocketQueryTimeoutMillisIsSet(), "initialSocketQueryTimeoutMillis");
            this.initialSocketQueryTimeoutMillis = initialSocketQueryTimeoutMillis;
            initBits &= ~INIT_BIT_INITIAL_SOCKET_QUERY_TIMEOUT_MILLIS;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#credentials() credentials} attribute.
         * <p><em>This value is mandatory and must be set fourth in the immutable build chain, which is characterised by {@code CredentialsBuildStage}.
         * @param credentials The value for credentials
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder credentials(CassandraCredentialsConfig credentials) {
            checkNotIsSet(credentialsIsSet(), "credentials");
            this.credentials = Objects.requireNonNull(credentials, "credentials");
            initBits &= ~INIT_BIT_CREDENTIALS;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#usingSsl() usingSsl} attribute.
         * <p><em>This value is mandatory and must be set fifth in the immutable build chain, which is characterised by {@code UsingSslBuildStage}.
         * @param usingSsl The value for usingSsl
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder usingSsl(boolean usingSsl) {
            checkNotIsSet(usingSslIsSet(), "usingSsl");
            this.usingSsl = usingSsl;
            initBits &= ~INIT_BIT_USING_SSL;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#enableEndpointVerification() enableEndpointVerification} attribute.
         * <p><em>This value is mandatory and must be set sixth in the immutable build chain, which is characterised by {@code EnableEndpointVerificationBuildStage}.
         * @param enableEndpointVerification The value for enableEndpointVerification
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder enableEndpointVerification(boolean enableEndpointVerification) {
            checkNotIsSet(enableEndpointVerificationIsSet(), "enableEndpointVerification");
            this.enableEndpointVerification = enableEndpointVerification;
            initBits &= ~INIT_BIT_ENABLE_ENDPOINT_VERIFICATION;
            return this;
        }

        /**
         * Initializes the optional value {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} to sslConfiguration.
         * @param sslConfiguration The value for sslConfiguration
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder sslConfiguration(SslConfiguration sslConfiguration) {
            checkNotIsSet(sslConfigurationIsSet(), "sslConfiguration");
            this.sslConfiguration = Objects.requireNonNull(sslConfiguration, "sslConfiguration");
            optBits |= OPT_BIT_SSL_CONFIGURATION;
            return this;
        }

        /**
         * Initializes the optional value {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} to sslConfiguration.
         * @param sslConfiguration The value for sslConfiguration
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder sslConfiguration(Optional<? extends SslConfiguration> sslConfiguration) {
            checkNotIsSet(sslConfigurationIsSet(), "sslConfiguration");
            this.sslConfiguration = sslConfiguration.orElse(null);
            optBits |= OPT_BIT_SSL_CONFIGURATION;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#keyspace() keyspace} attribute.
         * <p><em>This value is mandatory and must be set seventh in the immutable build chain, which is characterised by {@code KeyspaceBuildStage}.
         * @param keyspace The value for keyspace
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder keyspace(String keyspace) {
            checkNotIsSet(keyspaceIsSet(), "keyspace");
            this.keyspace = Objects.requireNonNull(keyspace, "keyspace");
            initBits &= ~INIT_BIT_KEYSPACE;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#timeoutOnConnectionClose() timeoutOnConnectionClose} attribute.
         * <p><em>This value is mandatory and must be set eighth in the immutable build chain, which is characterised by {@code TimeoutOnConnectionCloseBuildStage}.
         * @param timeoutOnConnectionClose The value for timeoutOnConnectionClose
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder timeoutOnConnectionClose(Duration timeoutOnConnectionClose) {
            checkNotIsSet(timeoutOnConnectionCloseIsSet(), "timeoutOnConnectionClose");
            this.timeoutOnConnectionClose =
                    Objects.requireNonNull(timeoutOnConnectionClose, "timeoutOnConnectionClose");
            initBits &= ~INIT_BIT_TIMEOUT_ON_CONNECTION_CLOSE;
            return this;
        }

        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#rateLimiting() rateLimiting} attribute.
         * <p><em>This value is mandatory and must be set ninth in the immutable build chain, which is characterised by {@code RateLimitingBuildStage}.
         * @param rateLimiting The value for rateLimiting
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder rateLimiting(CassandraClientRateLimitingConfig rateLimiting) {
            checkNotIsSet(rateLimitingIsSet(), "rateLimiting");
            this.rateLimiting = Objects.requireNonNull(rateLimiting, "rateLimiting");
            initBits &= ~INIT_BIT_RATE_LIMITING;
            return this;
        }

        /**
         * Builds a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig}.
         * @return An immutable instance of CassandraClientConfig
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        @Override
        public ImmutableCassandraClientConfig build() {
            checkRequiredAttributes();
            return new ImmutableCassandraClientConfig(
                    socketTimeoutMillis,
                    socketQueryTimeoutMillis,
                    initialSocketQueryTimeoutMillis,
                    credentials,
                    usingSsl,
                    enableEndpointVerification,
                    sslConfiguration,
                    keyspace,
                    timeoutOnConnectionClose,
                    rateLimiting);
        }

        private boolean sslConfigurationIsSet() {
            return (optBits & OPT_BIT_SSL_CONFIGURATION) != 0L;
        }

        private boolean socketTimeoutMillisIsSet() {
            return (initBits & INIT_BIT_SOCKET_TIMEOUT_MILLIS) == 0L;
        }

        private boolean socketQueryTimeoutMillisIsSet() {
            return (initBits & INIT_BIT_SOCKET_QUERY_TIMEOUT_MILLIS) == 0L;
        }

        private boolean initialSocketQueryTimeoutMillisIsSet() {
            return (initBits & INIT_BIT_INITIAL_SOCKET_QUERY_TIMEOUT_MILLIS) == 0L;
        }

        private boolean credentialsIsSet() {
            return (initBits & INIT_BIT_CREDENTIALS) == 0L;
        }

        private boolean usingSslIsSet() {
            return (initBits & INIT_BIT_USING_SSL) == 0L;
        }

        private boolean enableEndpointVerificationIsSet() {
            return (initBits & INIT_BIT_ENABLE_ENDPOINT_VERIFICATION) == 0L;
        }

        private boolean keyspaceIsSet() {
            return (initBits & INIT_BIT_KEYSPACE) == 0L;
        }

        private boolean timeoutOnConnectionCloseIsSet() {
            return (initBits & INIT_BIT_TIMEOUT_ON_CONNECTION_CLOSE) == 0L;
        }

        private boolean rateLimitingIsSet() {
            return (initBits & INIT_BIT_RATE_LIMITING) == 0L;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet)
                throw new IllegalStateException("Builder of CassandraClientConfig is strict, attribute is already"
                        + " set: "
                        + name);
        }

        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!socketTimeoutMillisIsSet()) {
                attributes.add("socketTimeoutMillis");
            }
            if (!socketQueryTimeoutMillisIsSet()) {
                attributes.add("socketQueryTimeoutMillis");
            }
            if (!initialSocketQueryTimeoutMillisIsSet()) {
                attributes.add("initialSocketQueryTimeoutMillis");
            }
            if (!credentialsIsSet()) {
                attributes.add("credentials");
            }
            if (!usingSslIsSet()) {
                attributes.add("usingSsl");
            }
            if (!enableEndpointVerificationIsSet()) {
                attributes.add("enableEndpointVerification");
            }
            if (!keyspaceIsSet()) {
                attributes.add("keyspace");
            }
            if (!timeoutOnConnectionCloseIsSet()) {
                attributes.add("timeoutOnConnectionClose");
            }
            if (!rateLimitingIsSet()) {
                attributes.add("rateLimiting");
            }
            return "Cannot build CassandraClientConfig, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li><strong>{@link SocketTimeoutMillisBuildStage}</strong>
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface SocketTimeoutMillisBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#socketTimeoutMillis() socketTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set first in the immutable build chain, which is characterised by {@code SocketTimeoutMillisBuildStage}.
         * @param socketTimeoutMillis The value for socketTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        SocketQueryTimeoutMillisBuildStage socketTimeoutMillis(int socketTimeoutMillis);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li><strong>{@link SocketQueryTimeoutMillisBuildStage}</strong>
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface SocketQueryTimeoutMillisBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#socketQueryTimeoutMillis() socketQueryTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set second in the immutable build chain, which is characterised by {@code SocketQueryTimeoutMillisBuildStage}.
         * @param socketQueryTimeoutMillis The value for socketQueryTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        InitialSocketQueryTimeoutMillisBuildStage socketQueryTimeoutMillis(int socketQueryTimeoutMillis);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li><strong>{@link InitialSocketQueryTimeoutMillisBuildStage}</strong>
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface InitialSocketQueryTimeoutMillisBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#initialSocketQueryTimeoutMillis() initialSocketQueryTimeoutMillis} attribute.
         * <p><em>This value is mandatory and must be set third in the immutable build chain, which is characterised by {@code InitialSocketQueryTimeoutMillisBuildStage}.
         * @param initialSocketQueryTimeoutMillis The value for initialSocketQueryTimeoutMillis
         * @return {@code this} builder for use in a chained invocation
         */
        CredentialsBuildStage initialSocketQueryTimeoutMillis(int initialSocketQueryTimeoutMillis);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li><strong>{@link CredentialsBuildStage}</strong>
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface CredentialsBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#credentials() credentials} attribute.
         * <p><em>This value is mandatory and must be set fourth in the immutable build chain, which is characterised by {@code CredentialsBuildStage}.
         * @param credentials The value for credentials
         * @return {@code this} builder for use in a chained invocation
         */
        UsingSslBuildStage credentials(CassandraCredentialsConfig credentials);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li><strong>{@link UsingSslBuildStage}</strong>
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface UsingSslBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#usingSsl() usingSsl} attribute.
         * <p><em>This value is mandatory and must be set fifth in the immutable build chain, which is characterised by {@code UsingSslBuildStage}.
         * @param usingSsl The value for usingSsl
         * @return {@code this} builder for use in a chained invocation
         */
        EnableEndpointVerificationBuildStage usingSsl(boolean usingSsl);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li><strong>{@link EnableEndpointVerificationBuildStage}</strong>
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface EnableEndpointVerificationBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#enableEndpointVerification() enableEndpointVerification} attribute.
         * <p><em>This value is mandatory and must be set sixth in the immutable build chain, which is characterised by {@code EnableEndpointVerificationBuildStage}.
         * @param enableEndpointVerification The value for enableEndpointVerification
         * @return {@code this} builder for use in a chained invocation
         */
        KeyspaceBuildStage enableEndpointVerification(boolean enableEndpointVerification);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li><strong>{@link KeyspaceBuildStage}</strong>
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface KeyspaceBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#keyspace() keyspace} attribute.
         * <p><em>This value is mandatory and must be set seventh in the immutable build chain, which is characterised by {@code KeyspaceBuildStage}.
         * @param keyspace The value for keyspace
         * @return {@code this} builder for use in a chained invocation
         */
        TimeoutOnConnectionCloseBuildStage keyspace(String keyspace);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li><strong>{@link TimeoutOnConnectionCloseBuildStage}</strong>
     *     <li>{@link RateLimitingBuildStage}
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface TimeoutOnConnectionCloseBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#timeoutOnConnectionClose() timeoutOnConnectionClose} attribute.
         * <p><em>This value is mandatory and must be set eighth in the immutable build chain, which is characterised by {@code TimeoutOnConnectionCloseBuildStage}.
         * @param timeoutOnConnectionClose The value for timeoutOnConnectionClose
         * @return {@code this} builder for use in a chained invocation
         */
        RateLimitingBuildStage timeoutOnConnectionClose(Duration timeoutOnConnectionClose);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li><strong>{@link RateLimitingBuildStage}</strong>
     *     <li>{@link BuildFinal}
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface RateLimitingBuildStage {
        /**
         * Initializes the value for the {@link CassandraClientFactory.CassandraClientConfig#rateLimiting() rateLimiting} attribute.
         * <p><em>This value is mandatory and must be set ninth in the immutable build chain, which is characterised by {@code RateLimitingBuildStage}.
         * @param rateLimiting The value for rateLimiting
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal rateLimiting(CassandraClientRateLimitingConfig rateLimiting);
    }

    /**
     * Stages to build a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig} in a safe way.
     * <ul>
     * <li>The traversable state machine of the consequent build stages:
     *     <ul>
     *     <li>{@link SocketTimeoutMillisBuildStage}
     *     <li>{@link SocketQueryTimeoutMillisBuildStage}
     *     <li>{@link InitialSocketQueryTimeoutMillisBuildStage}
     *     <li>{@link CredentialsBuildStage}
     *     <li>{@link UsingSslBuildStage}
     *     <li>{@link EnableEndpointVerificationBuildStage}
     *     <li>{@link KeyspaceBuildStage}
     *     <li>{@link TimeoutOnConnectionCloseBuildStage}
     *     <li>{@link RateLimitingBuildStage}
     *     <li><strong>{@link BuildFinal}</strong>
     *     </ul>
     * <li>The state machine of the optional and collection attribute builders:
     *     <ul>
     *     <li>{@link BuildFinal}
     *     </ul>
     * </ul>
     */
    @Generated(
            from = "CassandraClientFactory.CassandraClientConfig",
            generator = "Immutables")
    public interface BuildFinal {
        /**
         * Initializes the value for the optional
         * {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} attribute.
         * @param sslConfiguration The value for sslConfiguration
         * @return {@code this} builder for chained invocation
         */
        BuildFinal sslConfiguration(SslConfiguration sslConfiguration);
        /**
         * Initializes the optional value {@link CassandraClientFactory.CassandraClientConfig#sslConfiguration() sslConfiguration} to sslConfiguration.
         * @param sslConfiguration The value for sslConfiguration
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal sslConfiguration(Optional<? extends SslConfiguration> sslConfiguration);
        /**
         * Builds a new {@link ImmutableCassandraClientConfig ImmutableCassandraClientConfig}.
         * @return An immutable instance of CassandraClientConfig
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        ImmutableCassandraClientConfig build();
    }
}
