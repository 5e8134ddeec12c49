/*
 * Builds a blocking client that POSTs a LockWatchRequest as the body to /lw/sw/{namespace} and
 * expects an empty reply. The of overloads turn either a plain channel or an endpoint channel
 * factory, plus a ConjureRuntime, into an anonymous implementation; the nested Factory delegates
 * to the same method. Serializer, endpoint channel and deserializer are set up once per client,
 * and startWatching fills header, path and body before waiting on the runtime for the response.
 */
package com.palantir.atlasdb.timelock.lock.watch;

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
 * Blocking client for the lock watching service.
 */
@DialogueService(ConjureLockWatchingServiceBlocking.Factory.class)
public interface ConjureLockWatchingServiceBlocking {
    /**
     * Starts watching the locks described by the request in the given namespace.
     */
    @ClientEndpoint(
            method = "POST",
            path = "/lw/sw/{namespace}")
    void startWatching(
            AuthHeader authHeader,
            @Safe String namespace,
            LockWatchRequest request);

    /**
     * Uses the channel directly if it already is an endpoint channel factory, otherwise binds each endpoint to it.
     */
    static ConjureLockWatchingServiceBlocking of(Channel _channel, ConjureRuntime _runtime) {
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        // Runs once per endpoint during client construction, binding its
                        // description to the shared channel.
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    static ConjureLockWatchingServiceBlocking of(EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        return new ConjureLockWatchingServiceBlocking() {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            // The TypeMarker subclass preserves the LockWatchRequest type so the runtime's body
            // codec can choose a serializer; created once per client.
            private final Serializer<LockWatchRequest> startWatchingSerializer = _runtime.bodySerDe().serializer(new TypeMarker<LockWatchRequest>() {});

            // Resolved once from the endpoint enum and reused for every startWatching call.
            private final EndpointChannel startWatchingChannel = _endpointChannelFactory.endpoint(DialogueConjureLockWatchingEndpoints.startWatching);

            // No response body is expected, so the deserializer yields Void, which the void method
            // drops.
            private final Deserializer<Void> startWatchingDeserializer = _runtime.bodySerDe().emptyBodyDeserializer();

            @Override
            public void startWatching(
                    AuthHeader authHeader,
                    String namespace,
                    LockWatchRequest request) {
                Request.Builder _request = Request.builder();
                // The string form of the given AuthHeader becomes the header value; the client
                // keeps no copy.
                _request.putHeaderParams("Authorization", authHeader.toString());
                // The key must equal the template variable name; "ns1" produces /lw/sw/ns1.
                _request.putPathParams("namespace", _plainSerDe.serializeString(namespace));
                // Serialization happens before the call, so a failure here surfaces before any
                // request is sent.
                _request.body(startWatchingSerializer.serialize(request));
                // Blocks the calling thread until the server replies or the call fails.
                _runtime.clients().callBlocking(startWatchingChannel, _request.build(), startWatchingDeserializer);
            }

            @Override
            public String toString() {
                // Lists only the factory and runtime, never request arguments.
                return "ConjureLockWatchingServiceBlocking" + "{" +  "_endpointChannelFactory=" + _endpointChannelFactory + ", " + "runtime=" + _runtime + "}";
            }
        };
    }

    /**
     * Named by the DialogueService annotation above; create reuses the factory-based of method.
     */
    final class Factory implements DialogueServiceFactory<ConjureLockWatchingServiceBlocking> {
        @Override
        public ConjureLockWatchingServiceBlocking create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            return ConjureLockWatchingServiceBlocking.of(endpointChannelFactory, runtime);
        }
    }
}
