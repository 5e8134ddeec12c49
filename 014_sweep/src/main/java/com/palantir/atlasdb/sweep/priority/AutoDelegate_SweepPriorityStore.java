/*
 * Forwards each SweepPriorityStore operation, with its arguments and result unchanged, to the
 * store that delegate() returns, so an implementor supplies only delegate() and overrides just the
 * calls it needs to alter.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("all")
public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Invoked anew on every forwarded call, so the target may change between calls; a null return
     * makes each default method throw NullPointerException.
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
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp) {
        return delegate().loadOldPriorities(tx, sweepTimestamp);
    }

    @Override
    default void update(Transaction tx, TableReference tableRef, UpdateSweepPriority update) {
        delegate().update(tx, tableRef, update);
    }
}
