// Stand-in for the outside HTTP client library (com.palantir.dialogue): a serialized request body and its content type.
package com.palantir.dialogue;

public final class RequestBody {
    private final byte[] bytes;
    private final String contentType;

    public RequestBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String contentType() {
        return contentType;
    }
}
