// Stand-in for the outside logging-safety library (com.palantir.logsafe): the IllegalStateException that
// Preconditions.checkState throws.
package com.palantir.logsafe.exceptions;

public final class SafeIllegalStateException extends IllegalStateException {
    public SafeIllegalStateException(String message) {
        super(message);
    }
}
