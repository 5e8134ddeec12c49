// Stand-in for the outside logging-safety library (com.palantir.logsafe): an argument that may be logged.
package com.palantir.logsafe;

import javax.annotation.Nullable;

public final class SafeArg<T> extends Arg<T> {
    private SafeArg(String name, @Nullable T value) {
        super(name, value);
    }

    public static <T> SafeArg<T> of(String name, @Nullable T value) {
        return new SafeArg<>(name, value);
    }
}
