// Stand-in for the outside HTTP client library (com.palantir.dialogue): writes a request body.
package com.palantir.dialogue;

public interface Serializer<T> {
    RequestBody serialize(T value);
}
