/*
 * Holds a Cassandra login as a value: two configs are equal only when both the username and the
 * password match, and the text form never shows the password.
 */
package com.palantir.atlasdb.cassandra;

import java.util.Objects;

/**
 * The username and password a client logs in to Cassandra with.
 */
public final class CassandraCredentialsConfig {
    private final String username;
    private final String password;

    /**
     * Both parts are required, so a null username or password fails here with a
     * NullPointerException that names the missing field, and equals and hashCode never meet a
     * null.
     */
    private CassandraCredentialsConfig(String username, String password) {
        this.username = Objects.requireNonNull(username, "username");
        this.password = Objects.requireNonNull(password, "password");
    }

    public static CassandraCredentialsConfig of(String username, String password) {
        return new CassandraCredentialsConfig(username, password);
    }

    @Override
    public boolean equals(Object other) {
        // Any other type, including null, is unequal.
        return this == other
                || (other instanceof CassandraCredentialsConfig
                        && username.equals(((CassandraCredentialsConfig) other).username)
                        && password.equals(((CassandraCredentialsConfig) other).password));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal credentials always hash alike.
        return Objects.hash(username, password);
    }

    /** Hides the password. */
    @Override
    public String toString() {
        // The password is swapped for a marker so that logging a config cannot print it.
        return "CassandraCredentialsConfig{username=" + username + ", password=<redacted>}";
    }
}
