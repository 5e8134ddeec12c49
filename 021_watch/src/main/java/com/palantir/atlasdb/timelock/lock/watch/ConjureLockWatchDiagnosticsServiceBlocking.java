/*
 * Builds a blocking client for one diagnostics call that POSTs to
 * /lw/diagnostics/logState/{namespace} and expects an empty reply. The of overloads turn either a
 * plain channel or an endpoint channel factory, together with a ConjureRuntime, into an anonymous
 * implementation; the nested Factory delegates to the same method. The endpoint channel and
 * deserializer are fixed when the client is built, and logState only fills headers and path, then
 * waits on the runtime for the reply.
 */
package com.palantir.atlasdb.timelock.lock.watch;

import com.palantir.conjure.java.lib.internal.ClientEndpoint;
import com.palantir.dialogue.Channel;
import com.palantir.dialogue.ConjureRuntime;
import com.palantir.dialogue.Deserializer;
import com.palantir.dialogue.DialogueService;
import com.palantir.dialogue.DialogueServiceFactory;
import com.palantir.dialogue.Endpoint;
import com.palantir.dialogue.EndpointChannel;
import com.palantir.dialogue.EndpointChannelFactory;
import com.palantir.dialogue.PlainSerDe;
import com.palantir.dialogue.Request;
import com.palantir.logsafe.Safe;
import com.palantir.tokens.auth.AuthHeader;

/**
 * Blocking client for the lock watch diagnostics service.
 */
@DialogueService(ConjureLockWatchDiagnosticsServiceBlocking.Factory.class)
public interface ConjureLockWatchDiagnosticsServiceBlocking {
    /**
     * Asks the server to log its lock watch state for the given namespace.
     */
    @ClientEndpoint(
            method = "POST",
            path = "/lw/diagnostics/logState/{namespace}")
    void logState(
            AuthHeader authHeader,
            @Safe String namespace);

    /**
     * Uses the channel directly if it already is an endpoint channel factory, otherwise binds each endpoint to it.
     */
    static ConjureLockWatchDiagnosticsServiceBlocking of(Channel _channel, ConjureRuntime _runtime) {
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        // Called once per endpoint during client construction, binding the
                        // endpoint's description to the shared channel.
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    static ConjureLockWatchDiagnosticsServiceBlocking of(EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        return new ConjureLockWatchDiagnosticsServiceBlocking() {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            // Taken from the diagnostics endpoint enum once per client, so every logState call
            // reuses the same bound channel.
            private final EndpointChannel logStateChannel = _endpointChannelFactory.endpoint(DialogueConjureLockWatchDiagnosticsEndpoints.logState);

            // No body comes back, so the result is Void and the method itself returns nothing.
            private final Deserializer<Void> logStateDeserializer = _runtime.bodySerDe().emptyBodyDeserializer();

            @Override
            public void logState(
                    AuthHeader authHeader,
                    String namespace) {
                Request.Builder _request = Request.builder();
                // The header value is the string form of the passed AuthHeader; nothing about it
                // is kept after the call.
                _request.putHeaderParams("Authorization", authHeader.toString());
                // The "namespace" key fills the matching variable in the endpoint's path template,
                // e.g. "ns1" yields /lw/diagnostics/logState/ns1.
                _request.putPathParams("namespace", _plainSerDe.serializeString(namespace));
                // Blocks the calling thread until the response arrives; the empty result is
                // discarded.
                _runtime.clients().callBlocking(logStateChannel, _request.build(), logStateDeserializer);
            }

            @Override
            public String toString() {
                // Includes only the factory and runtime, never request arguments.
                return "ConjureLockWatchDiagnosticsServiceBlocking" + "{" +  "_endpointChannelFactory=" + _endpointChannelFactory + ", " + "runtime=" + _runtime + "}";
            }
        };
    }

    /**
     * Referenced by the DialogueService annotation above; create builds clients through the same
     * of method.
     */
    final class Factory implements DialogueServiceFactory<ConjureLockWatchDiagnosticsServiceBlocking> {
        @Override
        public ConjureLockWatchDiagnosticsServiceBlocking create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            return ConjureLockWatchDiagnosticsServiceBlocking.of(endpointChannelFactory, runtime);
        }
    }
}
