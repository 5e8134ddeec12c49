package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;

import java.util.Optional;

/**
 * AutoDelegate_SweepProgressStore forwards every SweepProgressStore method to delegate().
 *
 * To use this class, create an interface which extends AutoDelegate_SweepProgressStore. If you would like to override a default
 * implementation of delegate().myFunction(T t); simply declare a method myFunction(T t) in your interface. In most
 * cases the default behavior should be sufficient.
 *
 */
public interface AutoDelegate_SweepProgressStore extends SweepProgressStore {
    /**
     * This is the one abstract method. Each default below forwards to whatever it returns at call
     * time, with arguments unchanged.
     */
    SweepProgressStore delegate();

    @Override
    default void clearProgress(TableReference tableRef) {
        delegate().clearProgress(tableRef);
    }

    @Override
    default void saveProgress(SweepProgress newProgress) {
        delegate().saveProgress(newProgress);
    }

    /**
     * Readiness comes straight from the delegate, because this interface keeps no state of its
     * own.
     */
    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default Optional<SweepProgress> loadProgress(TableReference tableRef) {
        return delegate().loadProgress(tableRef);
    }
}
