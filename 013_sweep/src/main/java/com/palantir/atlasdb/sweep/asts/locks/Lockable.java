package com.palantir.atlasdb.sweep.asts.locks;

import com.palantir.lock.LockDescriptor;
import com.palantir.lock.v2.TimelockService;
import com.palantir.refreshable.Refreshable;

import java.time.Duration;

/**
 * An item that can be locked on the timelock server under its LockDescriptor. A Lockable may be shared by
 * several callers, so it holds no per-caller state: the lock state lives in the server. It keeps no reference
 * to the factory that built it, so the factory's weakly held entry can be collected.
 */
public final class Lockable<T> {
    private final T item;
    private final LockDescriptor descriptor;
    private final TimelockService timelockService;
    private final Refreshable<Duration> lockAcquisitionTimeout;

    private Lockable(
            T item,
            LockDescriptor descriptor,
            TimelockService timelockService,
            Refreshable<Duration> lockAcquisitionTimeout) {
        this.item = item;
        this.descriptor = descriptor;
        this.timelockService = timelockService;
        this.lockAcquisitionTimeout = lockAcquisitionTimeout;
    }

    public static <T> Lockable<T> create(
            T item,
            LockDescriptor descriptor,
            TimelockService timelockService,
            Refreshable<Duration> lockAcquisitionTimeout) {
        return new Lockable<>(item, descriptor, timelockService, lockAcquisitionTimeout);
    }

    public T getItem() {
        return item;
    }
}
