// Stand-in for the outside service-config library (com.palantir.conjure.java.api.config.ssl): the trust store a
// client uses for TLS.
package com.palantir.conjure.java.api.config.ssl;

import java.nio.file.Path;
import java.util.Objects;

/**
 * Holds only a trust store path, unlike the library's class, which also carries optional key store
 * settings.
 */
public final class SslConfiguration {
    private final Path trustStorePath;

    private SslConfiguration(Path trustStorePath) {
        this.trustStorePath = Objects.requireNonNull(trustStorePath, "trustStorePath");
    }

    public static SslConfiguration of(Path trustStorePath) {
        return new SslConfiguration(trustStorePath);
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof SslConfiguration
                        && trustStorePath.equals(((SslConfiguration) other).trustStorePath));
    }

    @Override
    public int hashCode() {
        return trustStorePath.hashCode();
    }

    @Override
    public String toString() {
        return "SslConfiguration{trustStorePath=" + trustStorePath + "}";
    }
}
