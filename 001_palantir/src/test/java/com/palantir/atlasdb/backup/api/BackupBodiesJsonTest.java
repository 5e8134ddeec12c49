package com.palantir.atlasdb.backup.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.base.Throwables;
import com.palantir.atlasdb.timelock.api.Namespace;
import com.palantir.lock.v2.LockToken;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class BackupBodiesJsonTest {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    private static final Namespace NS1 = Namespace.of("ns1");
    private static final Namespace NS2 = Namespace.of("ns2");

    @Test
    void backupAndRestoreBodiesRoundTrip() throws Exception {
        InProgressBackupToken token1 = InProgressBackupToken.builder()
                .namespace(NS1)
                .lockToken(LockToken.of(UUID.randomUUID()))
                .immutableTimestamp(4)
                .backupStartTimestamp(5)
                .build();
        // Same namespace and timestamps, another lock: a distinct token, also as a set element.
        InProgressBackupToken token2 = InProgressBackupToken.builder()
                .from(token1)
                .lockToken(LockToken.of(UUID.randomUUID()))
                .build();
        CompletedBackup backup1 = CompletedBackup.builder()
                .namespace(NS1)
                .immutableTimestamp(4)
                .backupStartTimestamp(5)
                .backupEndTimestamp(9)
                .build();
        CompletedBackup backup2 = CompletedBackup.builder().from(backup1).namespace(NS2).build();
        PrepareBackupResponse prepared = PrepareBackupResponse.of(Set.of(token1, token2));
        assertEquals(2, prepared.getSuccessful().size());

        CompleteRestoreRequest restore = CompleteRestoreRequest.builder()
                .completedBackups(NS1, backup1)
                .completedBackups(NS2, backup2)
                .build();
        assertTrue(MAPPER.writeValueAsString(restore).startsWith("{\"completedBackups\":{\"ns1\":{"));
        for (Object body : List.of(
                AtlasService.of(ServiceId.of("svc"), NS1),
                PrepareBackupRequest.of(Set.of(NS1, NS2)),
                prepared,
                RefreshBackupRequest.of(Set.of(token1, token2)),
                RefreshBackupResponse.of(Set.of(token1, token2)),
                CompleteBackupRequest.of(Set.of(token1, token2)),
                CompleteBackupResponse.of(Set.of(backup1, backup2)),
                restore,
                CompleteRestoreResponse.of(Set.of(NS1, NS2)))) {
            assertEquals(body, MAPPER.readValue(MAPPER.writeValueAsString(body), body.getClass()));
        }
    }

    @Test
    void missingRequiredFieldsAreAllNamedPrimitivesFirst() {
        assertMissing(AtlasService.class, "{}", "serviceId", "namespace");
        assertMissing(
                CompletedBackup.class,
                "{\"namespace\":\"ns1\"}",
                "immutableTimestamp",
                "backupStartTimestamp",
                "backupEndTimestamp");
        assertMissing(
                InProgressBackupToken.class,
                "{\"immutableTimestamp\":1,\"backupStartTimestamp\":2}",
                "namespace",
                "lockToken");
    }

    private static void assertMissing(Class<?> type, String json, String... fields) {
        Throwable root = Throwables.getRootCause(assertThrows(Exception.class, () -> MAPPER.readValue(json, type)));
        assertEquals(List.of(fields), ((SafeIllegalArgumentException) root).getArgs().get(0).getValue());
    }
}
