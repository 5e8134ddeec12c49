/*
 * Represents a failed lock attempt as a stateless value: Jackson reads any JSON object into it
 * through of(), ignoring unknown properties, and every caller gets the same shared instance.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.palantir.logsafe.Safe;

@Safe
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize
public final class UnsuccessfulLockResponse {

    /**
     * Sole instance; equals is not overridden, which works because of() always returns this
     * object.
     */
    private static final UnsuccessfulLockResponse INSTANCE = new UnsuccessfulLockResponse();

    private UnsuccessfulLockResponse() {}

    @Override
    @Safe
    public String toString() {
        return "UnsuccessfulLockResponse{}";
    }

    /**
     * @return The singleton instance
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public static UnsuccessfulLockResponse of() {
        return INSTANCE;
    }
}
