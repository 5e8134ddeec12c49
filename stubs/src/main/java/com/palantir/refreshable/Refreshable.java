// Stand-in for the outside refreshable-configuration library (com.palantir.refreshable): a value that may change
// over time, read afresh on each call.
package com.palantir.refreshable;

public interface Refreshable<T> {
    /**
     * @return the latest value.
     */
    T current();

    /**
     * @return a refreshable whose value never changes.
     */
    static <T> Refreshable<T> only(T value) {
        return () -> value;
    }
}
