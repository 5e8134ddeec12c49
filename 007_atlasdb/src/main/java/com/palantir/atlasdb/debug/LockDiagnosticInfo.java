package com.palantir.atlasdb.debug;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.immutables.value.Value;

/**
 * A snapshot of the lock diagnostics, keyed by request id, with the ids whose records were evicted while their
 * lock request was still open.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableLockDiagnosticInfo.class)
@JsonSerialize(as = ImmutableLockDiagnosticInfo.class)
public interface LockDiagnosticInfo {
    Map<UUID, LockInfo> lockInfos();

    Set<UUID> requestIdsEvictedMidLockRequest();
}
