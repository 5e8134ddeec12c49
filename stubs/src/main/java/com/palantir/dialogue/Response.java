// Stand-in for the outside HTTP client library (com.palantir.dialogue): a received response: its status and its body,
// read in full, so there is nothing to release.
package com.palantir.dialogue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class Response {
    private final int code;
    private final byte[] body;

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public InputStream body() {
        return new ByteArrayInputStream(body);
    }
}
