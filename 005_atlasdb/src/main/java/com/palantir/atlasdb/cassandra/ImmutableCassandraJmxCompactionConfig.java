package com.palantir.atlasdb.cassandra;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link CassandraJmxCompactionConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableCassandraJmxCompactionConfig.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "CassandraJmxCompactionConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableCassandraJmxCompactionConfig extends CassandraJmxCompactionConfig {
  private final boolean ssl;
  private final long rmiTimeoutMillis;
  private final int port;
  private final long compactionTimeoutSeconds;
  private final @Nullable String keystore;
  private final @Nullable String keystorePassword;
  private final @Nullable String truststore;
  private final @Nullable String truststorePassword;
  private final String username;
  private final String password;

  private ImmutableCassandraJmxCompactionConfig(ImmutableCassandraJmxCompactionConfig.Builder builder) {
    this.keystore = builder.keystore;
    this.keystorePassword = builder.keystorePassword;
    this.truststore = builder.truststore;
    this.truststorePassword = builder.truststorePassword;
    this.username = builder.username;
    this.password = builder.password;
    if (builder.sslIsSet()) {
      initShim.ssl(builder.ssl);
    }
    if (builder.rmiTimeoutMillisIsSet()) {
      initShim.rmiTimeoutMillis(builder.rmiTimeoutMillis);
    }
    if (builder.portIsSet()) {
      initShim.port(builder.port);
    }
    if (builder.compactionTimeoutSecondsIsSet()) {
      initShim.compactionTimeoutSeconds(builder.compactionTimeoutSeconds);
    }
    this.ssl = initShim.ssl();
    this.rmiTimeoutMillis = initShim.rmiTimeoutMillis();
    this.port = initShim.port();
    this.compactionTimeoutSeconds = initShim.compactionTimeoutSeconds();
    this.initShim = null;
  }

  private ImmutableCassandraJmxCompactionConfig(
      boolean ssl,
      long rmiTimeoutMillis,
      int port,
      long compactionTimeoutSeconds,
      @Nullable String keystore,
      @Nullable String keystorePassword,
      @Nullable String truststore,
      @Nullable String truststorePassword,
      String username,
      String password) {
    this.ssl = ssl;
    this.rmiTimeoutMillis = rmiTimeoutMillis;
    this.port = port;
    this.compactionTimeoutSeconds = compactionTimeoutSeconds;
    this.keystore = keystore;
    this.keystorePassword = keystorePassword;
    this.truststore = truststore;
    this.truststorePassword = truststorePassword;
    this.username = username;
    this.password = password;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "CassandraJmxCompactionConfig", generator = "Immutables")
  private final class InitShim {
    private byte sslBuildStage = STAGE_UNINITIALIZED;
    private boolean ssl;

    boolean ssl() {
      if (sslBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sslBuildStage == STAGE_UNINITIALIZED) {
        sslBuildStage = STAGE_INITIALIZING;
        this.ssl = ImmutableCassandraJmxCompactionConfig.super.ssl();
        sslBuildStage = STAGE_INITIALIZED;
      }
      return this.ssl;
    }

    void ssl(boolean ssl) {
      this.ssl = ssl;
      sslBuildStage = STAGE_INITIALIZED;
    }

    private byte rmiTimeoutMillisBuildStage = STAGE_UNINITIALIZED;
    private long rmiTimeoutMillis;

    long rmiTimeoutMillis() {
      if (rmiTimeoutMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (rmiTimeoutMillisBuildStage == STAGE_UNINITIALIZED) {
        rmiTimeoutMillisBuildStage = STAGE_INITIALIZING;
        this.rmiTimeoutMillis = ImmutableCassandraJmxCompactionConfig.super.rmiTimeoutMillis();
        rmiTimeoutMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.rmiTimeoutMillis;
    }

    void rmiTimeoutMillis(long rmiTimeoutMillis) {
      this.rmiTimeoutMillis = rmiTimeoutMillis;
      rmiTimeoutMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte portBuildStage = STAGE_UNINITIALIZED;
    private int port;

    int port() {
      if (portBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (portBuildStage == STAGE_UNINITIALIZED) {
        portBuildStage = STAGE_INITIALIZING;
        this.port = ImmutableCassandraJmxCompactionConfig.super.port();
        portBuildStage = STAGE_INITIALIZED;
      }
      return this.port;
    }

    void port(int port) {
      this.port = port;
      portBuildStage = STAGE_INITIALIZED;
    }

    private byte compactionTimeoutSecondsBuildStage = STAGE_UNINITIALIZED;
    private long compactionTimeoutSeconds;

    long compactionTimeoutSeconds() {
      if (compactionTimeoutSecondsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (compactionTimeoutSecondsBuildStage == STAGE_UNINITIALIZED) {
        compactionTimeoutSecondsBuildStage = STAGE_INITIALIZING;
        this.compactionTimeoutSeconds = ImmutableCassandraJmxCompactionConfig.super.compactionTimeoutSeconds();
        compactionTimeoutSecondsBuildStage = STAGE_INITIALIZED;
      }
      return this.compactionTimeoutSeconds;
    }

    void compactionTimeoutSeconds(long compactionTimeoutSeconds) {
      this.compactionTimeoutSeconds = compactionTimeoutSeconds;
      compactionTimeoutSecondsBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sslBuildStage == STAGE_INITIALIZING) attributes.add("ssl");
      if (rmiTimeoutMillisBuildStage == STAGE_INITIALIZING) attributes.add("rmiTimeoutMillis");
      if (portBuildStage == STAGE_INITIALIZING) attributes.add("port");
      if (compactionTimeoutSecondsBuildStage == STAGE_INITIALIZING) attributes.add("compactionTimeoutSeconds");
      return "Cannot build CassandraJmxCompactionConfig, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Whether to use SSL for JMX connections.
   * @return SSL required
   */
  @JsonProperty("ssl")
  @Override
  public boolean ssl() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.ssl()
        : this.ssl;
  }

  /**
   * Timeout to be applied for RMI connections as well as JMX.
   * @return RMI timeout
   */
  @JsonProperty("rmiTimeoutMillis")
  @Override
  public long rmiTimeoutMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.rmiTimeoutMillis()
        : this.rmiTimeoutMillis;
  }

  /**
   * Port for JMX connections.
   * @return JMX port
   */
  @JsonProperty("port")
  @Override
  public int port() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.port()
        : this.port;
  }

  /**
   * The timeout duration for JMX compaction, in seconds.
   * @return the duration of compaction timeout
   */
  @JsonProperty("compactionTimeoutSeconds")
  @Override
  public long compactionTimeoutSeconds() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.compactionTimeoutSeconds()
        : this.compactionTimeoutSeconds;
  }

  /**
   * Location of keystore.
   * @return keystore location
   */
  @JsonProperty("keystore")
  @Override
  public @Nullable String keystore() {
    return keystore;
  }

  /**
   * Password for keystore.
   * @return keystore password
   */
  @JsonProperty("keystorePassword")
  @Override
  public @Nullable String keystorePassword() {
    return keystorePassword;
  }

  /**
   * Location of truststore.
   * @return truststore location
   */
  @JsonProperty("truststore")
  @Override
  public @Nullable String truststore() {
    return truststore;
  }

  /**
   * Password for truststore.
   * @return truststore password
   */
  @JsonProperty("truststorePassword")
  @Override
  public @Nullable String truststorePassword() {
    return truststorePassword;
  }

  /**
   * Username to use for JMX authentication.
   * @return username
   */
  @JsonProperty("username")
  @Override
  public String username() {
    return username;
  }

  /**
   * Password to use for JMX authentication.
   * @return password
   */
  @JsonProperty("password")
  @Override
  public String password() {
    return password;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#ssl() ssl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withSsl(boolean value) {
    if (this.ssl == value) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        value,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#rmiTimeoutMillis() rmiTimeoutMillis} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rmiTimeoutMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withRmiTimeoutMillis(long value) {
    if (this.rmiTimeoutMillis == value) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        value,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#port() port} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for port
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withPort(int value) {
    if (this.port == value) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        value,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#compactionTimeoutSeconds() compactionTimeoutSeconds} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compactionTimeoutSeconds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withCompactionTimeoutSeconds(long value) {
    if (this.compactionTimeoutSeconds == value) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        value,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#keystore() keystore} attribute (can be {@code null}).
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keystore (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withKeystore(@Nullable String value) {
    if (Objects.equals(this.keystore, value)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        value,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#keystorePassword() keystorePassword} attribute (can be {@code null}).
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keystorePassword (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withKeystorePassword(@Nullable String value) {
    if (Objects.equals(this.keystorePassword, value)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        value,
        this.truststore,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#truststore() truststore} attribute (can be {@code null}).
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for truststore (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withTruststore(@Nullable String value) {
    if (Objects.equals(this.truststore, value)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        value,
        this.truststorePassword,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#truststorePassword() truststorePassword} attribute (can be {@code null}).
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for truststorePassword (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withTruststorePassword(@Nullable String value) {
    if (Objects.equals(this.truststorePassword, value)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        value,
        this.username,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        newValue,
        this.password));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CassandraJmxCompactionConfig#password() password} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for password
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCassandraJmxCompactionConfig withPassword(String value) {
    String newValue = Objects.requireNonNull(value, "password");
    if (this.password.equals(newValue)) return this;
    return validate(new ImmutableCassandraJmxCompactionConfig(
        this.ssl,
        this.rmiTimeoutMillis,
        this.port,
        this.compactionTimeoutSeconds,
        this.keystore,
        this.keystorePassword,
        this.truststore,
        this.truststorePassword,
        this.username,
        newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCassandraJmxCompactionConfig
        && equalTo(0, (ImmutableCassandraJmxCompactionConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableCassandraJmxCompactionConfig another) {
    return ssl == another.ssl
        && rmiTimeoutMillis == another.rmiTimeoutMillis
        && port == another.port
        && compactionTimeoutSeconds == another.compactionTimeoutSeconds
        && Objects.equals(keystore, another.keystore)
        && Objects.equals(keystorePassword, another.keystorePassword)
        && Objects.equals(truststore, another.truststore)
        && Objects.equals(truststorePassword, another.truststorePassword)
        && username.equals(another.username)
        && password.equals(another.password);
  }

  /**
   * Computes a hash code from attributes: {@code ssl}, {@code rmiTimeoutMillis}, {@code port}, {@code compactionTimeoutSeconds}, {@code keystore}, {@code keystorePassword}, {@code truststore}, {@code truststorePassword}, {@code username}, {@code password}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(ssl);
    h += (h << 5) + Longs.hashCode(rmiTimeoutMillis);
    h += (h << 5) + port;
    h += (h << 5) + Longs.hashCode(compactionTimeoutSeconds);
    h += (h << 5) + Objects.hashCode(keystore);
    h += (h << 5) + Objects.hashCode(keystorePassword);
    h += (h << 5) + Objects.hashCode(truststore);
    h += (h << 5) + Objects.hashCode(truststorePassword);
    h += (h << 5) + username.hashCode();
    h += (h << 5) + password.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CassandraJmxCompactionConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CassandraJmxCompactionConfig")
        .omitNullValues()
        .add("ssl", ssl)
        .add("rmiTimeoutMillis", rmiTimeoutMillis)
        .add("port", port)
        .add("compactionTimeoutSeconds", compactionTimeoutSeconds)
        .add("keystore", keystore)
        .add("keystorePassword", keystorePassword)
        .add("truststore", truststore)
        .add("truststorePassword", truststorePassword)
        .add("username", username)
        .add("password", password)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CassandraJmxCompactionConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CassandraJmxCompactionConfig instance
   */
  public static ImmutableCassandraJmxCompactionConfig copyOf(CassandraJmxCompactionConfig instance) {
    if (instance instanceof ImmutableCassandraJmxCompactionConfig) {
      return (ImmutableCassandraJmxCompactionConfig) instance;
    }
    return ImmutableCassandraJmxCompactionConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCassandraJmxCompactionConfig ImmutableCassandraJmxCompactionConfig}.
   * <pre>
   * ImmutableCassandraJmxCompactionConfig.builder()
   *    .ssl(boolean) // optional {@link CassandraJmxCompactionConfig#ssl() ssl}
   *    .rmiTimeoutMillis(long) // optional {@link CassandraJmxCompactionConfig#rmiTimeoutMillis() rmiTimeoutMillis}
   *    .port(int) // optional {@link CassandraJmxCompactionConfig#port() port}
   *    .compactionTimeoutSeconds(long) // optional {@link CassandraJmxCompactionConfig#compactionTimeoutSeconds() compactionTimeoutSeconds}
   *    .keystore(@Nullable String | null) // nullable {@link CassandraJmxCompactionConfig#keystore() keystore}
   *    .keystorePassword(@Nullable String | null) // nullable {@link CassandraJmxCompactionConfig#keystorePassword() keystorePassword}
   *    .truststore(@Nullable String | null) // nullable {@link CassandraJmxCompactionConfig#truststore() truststore}
   *    .truststorePassword(@Nullable String | null) // nullable {@link CassandraJmxCompactionConfig#truststorePassword() truststorePassword}
   *    .username(String) // required {@link CassandraJmxCompactionConfig#username() username}
   *    .password(String) // required {@link CassandraJmxCompactionConfig#password() password}
   *    .build();
   * </pre>
   * @return A new ImmutableCassandraJmxCompactionConfig builder
   */
  public static ImmutableCassandraJmxCompactionConfig.Builder builder() {
    return new ImmutableCassandraJmxCompactionConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCassandraJmxCompactionConfig ImmutableCassandraJmxCompactionConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @see ImmutableCassandraJmxCompactionConfig#builder()
   */
  @Generated(from = "CassandraJmxCompactionConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USERNAME = 0x1L;
    private static final long INIT_BIT_PASSWORD = 0x2L;
    private static final long OPT_BIT_SSL = 0x1L;
    private static final long OPT_BIT_RMI_TIMEOUT_MILLIS = 0x2L;
    private static final long OPT_BIT_PORT = 0x4L;
    private static final long OPT_BIT_COMPACTION_TIMEOUT_SECONDS = 0x8L;
    private long initBits = 0x3L;
    private long optBits;

    private boolean ssl;
    private long rmiTimeoutMillis;
    private int port;
    private long compactionTimeoutSeconds;
    private @Nullable String keystore;
    private @Nullable String keystorePassword;
    private @Nullable String truststore;
    private @Nullable String truststorePassword;
    private @Nullable String username;
    private @Nullable String password;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CassandraJmxCompactionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CassandraJmxCompactionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      ssl(instance.ssl());
      rmiTimeoutMillis(instance.rmiTimeoutMillis());
      port(instance.port());
      compactionTimeoutSeconds(instance.compactionTimeoutSeconds());
      @Nullable String keystoreValue = instance.keystore();
      if (keystoreValue != null) {
        keystore(keystoreValue);
      }
      @Nullable String keystorePasswordValue = instance.keystorePassword();
      if (keystorePasswordValue != null) {
        keystorePassword(keystorePasswordValue);
      }
      @Nullable String truststoreValue = instance.truststore();
      if (truststoreValue != null) {
        truststore(truststoreValue);
      }
      @Nullable String truststorePasswordValue = instance.truststorePassword();
      if (truststorePasswordValue != null) {
        truststorePassword(truststorePasswordValue);
      }
      username(instance.username());
      password(instance.password());
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#ssl() ssl} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link CassandraJmxCompactionConfig#ssl() ssl}.</em>
     * @param ssl The value for ssl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ssl")
    @CanIgnoreReturnValue 
    public final Builder ssl(boolean ssl) {
      this.ssl = ssl;
      optBits |= OPT_BIT_SSL;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#rmiTimeoutMillis() rmiTimeoutMillis} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link CassandraJmxCompactionConfig#rmiTimeoutMillis() rmiTimeoutMillis}.</em>
     * @param rmiTimeoutMillis The value for rmiTimeoutMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rmiTimeoutMillis")
    @CanIgnoreReturnValue 
    public final Builder rmiTimeoutMillis(long rmiTimeoutMillis) {
      this.rmiTimeoutMillis = rmiTimeoutMillis;
      optBits |= OPT_BIT_RMI_TIMEOUT_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#port() port} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link CassandraJmxCompactionConfig#port() port}.</em>
     * @param port The value for port 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("port")
    @CanIgnoreReturnValue 
    public final Builder port(int port) {
      this.port = port;
      optBits |= OPT_BIT_PORT;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#compactionTimeoutSeconds() compactionTimeoutSeconds} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link CassandraJmxCompactionConfig#compactionTimeoutSeconds() compactionTimeoutSeconds}.</em>
     * @param compactionTimeoutSeconds The value for compactionTimeoutSeconds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("compactionTimeoutSeconds")
    @CanIgnoreReturnValue 
    public final Builder compactionTimeoutSeconds(long compactionTimeoutSeconds) {
      this.compactionTimeoutSeconds = compactionTimeoutSeconds;
      optBits |= OPT_BIT_COMPACTION_TIMEOUT_SECONDS;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#keystore() keystore} attribute (can be {@code null}).
     * @param keystore The value for keystore (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("keystore")
    @CanIgnoreReturnValue 
    public final Builder keystore(@Nullable String keystore) {
      this.keystore = keystore;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#keystorePassword() keystorePassword} attribute (can be {@code null}).
     * @param keystorePassword The value for keystorePassword (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("keystorePassword")
    @CanIgnoreReturnValue 
    public final Builder keystorePassword(@Nullable String keystorePassword) {
      this.keystorePassword = keystorePassword;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#truststore() truststore} attribute (can be {@code null}).
     * @param truststore The value for truststore (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("truststore")
    @CanIgnoreReturnValue 
    public final Builder truststore(@Nullable String truststore) {
      this.truststore = truststore;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#truststorePassword() truststorePassword} attribute (can be {@code null}).
     * @param truststorePassword The value for truststorePassword (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("truststorePassword")
    @CanIgnoreReturnValue 
    public final Builder truststorePassword(@Nullable String truststorePassword) {
      this.truststorePassword = truststorePassword;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("username")
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link CassandraJmxCompactionConfig#password() password} attribute.
     * @param password The value for password 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("password")
    @CanIgnoreReturnValue 
    public final Builder password(String password) {
      this.password = Objects.requireNonNull(password, "password");
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCassandraJmxCompactionConfig ImmutableCassandraJmxCompactionConfig}.
     * @return An immutable instance of CassandraJmxCompactionConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCassandraJmxCompactionConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableCassandraJmxCompactionConfig.validate(new ImmutableCassandraJmxCompactionConfig(this));
    }

    private boolean sslIsSet() {
      return (optBits & OPT_BIT_SSL) != 0;
    }

    private boolean rmiTimeoutMillisIsSet() {
      return (optBits & OPT_BIT_RMI_TIMEOUT_MILLIS) != 0;
    }

    private boolean portIsSet() {
      return (optBits & OPT_BIT_PORT) != 0;
    }

    private boolean compactionTimeoutSecondsIsSet() {
      return (optBits & OPT_BIT_COMPACTION_TIMEOUT_SECONDS) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      return "Cannot build CassandraJmxCompactionConfig, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated This class is not meant to be used by users.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CassandraJmxCompactionConfig", generator = "Immutables")
  static final class Json extends CassandraJmxCompactionConfig {
    boolean ssl;
    boolean sslIsSet;
    long rmiTimeoutMillis;
    boolean rmiTimeoutMillisIsSet;
    int port;
    boolean portIsSet;
    long compactionTimeoutSeconds;
    boolean compactionTimeoutSecondsIsSet;
    @Nullable String keystore;
    @Nullable String keystorePassword;
    @Nullable String truststore;
    @Nullable String truststorePassword;
    @Nullable String username;
    @Nullable String password;

    @JsonProperty("ssl")
    public void setSsl(boolean ssl) {
      this.ssl = ssl;
      this.sslIsSet = true;
    }

    @JsonProperty("rmiTimeoutMillis")
    public void setRmiTimeoutMillis(long rmiTimeoutMillis) {
      this.rmiTimeoutMillis = rmiTimeoutMillis;
      this.rmiTimeoutMillisIsSet = true;
    }

    @JsonProperty("port")
    public void setPort(int port) {
      this.port = port;
      this.portIsSet = true;
    }

    @JsonProperty("compactionTimeoutSeconds")
    public void setCompactionTimeoutSeconds(long compactionTimeoutSeconds) {
      this.compactionTimeoutSeconds = compactionTimeoutSeconds;
      this.compactionTimeoutSecondsIsSet = true;
    }

    @JsonProperty("keystore")
    public void setKeystore(@Nullable String keystore) {
      this.keystore = keystore;
    }

    @JsonProperty("keystorePassword")
    public void setKeystorePassword(@Nullable String keystorePassword) {
      this.keystorePassword = keystorePassword;
    }

    @JsonProperty("truststore")
    public void setTruststore(@Nullable String truststore) {
      this.truststore = truststore;
    }

    @JsonProperty("truststorePassword")
    public void setTruststorePassword(@Nullable String truststorePassword) {
      this.truststorePassword = truststorePassword;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }

    @JsonProperty("password")
    public void setPassword(String password) {
      this.password = password;
    }

    @Override
    public boolean ssl() { throw new UnsupportedOperationException(); }

    @Override
    public long rmiTimeoutMillis() { throw new UnsupportedOperationException(); }

    @Override
    public int port() { throw new UnsupportedOperationException(); }

    @Override
    public long compactionTimeoutSeconds() { throw new UnsupportedOperationException(); }

    @Override
    public String keystore() { throw new UnsupportedOperationException(); }

    @Override
    public String keystorePassword() { throw new UnsupportedOperationException(); }

    @Override
    public String truststore() { throw new UnsupportedOperationException(); }

    @Override
    public String truststorePassword() { throw new UnsupportedOperationException(); }

    @Override
    public String username() { throw new UnsupportedOperationException(); }

    @Override
    public String password() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated This creator is not meant to be used by users.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableCassandraJmxCompactionConfig fromJson(Json json) {
    ImmutableCassandraJmxCompactionConfig.Builder builder = ImmutableCassandraJmxCompactionConfig.builder();
    if (json.sslIsSet) {
      builder.ssl(json.ssl);
    }
    if (json.rmiTimeoutMillisIsSet) {
      builder.rmiTimeoutMillis(json.rmiTimeoutMillis);
    }
    if (json.portIsSet) {
      builder.port(json.port);
    }
    if (json.compactionTimeoutSecondsIsSet) {
      builder.compactionTimeoutSeconds(json.compactionTimeoutSeconds);
    }
    if (json.keystore != null) {
      builder.keystore(json.keystore);
    }
    if (json.keystorePassword != null) {
      builder.keystorePassword(json.keystorePassword);
    }
    if (json.truststore != null) {
      builder.truststore(json.truststore);
    }
    if (json.truststorePassword != null) {
      builder.truststorePassword(json.truststorePassword);
    }
    if (json.username != null) {
      builder.username(json.username);
    }
    if (json.password != null) {
      builder.password(json.password);
    }
    return builder.build();
  }

  private static ImmutableCassandraJmxCompactionConfig validate(ImmutableCassandraJmxCompactionConfig instance) {
    instance.check();
    return instance;
  }
}
