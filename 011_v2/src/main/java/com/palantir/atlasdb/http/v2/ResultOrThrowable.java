package com.palantir.atlasdb.http.v2;

import java.util.Optional;

/**
 * The outcome of a remote call: a success, with the call's result if it returned one, or a failure with its
 * throwable.
 */
interface ResultOrThrowable {
    boolean isSuccessful();

    Optional<Object> result();

    Optional<Throwable> throwable();

    /** Called by the generated builder and copy methods. */
    default void check() {
        if (isSuccessful() == throwable().isPresent()) {
            throw new IllegalStateException("A successful outcome has no throwable and a failed one has one");
        }
        if (!isSuccessful() && result().isPresent()) {
            throw new IllegalStateException("A failed outcome has no result");
        }
    }
}
