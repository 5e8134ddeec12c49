// Stand-in for the outside HTTP client library (com.palantir.dialogue): runs requests on endpoint channels and binds endpoints to channels.
package com.palantir.dialogue;

import com.google.common.util.concurrent.ListenableFuture;

public interface Clients {
    <T> ListenableFuture<T> call(EndpointChannel channel, Request request, Deserializer<T> deserializer);

    <T> T callBlocking(EndpointChannel channel, Request request, Deserializer<T> deserializer);

    EndpointChannel bind(Channel channel, Endpoint endpoint);
}
