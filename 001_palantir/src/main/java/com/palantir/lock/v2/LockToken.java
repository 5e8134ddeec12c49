package com.palantir.lock.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.palantir.logsafe.Preconditions;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * A lock held on the lock service, named by the id of the request that took it; two tokens are equal when the ids
 * are. JSON is {@code {"requestId":"<uuid>"}}.
 */
public final class LockToken {
    private final UUID requestId;

    private LockToken(UUID requestId) {
        this.requestId = Preconditions.checkNotNull(requestId, "requestId cannot be null");
    }

    @JsonCreator
    public static LockToken of(@JsonProperty("requestId") UUID requestId) {
        return new LockToken(requestId);
    }

    @JsonProperty("requestId")
    public UUID getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LockToken && requestId.equals(((LockToken) other).requestId));
    }

    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    @Override
    public String toString() {
        return "LockToken{requestId=" + requestId + '}';
    }
}
