package com.palantir.atlasdb.debug;

import org.immutables.value.Value;

/**
 * The two parts of lock diagnostics: the collector of the client's lock requests and the tracker of local locks.
 */
@Value.Immutable
public interface LockDiagnosticComponents {
    ClientLockDiagnosticCollector clientLockDiagnosticCollector();

    LocalLockTracker localLockTracker();
}
