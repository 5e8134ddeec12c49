// Stand-in for the outside HTTP client library (com.palantir.dialogue): a channel bound to one endpoint.
package com.palantir.dialogue;

import com.google.common.util.concurrent.ListenableFuture;

public interface EndpointChannel {
    ListenableFuture<Response> execute(Request request);
}
