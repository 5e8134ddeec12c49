/*
 * Declares the blocking HTTP client for the backup calls and builds it on Dialogue. Each method
 * serializes its request and sends it as a POST with the caller's auth header as Authorization. It
 * then waits for the reply and returns the deserialized response on the calling thread. The
 * adapter from of(EndpointChannelFactory, ConjureRuntime) builds its serializers, deserializers
 * and endpoint channels once at construction and reuses them on every call. of(Channel,
 * ConjureRuntime) adapts a plain channel first, and Factory exposes the same construction to
 * Dialogue.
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

/**
 * Lets Dialogue create this client through Factory when only the interface type is known.
 */
@DialogueService(AtlasBackupClientBlocking.Factory.class)
public interface AtlasBackupClientBlocking {

    /**
     * POST to /backup/prepare; returns only after the PrepareBackupResponse has been read.
     */
    @ClientEndpoint(
        method = "POST",
        path = "/backup/prepare")
    PrepareBackupResponse prepareBackup(
        AuthHeader authHeader,
        PrepareBackupRequest request);

    @ClientEndpoint(
        method = "POST",
        path = "/backup/refresh")
    RefreshBackupResponse refreshBackup(
        AuthHeader authHeader,
        RefreshBackupRequest request);

    @ClientEndpoint(
        method = "POST",
        path = "/backup/complete")
    CompleteBackupResponse completeBackup(
        AuthHeader authHeader,
        CompleteBackupRequest request);

    /** Returns a client which implements {@link AtlasBackupClientBlocking}. */
    static AtlasBackupClientBlocking of(
            EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        // Its field initializers capture the factory and runtime parameters and run once per
        // adapter, so endpoint binding happens at construction, not per call.
        class AtlasBackupClientBlockingAdapter implements AtlasBackupClientBlocking {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            @Override
            public String toString() {
                return "AtlasBackupClientBlocking{"
                        + "_endpointChannelFactory="
                        + _endpointChannelFactory
                        + ", runtime="
                        + _runtime
                        + '}';
            }

            /**
             * The TypeMarker subclass carries the full generic type, letting the body SerDe choose
             * how to encode the request.
             */
            private final Serializer<PrepareBackupRequest> prepareBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<PrepareBackupRequest>() {});

            /**
             * Looks up the channel for the prepareBackup constant, which fixes the method and the
             * path backup/prepare.
             */
            private final com.palantir.dialogue.EndpointChannel prepareBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.prepareBackup);

            private final Deserializer<PrepareBackupResponse> prepareBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<PrepareBackupResponse>() {});

            @Override
            public PrepareBackupResponse prepareBackup(AuthHeader authHeader, PrepareBackupRequest request) {
                // Built fresh for each call; nothing about the request outlives the method.
                Request.Builder _request = Request.builder();
                // Uses AuthHeader's string form as the header value; a null authHeader fails here
                // with NullPointerException before any network work.
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(prepareBackupSerializer.serialize(request));
                // callBlocking holds the calling thread until the reply has been decoded by the
                // deserializer, then returns that value.
                return _runtime.clients().callBlocking(prepareBackupChannel, _request.build(), prepareBackupDeserializer);
            }

            private final Serializer<RefreshBackupRequest> refreshBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<RefreshBackupRequest>() {});

            private final com.palantir.dialogue.EndpointChannel refreshBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.refreshBackup);

            private final Deserializer<RefreshBackupResponse> refreshBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<RefreshBackupResponse>() {});

            @Override
            public RefreshBackupResponse refreshBackup(AuthHeader authHeader, RefreshBackupRequest request) {
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(refreshBackupSerializer.serialize(request));
                // Mirrors prepareBackup with the refresh endpoint's own serializer, channel and
                // deserializer.
                return _runtime.clients().callBlocking(refreshBackupChannel, _request.build(), refreshBackupDeserializer);
            }

            private final Serializer<CompleteBackupRequest> completeBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<CompleteBackupRequest>() {});

            private final com.palantir.dialogue.EndpointChannel completeBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.completeBackup);

            private final Deserializer<CompleteBackupResponse> completeBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<CompleteBackupResponse>() {});

            @Override
            public CompleteBackupResponse completeBackup(AuthHeader authHeader, CompleteBackupRequest request) {
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(completeBackupSerializer.serialize(request));
                return _runtime.clients().callBlocking(completeBackupChannel, _request.build(), completeBackupDeserializer);
            }

        }
        // Every of call produces a separate adapter with separately bound channels.
        return new AtlasBackupClientBlockingAdapter();
    }

    /** Returns a client which implements {@link AtlasBackupClientBlocking}. */
    static AtlasBackupClientBlocking of(Channel _channel, ConjureRuntime _runtime) {
        // A channel that already binds per endpoint is passed straight through instead of being
        // wrapped.
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }

        // Wraps a plain channel so that each endpoint lookup binds it through the runtime's
        // clients; the adapter triggers this once per endpoint.
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    /** An implementation of {@link DialogueServiceFactory} for {@link AtlasBackupClientBlocking}. */
    final class Factory implements DialogueServiceFactory<AtlasBackupClientBlocking> {
        @Override
        public AtlasBackupClientBlocking create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            // Same construction path as calling of directly.
            return AtlasBackupClientBlocking.of(endpointChannelFactory, runtime);
        }
    }
}
