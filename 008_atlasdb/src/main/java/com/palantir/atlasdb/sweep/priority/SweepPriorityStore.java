/*
 * Declares a store of per-table sweep priorities; every read and write takes the caller's
 * Transaction, so several calls can share one, while isInitialized takes none.
 */
package com.palantir.atlasdb.sweep.priority;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.transaction.api.Transaction;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes the sweep priorities of tables within a transaction.
 */
public interface SweepPriorityStore {
    List<SweepPriority> loadNewPriorities(Transaction tx);

    List<SweepPriority> loadOldPriorities(Transaction tx, long sweepTimestamp);

    void update(Transaction tx, TableReference tableRef, UpdateSweepPriority update);

    void delete(Transaction tx, Collection<TableReference> tableRefs);

    boolean isInitialized();
}
