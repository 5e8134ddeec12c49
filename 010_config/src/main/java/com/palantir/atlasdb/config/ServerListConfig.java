package com.palantir.atlasdb.config;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * A set of servers, each named by its URI; JSON {@code {"servers": [...]}}.
 */
public record ServerListConfig(Set<String> servers) {
    public ServerListConfig {
        servers = ImmutableSet.copyOf(servers);
    }
}
