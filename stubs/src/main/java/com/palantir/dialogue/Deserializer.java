// Stand-in for the outside HTTP client library (com.palantir.dialogue): reads a response.
package com.palantir.dialogue;

public interface Deserializer<T> {
    T deserialize(Response response);
}
