// Stand-in for the outside HTTP client library (com.palantir.dialogue): makes the body serializers and deserializers.
package com.palantir.dialogue;

public interface BodySerDe {
    <T> Serializer<T> serializer(TypeMarker<T> type);

    <T> Deserializer<T> deserializer(TypeMarker<T> type);

    Deserializer<Void> emptyBodyDeserializer();
}
