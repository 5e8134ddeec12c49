// Stand-in for the outside logging-safety library (com.palantir.logsafe): a named value for an exception's message.
package com.palantir.logsafe;

import javax.annotation.Nullable;

public abstract class Arg<T> {
    private final String name;
    @Nullable
    private final T value;

    protected Arg(String name, @Nullable T value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    @Nullable
    public final T getValue() {
        return value;
    }
}
