/*
 * Implements every SweepPriorityStore method by passing its arguments unchanged to the store that
 * delegate() returns and returning that store's result. An implementer then supplies only
 * delegate() and overrides just the calls it wants to change.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Each forwarding method calls this again, and nothing here keeps the result.
     */
    SweepPriorityStore delegate();

    @Override
    default void delete(Transaction tx, Collection<TableReference> tables) {
        delegate().delete(tx, tables);
    }

    @Override
    default List<SweepPriority> loadNewPriorities(Transaction tx) {
        return delegate().loadNewPriorities(tx);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }

    @Override
    default void update(Transaction tx, TableReference tableRef, UpdateSweepPriority request) {
        delegate().update(tx, tableRef, request);
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp) {
        return delegate().loadOldPriorities(tx, sweepTimestamp);
    }
}
