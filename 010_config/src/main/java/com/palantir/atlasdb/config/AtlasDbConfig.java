/*
 * Immutables generates ImmutableAtlasDbConfig from these accessors, and Jackson reads and writes
 * JSON through it. keyValueService is the only required attribute; the Optional and @Nullable ones
 * may be left unset, and each @Value.Default method supplies its value when neither the builder
 * nor the JSON gives one. check runs on every build and every with-copy, so no instance with an
 * inconsistent topology or inconsistent namespaces can be made.
 */
package com.palantir.atlasdb.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.palantir.atlasdb.cache.TimestampCache;
import com.palantir.atlasdb.internalschema.InternalSchemaInstallConfig;
import com.palantir.atlasdb.keyvalue.api.LockWatchCachingConfig;
import com.palantir.atlasdb.spi.DataKeyValueServiceConfig;
import com.palantir.atlasdb.spi.KeyValueServiceConfig;
import com.palantir.atlasdb.sweep.queue.config.ImmutableTargetedSweepInstallConfig;
import com.palantir.atlasdb.sweep.queue.config.TargetedSweepInstallConfig;
import com.palantir.logsafe.Preconditions;

import java.util.Optional;

import javax.annotation.Nullable;

import org.immutables.value.Value;

/**
 * The client's install-time configuration: the key-value service, how timestamps and locks are served, and the
 * background scrub and sweep settings. The legacy keys enableSweep and persistentStorage are read and ignored;
 * the derived remoteTimestampAndLockOrLeaderBlocksPresent is written but never read back.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableAtlasDbConfig.class)
@JsonSerialize(as = ImmutableAtlasDbConfig.class)
@JsonIgnoreProperties({"enableSweep", "persistentStorage", "remoteTimestampAndLockOrLeaderBlocksPresent"})
public abstract class AtlasDbConfig {
    // Required: building without it fails with an IllegalStateException that names the missing
    // attribute.
    public abstract KeyValueServiceConfig keyValueService();

    public abstract Optional<DataKeyValueServiceConfig> dataKeyValueService();

    public abstract Optional<LeaderConfig> leader();

    public abstract Optional<TimeLockClientConfig> timelock();

    public abstract Optional<ServerListConfig> lock();

    public abstract Optional<ServerListConfig> timestamp();

    public abstract Optional<String> namespace();

    @Value.Default
    public long getTransactionReadTimeoutMillis() {
        // 86,400,000 ms is 24 hours.
        return 86_400_000L;
    }

    @Value.Default
    public long getPunchIntervalMillis() {
        // 60,000 ms is one minute.
        return 60_000L;
    }

    @Value.Default
    public boolean backgroundScrubAggressively() {
        return false;
    }

    @Value.Default
    public int getBackgroundScrubThreads() {
        return 1;
    }

    @Value.Default
    public int getBackgroundScrubReadThreads() {
        return 1;
    }

    @Value.Default
    public long getBackgroundScrubFrequencyMillis() {
        // 3,600,000 ms is one hour.
        return 3_600_000L;
    }

    @Value.Default
    public int getBackgroundScrubBatchSize() {
        return 1_000;
    }

    @Value.Default
    public boolean initializeAsync() {
        return false;
    }

    @Value.Default
    public TargetedSweepInstallConfig targetedSweep() {
        return ImmutableTargetedSweepInstallConfig.builder().build();
    }

    @Value.Default
    public boolean runBackgroundSweepProcess() {
        return false;
    }

    @Value.Default
    public LockWatchCachingConfig lockWatchCaching() {
        return LockWatchCachingConfig.defaultConfig();
    }

    @Deprecated
    @Value.Default
    public long getSweepPauseMillis() {
        return 5_000L;
    }

    @Value.Default
    public long getSweepPersistentLockWaitMillis() {
        return 30_000L;
    }

    // The deprecated sweep limits are @Nullable, so they stay null unless set instead of taking a
    // default.
    @Deprecated
    @Nullable
    public abstract Integer getSweepReadLimit();

    @Deprecated
    @Nullable
    public abstract Integer getSweepCandidateBatchHint();

    @Deprecated
    @Nullable
    public abstract Integer getSweepDeleteBatchHint();

    @Deprecated
    @Nullable
    public abstract Integer getSweepBatchSize();

    @Deprecated
    @Nullable
    public abstract Integer getSweepCellBatchSize();

    @Value.Default
    public long getKvsSlowLogThresholdMillis() {
        return 1_000L;
    }

    @Value.Default
    public int getDefaultLockTimeoutSeconds() {
        return 60;
    }

    /** Handed in by the caller; never read from JSON. */
    @JsonIgnore
    public abstract Optional<TimestampCache> timestampCache();

    /** Non-standard and error-prone, so opt-in. */
    @Value.Default
    public boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() {
        return false;
    }

    @Value.Default
    public boolean collectThreadDumpOnTimestampServiceInit() {
        return false;
    }

    @Value.Default
    public InternalSchemaInstallConfig internalSchema() {
        return InternalSchemaInstallConfig.defaultConfig();
    }

    /** Whether timestamps and locks are served by the remote lock and timestamp blocks, or by a leader block. */
    @Value.Derived
    public boolean remoteTimestampAndLockOrLeaderBlocksPresent() {
        // Example: lock and timestamp both set gives true, and a leader alone gives true; a
        // timelock block alone, or no block at all, gives false.
        return (lock().isPresent() && timestamp().isPresent()) || leader().isPresent();
    }

    @Value.Check
    protected void check() {
        // Lock and timestamp come as a pair, so the later rules can test lock() alone and cover
        // both blocks.
        Preconditions.checkState(
                lock().isPresent() == timestamp().isPresent(),
                "Lock and timestamp server blocks must be both present or both absent");
        // Because the derived flag is true with a leader or with the lock pair, this rule refuses
        // a timelock block next to either of them.
        Preconditions.checkState(
                timelock().isEmpty() || !remoteTimestampAndLockOrLeaderBlocksPresent(),
                "A timelock block cannot be combined with lock and timestamp blocks or a leader block");
        // Testing lock() alone also covers the timestamp block, by the first rule.
        Preconditions.checkState(
                leader().isEmpty() || lock().isEmpty(),
                "A leader block cannot be combined with lock and timestamp blocks");
        // Runs only after the three topology rules have passed.
        checkNamespaces();
    }

    private void checkNamespaces() {
        Optional<String> kvsNamespace = keyValueService().namespace();
        // Empty when there is no timelock block or when it names no client.
        Optional<String> timelockNamespace = timelock().flatMap(TimeLockClientConfig::client);
        boolean allowDifferent = enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces();
        // An explicit namespace is the reference that both other names are checked against.
        if (namespace().isPresent()) {
            String ns = namespace().get();
            Preconditions.checkState(
                    timelockNamespace.map(ns::equals).orElse(true),
                    "The timelock client name must equal the namespace");
            // Only the key-value service namespace may differ from the namespace, and only when
            // the flag is set; an absent one passes.
            Preconditions.checkState(
                    allowDifferent || kvsNamespace.map(ns::equals).orElse(true),
                    "The key-value service namespace must equal the namespace");
        } else if (kvsNamespace.isPresent() && timelockNamespace.isPresent()) {
            Preconditions.checkState(
                    allowDifferent || kvsNamespace.equals(timelockNamespace),
                    "The key-value service namespace and the timelock client name must be equal");
        }
    }
}
