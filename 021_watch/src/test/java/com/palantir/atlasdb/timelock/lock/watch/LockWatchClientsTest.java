/*
 * Drives the generated blocking and async lock watch clients over HTTP against a local lock
 * server, then reads the server's records to see what arrived. Each test gets its own server,
 * started with the token AUTH carries and closed afterwards. startsWatching checks that two calls
 * add their references to one namespace's set. logsState checks that each diagnostic call logs
 * that namespace's watched references, in call order.
 */
package com.palantir.atlasdb.timelock.lock.watch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.palantir.atlasdb.timelock.api.LockWatchRequest;
import com.palantir.atlasdb.timelock.standin.StandInLockServer;
import com.palantir.dialogue.Channel;
import com.palantir.dialogue.ConjureRuntime;
import com.palantir.dialogue.DefaultConjureRuntime;
import com.palantir.dialogue.HttpChannel;
import com.palantir.lock.watch.LockWatchReferences;
import com.palantir.tokens.auth.AuthHeader;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LockWatchClientsTest {
    private static final AuthHeader AUTH = AuthHeader.valueOf("secret");
    // A path segment that needs escaping: the "/" must not split it.
    private static final String NAMESPACE = "ns/2 x";

    /**
     * A new server per test instance, so watches and logged states from one test never reach
     * another.
     */
    private final StandInLockServer server = StandInLockServer.start("secret");
    private final Channel channel = HttpChannel.of(server.uri());
    private final ConjureRuntime runtime = DefaultConjureRuntime.create();

    @AfterEach
    void stop() {
        server.close();
    }

    @Test
    void startsWatching() throws Exception {
        ConjureLockWatchingServiceBlocking.of(channel, runtime)
                .startWatching(AUTH, NAMESPACE, request("a.b"));
        // The async call completes with null, the empty-body result; get waits for it, so the
        // server holds the reference before it is read.
        assertNull(ConjureLockWatchingServiceAsync.of(channel, runtime)
                .startWatching(AUTH, NAMESPACE, request("a.c"))
                .get());

        ObjectMapper mapper = new ObjectMapper();
        // Compared as JSON trees: the test expects each reference to reach the server as an object
        // with just a qualifiedTableRef field.
        assertEquals(
                Set.of(
                        mapper.createObjectNode().put("qualifiedTableRef", "a.b"),
                        mapper.createObjectNode().put("qualifiedTableRef", "a.c")),
                server.watchedReferences(NAMESPACE));
    }

    @Test
    void logsState() throws Exception {
        ConjureLockWatchingServiceBlocking.of(channel, runtime).startWatching(AUTH, NAMESPACE, request("a.b"));
        ConjureLockWatchDiagnosticsServiceBlocking.of(channel, runtime).logState(AUTH, "ns1");
        ConjureLockWatchDiagnosticsServiceAsync async = ConjureLockWatchDiagnosticsServiceAsync.of(channel, runtime);
        assertNull(async.logState(AUTH, NAMESPACE).get());
        // ns1 was never watched, so its line shows an empty set; the escaped namespace comes back
        // decoded, with its slash intact.
        assertEquals(
                List.of(
                        "lock watch state for ns1: []",
                        "lock watch state for ns/2 x: [{\"qualifiedTableRef\":\"a.b\"}]"),
                server.loggedStates());
        // A null namespace fails on the calling thread, before anything is sent.
        assertThrows(NullPointerException.class, () -> async.logState(AUTH, null));
    }

    private static LockWatchRequest request(String table) {
        return LockWatchRequest.of(Set.of(LockWatchReferences.entireTable(table)));
    }
}
