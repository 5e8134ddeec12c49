/*
 * Forwards every SweepPriorityStore operation to the instance returned by delegate(), so an
 * implementing class supplies only delegate() and overrides just the calls it wants to change.
 * Each default passes its arguments unchanged and returns the delegate's result as is.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Called afresh on each forwarded operation, so whichever instance it returns at that moment
     * receives the call.
     */
    SweepPriorityStore delegate();

    @Override
    default void delete(Transaction tx,
            Collection<TableReference> tableRefs) {
        delegate().delete(tx, tableRefs);
    }

    @Override
    default List<SweepPriority> loadNewPriorities(Transaction tx) {
        return delegate().loadNewPriorities(tx);
    }

    @Override
    default void update(Transaction tx, TableReference tableRef,
            UpdateSweepPriority update) {
        delegate().update(tx, tableRef, update);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx,
            long maxSweepTimestamp) {
        return delegate().loadOldPriorities(tx, maxSweepTimestamp);
    }

}
