package com.palantir.atlasdb.config;

import java.util.Optional;

/**
 * The timelock block: the client name the lock and timestamp servers know this client by, and those servers.
 */
public record TimeLockClientConfig(Optional<String> client, ServerListConfig serversList) {}
