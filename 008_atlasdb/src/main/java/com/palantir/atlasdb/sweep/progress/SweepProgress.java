package com.palantir.atlasdb.sweep.progress;

/**
 * How far sweep has got in one table, as a SweepProgressStore saves and loads it.
 */
public interface SweepProgress {}
