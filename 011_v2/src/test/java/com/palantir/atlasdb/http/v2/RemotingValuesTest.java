/*
 * Checks two generated immutable values: a remote service configuration that needs both its server
 * list and its remoting parameters, and the outcome type whose check refuses contradictory
 * combinations on build and on every with-copy.
 */
package com.palantir.atlasdb.http.v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.palantir.atlasdb.config.AuxiliaryRemotingParameters;
import com.palantir.atlasdb.config.ServerListConfig;

import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RemotingValuesTest {
    @Test
    void remoteServiceConfigurationNeedsBothAttributes() {
        ServerListConfig servers = new ServerListConfig(Set.of("https://a:8421"));
        AuxiliaryRemotingParameters parameters = new AuxiliaryRemotingParameters(Optional.of("client/1.0"), true);
        // Leaving out remotingParameters fails at build with the generated message, which lists
        // the missing attribute in brackets.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableRemoteServiceConfiguration.builder().serverList(servers).build());
        assertEquals("Cannot build RemoteServiceConfiguration, some of required attributes are not set"
                + " [remotingParameters]", missing.getMessage());
        RemoteServiceConfiguration config = ImmutableRemoteServiceConfiguration.builder()
                .serverList(servers)
                .remotingParameters(parameters)
                .build();
        assertEquals(servers, config.serverList());
        assertEquals(parameters, config.remotingParameters());
    }

    @Test
    void checkAcceptsOnlyASuccessWithoutThrowableOrAFailureWithOne() {
        RuntimeException error = new RuntimeException("boom");
        // A success with neither a result nor a throwable passes, and adding a result keeps it
        // valid.
        ImmutableResultOrThrowable voidSuccess = ImmutableResultOrThrowable.builder().isSuccessful(true).build();
        assertEquals(Optional.of(5), voidSuccess.withResult(5).result());
        ImmutableResultOrThrowable failure =
                ImmutableResultOrThrowable.builder().isSuccessful(false).throwable(error).build();
        assertEquals(Optional.of(error), failure.throwable());
        // Each of these copies breaks one rule: a success with a throwable, a failure without one,
        // and a failure with a result.
        assertThrows(IllegalStateException.class, () -> voidSuccess.withThrowable(error));
        assertThrows(IllegalStateException.class, () -> failure.withThrowable(Optional.empty()));
        assertThrows(IllegalStateException.class, () -> failure.withResult(5));
    }
}
