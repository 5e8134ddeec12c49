package com.palantir.atlasdb.sweep.progress;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import java.util.Optional;

/**
 * Keeps how far sweep has got in a table, so an interrupted sweep can resume.
 */
public interface SweepProgressStore {
    Optional<SweepProgress> loadProgress(TableReference tableRef);

    void saveProgress(SweepProgress newProgress);

    void clearProgress(TableReference tableRef);

    boolean isInitialized();
}
