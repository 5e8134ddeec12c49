/*
 * Each step's request is built from the previous answer. The successful tokens from prepare go to
 * refresh, and the refreshed tokens go to complete, so a token dropped at one step is not carried
 * further.
 */
package com.palantir.atlasdb.example;

import com.google.common.collect.ImmutableSet;
import com.palantir.atlasdb.backup.api.AtlasBackupClientBlocking;
import com.palantir.atlasdb.backup.api.CompleteBackupRequest;
import com.palantir.atlasdb.backup.api.CompleteBackupResponse;
import com.palantir.atlasdb.backup.api.PrepareBackupRequest;
import com.palantir.atlasdb.backup.api.PrepareBackupResponse;
import com.palantir.atlasdb.backup.api.RefreshBackupRequest;
import com.palantir.atlasdb.backup.api.RefreshBackupResponse;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.atlasdb.timelock.standin.StandInLockServer;
import com.palantir.dialogue.DefaultConjureRuntime;
import com.palantir.dialogue.HttpChannel;
import com.palantir.tokens.auth.AuthHeader;

/**
 * Backs up two namespaces on the stand-in lock and timestamp server: prepare, refresh, complete, printing each answer.
 */
public final class BackupExample {
    private BackupExample() {}

    public static void main(String[] args) {
        // try-with-resources stops the server when main returns or throws; the client must send
        // the same token the server was started with, or each call gets 403.
        try (StandInLockServer server = StandInLockServer.start("example-token")) {
            AtlasBackupClientBlocking client =
                    AtlasBackupClientBlocking.of(HttpChannel.of(server.uri()), DefaultConjureRuntime.create());
            AuthHeader auth = AuthHeader.valueOf("example-token");

            // Both namespaces go in one request, and each gets its own token in the successful
            // list.
            PrepareBackupResponse prepared = client.prepareBackup(
                    auth, PrepareBackupRequest.of(ImmutableSet.of(Namespace.of("orders"), Namespace.of("customers"))));
            System.out.println("prepared:  " + prepared);
            RefreshBackupResponse refreshed =
                    client.refreshBackup(auth, RefreshBackupRequest.of(prepared.getSuccessful()));
            System.out.println("refreshed: " + refreshed);
            CompleteBackupResponse completed =
                    client.completeBackup(auth, CompleteBackupRequest.of(refreshed.getRefreshedTokens()));
            System.out.println("completed: " + completed);
        }
    }
}
