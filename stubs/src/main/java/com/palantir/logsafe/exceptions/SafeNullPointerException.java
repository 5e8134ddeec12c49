// Stand-in for the outside logging-safety library (com.palantir.logsafe): the NullPointerException that
// Preconditions.checkNotNull throws.
package com.palantir.logsafe.exceptions;

public final class SafeNullPointerException extends NullPointerException {
    public SafeNullPointerException(String message) {
        super(message);
    }
}
