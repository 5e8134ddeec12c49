/*
 * Implements each SweepProgressStore method by forwarding its call and result unchanged to the
 * store that delegate() returns, so an implementation supplies only delegate() and overrides any
 * call it needs to change.
 */
package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    /**
     * This is looked up again on every forwarded call.
     */
    SweepProgressStore delegate();

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
    }

    @Override
    default void saveProgress(SweepProgress progress) {
        delegate().saveProgress(progress);
    }

    @Override
    default void clearProgress(TableReference tableRef) {
        delegate().clearProgress(tableRef);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }
}
