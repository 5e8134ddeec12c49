package com.palantir.atlasdb.transaction.api;

/**
 * A transaction that store operations run in.
 */
public interface Transaction {}
