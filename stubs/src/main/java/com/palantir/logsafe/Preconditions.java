// Stand-in for the outside logging-safety library (com.palantir.logsafe): argument and state checks whose
// exceptions carry a message that is safe to log.
package com.palantir.logsafe;

import com.palantir.logsafe.exceptions.SafeIllegalStateException;
import com.palantir.logsafe.exceptions.SafeNullPointerException;
import javax.annotation.Nullable;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(@Nullable T reference, String message) {
        if (reference == null) {
            throw new SafeNullPointerException(message);
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new SafeIllegalStateException(message);
        }
    }
}
