package com.palantir.lock.v2;

/**
 * The client's handle on the timelock server, through which locks are taken. Passed through by the sweep code
 * to the Lockables it builds; no member of it is called there.
 */
public interface TimelockService {}
