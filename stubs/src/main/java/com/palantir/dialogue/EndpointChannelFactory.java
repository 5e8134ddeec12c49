// Stand-in for the outside HTTP client library (com.palantir.dialogue): makes the channel for each endpoint.
package com.palantir.dialogue;

public interface EndpointChannelFactory {
    EndpointChannel endpoint(Endpoint endpoint);
}
