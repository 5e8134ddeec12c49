package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.palantir.paxos.PaxosResponse;
import java.util.Map;
import org.immutables.value.Value;

/**
 * One node's answer to a disable or re-enable of namespaces: whether it succeeded, and the namespaces it found
 * locked, each with the id of the lock holding it.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableSingleNodeUpdateResponse.class)
public interface SingleNodeUpdateResponse extends PaxosResponse {
    @Override
    boolean isSuccessful();

    Map<Namespace, String> lockedNamespaces();
}
