// Stand-in for the outside refreshable-configuration library (com.palantir.refreshable): a value that may change
// over time, read afresh on each call.
package com.palantir.refreshable;

import java.util.function.Supplier;

public interface Refreshable<T> extends Supplier<T> {
    /**
     * @return the latest value.
     */
    T current();

    @Override
    default T get() {
        return current();
    }

    /**
     * @return a refreshable whose value never changes.
     */
    static <T> Refreshable<T> only(T value) {
        return () -> value;
    }
}
