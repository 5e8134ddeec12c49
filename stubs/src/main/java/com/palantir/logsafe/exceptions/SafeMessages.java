// Stand-in for the outside logging-safety library (com.palantir.logsafe): renders a message with its args.
package com.palantir.logsafe.exceptions;

import com.palantir.logsafe.Arg;
import java.util.Arrays;
import java.util.stream.Collectors;

final class SafeMessages {
    private SafeMessages() {}

    static String render(String message, Arg<?>... args) {
        if (args.length == 0) {
            return message;
        }
        return Arrays.stream(args)
                .map(arg -> arg.getName() + "=" + arg.getValue())
                .collect(Collectors.joining(", ", message + ": {", "}"));
    }
}
