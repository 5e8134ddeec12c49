/*
 * Applies the same forwarding pattern to SweepProgressStore: each default method here hands its
 * argument to delegate() and returns its result as is, so a wrapper overrides only the calls it
 * wants to change.
 */
package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    /**
     * Resolved anew on every forwarded call and never cached here, so it must not return null.
     */
    SweepProgressStore delegate();

    @Override
    default void saveProgress(SweepProgress newProgress) {
        delegate().saveProgress(newProgress);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default void clearProgress(TableReference tableRef) {
        delegate().clearProgress(tableRef);
    }

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
    }


}
