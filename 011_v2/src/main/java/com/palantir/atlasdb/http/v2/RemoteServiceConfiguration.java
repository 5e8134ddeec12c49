package com.palantir.atlasdb.http.v2;

import com.palantir.atlasdb.config.AuxiliaryRemotingParameters;
import com.palantir.atlasdb.config.ServerListConfig;
import com.palantir.logsafe.DoNotLog;

import org.immutables.value.Value;

/**
 * Representation of a list of hostnames with associated remoting parameters.
 */
@Value.Immutable
@DoNotLog
public interface RemoteServiceConfiguration {
    /**
     * Both attributes are mandatory, so the generated immutable builder rejects building without
     * either.
     */
    ServerListConfig serverList();
    AuxiliaryRemotingParameters remotingParameters();
}
