// Stand-in for the outside HTTP client library (com.palantir.dialogue): a channel that sends each request over HTTP to a base URL, with the JDK's HttpClient.
package com.palantir.dialogue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletionException;

public final class HttpChannel implements Channel {
    private final URI base;
    private final HttpClient client = HttpClient.newHttpClient();

    private HttpChannel(URI base) {
        this.base = base;
    }

    public static HttpChannel of(URI base) {
        return new HttpChannel(base);
    }

    /** Returns at once; the response, or the failure to get one, arrives through the future. */
    @Override
    public ListenableFuture<Response> execute(Endpoint endpoint, Request request) {
        UrlBuilder url = UrlBuilder.from(base);
        endpoint.renderPath(request.pathParams(), url);
        HttpRequest.Builder http = HttpRequest.newBuilder(url.build()).header("Accept", "application/json");
        request.headerParams().forEach(http::header);
        HttpRequest.BodyPublisher publisher = HttpRequest.BodyPublishers.noBody();
        if (request.body().isPresent()) {
            http.header("Content-Type", request.body().get().contentType());
            publisher = HttpRequest.BodyPublishers.ofByteArray(request.body().get().bytes());
        }
        http.method(endpoint.httpMethod().name(), publisher);

        SettableFuture<Response> result = SettableFuture.create();
        client.sendAsync(http.build(), HttpResponse.BodyHandlers.ofByteArray()).whenComplete((response, error) -> {
            if (error == null) {
                result.set(new Response(response.statusCode(), response.body()));
            } else {
                result.setException(
                        error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        });
        return result;
    }
}
