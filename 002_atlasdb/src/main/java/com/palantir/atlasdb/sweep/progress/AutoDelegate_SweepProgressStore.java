/*
 * Passes each SweepProgressStore call, with the same arguments, to the store returned by
 * delegate(), so implementers provide only delegate() and override what they need to change.
 */
package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    /**
     * Invoked on every forwarded call rather than cached.
     */
    SweepProgressStore delegate();

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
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
    default void saveProgress(SweepProgress newProgress) {
        delegate().saveProgress(newProgress);
    }

}
