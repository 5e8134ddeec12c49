// Stand-in for the outside HTTP client library (com.palantir.dialogue): turns plain values into path parameter text.
package com.palantir.dialogue;

public interface PlainSerDe {
    String serializeString(String in);
}
