/*
 * Checks two generated value types. OrderedLocks keeps locks in the order the caller added them
 * and compares by that order. LockRequestSpecification compares by method, client and lock
 * request, and rejects missing or null parts. The locks here are local test locks that only append
 * each lock call to a shared list, so the test can read the acquisition order back.
 */
package com.palantir.atlasdb.timelock.lock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.palantir.lock.LockDescriptor;
import com.palantir.lock.LockRequest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class LockValuesTest {
    /**
     * Shared by every lock this instance makes; JUnit Jupiter creates a new instance per test, so
     * the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    private static LockDescriptor descriptor(String name) {
        return new LockDescriptor(name.getBytes(StandardCharsets.UTF_8));
    }

    private AsyncLock lock(String name) {
        // lock and waitUntilAvailable complete at once, while unlock and timeout do nothing, so
        // only lock leaves a trace in calls.
        return new AsyncLock() {
            @Override
            public AsyncResult<Void> lock(UUID requestId) {
                calls.add("lock " + name);
                return AsyncResult.completedResult();
            }

            @Override
            public AsyncResult<Void> waitUntilAvailable(UUID requestId) {
                return AsyncResult.completedResult();
            }

            @Override
            public void unlock(UUID requestId) {}

            @Override
            public void timeout(UUID requestId) {}

            @Override
            public LockDescriptor getDescriptor() {
                return descriptor(name);
            }
        };
    }

    @Test
    void orderedLocksAreAcquiredInTheCallersOrder() {
        AsyncLock b = lock("b");
        AsyncLock a = lock("a");
        AsyncLock c = lock("c");
        // addGet(b, a) and then addGet(c) append in call order, giving b, a, c; nothing sorts the
        // locks by name.
        OrderedLocks locks = ImmutableOrderedLocks.builder().addGet(b, a).addGet(c).build();
        UUID requestId = UUID.randomUUID();
        for (AsyncLock each : locks.get()) {
            assertTrue(each.lock(requestId).isCompletedSuccessfully());
        }
        assertEquals(List.of("lock b", "lock a", "lock c"), calls);
        assertEquals(locks, ImmutableOrderedLocks.of(List.of(b, a, c)));
        // The same three locks in another order are unequal, so equality depends on list order.
        assertNotEquals(locks, ImmutableOrderedLocks.of(List.of(a, b, c)));
        // A null element is rejected when the value is built, not later when it is used.
        assertThrows(NullPointerException.class, () -> ImmutableOrderedLocks.of(Arrays.asList(a, null)));
    }

    @Test
    void lockRequestSpecificationNamesACallByValue() {
        LockRequest request = LockRequest.of(Set.of(descriptor("row")), 500);
        BlockingTimeLimitedLockService.LockRequestSpecification spec =
                ImmutableLockRequestSpecification.of("lock", "client-1", request);
        // A separately built LockRequest with the same descriptor set and 500 is equal, so
        // equality compares the request's contents, not its identity.
        assertEquals(spec, ImmutableLockRequestSpecification.builder()
                .method("lock").client("client-1").lockRequest(LockRequest.of(Set.of(descriptor("row")), 500)).build());
        assertNotEquals(spec, ImmutableLockRequestSpecification.of("lock", "client-1", LockRequest.of(Set.of(descriptor("row")), 501)));
        assertNotEquals(spec, ImmutableLockRequestSpecification.of("lock", "client-1", LockRequest.of(Set.of(descriptor("other")), 500)));

        // Building with only method set fails, and the message lists the two missing attributes,
        // client and lockRequest.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableLockRequestSpecification.builder().method("lock").build());
        assertTrue(missing.getMessage().endsWith("[client, lockRequest]"), missing.getMessage());
        assertThrows(NullPointerException.class, () -> ImmutableLockRequestSpecification.of("lock", null, request));
    }
}
