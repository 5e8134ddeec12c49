// Stand-in for the outside auth-token library (com.palantir.tokens.auth): an Authorization header carrying a bearer token.
package com.palantir.tokens.auth;

public final class AuthHeader {
    private final String bearerToken;

    private AuthHeader(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public static AuthHeader valueOf(String bearerToken) {
        return new AuthHeader(bearerToken);
    }

    /** The full header value, "Bearer " and the token. */
    @Override
    public String toString() {
        return "Bearer " + bearerToken;
    }
}
