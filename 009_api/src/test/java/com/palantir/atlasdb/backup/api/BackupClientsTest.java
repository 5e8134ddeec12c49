/*
 * Runs the generated blocking and async backup and restore clients over HTTP against a lock server
 * started for each test and closed after it. Each backup test walks one lifecycle: prepare both
 * namespaces, refresh the tokens, complete the backup, then refresh again and get nothing back.
 * The restore test passes completed backups, keyed by namespace, to both restore clients. The
 * failure test checks how errors reach the caller: the blocking client throws them directly, the
 * async future wraps them in ExecutionException, and a null header throws at once.
 */
package com.palantir.atlasdb.backup.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSet;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.atlasdb.timelock.standin.StandInLockServer;
import com.palantir.dialogue.Channel;
import com.palantir.dialogue.ConjureRuntime;
import com.palantir.dialogue.DefaultConjureRuntime;
import com.palantir.dialogue.HttpChannel;
import com.palantir.dialogue.RemoteHttpException;
import com.palantir.tokens.auth.AuthHeader;
import java.net.ConnectException;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BackupClientsTest {
    private static final AuthHeader AUTH = AuthHeader.valueOf("secret");
    private static final Namespace NS1 = Namespace.of("ns1");
    // Needs escaping in a URL; it travels in JSON bodies here.
    private static final Namespace NS2 = Namespace.of("ns/2 x");
    private static final PrepareBackupRequest PREPARE = PrepareBackupRequest.of(ImmutableSet.of(NS1, NS2));

    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own
     * server, and the channel below points at that server's URI.
     */
    private final StandInLockServer server = StandInLockServer.start("secret");
    private final Channel channel = HttpChannel.of(server.uri());
    private final ConjureRuntime runtime = DefaultConjureRuntime.create();

    @AfterEach
    void stop() {
        // Runs after every test, failing ones included, so no server outlives its test.
        server.close();
    }

    @Test
    void backsUpNamespacesBlocking() {
        AtlasBackupClientBlocking client = AtlasBackupClientBlocking.of(channel, runtime);
        // Only the successfully prepared tokens are kept; the next line requires both namespaces
        // among them.
        Set<InProgressBackupToken> tokens = client.prepareBackup(AUTH, PREPARE).getSuccessful();
        assertEquals(Set.of(NS1, NS2), namespaces(tokens, InProgressBackupToken::getNamespace));
        // While the backup is in progress, refreshing returns every token it was given.
        assertEquals(tokens, client.refreshBackup(AUTH, RefreshBackupRequest.of(tokens)).getRefreshedTokens());

        Set<CompletedBackup> backups =
                client.completeBackup(AUTH, CompleteBackupRequest.of(tokens)).getSuccessfulBackups();
        assertEquals(Set.of(NS1, NS2), namespaces(backups, CompletedBackup::getNamespace));
        // Each completed backup must end strictly after it started.
        backups.forEach(b -> assertTrue(b.getBackupEndTimestamp() > b.getBackupStartTimestamp()));
        // Once the backup is completed, the same tokens can no longer be refreshed, so the refresh
        // returns the empty set.
        assertEquals(Set.of(), client.refreshBackup(AUTH, RefreshBackupRequest.of(tokens)).getRefreshedTokens());
    }

    @Test
    void backsUpNamespacesAsync() throws Exception {
        AtlasBackupClientAsync client = AtlasBackupClientAsync.of(channel, runtime);
        // Each get() blocks until its response arrives, so the calls run in the same order as in
        // the blocking test.
        Set<InProgressBackupToken> tokens = client.prepareBackup(AUTH, PREPARE).get().getSuccessful();
        assertEquals(tokens, client.refreshBackup(AUTH, RefreshBackupRequest.of(tokens)).get().getRefreshedTokens());
        assertEquals(
                Set.of(NS1, NS2),
                namespaces(
                        client.completeBackup(AUTH, CompleteBackupRequest.of(tokens)).get().getSuccessfulBackups(),
                        CompletedBackup::getNamespace));
        assertEquals(
                Set.of(), client.refreshBackup(AUTH, RefreshBackupRequest.of(tokens)).get().getRefreshedTokens());
    }

    @Test
    void completesRestore() throws Exception {
        AtlasBackupClientBlocking backup = AtlasBackupClientBlocking.of(channel, runtime);
        Set<InProgressBackupToken> tokens = backup.prepareBackup(AUTH, PREPARE).getSuccessful();
        // Collectors.toMap throws on a duplicate key, so this relies on exactly one completed
        // backup per namespace.
        Map<Namespace, CompletedBackup> backups =
                backup.completeBackup(AUTH, CompleteBackupRequest.of(tokens)).getSuccessfulBackups().stream()
                        .collect(Collectors.toMap(CompletedBackup::getNamespace, b -> b));
        CompleteRestoreRequest request = CompleteRestoreRequest.of(backups);

        assertEquals(
                Set.of(NS1, NS2),
                AtlasRestoreClientBlocking.of(channel, runtime).completeRestore(AUTH, request).getSuccessfulNamespaces());
        // The same request is sent a second time, through the async client, and both namespaces
        // are expected to succeed again.
        assertEquals(
                Set.of(NS1, NS2),
                AtlasRestoreClientAsync.of(channel, runtime)
                        .completeRestore(AUTH, request)
                        .get()
                        .getSuccessfulNamespaces());
    }

    @Test
    void failuresReachTheCaller() {
        AuthHeader wrong = AuthHeader.valueOf("wrong");
        RemoteHttpException blocking = assertThrows(
                RemoteHttpException.class,
                () -> AtlasBackupClientBlocking.of(channel, runtime).prepareBackup(wrong, PREPARE));
        // A header the server does not accept yields status 403 from the server rather than a
        // client-side error.
        assertEquals(403, blocking.getStatus());
        // The body is passed as the failure message, so a mismatch shows what the server sent.
        assertTrue(blocking.getBody().contains("PERMISSION_DENIED"), blocking.getBody());

        AtlasRestoreClientAsync async = AtlasRestoreClientAsync.of(channel, runtime);
        // The empty map keeps the request minimal; the expected 403 comes from the header, not
        // from the contents.
        CompleteRestoreRequest request = CompleteRestoreRequest.of(Map.of());
        ExecutionException failed =
                assertThrows(ExecutionException.class, () -> async.completeRestore(wrong, request).get());
        // The async client reports the same 403 as the cause of the ExecutionException that get()
        // throws.
        assertEquals(403, ((RemoteHttpException) failed.getCause()).getStatus());
        // A null header throws on the calling thread, before anything is sent.
        assertThrows(NullPointerException.class, () -> async.completeRestore(null, request));

        // Nothing listens on a stopped server's port: the refused connection arrives through the future.
        StandInLockServer stopped = StandInLockServer.start("secret");
        // The URI is read before closing, so it names a port the server has just released.
        URI uri = stopped.uri();
        stopped.close();
        ExecutionException refused = assertThrows(
                ExecutionException.class,
                () -> AtlasRestoreClientAsync.of(HttpChannel.of(uri), runtime).completeRestore(AUTH, request).get());
        assertInstanceOf(ConnectException.class, refused.getCause());
    }

    /**
     * Maps each value to its namespace and collects into a set, so two values with the same
     * namespace count only once.
     */
    private static <T> Set<Namespace> namespaces(Set<T> values, Function<T, Namespace> namespace) {
        return values.stream().map(namespace).collect(Collectors.toSet());
    }
}
