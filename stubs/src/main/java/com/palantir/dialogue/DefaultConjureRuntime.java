// Stand-in for the outside HTTP client library (com.palantir.dialogue): a runtime with Jackson JSON bodies, plain path text and calls that fail on any status other than 2xx.
package com.palantir.dialogue;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

public final class DefaultConjureRuntime implements ConjureRuntime, BodySerDe, PlainSerDe, Clients {
    private final ObjectMapper mapper = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private DefaultConjureRuntime() {}

    /**
     * The library builds its runtime through builder(); this stub offers only a no-argument
     * factory with fixed Jackson settings.
     */
    public static DefaultConjureRuntime create() {
        return new DefaultConjureRuntime();
    }

    @Override
    public BodySerDe bodySerDe() {
        return this;
    }

    @Override
    public PlainSerDe plainSerDe() {
        return this;
    }

    @Override
    public Clients clients() {
        return this;
    }

    /** Writes the JSON at once, on the calling thread, so a serialization error reaches the caller. */
    @Override
    public <T> Serializer<T> serializer(TypeMarker<T> type) {
        ObjectWriter writer = mapper.writerFor(mapper.constructType(type.getType()));
        return value -> {
            try {
                return new RequestBody(writer.writeValueAsBytes(value), "application/json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /**
     * Reads every body as JSON and ignores the Content-Type header, which the library's
     * deserializer checks before choosing a decoder.
     */
    @Override
    public <T> Deserializer<T> deserializer(TypeMarker<T> type) {
        JavaType javaType = mapper.constructType(type.getType());
        return response -> {
            try {
                return mapper.readValue(response.body(), javaType);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /** Discards whatever body came back. */
    @Override
    public Deserializer<Void> emptyBodyDeserializer() {
        return response -> null;
    }

    /** Identity: escaping is left to rendering the path. */
    @Override
    public String serializeString(String in) {
        return in;
    }

    /** Never blocks; a failure from sending, a status other than 2xx or reading the body fails the future. */
    @Override
    public <T> ListenableFuture<T> call(EndpointChannel channel, Request request, Deserializer<T> deserializer) {
        ListenableFuture<Response> response;
        try {
            response = channel.execute(request);
        } catch (RuntimeException e) {
            return Futures.immediateFailedFuture(e);
        }
        return Futures.transform(
                response, r -> deserializer.deserialize(checkStatus(r)), MoreExecutors.directExecutor());
    }

    @Override
    public <T> T callBlocking(EndpointChannel channel, Request request, Deserializer<T> deserializer) {
        try {
            return Uninterruptibles.getUninterruptibly(call(channel, request, deserializer));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else if (cause instanceof IOException) {
                throw new UncheckedIOException((IOException) cause);
            }
            throw new RuntimeException(cause);
        }
    }

    @Override
    public EndpointChannel bind(Channel channel, Endpoint endpoint) {
        return request -> channel.execute(endpoint, request);
    }

    /**
     * Unlike the library, which decodes a non-2xx Conjure error body into a RemoteException, this
     * stub wraps the status code and the raw body text.
     */
    private static Response checkStatus(Response response) {
        if (response.code() / 100 == 2) {
            return response;
        }
        try {
            throw new RemoteHttpException(
                    response.code(), new String(response.body().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return "DefaultConjureRuntime";
    }
}
