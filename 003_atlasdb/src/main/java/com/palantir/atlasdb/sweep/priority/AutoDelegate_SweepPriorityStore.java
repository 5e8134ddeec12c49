/*
 * Lets an implementation satisfy SweepPriorityStore by supplying only delegate(). Each default
 * method passes its arguments unchanged to the object delegate() returns and hands back its
 * result, so an implementer can override single methods and inherit forwarding for the rest.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;

import java.util.Collection;
import java.util.List;

/**
 * Forwards every {@link SweepPriorityStore} call to {@link #delegate()}.
 */
public interface AutoDelegate_SweepPriorityStore extends SweepPriorityStore {
    /**
     * Invoked again by each forwarding method rather than cached here, so whatever it returns at
     * call time is the object that receives the call.
     */
    SweepPriorityStore delegate();

    @Override
    default List<SweepPriority> loadNewPriorities(Transaction tx) {
        return delegate().loadNewPriorities(tx);
    }

    @Override
    default void update(Transaction tx, TableReference tableRef, UpdateSweepPriority newPriority) {
        delegate().update(tx, tableRef, newPriority);
    }

    @Override
    default void delete(Transaction tx, Collection<TableReference> tableRefsToDrop) {
        delegate().delete(tx, tableRefsToDrop);
    }

    @Override
    default List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp) {
        return delegate().loadOldPriorities(tx, sweepTimestamp);
    }

    @Override
    default boolean isInitialized() {
        return delegate().isInitialized();
    }
}
