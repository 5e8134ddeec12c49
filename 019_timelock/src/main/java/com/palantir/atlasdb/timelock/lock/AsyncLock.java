package com.palantir.atlasdb.timelock.lock;

import com.palantir.lock.LockDescriptor;

import java.util.UUID;

/**
 * A lock whose lock, wait, unlock and timeout calls are all keyed by requestId, so unlock and
 * timeout only reach calls made earlier under that same id.
 */
public interface AsyncLock {
    /**
     * Locks this lock for the given requestId.
     * @param requestId to lock in
     * @return result of the lock attempt
     */
    AsyncResult<Void> lock(UUID requestId);

    /**
     * Waits until this lock is available for the given requestId.
     * @param requestId to wait in
     * @return result of the wait
     */
    AsyncResult<Void> waitUntilAvailable(UUID requestId);

    /**
     * Unlocks this lock for the given requestId.
     * @param requestId of the request to unlock
     */
    void unlock(UUID requestId);

    /**
     * Times out the lock calls associated with the given requestId.
     * @param requestId of the request to timeout
     */
    void timeout(UUID requestId);

    /**
     * @return the LockDescriptor for this lock.
     */
    LockDescriptor getDescriptor();
}
