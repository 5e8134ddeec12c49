package com.palantir.atlasdb.config;

import java.util.Optional;

/**
 * Parameters for talking to a list of servers: the user agent to present, if any, and whether failed calls are
 * retried.
 */
public record AuxiliaryRemotingParameters(Optional<String> userAgent, boolean shouldRetry) {}
