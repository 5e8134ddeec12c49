/*
 * Gives SweepProgressStore a forwarding base: an implementer supplies delegate(), and each of the
 * four default methods sends its argument to that object and returns its result unchanged, so
 * subclasses override only the calls they need to change.
 */
package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

/**
 * Forwards every {@link SweepProgressStore} call to {@link #delegate()}.
 */
public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    SweepProgressStore delegate();

    @Override
    default void clearProgress(TableReference tableRef) {
        delegate().clearProgress(tableRef);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
    }

    @Override
    default void saveProgress(SweepProgress newProgress) {
        delegate().saveProgress(newProgress);
    }
}
