package com.palantir.atlasdb.spi;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Optional;

/**
 * Configuration of a key-value service, implemented by the library's caller. In JSON the implementation is named
 * by the "type" property, the id the caller registers for it (for example with {@code @JsonTypeName} and
 * {@code ObjectMapper.registerSubtypes}).
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
public interface KeyValueServiceConfig {
    String type();

    /** The namespace this key-value service keeps its tables in, if it has one. */
    default Optional<String> namespace() {
        return Optional.empty();
    }
}
