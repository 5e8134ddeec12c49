/*
 * Forwards the SweepPriorityStore operations overridden here to whatever store delegate() returns,
 * passing arguments and results through unchanged. An implementer then supplies only delegate()
 * and overrides just the methods that need different behaviour.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Called again on each forwarded operation rather than cached, so the target store can change
     * between calls; a null result makes that call throw.
     */
    SweepPriorityStore delegate();

    @Override
    default void update(Transaction tx, TableReference tableRef, UpdateSweepPriority update) {
        delegate().update(tx, tableRef, update);
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp) {
        return delegate().loadOldPriorities(tx, sweepTimestamp);
    }

    @Override
    default void delete(Transaction tx, Collection<TableReference> tableRefs) {
        delegate().delete(tx, tableRefs);
    }

    @Override
    default List<SweepPriority> loadNewPriorities(Transaction tx) {
        return delegate().loadNewPriorities(tx);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }


}
