// Stand-in for the outside HTTP client library (com.palantir.dialogue): one endpoint of a service: its route, method and names.
package com.palantir.dialogue;

import com.google.common.collect.ListMultimap;
import java.util.Set;

public interface Endpoint {
    void renderPath(ListMultimap<String, String> params, UrlBuilder url);

    HttpMethod httpMethod();

    String serviceName();

    String endpointName();

    String version();

    default Set<String> tags() {
        return Set.of();
    }
}
