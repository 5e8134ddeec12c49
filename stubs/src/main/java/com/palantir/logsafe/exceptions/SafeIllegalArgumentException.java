// Stand-in for the outside logging-safety library (com.palantir.logsafe): an exception whose message shows its args.
package com.palantir.logsafe.exceptions;

import com.palantir.logsafe.Arg;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class SafeIllegalArgumentException extends IllegalArgumentException {
    public SafeIllegalArgumentException(String message, Arg<?>... args) {
        super(args.length == 0
                ? message
                : Arrays.stream(args)
                        .map(arg -> arg.getName() + "=" + arg.getValue())
                        .collect(Collectors.joining(", ", message + ": {", "}")));
    }
}
