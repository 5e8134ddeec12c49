// Stand-in for the outside HTTP client library (com.palantir.dialogue): captures a generic type through an anonymous subclass.
package com.palantir.dialogue;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeMarker<T> {
    private final Type type;

    protected TypeMarker() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return type;
    }
}
