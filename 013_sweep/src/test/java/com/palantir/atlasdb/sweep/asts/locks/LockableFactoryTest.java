/*
 * Checks that the factory hands out one shared Lockable per equal key while a caller still holds
 * it. Once that Lockable has been garbage collected, the factory builds a new one and calls the
 * descriptor function again.
 */
package com.palantir.atlasdb.sweep.asts.locks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.palantir.lock.LockDescriptor;
import com.palantir.lock.v2.TimelockService;
import com.palantir.refreshable.Refreshable;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class LockableFactoryTest {
    /**
     * Counts calls of the descriptor function, so the test can tell a reused Lockable from a newly
     * built one.
     */
    private final AtomicInteger descriptorCalls = new AtomicInteger();
    private final LockableFactory<String> factory = LockableFactory.create(
            new TimelockService() {}, Refreshable.only(Duration.ofSeconds(1)), key -> {
                descriptorCalls.incrementAndGet();
                return new LockDescriptor(key.getBytes(StandardCharsets.UTF_8));
            });

    @Test
    void equalKeysShareOneLockableUntilItIsCollected() throws Exception {
        // The two new String calls give distinct but equal key objects, so the sharing must come
        // from key equality, not identity.
        Lockable<String> first = factory.createLockable(new String("shard-1"));
        assertSame(first, factory.createLockable(new String("shard-1")));
        assertEquals("shard-1", first.getItem());
        assertEquals(1, descriptorCalls.get());

        // The weak reference is then the only way to see whether the Lockable was collected.
        // System.gc is only a hint, so the loop retries up to 50 times, about half a second in
        // all.
        WeakReference<Lockable<String>> firstRef = new WeakReference<>(first);
        first = null;
        for (int i = 0; i < 50 && firstRef.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertTrue(firstRef.get() == null, "the unreferenced Lockable was not collected");

        // After collection the Lockable is built anew, so the descriptor count goes from 1 to 2.
        Lockable<String> second = factory.createLockable("shard-1");
        assertEquals(2, descriptorCalls.get());
        assertEquals("shard-1", second.getItem());
    }
}
