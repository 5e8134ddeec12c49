/*
 * Checks that API request and response bodies survive a Jackson round trip, and that bad bodies
 * fail with the expected messages. Each test builds sample values and hands them to roundTrip,
 * which writes each one with the shared MAPPER and reads it back as its own class, expecting an
 * equal value. Tests then pin exact JSON for a few shapes. Failures are checked through rootCause,
 * assertMissing and missingMessage, which unwrap Jackson's exceptions and compare the innermost
 * message. The mapper registers the Jdk8, Guava and JavaTime modules so Optional, Guava and
 * java.time values can be read and written.
 */
package com.palantir.atlasdb.timelock.api;

import static com.palantir.lock.watch.LockWatchReferences.entireTable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.base.Throwables;
import com.palantir.atlasdb.backup.api.AtlasService;
import com.palantir.atlasdb.backup.api.CompleteBackupRequest;
import com.palantir.atlasdb.backup.api.CompleteBackupResponse;
import com.palantir.atlasdb.backup.api.CompleteRestoreRequest;
import com.palantir.atlasdb.backup.api.CompleteRestoreResponse;
import com.palantir.atlasdb.backup.api.CompletedBackup;
import com.palantir.atlasdb.backup.api.InProgressBackupToken;
import com.palantir.atlasdb.backup.api.PrepareBackupRequest;
import com.palantir.atlasdb.backup.api.PrepareBackupResponse;
import com.palantir.atlasdb.backup.api.RefreshBackupRequest;
import com.palantir.atlasdb.backup.api.RefreshBackupResponse;
import com.palantir.atlasdb.backup.api.ServiceId;
import com.palantir.atlasdb.common.api.timelock.TimestampLeaseName;
import com.palantir.conjure.java.lib.Bytes;
import com.palantir.conjure.java.lib.SafeLong;
import com.palantir.lock.v2.LeaderTime;
import com.palantir.lock.v2.Lease;
import com.palantir.lock.v2.LockToken;
import com.palantir.lock.watch.LockWatchStateUpdate;
import com.palantir.timelock.feedback.ConjureTimeLockClientFeedback;
import com.palantir.timelock.feedback.EndpointStatistics;
import com.palantir.timelock.feedback.LeaderElectionDuration;
import com.palantir.timelock.feedback.LeaderElectionStatistics;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ApiBodiesJsonTest {
    /**
     * Shared by every test and never reconfigured in place; the client feedback test copies it
     * before turning off a feature, so the other tests keep the default numeric Duration form.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    private static final Namespace NS1 = Namespace.of("ns1");
    private static final Namespace NS2 = Namespace.of("ns2");

    @Test
    void backupAndRestoreBodies() throws Exception {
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
        // Set.of throws on duplicate elements, so building this set already shows token1 and
        // token2 differ; the size check confirms the response keeps both.
        PrepareBackupResponse prepared = PrepareBackupResponse.of(Set.of(token1, token2));
        assertEquals(2, prepared.getSuccessful().size());
        CompleteRestoreRequest restore = CompleteRestoreRequest.builder()
                .completedBackups(NS1, backup1)
                .completedBackups(NS2, backup2)
                .build();
        // Namespace keys are written as bare strings, and the assertion needs ns1 written first,
        // so it relies on the map keeping the order in which backup1 and backup2 were added.
        assertTrue(write(restore).startsWith("{\"completedBackups\":{\"ns1\":{"));
        roundTrip(
                AtlasService.of(ServiceId.of("svc"), NS1),
                PrepareBackupRequest.of(Set.of(NS1, NS2)),
                prepared,
                RefreshBackupRequest.of(Set.of(token1, token2)),
                RefreshBackupResponse.of(Set.of(token1, token2)),
                CompleteBackupRequest.of(Set.of(token1, token2)),
                CompleteBackupResponse.of(Set.of(backup1, backup2)),
                restore,
                CompleteRestoreResponse.of(Set.of(NS1, NS2)));
        // Every missing field is named; missing primitives are named before the object fields are looked at.
        assertMissing(AtlasService.class, "{}", "serviceId", "namespace");
        // With only namespace present, all three long timestamps are reported together in one
        // message.
        assertMissing(CompletedBackup.class, "{\"namespace\":\"ns1\"}",
                "immutableTimestamp", "backupStartTimestamp", "backupEndTimestamp");
        // With both primitives present, both object fields are named in one message.
        assertMissing(InProgressBackupToken.class, "{\"immutableTimestamp\":1,\"backupStartTimestamp\":2}",
                "namespace", "lockToken");
    }

    @Test
    void namespaceDisableAndReenableBodies() throws Exception {
        roundTrip(
                DisableNamespacesRequest.of(Set.of(NS1, NS2), "lock"),
                ReenableNamespacesRequest.of(Set.of(NS1, NS2), "lock"),
                SuccessfulDisableNamespacesResponse.of("lock"),
                UnsuccessfulDisableNamespacesResponse.of(Set.of(NS1), Set.of(NS2)),
                SuccessfulReenableNamespacesResponse.of(true),
                UnsuccessfulReenableNamespacesResponse.of(Set.of(NS1, NS2), Set.of()));
        // This response writes as a bare JSON boolean, not as an object wrapping it.
        assertEquals("true", write(SuccessfulReenableNamespacesResponse.of(true)));
        // A null or absent set reads as empty; a missing lockId fails in build(), a null one in its setter.
        assertEquals(Set.of(), read("{\"namespaces\":null,\"lockId\":\"l\"}", DisableNamespacesRequest.class)
                .getNamespaces());
        assertMissing(ReenableNamespacesRequest.class, "{\"namespaces\":[\"ns1\"]}", "lockId");
        // rootCause unwraps the exception Jackson raises around the setter's failure to reach the
        // NullPointerException itself.
        Throwable nullLockId = rootCause(DisableNamespacesRequest.class, "{\"lockId\":null}");
        assertInstanceOf(NullPointerException.class, nullLockId);
        assertEquals("lockId cannot be null", nullLockId.getMessage());
    }

    @Test
    void timestampCommitTimestampAndLeaderTimeBodies() throws Exception {
        // The version and the state update share the number 9 but are separate types sent in
        // different fields.
        ConjureIdentifiedVersion version = ConjureIdentifiedVersion.of(UUID.randomUUID(), 9);
        LockWatchStateUpdate update = LockWatchStateUpdate.of(UUID.randomUUID(), 9);
        UUID leader = UUID.randomUUID();
        roundTrip(
                ConjureGetFreshTimestampsRequest.of(3),
                ConjureGetFreshTimestampsResponse.of(1, 3),
                ConjureTimestampRange.of(1, 3),
                GetCommitTimestampRequest.of(version),
                GetCommitTimestampRequest.builder().build(),
                GetCommitTimestampsRequest.of(3, version),
                GetCommitTimestampResponse.of(7, update),
                GetCommitTimestampsResponse.of(7, 9, update),
                LeaderTimes.of(Map.of(NS1, LeaderTime.of(leader, 100), NS2, LeaderTime.of(leader, 200))));
        // With nothing set, the body writes as an empty object, so unset optional fields are left
        // out rather than written as null.
        assertEquals("{}", write(GetCommitTimestampRequest.builder().build()));
        assertMissing(GetCommitTimestampResponse.class, "{}", "timestamp");
        // Both bounds are present, so the message names only the missing object field
        // lockWatchUpdate.
        assertMissing(GetCommitTimestampsResponse.class, "{\"inclusiveLower\":1,\"inclusiveUpper\":2}", "lockWatchUpdate");
        // build() spends the builder, even when it throws.
        ConjureTimestampRange.Builder builder = ConjureTimestampRange.builder().start(1);
        // count is never set, so build() fails its missing-field check after it has already marked
        // the builder spent.
        assertThrows(IllegalArgumentException.class, builder::build);
        assertEquals("Build has already been called",
                assertThrows(IllegalStateException.class, () -> builder.count(2)).getMessage());
    }

    @Test
    void timestampLeaseBodies() throws Exception {
        TimestampLeaseName leaseA = TimestampLeaseName.of("leaseA");
        TimestampLeaseName leaseB = TimestampLeaseName.of("leaseB");
        // The lease is valid for 5000 nanoseconds from the leader reading 100.
        LeaseGuarantee guarantee = LeaseGuarantee.of(
                LeaseIdentifier.of(UUID.randomUUID()), Lease.of(LeaderTime.of(UUID.randomUUID(), 100), 5000));
        TimestampLeaseResponses responses = TimestampLeaseResponses.builder()
                .leaseGuarantee(guarantee)
                .timestampLeaseResponses(leaseA, TimestampLeaseResponse.of(4, ConjureTimestampRange.of(10, 2)))
                .timestampLeaseResponses(leaseB, TimestampLeaseResponse.of(5, ConjureTimestampRange.of(12, 3)))
                .build();
        TimestampLeaseRequests request =
                TimestampLeaseRequests.of(LeaseIdentifier.of(UUID.randomUUID()), Map.of(leaseA, 2, leaseB, 3));
        // An empty count map is accepted and still round trips.
        TimestampLeaseRequests noTimestamps =
                TimestampLeaseRequests.of(LeaseIdentifier.of(UUID.randomUUID()), Map.of());
        GetMinLeasedTimestampRequests minRequests = GetMinLeasedTimestampRequests.of(List.of(leaseA, leaseB));
        GetMinLeasedTimestampResponses minResponses = GetMinLeasedTimestampResponses.of(Map.of(leaseA, 7L, leaseB, 8L));
        // responses appears twice in one list, so list bodies may hold equal elements, unlike the
        // Set.of inputs elsewhere.
        roundTrip(
                TimestampLeasesRequest.of(List.of(request, noTimestamps)),
                TimestampLeasesResponse.of(List.of(responses, responses)),
                minRequests,
                minResponses,
                MultiClientGetMinLeasedTimestampRequest.of(Map.of(NS1, minRequests, NS2, minRequests)),
                MultiClientGetMinLeasedTimestampResponse.of(Map.of(NS1, minResponses, NS2, minResponses)));
        // Namespace and lease name become bare string keys in nested JSON objects, and the long
        // value is written as a plain number.
        assertEquals("{\"ns1\":{\"leaseA\":7}}", write(MultiClientGetMinLeasedTimestampResponse.of(
                Map.of(NS1, GetMinLeasedTimestampResponses.of(Map.of(leaseA, 7L))))));
        // An empty list is still written, under the property name alias, as [].
        assertEquals("{\"alias\":[]}", write(TimestampLeasesResponse.of(List.of())));
        // A missing map reads as empty; a missing guarantee part is named.
        assertEquals(Map.of(), read("{\"leaseGuarantee\":" + write(guarantee) + "}", TimestampLeaseResponses.class)
                .getTimestampLeaseResponses());
        // An empty object names both missing object fields, identifier before lease.
        assertMissing(LeaseGuarantee.class, "{}", "identifier", "lease");
    }

    @Test
    void lockLockWatchAndChangeMetadataBodies() throws Exception {
        // Two random ids give two distinct tokens, so Set.of does not throw on duplicates.
        Set<ConjureLockToken> tokens =
                Set.of(ConjureLockToken.of(UUID.randomUUID()), ConjureLockToken.of(UUID.randomUUID()));
        Bytes bytes = Bytes.from(new byte[] {1, 2, 3});
        roundTrip(
                ConjureUnlockRequest.of(tokens),
                ConjureUnlockResponse.of(tokens),
                ConjureWaitForLocksResponse.of(true),
                UnsuccessfulLockResponse.of(),
                LockWatchRequest.of(Set.of(entireTable("ns.t1"), entireTable("ns.t2"))),
                ConjureCreatedChangeMetadata.of(bytes),
                ConjureDeletedChangeMetadata.of(bytes),
                ConjureUpdatedChangeMetadata.of(bytes, Bytes.from(new byte[] {4})),
                ConjureUnchangedChangeMetadata.of());
        // Bytes are written as base64 text, so the three bytes 1, 2, 3 appear as AQID.
        assertEquals("{\"newValue\":\"AQID\"}", write(ConjureCreatedChangeMetadata.of(bytes)));
        // An unknown property is ignored, and the read returns the very instance that of()
        // returns, so this empty response is one shared value.
        assertSame(UnsuccessfulLockResponse.of(), read("{\"a\":1}", UnsuccessfulLockResponse.class));
        // Adding the same reference twice leaves one, since references compare by table name and
        // the built request keeps no duplicates.
        assertEquals(1, LockWatchRequest.builder()
                .references(entireTable("ns.t1"))
                .references(entireTable("ns.t1"))
                .build()
                .getReferences()
                .size());
        // An absent boolean is reported as missing rather than read as false.
        assertMissing(ConjureWaitForLocksResponse.class, "{}", "wasSuccessful");
        // A JSON null for oldValue reaches the setter, whose not-null check supplies this exact
        // message.
        assertEquals("oldValue cannot be null",
                rootCause(ConjureUpdatedChangeMetadata.class, "{\"oldValue\":null,\"newValue\":\"AQID\"}").getMessage());
    }

    @Test
    void clientFeedbackBodies() throws Exception {
        EndpointStatistics stats = EndpointStatistics.of(1.5, 0.5, OptionalDouble.of(0.01));
        // 1500 milliseconds, which the ISO-8601 form below writes as PT1.5S.
        LeaderElectionDuration duration =
                LeaderElectionDuration.of(UUID.randomUUID(), UUID.randomUUID(), Duration.ofMillis(1500));
        roundTrip(
                ConjureTimeLockClientFeedback.builder()
                        .atlasVersion("1.0")
                        .serviceName("svc")
                        .nodeId(UUID.randomUUID())
                        .startTransaction(stats)
                        .leaderTime(EndpointStatistics.of(2, 1, OptionalDouble.empty()))
                        .namespace("ns1")
                        .build(),
                ConjureTimeLockClientFeedback.builder()
                        .atlasVersion("1.0")
                        .serviceName("svc")
                        .nodeId(UUID.randomUUID())
                        .build(),
                duration,
                LeaderElectionStatistics.builder()
                        .p99(3)
                        .p95(2)
                        .mean(1)
                        .count(SafeLong.of(4))
                        .durationEstimate(duration)
                        .build());
        // The copy keeps MAPPER unchanged for the other tests; with this feature off, Duration is
        // written as ISO text instead of a number.
        ObjectMapper isoDurations = MAPPER.copy().disable(SerializationFeature.WRITE_DURATIONS_AS_TIMESTAMPS);
        String iso = isoDurations.writeValueAsString(duration);
        assertTrue(iso.contains("\"duration\":\"PT1.5S\""), iso);
        // Reading the ISO text back gives an equal value, so the numeric and text forms both read.
        assertEquals(duration, isoDurations.readValue(iso, LeaderElectionDuration.class));

        // The builder is used directly, with no JSON involved; only serviceName is set, and the
        // two unset required fields are named with atlasVersion first. The second feedback body
        // above leaves out namespace and the endpoint statistics and still builds, so those fields
        // are optional.
        assertEquals(missingMessage("atlasVersion", "nodeId"), assertThrows(IllegalArgumentException.class,
                        () -> ConjureTimeLockClientFeedback.builder().serviceName("svc").build())
                .getMessage());
        // With p99 present, the failure names only the missing primitives p95 and mean, since
        // object fields are checked after them.
        assertMissing(LeaderElectionStatistics.class, "{\"p99\":1}", "p95", "mean");
        // 9007199254740992 is 2^53, one past the largest magnitude SafeLong accepts (2^53 - 1), so
        // the read fails with IllegalArgumentException.
        assertInstanceOf(IllegalArgumentException.class, rootCause(
                LeaderElectionStatistics.class, "{\"p99\":1,\"p95\":1,\"mean\":1,\"count\":9007199254740992}"));
    }

    private static String write(Object value) throws Exception {
        return MAPPER.writeValueAsString(value);
    }

    private static <T> T read(String json, Class<T> type) throws Exception {
        return MAPPER.readValue(json, type);
    }

    /**
     * Each body is read back as its runtime class, so each value must deserialize as its own
     * concrete type; the message supplier calls toString only when an assertion fails.
     */
    private static void roundTrip(Object... bodies) throws Exception {
        for (Object body : bodies) {
            assertEquals(body, read(write(body), body.getClass()), body::toString);
        }
    }

    private static Throwable rootCause(Class<?> type, String json) {
        // Any exception from the read is accepted here and then unwrapped to its innermost cause,
        // because Jackson wraps exceptions thrown by builders and creators.
        return Throwables.getRootCause(assertThrows(Exception.class, () -> read(json, type)));
    }

    private static void assertMissing(Class<?> type, String json, String... fields) {
        Throwable root = rootCause(type, json);
        // The innermost cause must be an IllegalArgumentException carrying the exact missing-field
        // message.
        assertInstanceOf(IllegalArgumentException.class, root);
        assertEquals(missingMessage(fields), root.getMessage());
    }

    private static String missingMessage(String... fields) {
        // List.of(fields) prints as "[a, b]"; for the single field lockId the message ends with
        // "{missingFields=[lockId]}", matching the constructors' SafeArg text.
        return "Some required fields have not been set: {missingFields=" + List.of(fields) + "}";
    }
}
