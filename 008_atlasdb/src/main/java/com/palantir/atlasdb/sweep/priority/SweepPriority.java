package com.palantir.atlasdb.sweep.priority;

/**
 * A table's sweep priority, as a SweepPriorityStore loads it.
 */
public interface SweepPriority {}
