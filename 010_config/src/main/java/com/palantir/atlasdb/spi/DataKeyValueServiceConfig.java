package com.palantir.atlasdb.spi;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Configuration of a data key-value service, implemented by the library's caller. In JSON the implementation is
 * named by the "type" property, the id the caller registers for it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
public interface DataKeyValueServiceConfig {
    String type();
}
