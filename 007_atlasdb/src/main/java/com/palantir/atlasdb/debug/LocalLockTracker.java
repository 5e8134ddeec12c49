package com.palantir.atlasdb.debug;

/**
 * Tracks the locks taken in this process.
 */
public interface LocalLockTracker {}
