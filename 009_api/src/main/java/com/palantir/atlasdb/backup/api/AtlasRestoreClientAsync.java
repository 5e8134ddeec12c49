/*
 * Declares the asynchronous HTTP client for finishing a restore and builds it on Dialogue. The one
 * call serializes its request, adds the caller's auth header as Authorization, and posts to the
 * completeRestore endpoint. It returns a ListenableFuture of the decoded response. The serializer,
 * deserializer and channel are made once per adapter and reused, and a plain Channel is first
 * adapted into an EndpointChannelFactory.
 */
package com.palantir.atlasdb.backup.api;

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
import com.palantir.dialogue.Serializer;
import com.palantir.dialogue.TypeMarker;
import com.palantir.tokens.auth.AuthHeader;

@DialogueService(AtlasRestoreClientAsync.Factory.class)
public interface AtlasRestoreClientAsync {

    /**
     * POST to /restore/complete; the future holds the CompleteRestoreResponse decoded from the
     * reply.
     */
    @ClientEndpoint(
        method = "POST",
        path = "/restore/complete")
        com.google.common.util.concurrent.ListenableFuture<CompleteRestoreResponse> completeRestore(
        AuthHeader authHeader,
        CompleteRestoreRequest request);

    /** Returns a client which implements {@link AtlasRestoreClientAsync}. */
    static AtlasRestoreClientAsync of(
            EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        // Field initializers read the enclosing method's parameters and run at construction, so
        // the endpoint is bound before any call.
        class AtlasRestoreClientAsyncAdapter implements AtlasRestoreClientAsync {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            @Override
            public String toString() {
                return "AtlasRestoreClientAsync{"
                        + "_endpointChannelFactory="
                        + _endpointChannelFactory
                        + ", runtime="
                        + _runtime
                        + '}';
            }

            private final Serializer<CompleteRestoreRequest> completeRestoreSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<CompleteRestoreRequest>() {});

            /**
             * The DialogueAtlasRestoreClientEndpoints constant supplies the POST method and the
             * restore/complete path.
             */
            private final com.palantir.dialogue.EndpointChannel completeRestoreChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasRestoreClientEndpoints.completeRestore);

            private final Deserializer<CompleteRestoreResponse> completeRestoreDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<CompleteRestoreResponse>() {});

            @Override
            public ListenableFuture<CompleteRestoreResponse> completeRestore(AuthHeader authHeader, CompleteRestoreRequest request) {
                Request.Builder _request = Request.builder();
                // Header value is AuthHeader's string form; a null authHeader throws
                // NullPointerException before the request is built.
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(completeRestoreSerializer.serialize(request));
                // Returns immediately with the future; the deserializer produces the response once
                // the reply arrives.
                return _runtime.clients().call(completeRestoreChannel, _request.build(), completeRestoreDeserializer);
            }

        }
        return new AtlasRestoreClientAsyncAdapter();
    }

    /** Returns a client which implements {@link AtlasRestoreClientAsync}. */
    static AtlasRestoreClientAsync of(Channel _channel, ConjureRuntime _runtime) {
        // A channel that is already an EndpointChannelFactory keeps its own per-endpoint binding.
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }

        // A plain channel is wrapped so each Endpoint is bound to it through the runtime's
        // clients.
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    /** An implementation of {@link DialogueServiceFactory} for {@link AtlasRestoreClientAsync}. */
    final class Factory implements DialogueServiceFactory<AtlasRestoreClientAsync> {
        @Override
        public AtlasRestoreClientAsync create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            // Delegates to of so both creation paths build the same adapter.
            return AtlasRestoreClientAsync.of(endpointChannelFactory, runtime);
        }
    }
}
