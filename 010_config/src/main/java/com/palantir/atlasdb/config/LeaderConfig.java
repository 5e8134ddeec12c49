package com.palantir.atlasdb.config;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * The leader block: the servers taking part in leader election, this server's own address among them, and the
 * number of them that makes a quorum.
 */
public record LeaderConfig(Set<String> leaders, String localServer, int quorumSize) {
    public LeaderConfig {
        leaders = ImmutableSet.copyOf(leaders);
    }
}
