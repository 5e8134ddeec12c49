package com.palantir.atlasdb.keyvalue.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Settings for caching through lock watches. It has no settings yet, so every instance is the default one.
 */
@JsonAutoDetect
public record LockWatchCachingConfig() {
    public static LockWatchCachingConfig defaultConfig() {
        return new LockWatchCachingConfig();
    }
}
