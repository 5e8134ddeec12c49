/*
 * Builds an asynchronous client for one diagnostics call that POSTs to
 * /lw/diagnostics/logState/{namespace} and expects an empty reply. Both static of methods turn a
 * channel source and a ConjureRuntime into an anonymous implementation, and the nested Factory
 * reaches the same code path. Each client resolves its endpoint channel and deserializer once, at
 * construction, so logState only assembles a request and hands it to the runtime, getting back a
 * future.
 */
package com.palantir.atlasdb.timelock.lock.watch;

import com.google.common.util.concurrent.ListenableFuture;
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
 * Asynchronous client for the lock watch diagnostics service.
 */
@DialogueService(ConjureLockWatchDiagnosticsServiceAsync.Factory.class)
public interface ConjureLockWatchDiagnosticsServiceAsync {
    /**
     * Asks the server to log its lock watch state for the given namespace.
     */
    @ClientEndpoint(
            method = "POST",
            path = "/lw/diagnostics/logState/{namespace}")
    ListenableFuture<Void> logState(
            AuthHeader authHeader,
            @Safe String namespace);

    /**
     * Uses the channel directly if it already is an endpoint channel factory, otherwise binds each endpoint to it.
     */
    static ConjureLockWatchDiagnosticsServiceAsync of(Channel _channel, ConjureRuntime _runtime) {
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        // Runs once per endpoint, when the client's field initializers ask for its
                        // channel, not on every request.
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    static ConjureLockWatchDiagnosticsServiceAsync of(EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        return new ConjureLockWatchDiagnosticsServiceAsync() {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            // Resolved once per client from the endpoint enum, which supplies the HTTP method,
            // path template and names for this call.
            private final EndpointChannel logStateChannel = _endpointChannelFactory.endpoint(DialogueConjureLockWatchDiagnosticsEndpoints.logState);

            // The call returns no body, so this deserializer maps the empty reply to Void.
            private final Deserializer<Void> logStateDeserializer = _runtime.bodySerDe().emptyBodyDeserializer();

            @Override
            public ListenableFuture<Void> logState(
                    AuthHeader authHeader,
                    String namespace) {
                // A fresh builder per call means concurrent calls share no mutable request state.
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                // The key must match the template variable in the endpoint enum; for example,
                // namespace "ns1" fills the path as /lw/diagnostics/logState/ns1.
                _request.putPathParams("namespace", _plainSerDe.serializeString(namespace));
                // Returns at once; the future completes when the runtime receives the response or
                // fails.
                return _runtime.clients().call(logStateChannel, _request.build(), logStateDeserializer);
            }

            @Override
            public String toString() {
                // Prints only the factory and runtime; the auth header is a per-call argument and
                // is never held by the client.
                return "ConjureLockWatchDiagnosticsServiceAsync" + "{" +  "_endpointChannelFactory=" + _endpointChannelFactory + ", " + "runtime=" + _runtime + "}";
            }
        };
    }

    /**
     * The DialogueService annotation on the interface names this class, and create builds clients
     * exactly as the factory-based of method does.
     */
    final class Factory implements DialogueServiceFactory<ConjureLockWatchDiagnosticsServiceAsync> {
        @Override
        public ConjureLockWatchDiagnosticsServiceAsync create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            return ConjureLockWatchDiagnosticsServiceAsync.of(endpointChannelFactory, runtime);
        }
    }
}
