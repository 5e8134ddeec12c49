package com.palantir.atlasdb.cache;

/**
 * A cache of transaction timestamps, handed in by the caller and passed through by the configuration.
 */
public interface TimestampCache {}
