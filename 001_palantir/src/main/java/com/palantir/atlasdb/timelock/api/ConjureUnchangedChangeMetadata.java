/*
 * Marker value for change metadata that carries no fields, held as one shared INSTANCE. of()
 * always returns that instance, and Jackson calls the property-less of() for any incoming JSON
 * object, ignoring unknown properties.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.palantir.logsafe.Safe;

@Safe
@JsonSerialize
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ConjureUnchangedChangeMetadata {
    private static final ConjureUnchangedChangeMetadata INSTANCE = new ConjureUnchangedChangeMetadata();

    private ConjureUnchangedChangeMetadata() {}

    @Override
    @Safe
    public String toString() {
        return "ConjureUnchangedChangeMetadata{}";
    }

    @JsonCreator(
            mode = JsonCreator.Mode.PROPERTIES
    )
    public static ConjureUnchangedChangeMetadata of() {
        return INSTANCE;
    }
}
