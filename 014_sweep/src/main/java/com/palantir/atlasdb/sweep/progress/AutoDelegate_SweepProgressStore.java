/*
 * Passes each SweepProgressStore call, arguments and result untouched, to whichever store
 * delegate() returns; implementors provide delegate() and override only what they change.
 */
package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

@SuppressWarnings("all")
public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    /**
     * Looked up again on every call; returning null makes each forwarded method throw
     * NullPointerException.
     */
    SweepProgressStore delegate();

    @Override
    default void clearProgress(TableReference tableRef) {
        delegate().clearProgress(tableRef);
    }

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default void saveProgress(SweepProgress newProgress) {
        delegate().saveProgress(newProgress);
    }
}
