// Stand-in for the outside service-config library (com.palantir.conjure.java.api.config.ssl): the trust store,
// and optionally the key store, a client uses for TLS.
package com.palantir.conjure.java.api.config.ssl;

import java.nio.file.Path;
import java.util.Objects;
import java.util.Optional;

public final class SslConfiguration {
    private final Path trustStorePath;
    private final Optional<Path> keyStorePath;
    private final Optional<String> keyStorePassword;

    private SslConfiguration(Path trustStorePath, Optional<Path> keyStorePath, Optional<String> keyStorePassword) {
        this.trustStorePath = Objects.requireNonNull(trustStorePath, "trustStorePath");
        this.keyStorePath = keyStorePath;
        this.keyStorePassword = keyStorePassword;
    }

    public static SslConfiguration of(Path trustStorePath) {
        return new SslConfiguration(trustStorePath, Optional.empty(), Optional.empty());
    }

    public static SslConfiguration of(Path trustStorePath, Path keyStorePath, String keyStorePassword) {
        return new SslConfiguration(trustStorePath, Optional.of(keyStorePath), Optional.of(keyStorePassword));
    }

    public Path trustStorePath() {
        return trustStorePath;
    }

    public Optional<Path> keyStorePath() {
        return keyStorePath;
    }

    public Optional<String> keyStorePassword() {
        return keyStorePassword;
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof SslConfiguration
                        && trustStorePath.equals(((SslConfiguration) other).trustStorePath)
                        && keyStorePath.equals(((SslConfiguration) other).keyStorePath)
                        && keyStorePassword.equals(((SslConfiguration) other).keyStorePassword));
    }

    @Override
    public int hashCode() {
        return Objects.hash(trustStorePath, keyStorePath, keyStorePassword);
    }

    /** Hides the key store password. */
    @Override
    public String toString() {
        return "SslConfiguration{trustStorePath=" + trustStorePath + ", keyStorePath=" + keyStorePath
                + (keyStorePassword.isPresent() ? ", keyStorePassword=<redacted>}" : "}");
    }
}
