package com.palantir.paxos;

/**
 * A reply from one node taking part in an agreement round: whether that node did what was asked.
 */
public interface PaxosResponse {
    boolean isSuccessful();
}
