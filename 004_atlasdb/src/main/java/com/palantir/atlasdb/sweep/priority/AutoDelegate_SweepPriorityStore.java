package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

/**
 * AutoDelegate_SweepPriorityStore forwards every SweepPriorityStore method to delegate().
 *
 * To use this class, create an interface which extends AutoDelegate_SweepPriorityStore. If you would like to override a default
 * implementation of delegate().myFunction(T t); simply declare a method myFunction(T t) in your interface. In most
 * cases the default behavior should be sufficient.
 *
 */
public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Implementers supply only this method. Every default below calls it again on each invocation,
     * so whatever it returns at that moment receives the call, with arguments passed through
     * unchanged.
     */
    SweepPriorityStore delegate();

    @Override
    default List<SweepPriority> loadNewPriorities(Transaction tx) {
        return delegate().loadNewPriorities(tx);
    }

    @Override
    default void delete(Transaction tx, Collection<TableReference> tableRefs) {
        delegate().delete(tx, tableRefs);
    }

    @Override
    default void update(Transaction tx, TableReference tableRef, UpdateSweepPriority update) {
        delegate().update(tx, tableRef, update);
    }

    /**
     * Initialization is reported by the delegate, not tracked here. Overriding only the data
     * methods leaves this answer unchanged.
     */
    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp) {
        return delegate().loadOldPriorities(tx, sweepTimestamp);
    }
}
