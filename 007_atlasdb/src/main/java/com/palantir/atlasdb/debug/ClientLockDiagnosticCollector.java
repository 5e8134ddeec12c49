package com.palantir.atlasdb.debug;

/**
 * Collects diagnostic information about the lock requests a client makes.
 */
public interface ClientLockDiagnosticCollector {}
