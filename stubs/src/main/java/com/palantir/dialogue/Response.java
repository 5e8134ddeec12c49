// Stand-in for the outside HTTP client library (com.palantir.dialogue): a received response: its status and body.
package com.palantir.dialogue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class Response implements AutoCloseable {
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

    /** The body is already read in full, so there is nothing left to release. */
    @Override
    public void close() {}
}
