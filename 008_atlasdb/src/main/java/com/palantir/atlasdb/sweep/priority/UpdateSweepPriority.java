package com.palantir.atlasdb.sweep.priority;

/**
 * A change to a table's sweep priority, handed to SweepPriorityStore.update.
 */
public interface UpdateSweepPriority {}
