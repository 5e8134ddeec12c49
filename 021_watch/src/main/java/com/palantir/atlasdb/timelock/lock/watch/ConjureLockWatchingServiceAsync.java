/*
 * Builds an asynchronous client that POSTs a LockWatchRequest as the JSON-free-of-assumption
 * request body to /lw/sw/{namespace} and expects an empty reply. The of overloads turn a channel
 * source and a ConjureRuntime into an anonymous implementation, and the nested Factory delegates
 * to the same method. The body serializer, endpoint channel and deserializer are all created once
 * per client, so startWatching only fills the header, path and body, then passes the request to
 * the runtime and returns its future.
 */
package com.palantir.atlasdb.timelock.lock.watch;

import com.google.common.util.concurrent.ListenableFuture;
import com.palantir.atlasdb.timelock.api.LockWatchRequest;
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
import com.palantir.dialogue.Serializer;
import com.palantir.dialogue.TypeMarker;
import com.palantir.logsafe.Safe;
import com.palantir.tokens.auth.AuthHeader;

/**
 * Asynchronous client for the lock watching service.
 */
@DialogueService(ConjureLockWatchingServiceAsync.Factory.class)
public interface ConjureLockWatchingServiceAsync {
    /**
     * Starts watching the locks described by the request in the given namespace.
     */
    @ClientEndpoint(
            method = "POST",
            path = "/lw/sw/{namespace}")
    ListenableFuture<Void> startWatching(
            AuthHeader authHeader,
            @Safe String namespace,
            LockWatchRequest request);

    /**
     * Uses the channel directly if it already is an endpoint channel factory, otherwise binds each endpoint to it.
     */
    static ConjureLockWatchingServiceAsync of(Channel _channel, ConjureRuntime _runtime) {
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        // Invoked once per endpoint while the client's fields initialize, not per
                        // request.
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    static ConjureLockWatchingServiceAsync of(EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        return new ConjureLockWatchingServiceAsync() {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            // The anonymous TypeMarker subclass keeps the generic type LockWatchRequest at runtime
            // so the body codec can pick a serializer for it; built once and reused by every call.
            private final Serializer<LockWatchRequest> startWatchingSerializer = _runtime.bodySerDe().serializer(new TypeMarker<LockWatchRequest>() {});

            // Bound once per client from the lock watching endpoint enum, which carries the POST
            // method and path template.
            private final EndpointChannel startWatchingChannel = _endpointChannelFactory.endpoint(DialogueConjureLockWatchingEndpoints.startWatching);

            // The reply has no body, so the result type is Void.
            private final Deserializer<Void> startWatchingDeserializer = _runtime.bodySerDe().emptyBodyDeserializer();

            @Override
            public ListenableFuture<Void> startWatching(
                    AuthHeader authHeader,
                    String namespace,
                    LockWatchRequest request) {
                // A new builder per call keeps concurrent calls independent.
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                // Fills the "namespace" variable of the path template; for example, "ns1" gives
                // /lw/sw/ns1.
                _request.putPathParams("namespace", _plainSerDe.serializeString(namespace));
                // The request object is serialized eagerly here, before the call is issued.
                _request.body(startWatchingSerializer.serialize(request));
                // Returns without waiting; the future completes on response or failure.
                return _runtime.clients().call(startWatchingChannel, _request.build(), startWatchingDeserializer);
            }

            @Override
            public String toString() {
                // Shows the factory and runtime only; headers and bodies are per-call arguments
                // and never stored.
                return "ConjureLockWatchingServiceAsync" + "{" +  "_endpointChannelFactory=" + _endpointChannelFactory + ", " + "runtime=" + _runtime + "}";
            }
        };
    }

    /**
     * Named by the DialogueService annotation on the interface; create builds clients through the
     * factory-based of method.
     */
    final class Factory implements DialogueServiceFactory<ConjureLockWatchingServiceAsync> {
        @Override
        public ConjureLockWatchingServiceAsync create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            return ConjureLockWatchingServiceAsync.of(endpointChannelFactory, runtime);
        }
    }
}
