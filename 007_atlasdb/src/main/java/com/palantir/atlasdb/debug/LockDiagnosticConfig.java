package com.palantir.atlasdb.debug;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.time.Duration;
import org.immutables.value.Value;

/**
 * Bounds the lock diagnostic records kept per request: at most maximumSize of them, each for ttl. In JSON the
 * ttl is a Duration as the Java time module reads and writes it (for example "PT1M").
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableLockDiagnosticConfig.class)
@JsonSerialize(as = ImmutableLockDiagnosticConfig.class)
public interface LockDiagnosticConfig {
    long maximumSize();

    Duration ttl();
}
