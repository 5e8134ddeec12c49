/*
 * Declares the asynchronous HTTP client for the backup calls and builds it on Dialogue. Each call
 * serializes its request body, sets the caller's auth header as Authorization, sends a POST
 * through a channel bound to that endpoint, and returns a ListenableFuture of the deserialized
 * response. The adapter made by of(EndpointChannelFactory, ConjureRuntime) creates every
 * serializer, deserializer and channel once, at construction, and all later calls reuse them.
 * of(Channel, ConjureRuntime) first turns a plain channel into such a factory, and Factory lets
 * Dialogue build the client from the DialogueService annotation.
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

/**
 * Points Dialogue at Factory, so the client can be created from this interface type alone.
 */
@DialogueService(AtlasBackupClientAsync.Factory.class)
public interface AtlasBackupClientAsync {

    /**
     * POST to /backup/prepare; the future holds the PrepareBackupResponse decoded from the reply
     * body.
     */
    @ClientEndpoint(
        method = "POST",
        path = "/backup/prepare")
        com.google.common.util.concurrent.ListenableFuture<PrepareBackupResponse> prepareBackup(
        AuthHeader authHeader,
        PrepareBackupRequest request);

    @ClientEndpoint(
        method = "POST",
        path = "/backup/refresh")
        com.google.common.util.concurrent.ListenableFuture<RefreshBackupResponse> refreshBackup(
        AuthHeader authHeader,
        RefreshBackupRequest request);

    @ClientEndpoint(
        method = "POST",
        path = "/backup/complete")
        com.google.common.util.concurrent.ListenableFuture<CompleteBackupResponse> completeBackup(
        AuthHeader authHeader,
        CompleteBackupRequest request);

    /** Returns a client which implements {@link AtlasBackupClientAsync}. */
    static AtlasBackupClientAsync of(
            EndpointChannelFactory _endpointChannelFactory, ConjureRuntime _runtime) {
        // A local class, so its field initializers can read the method's parameters directly. The
        // fields run in declaration order when the adapter is constructed, which binds all three
        // endpoint channels before the first call.
        class AtlasBackupClientAsyncAdapter implements AtlasBackupClientAsync {
            private final PlainSerDe _plainSerDe = _runtime.plainSerDe();

            @Override
            public String toString() {
                // Shows the factory and runtime the client was built from; the adapter keeps no
                // per-request state to show.
                return "AtlasBackupClientAsync{"
                        + "_endpointChannelFactory="
                        + _endpointChannelFactory
                        + ", runtime="
                        + _runtime
                        + '}';
            }

            /**
             * The anonymous TypeMarker subclass keeps the generic type at runtime, so the body
             * SerDe can pick an encoder for PrepareBackupRequest.
             */
            private final Serializer<PrepareBackupRequest> prepareBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<PrepareBackupRequest>() {});

            /**
             * Bound once; the enum constant supplies the POST method, the backup/prepare path and
             * the names the runtime sees.
             */
            private final com.palantir.dialogue.EndpointChannel prepareBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.prepareBackup);

            private final Deserializer<PrepareBackupResponse> prepareBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<PrepareBackupResponse>() {});

            @Override
            public ListenableFuture<PrepareBackupResponse> prepareBackup(AuthHeader authHeader, PrepareBackupRequest request) {
                // A new builder per call, so concurrent calls share no mutable request state.
                Request.Builder _request = Request.builder();
                // The value is AuthHeader's own string form; a null authHeader throws
                // NullPointerException here, before any request is sent.
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(prepareBackupSerializer.serialize(request));
                // call returns the future without waiting; the deserializer turns the response
                // body into the result when it arrives.
                return _runtime.clients().call(prepareBackupChannel, _request.build(), prepareBackupDeserializer);
            }

            private final Serializer<RefreshBackupRequest> refreshBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<RefreshBackupRequest>() {});

            private final com.palantir.dialogue.EndpointChannel refreshBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.refreshBackup);

            private final Deserializer<RefreshBackupResponse> refreshBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<RefreshBackupResponse>() {});

            @Override
            public ListenableFuture<RefreshBackupResponse> refreshBackup(AuthHeader authHeader, RefreshBackupRequest request) {
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                // Same steps as prepareBackup. Each method must use its own endpoint's serializer,
                // channel and deserializer, or the body goes to the wrong path.
                _request.body(refreshBackupSerializer.serialize(request));
                return _runtime.clients().call(refreshBackupChannel, _request.build(), refreshBackupDeserializer);
            }

            private final Serializer<CompleteBackupRequest> completeBackupSerializer =
                    _runtime.bodySerDe().serializer(new TypeMarker<CompleteBackupRequest>() {});

            private final com.palantir.dialogue.EndpointChannel completeBackupChannel =
                    _endpointChannelFactory.endpoint(DialogueAtlasBackupClientEndpoints.completeBackup);

            private final Deserializer<CompleteBackupResponse> completeBackupDeserializer =
                    _runtime.bodySerDe().deserializer(new TypeMarker<CompleteBackupResponse>() {});

            @Override
            public ListenableFuture<CompleteBackupResponse> completeBackup(AuthHeader authHeader, CompleteBackupRequest request) {
                Request.Builder _request = Request.builder();
                _request.putHeaderParams("Authorization", authHeader.toString());
                _request.body(completeBackupSerializer.serialize(request));
                return _runtime.clients().call(completeBackupChannel, _request.build(), completeBackupDeserializer);
            }

        }
        // Each call to of returns a new adapter with its own freshly bound channels.
        return new AtlasBackupClientAsyncAdapter();
    }

    /** Returns a client which implements {@link AtlasBackupClientAsync}. */
    static AtlasBackupClientAsync of(Channel _channel, ConjureRuntime _runtime) {
        // A channel that is already a factory is used as is, keeping its own per-endpoint binding
        // rather than being wrapped.
        if (_channel instanceof EndpointChannelFactory) {
            return of((EndpointChannelFactory) _channel, _runtime);
        }

        // Otherwise wraps the channel in a factory that binds each Endpoint through the runtime;
        // the adapter calls it once per endpoint during construction.
        return of(
                new EndpointChannelFactory() {
                    @Override
                    public EndpointChannel endpoint(Endpoint endpoint) {
                        return _runtime.clients().bind(_channel, endpoint);
                    }
                },
                _runtime);
    }

    /** An implementation of {@link DialogueServiceFactory} for {@link AtlasBackupClientAsync}. */
    final class Factory implements DialogueServiceFactory<AtlasBackupClientAsync> {
        @Override
        public AtlasBackupClientAsync create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime) {
            // Defers to of, so clients made here and clients made directly are built the same way.
            return AtlasBackupClientAsync.of(endpointChannelFactory, runtime);
        }
    }
}
