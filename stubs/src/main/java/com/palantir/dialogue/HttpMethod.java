// Stand-in for the outside HTTP client library (com.palantir.dialogue): the HTTP methods an endpoint may use.
package com.palantir.dialogue;

public enum HttpMethod {
    POST
}
