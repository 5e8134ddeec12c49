package com.palantir.atlasdb.sweep.asts.locks;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.palantir.lock.LockDescriptor;
import com.palantir.lock.v2.TimelockService;
import com.palantir.refreshable.Refreshable;

import java.time.Duration;
import java.util.function.Function;

/**
 * Hands out one shared Lockable per key, built from the key's LockDescriptor, the timelock service
 * and the refreshable acquisition timeout.
 */
public final class LockableFactory<T> {
    /**
     * Values are held weakly, so an entry lives only while some caller still references its
     * Lockable.
     */
    private final LoadingCache<T, Lockable<T>> memoizedLocks;

    private LockableFactory(
            TimelockService timelockService,
            Refreshable<Duration> lockAcquisitionTimeout,
            Function<T, LockDescriptor> lockDescriptorFunction) {
        // Keys are matched by equals, so equal keys share one Lockable while it is reachable.
        // After it is collected, the next lookup builds a new one.
        memoizedLocks = Caffeine.newBuilder()
                .weakValues()
                .build(key -> Lockable.create(
                        key, lockDescriptorFunction.apply(key), timelockService, lockAcquisitionTimeout));
    }

    public static <T> LockableFactory<T> create(
            TimelockService timelockService,
            Refreshable<Duration> lockAcquisitionTimeout,
            Function<T, LockDescriptor> lockDescriptorFunction) {
        return new LockableFactory<>(timelockService, lockAcquisitionTimeout, lockDescriptorFunction);
    }

    /**
     * Callers should always assume that the returned object could be one used elsewhere
     * or one that was used in the recent past, as opposed to a new Lockable.
     */
    public Lockable<T> createLockable(T lockable) {
        // The descriptor function runs only when a new Lockable is built, not on every lookup.
        return memoizedLocks.get(lockable);
    }
}
