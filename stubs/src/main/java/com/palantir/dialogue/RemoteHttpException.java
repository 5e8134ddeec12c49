// Stand-in for the outside HTTP client library (com.palantir.dialogue): the failure of a call the server answered with a status other than 2xx.
package com.palantir.dialogue;

public final class RemoteHttpException extends RuntimeException {
    private final int status;
    private final String body;

    public RemoteHttpException(int status, String body) {
        super("HTTP " + status + ": " + body);
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
