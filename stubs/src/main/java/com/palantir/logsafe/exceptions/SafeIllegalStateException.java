// Stand-in for the outside logging-safety library (com.palantir.logsafe): an exception whose message shows its args.
package com.palantir.logsafe.exceptions;

import com.palantir.logsafe.Arg;
import java.util.List;

public final class SafeIllegalStateException extends IllegalStateException {
    private final String logMessage;
    private final List<Arg<?>> args;

    public SafeIllegalStateException(String message, Arg<?>... args) {
        super(SafeMessages.render(message, args));
        this.logMessage = message;
        this.args = List.of(args);
    }

    public String getLogMessage() {
        return logMessage;
    }

    public List<Arg<?>> getArgs() {
        return args;
    }
}
