/*
 * Checks that the AutoDelegate_ interfaces for the two sweep stores, made from a lambda that
 * supplies the delegate, pass each call with its arguments to whichever store the supplier gives
 * at call time, and hand back that store's result or exception as it is. The stores are dynamic
 * proxies that log each call to the shared calls list and answer from a map keyed by method name;
 * switching the AtomicReference between calls then shows in the log which store got each call and
 * in what order.
 */
package com.palantir.atlasdb.sweep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.sweep.priority.AutoDelegate_SweepPriorityStore;
import com.palantir.atlasdb.sweep.priority.SweepPriority;
import com.palantir.atlasdb.sweep.priority.SweepPriorityStore;
import com.palantir.atlasdb.sweep.priority.UpdateSweepPriority;
import com.palantir.atlasdb.sweep.progress.AutoDelegate_SweepProgressStore;
import com.palantir.atlasdb.sweep.progress.SweepProgress;
import com.palantir.atlasdb.sweep.progress.SweepProgressStore;
import com.palantir.atlasdb.transaction.api.Transaction;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;

class AutoDelegateStoresTest {
    private static final TableReference TABLE = TableReference.create("ns", "t");
    /**
     * One entry per proxied call, in call order across both stores.
     */
    private final List<List<Object>> calls = new ArrayList<>();

    /** A store that logs each call as [store, method, args...] and answers from results (a Throwable is thrown). */
    private <T> T store(Class<T> type, String id, Map<String, Object> results) {
        // The handler runs for every interface method: it logs the call, then looks up the answer
        // by method name alone, so overloads would share one answer.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(List.of(id, method.getName()));
            // A call with no arguments gets a null args array, hence the empty array; such calls
            // log as just [store, method].
            call.addAll(Arrays.asList(args == null ? new Object[0] : args));
            calls.add(call);
            // A method absent from the map gets null, which suits void methods; for a boolean
            // method the proxy would throw on unboxing, so every store here gives isInitialized an
            // answer.
            Object result = results.get(method.getName());
            if (result instanceof Throwable) {
                // A Throwable in the map is thrown rather than returned, letting a store fail on a
                // chosen method.
                throw (Throwable) result;
            }
            return result;
        }));
    }

    @Test
    void priorityStoreSendsEveryCallUnchangedToTheDelegateOfThatMoment() {
        List<SweepPriority> priorities = List.of(new SweepPriority() {});
        SweepPriorityStore first = store(SweepPriorityStore.class, "first",
                Map.of("loadNewPriorities", priorities, "isInitialized", true));
        // The second store throws this from delete.
        RuntimeException failure = new IllegalStateException("no table");
        SweepPriorityStore second = store(SweepPriorityStore.class, "second",
                Map.of("loadOldPriorities", List.of(), "isInitialized", false, "delete", failure));
        AtomicReference<SweepPriorityStore> current = new AtomicReference<>(first);
        // The method reference is the delegate supplier and runs on every call, so setting current
        // redirects all later calls.
        AutoDelegate_SweepPriorityStore store = current::get;
        Transaction tx = new Transaction() {};
        UpdateSweepPriority update = new UpdateSweepPriority() {};
        List<TableReference> tables = List.of(TABLE);

        // The same list instance comes back, so the result is neither copied nor wrapped.
        assertSame(priorities, store.loadNewPriorities(tx));
        assertTrue(store.isInitialized());
        store.update(tx, TABLE, update);
        current.set(second);
        // The negative timestamp reaches the delegate unchanged and is logged as -3L.
        assertEquals(List.of(), store.loadOldPriorities(tx, -3L));
        // second has no answer for loadNewPriorities, so null comes back: the answer is the
        // current delegate's, not one kept from first.
        assertNull(store.loadNewPriorities(tx));
        assertFalse(store.isInitialized());
        // The delegate's exception comes out as the same instance, unwrapped.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> store.delete(tx, tables)));
        // The log shows first got the three calls made before the switch and second the four
        // after, each with the original arguments.
        assertEquals(List.of(
                List.of("first", "loadNewPriorities", tx),
                List.of("first", "isInitialized"),
                List.of("first", "update", tx, TABLE, update),
                List.of("second", "loadOldPriorities", tx, -3L),
                List.of("second", "loadNewPriorities", tx),
                List.of("second", "isInitialized"),
                List.of("second", "delete", tx, tables)), calls);
        // delete received the caller's list itself, not a copy.
        assertSame(tables, calls.get(6).get(3));
    }

    @Test
    void progressStoreSendsEveryCallUnchangedToTheDelegateOfThatMoment() {
        SweepProgress progress = new SweepProgress() {};
        SweepProgressStore first = store(SweepProgressStore.class, "first",
                Map.of("loadProgress", Optional.of(progress), "isInitialized", false));
        SweepProgressStore second = store(SweepProgressStore.class, "second",
                Map.of("loadProgress", Optional.empty(), "isInitialized", true));
        AtomicReference<SweepProgressStore> current = new AtomicReference<>(first);
        AutoDelegate_SweepProgressStore store = current::get;

        // The Optional from the first store comes back holding the same progress object.
        assertSame(progress, store.loadProgress(TABLE).orElseThrow());
        store.saveProgress(progress);
        assertFalse(store.isInitialized());
        current.set(second);
        assertEquals(Optional.empty(), store.loadProgress(TABLE));
        store.clearProgress(TABLE);
        assertTrue(store.isInitialized());
        // The log shows the switch took effect between isInitialized and loadProgress, with each
        // argument passed through.
        assertEquals(List.of(
                List.of("first", "loadProgress", TABLE),
                List.of("first", "saveProgress", progress),
                List.of("first", "isInitialized"),
                List.of("second", "loadProgress", TABLE),
                List.of("second", "clearProgress", TABLE),
                List.of("second", "isInitialized")), calls);
    }
}
