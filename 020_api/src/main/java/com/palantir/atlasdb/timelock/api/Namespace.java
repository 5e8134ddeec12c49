package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import org.immutables.value.Value;

/**
 * The name of a client's namespace. In JSON it is the bare string wherever it stands: a field, a set element or a
 * map key.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableNamespace.class)
public interface Namespace {
    @JsonValue
    String value();

    /**
     * Jackson does not apply the class-level {@code as} to map keys; this factory is what reads a key.
     */
    @JsonCreator
    static Namespace of(String value) {
        return ImmutableNamespace.builder().value(value).build();
    }
}
