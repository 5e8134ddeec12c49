// Stand-in for the outside HTTP client library (com.palantir.dialogue): a channel that sends a request to an endpoint.
package com.palantir.dialogue;

import com.google.common.util.concurrent.ListenableFuture;

public interface Channel {
    ListenableFuture<Response> execute(Endpoint endpoint, Request request);
}
