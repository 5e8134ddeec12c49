/*
 * Declares the blocking HTTP client for finishing a restore and builds it on Dialogue. The single
 * method serializes its request and posts it with the caller's auth header as Authorization. It
 * waits on the calling thread for the reply and returns the decoded CompleteRestoreResponse.
 * Serializer, deserializer and endpoint channel are created once when the adapter is built. A
 * plain Channel is wrapped into an EndpointChannelFactory before that.
 */
package com.palantir.atlasdb.backup.api;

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

@DialogueService(AtlasRestoreClientBlocking.Factory.class)
public interface AtlasRestoreClientBlocking {

    /**
     * POST to /restore/complete; does not return until the response has been read.
     */
    @ClientEndpoint(
        method = "POST",
        path = "/restore/complete")
    CompleteRestoreResponse completeRestore(
        AuthHeader authHeader,
        CompleteRestoreRequest request);

    /** Returns a client which implements {@link AtlasRestoreClientBlocking}. */
    static AtlasRestoreClientBlocking of(
            EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        // Captures the of parameters in field initializers that run once at construction, binding
        // the single endpoint up front.
        class AtlasRestoreClientBlockingAdapter implements AtlasRestoreClientBlocking {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            @Override
            public String toString() {
                return "AtlasRestoreClientBlocking{"
                        + "_endpointChannelFactory="
                        + _endpointChannelFactory
                        + ", runtime="
                        + _runtime
                        + '}';
            }

            private final Serializer<CompleteRestoreRequest> completeRestoreSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<CompleteRestoreRequest>() {});

            /**
             * Bound from the completeRestore constant, which fixes the method, the
             * restore/complete path and the names the runtime sees.
             */
            private final com.palantir.dialogue.EndpointChannel completeRestoreChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasRestoreClientEndpoints.completeRestore);

            private final Deserializer<CompleteRestoreResponse> completeRestoreDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<CompleteRestoreResponse>() {});

            @Override
            public CompleteRestoreResponse completeRestore(AuthHeader authHeader, CompleteRestoreRequest request) {
                // A fresh builder per call keeps concurrent callers independent.
                Request.Builder _request = Request.builder();
                // Uses AuthHeader's string form; a null authHeader fails here with
                // NullPointerException.
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(completeRestoreSerializer.serialize(request));
                // callBlocking holds the thread until the deserializer has turned the reply into
                // the result.
                return _runtime.clients().callBlocking(completeRestoreChannel, _request.build(), completeRestoreDeserializer);
            }

        }
        return new AtlasRestoreClientBlockingAdapter();
    }

    /** Returns a client which implements {@link AtlasRestoreClientBlocking}. */
    static AtlasRestoreClientBlocking of(Channel _channel, ConjureRuntime _runtime) {
        // Passes through a channel that already binds per endpoint instead of wrapping it.
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }

        // Wraps a plain channel so the endpoint is bound to it through the runtime's clients.
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    /** An implementation of {@link DialogueServiceFactory} for {@link AtlasRestoreClientBlocking}. */
    final class Factory implements DialogueServiceFactory<AtlasRestoreClientBlocking> {
        @Override
        public AtlasRestoreClientBlocking create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            // Same construction as calling of directly.
            return AtlasRestoreClientBlocking.of(endpointChannelFactory, runtime);
        }
    }
}
