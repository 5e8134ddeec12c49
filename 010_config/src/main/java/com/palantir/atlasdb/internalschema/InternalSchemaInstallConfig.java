package com.palantir.atlasdb.internalschema;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Install-time settings for the internal schema. It has no settings yet, so every instance is the default one.
 */
@JsonAutoDetect
public record InternalSchemaInstallConfig() {
    public static InternalSchemaInstallConfig defaultConfig() {
        return new InternalSchemaInstallConfig();
    }
}
