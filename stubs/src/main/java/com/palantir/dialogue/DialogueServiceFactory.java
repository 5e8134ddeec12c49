// Stand-in for the outside HTTP client library (com.palantir.dialogue): builds a client from an endpoint channel factory.
package com.palantir.dialogue;

public interface DialogueServiceFactory<T> {
    T create(EndpointChannelFactory endpointChannelFactory, ConjureRuntime runtime);
}
