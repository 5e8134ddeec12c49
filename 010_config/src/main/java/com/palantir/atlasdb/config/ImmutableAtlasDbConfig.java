package com.palantir.atlasdb.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.palantir.atlasdb.cache.TimestampCache;
import com.palantir.atlasdb.internalschema.InternalSchemaInstallConfig;
import com.palantir.atlasdb.keyvalue.api.LockWatchCachingConfig;
import com.palantir.atlasdb.spi.DataKeyValueServiceConfig;
import com.palantir.atlasdb.spi.KeyValueServiceConfig;
import com.palantir.atlasdb.sweep.queue.config.TargetedSweepInstallConfig;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties({"enableSweep", "persistentStorage"})
@Generated(from = "AtlasDbConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableAtlasDbConfig extends AtlasDbConfig {
  private final KeyValueServiceConfig keyValueService;
  private final @Nullable DataKeyValueServiceConfig dataKeyValueService;
  private final @Nullable LeaderConfig leader;
  private final @Nullable TimeLockClientConfig timelock;
  private final @Nullable ServerListConfig lock;
  private final @Nullable ServerListConfig timestamp;
  private final @Nullable String namespace;
  private final long transactionReadTimeoutMillis;
  private final long punchIntervalMillis;
  private final boolean backgroundScrubAggressively;
  private final int backgroundScrubThreads;
  private final int backgroundScrubReadThreads;
  private final long backgroundScrubFrequencyMillis;
  private final int backgroundScrubBatchSize;
  private final boolean initializeAsync;
  private final TargetedSweepInstallConfig targetedSweep;
  private final boolean runBackgroundSweepProcess;
  private final LockWatchCachingConfig lockWatchCaching;
  private final long sweepPauseMillis;
  private final long sweepPersistentLockWaitMillis;
  private final @Nullable Integer sweepReadLimit;
  private final @Nullable Integer sweepCandidateBatchHint;
  private final @Nullable Integer sweepDeleteBatchHint;
  private final @Nullable Integer sweepBatchSize;
  private final @Nullable Integer sweepCellBatchSize;
  private final long kvsSlowLogThresholdMillis;
  private final int defaultLockTimeoutSeconds;
  private final @Nullable TimestampCache timestampCache;
  private final boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
  private final boolean collectThreadDumpOnTimestampServiceInit;
  private final InternalSchemaInstallConfig internalSchema;
  private final transient boolean remoteTimestampAndLockOrLeaderBlocksPresent;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableAtlasDbConfig(Builder builder) {
    this.keyValueService = builder.keyValueService;
    this.dataKeyValueService = builder.dataKeyValueService;
    this.leader = builder.leader;
    this.timelock = builder.timelock;
    this.lock = builder.lock;
    this.timestamp = builder.timestamp;
    this.namespace = builder.namespace;
    this.sweepReadLimit = builder.sweepReadLimit;
    this.sweepCandidateBatchHint = builder.sweepCandidateBatchHint;
    this.sweepDeleteBatchHint = builder.sweepDeleteBatchHint;
    this.sweepBatchSize = builder.sweepBatchSize;
    this.sweepCellBatchSize = builder.sweepCellBatchSize;
    this.timestampCache = builder.timestampCache;
    if (builder.transactionReadTimeoutMillisIsSet()) {
      initShim.transactionReadTimeoutMillis(builder.transactionReadTimeoutMillis);
    }
    if (builder.punchIntervalMillisIsSet()) {
      initShim.punchIntervalMillis(builder.punchIntervalMillis);
    }
    if (builder.backgroundScrubAggressivelyIsSet()) {
      initShim.backgroundScrubAggressively(builder.backgroundScrubAggressively);
    }
    if (builder.backgroundScrubThreadsIsSet()) {
      initShim.backgroundScrubThreads(builder.backgroundScrubThreads);
    }
    if (builder.backgroundScrubReadThreadsIsSet()) {
      initShim.backgroundScrubReadThreads(builder.backgroundScrubReadThreads);
    }
    if (builder.backgroundScrubFrequencyMillisIsSet()) {
      initShim.backgroundScrubFrequencyMillis(builder.backgroundScrubFrequencyMillis);
    }
    if (builder.backgroundScrubBatchSizeIsSet()) {
      initShim.backgroundScrubBatchSize(builder.backgroundScrubBatchSize);
    }
    if (builder.initializeAsyncIsSet()) {
      initShim.initializeAsync(builder.initializeAsync);
    }
    if (builder.targetedSweep != null) {
      initShim.targetedSweep(builder.targetedSweep);
    }
    if (builder.runBackgroundSweepProcessIsSet()) {
      initShim.runBackgroundSweepProcess(builder.runBackgroundSweepProcess);
    }
    if (builder.lockWatchCaching != null) {
      initShim.lockWatchCaching(builder.lockWatchCaching);
    }
    if (builder.sweepPauseMillisIsSet()) {
      initShim.sweepPauseMillis(builder.sweepPauseMillis);
    }
    if (builder.sweepPersistentLockWaitMillisIsSet()) {
      initShim.sweepPersistentLockWaitMillis(builder.sweepPersistentLockWaitMillis);
    }
    if (builder.kvsSlowLogThresholdMillisIsSet()) {
      initShim.kvsSlowLogThresholdMillis(builder.kvsSlowLogThresholdMillis);
    }
    if (builder.defaultLockTimeoutSecondsIsSet()) {
      initShim.defaultLockTimeoutSeconds(builder.defaultLockTimeoutSeconds);
    }
    if (builder.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesIsSet()) {
      initShim.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(builder.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces);
    }
    if (builder.collectThreadDumpOnTimestampServiceInitIsSet()) {
      initShim.collectThreadDumpOnTimestampServiceInit(builder.collectThreadDumpOnTimestampServiceInit);
    }
    if (builder.internalSchema != null) {
      initShim.internalSchema(builder.internalSchema);
    }
    this.transactionReadTimeoutMillis = initShim.getTransactionReadTimeoutMillis();
    this.punchIntervalMillis = initShim.getPunchIntervalMillis();
    this.backgroundScrubAggressively = initShim.backgroundScrubAggressively();
    this.backgroundScrubThreads = initShim.getBackgroundScrubThreads();
    this.backgroundScrubReadThreads = initShim.getBackgroundScrubReadThreads();
    this.backgroundScrubFrequencyMillis = initShim.getBackgroundScrubFrequencyMillis();
    this.backgroundScrubBatchSize = initShim.getBackgroundScrubBatchSize();
    this.initializeAsync = initShim.initializeAsync();
    this.targetedSweep = initShim.targetedSweep();
    this.runBackgroundSweepProcess = initShim.runBackgroundSweepProcess();
    this.lockWatchCaching = initShim.lockWatchCaching();
    this.sweepPauseMillis = initShim.getSweepPauseMillis();
    this.sweepPersistentLockWaitMillis = initShim.getSweepPersistentLockWaitMillis();
    this.kvsSlowLogThresholdMillis = initShim.getKvsSlowLogThresholdMillis();
    this.defaultLockTimeoutSeconds = initShim.getDefaultLockTimeoutSeconds();
    this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = initShim.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces();
    this.collectThreadDumpOnTimestampServiceInit = initShim.collectThreadDumpOnTimestampServiceInit();
    this.internalSchema = initShim.internalSchema();
    this.remoteTimestampAndLockOrLeaderBlocksPresent = initShim.remoteTimestampAndLockOrLeaderBlocksPresent();
    this.initShim = null;
  }

  private ImmutableAtlasDbConfig(
      KeyValueServiceConfig keyValueService,
      @Nullable DataKeyValueServiceConfig dataKeyValueService,
      @Nullable LeaderConfig leader,
      @Nullable TimeLockClientConfig timelock,
      @Nullable ServerListConfig lock,
      @Nullable ServerListConfig timestamp,
      @Nullable String namespace,
      long transactionReadTimeoutMillis,
      long punchIntervalMillis,
      boolean backgroundScrubAggressively,
      int backgroundScrubThreads,
      int backgroundScrubReadThreads,
      long backgroundScrubFrequencyMillis,
      int backgroundScrubBatchSize,
      boolean initializeAsync,
      TargetedSweepInstallConfig targetedSweep,
      boolean runBackgroundSweepProcess,
      LockWatchCachingConfig lockWatchCaching,
      long sweepPauseMillis,
      long sweepPersistentLockWaitMillis,
      @Nullable Integer sweepReadLimit,
      @Nullable Integer sweepCandidateBatchHint,
      @Nullable Integer sweepDeleteBatchHint,
      @Nullable Integer sweepBatchSize,
      @Nullable Integer sweepCellBatchSize,
      long kvsSlowLogThresholdMillis,
      int defaultLockTimeoutSeconds,
      @Nullable TimestampCache timestampCache,
      boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
      boolean collectThreadDumpOnTimestampServiceInit,
      InternalSchemaInstallConfig internalSchema) {
    this.keyValueService = keyValueService;
    this.dataKeyValueService = dataKeyValueService;
    this.leader = leader;
    this.timelock = timelock;
    this.lock = lock;
    this.timestamp = timestamp;
    this.namespace = namespace;
    this.initShim.transactionReadTimeoutMillis(transactionReadTimeoutMillis);
    this.initShim.punchIntervalMillis(punchIntervalMillis);
    this.initShim.backgroundScrubAggressively(backgroundScrubAggressively);
    this.initShim.backgroundScrubThreads(backgroundScrubThreads);
    this.initShim.backgroundScrubReadThreads(backgroundScrubReadThreads);
    this.initShim.backgroundScrubFrequencyMillis(backgroundScrubFrequencyMillis);
    this.initShim.backgroundScrubBatchSize(backgroundScrubBatchSize);
    this.initShim.initializeAsync(initializeAsync);
    this.initShim.targetedSweep(targetedSweep);
    this.initShim.runBackgroundSweepProcess(runBackgroundSweepProcess);
    this.initShim.lockWatchCaching(lockWatchCaching);
    this.initShim.sweepPauseMillis(sweepPauseMillis);
    this.initShim.sweepPersistentLockWaitMillis(sweepPersistentLockWaitMillis);
    this.sweepReadLimit = sweepReadLimit;
    this.sweepCandidateBatchHint = sweepCandidateBatchHint;
    this.sweepDeleteBatchHint = sweepDeleteBatchHint;
    this.sweepBatchSize = sweepBatchSize;
    this.sweepCellBatchSize = sweepCellBatchSize;
    this.initShim.kvsSlowLogThresholdMillis(kvsSlowLogThresholdMillis);
    this.initShim.defaultLockTimeoutSeconds(defaultLockTimeoutSeconds);
    this.timestampCache = timestampCache;
    this.initShim.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces);
    this.initShim.collectThreadDumpOnTimestampServiceInit(collectThreadDumpOnTimestampServiceInit);
    this.initShim.internalSchema(internalSchema);
    this.transactionReadTimeoutMillis = initShim.getTransactionReadTimeoutMillis();
    this.punchIntervalMillis = initShim.getPunchIntervalMillis();
    this.backgroundScrubAggressively = initShim.backgroundScrubAggressively();
    this.backgroundScrubThreads = initShim.getBackgroundScrubThreads();
    this.backgroundScrubReadThreads = initShim.getBackgroundScrubReadThreads();
    this.backgroundScrubFrequencyMillis = initShim.getBackgroundScrubFrequencyMillis();
    this.backgroundScrubBatchSize = initShim.getBackgroundScrubBatchSize();
    this.initializeAsync = initShim.initializeAsync();
    this.targetedSweep = initShim.targetedSweep();
    this.runBackgroundSweepProcess = initShim.runBackgroundSweepProcess();
    this.lockWatchCaching = initShim.lockWatchCaching();
    this.sweepPauseMillis = initShim.getSweepPauseMillis();
    this.sweepPersistentLockWaitMillis = initShim.getSweepPersistentLockWaitMillis();
    this.kvsSlowLogThresholdMillis = initShim.getKvsSlowLogThresholdMillis();
    this.defaultLockTimeoutSeconds = initShim.getDefaultLockTimeoutSeconds();
    this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = initShim.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces();
    this.collectThreadDumpOnTimestampServiceInit = initShim.collectThreadDumpOnTimestampServiceInit();
    this.internalSchema = initShim.internalSchema();
    this.remoteTimestampAndLockOrLeaderBlocksPresent = initShim.remoteTimestampAndLockOrLeaderBlocksPresent();
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  // Resolves attribute defaults from AtlasDbConfig during construction and detects initializer cycles.
  @Generated(from = "AtlasDbConfig", generator = "Immutables")
  private final class InitShim {
    private byte transactionReadTimeoutMillisBuildStage = STAGE_UNINITIALIZED;
    private long transactionReadTimeoutMillis;

    long getTransactionReadTimeoutMillis() {
      if (transactionReadTimeoutMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (transactionReadTimeoutMillisBuildStage == STAGE_UNINITIALIZED) {
        transactionReadTimeoutMillisBuildStage = STAGE_INITIALIZING;
        this.transactionReadTimeoutMillis = ImmutableAtlasDbConfig.super.getTransactionReadTimeoutMillis();
        transactionReadTimeoutMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.transactionReadTimeoutMillis;
    }

    void transactionReadTimeoutMillis(long transactionReadTimeoutMillis) {
      this.transactionReadTimeoutMillis = transactionReadTimeoutMillis;
      transactionReadTimeoutMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte punchIntervalMillisBuildStage = STAGE_UNINITIALIZED;
    private long punchIntervalMillis;

    long getPunchIntervalMillis() {
      if (punchIntervalMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (punchIntervalMillisBuildStage == STAGE_UNINITIALIZED) {
        punchIntervalMillisBuildStage = STAGE_INITIALIZING;
        this.punchIntervalMillis = ImmutableAtlasDbConfig.super.getPunchIntervalMillis();
        punchIntervalMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.punchIntervalMillis;
    }

    void punchIntervalMillis(long punchIntervalMillis) {
      this.punchIntervalMillis = punchIntervalMillis;
      punchIntervalMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte backgroundScrubAggressivelyBuildStage = STAGE_UNINITIALIZED;
    private boolean backgroundScrubAggressively;

    boolean backgroundScrubAggressively() {
      if (backgroundScrubAggressivelyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (backgroundScrubAggressivelyBuildStage == STAGE_UNINITIALIZED) {
        backgroundScrubAggressivelyBuildStage = STAGE_INITIALIZING;
        this.backgroundScrubAggressively = ImmutableAtlasDbConfig.super.backgroundScrubAggressively();
        backgroundScrubAggressivelyBuildStage = STAGE_INITIALIZED;
      }
      return this.backgroundScrubAggressively;
    }

    void backgroundScrubAggressively(boolean backgroundScrubAggressively) {
      this.backgroundScrubAggressively = backgroundScrubAggressively;
      backgroundScrubAggressivelyBuildStage = STAGE_INITIALIZED;
    }

    private byte backgroundScrubThreadsBuildStage = STAGE_UNINITIALIZED;
    private int backgroundScrubThreads;

    int getBackgroundScrubThreads() {
      if (backgroundScrubThreadsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (backgroundScrubThreadsBuildStage == STAGE_UNINITIALIZED) {
        backgroundScrubThreadsBuildStage = STAGE_INITIALIZING;
        this.backgroundScrubThreads = ImmutableAtlasDbConfig.super.getBackgroundScrubThreads();
        backgroundScrubThreadsBuildStage = STAGE_INITIALIZED;
      }
      return this.backgroundScrubThreads;
    }

    void backgroundScrubThreads(int backgroundScrubThreads) {
      this.backgroundScrubThreads = backgroundScrubThreads;
      backgroundScrubThreadsBuildStage = STAGE_INITIALIZED;
    }

    private byte backgroundScrubReadThreadsBuildStage = STAGE_UNINITIALIZED;
    private int backgroundScrubReadThreads;

    int getBackgroundScrubReadThreads() {
      if (backgroundScrubReadThreadsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (backgroundScrubReadThreadsBuildStage == STAGE_UNINITIALIZED) {
        backgroundScrubReadThreadsBuildStage = STAGE_INITIALIZING;
        this.backgroundScrubReadThreads = ImmutableAtlasDbConfig.super.getBackgroundScrubReadThreads();
        backgroundScrubReadThreadsBuildStage = STAGE_INITIALIZED;
      }
      return this.backgroundScrubReadThreads;
    }

    void backgroundScrubReadThreads(int backgroundScrubReadThreads) {
      this.backgroundScrubReadThreads = backgroundScrubReadThreads;
      backgroundScrubReadThreadsBuildStage = STAGE_INITIALIZED;
    }

    private byte backgroundScrubFrequencyMillisBuildStage = STAGE_UNINITIALIZED;
    private long backgroundScrubFrequencyMillis;

    long getBackgroundScrubFrequencyMillis() {
      if (backgroundScrubFrequencyMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (backgroundScrubFrequencyMillisBuildStage == STAGE_UNINITIALIZED) {
        backgroundScrubFrequencyMillisBuildStage = STAGE_INITIALIZING;
        this.backgroundScrubFrequencyMillis = ImmutableAtlasDbConfig.super.getBackgroundScrubFrequencyMillis();
        backgroundScrubFrequencyMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.backgroundScrubFrequencyMillis;
    }

    void backgroundScrubFrequencyMillis(long backgroundScrubFrequencyMillis) {
      this.backgroundScrubFrequencyMillis = backgroundScrubFrequencyMillis;
      backgroundScrubFrequencyMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte backgroundScrubBatchSizeBuildStage = STAGE_UNINITIALIZED;
    private int backgroundScrubBatchSize;

    int getBackgroundScrubBatchSize() {
      if (backgroundScrubBatchSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (backgroundScrubBatchSizeBuildStage == STAGE_UNINITIALIZED) {
        backgroundScrubBatchSizeBuildStage = STAGE_INITIALIZING;
        this.backgroundScrubBatchSize = ImmutableAtlasDbConfig.super.getBackgroundScrubBatchSize();
        backgroundScrubBatchSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.backgroundScrubBatchSize;
    }

    void backgroundScrubBatchSize(int backgroundScrubBatchSize) {
      this.backgroundScrubBatchSize = backgroundScrubBatchSize;
      backgroundScrubBatchSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte initializeAsyncBuildStage = STAGE_UNINITIALIZED;
    private boolean initializeAsync;

    boolean initializeAsync() {
      if (initializeAsyncBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (initializeAsyncBuildStage == STAGE_UNINITIALIZED) {
        initializeAsyncBuildStage = STAGE_INITIALIZING;
        this.initializeAsync = ImmutableAtlasDbConfig.super.initializeAsync();
        initializeAsyncBuildStage = STAGE_INITIALIZED;
      }
      return this.initializeAsync;
    }

    void initializeAsync(boolean initializeAsync) {
      this.initializeAsync = initializeAsync;
      initializeAsyncBuildStage = STAGE_INITIALIZED;
    }

    private byte targetedSweepBuildStage = STAGE_UNINITIALIZED;
    private TargetedSweepInstallConfig targetedSweep;

    TargetedSweepInstallConfig targetedSweep() {
      if (targetedSweepBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (targetedSweepBuildStage == STAGE_UNINITIALIZED) {
        targetedSweepBuildStage = STAGE_INITIALIZING;
        this.targetedSweep = Objects.requireNonNull(ImmutableAtlasDbConfig.super.targetedSweep(), "targetedSweep");
        targetedSweepBuildStage = STAGE_INITIALIZED;
      }
      return this.targetedSweep;
    }

    void targetedSweep(TargetedSweepInstallConfig targetedSweep) {
      this.targetedSweep = targetedSweep;
      targetedSweepBuildStage = STAGE_INITIALIZED;
    }

    private byte runBackgroundSweepProcessBuildStage = STAGE_UNINITIALIZED;
    private boolean runBackgroundSweepProcess;

    boolean runBackgroundSweepProcess() {
      if (runBackgroundSweepProcessBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (runBackgroundSweepProcessBuildStage == STAGE_UNINITIALIZED) {
        runBackgroundSweepProcessBuildStage = STAGE_INITIALIZING;
        this.runBackgroundSweepProcess = ImmutableAtlasDbConfig.super.runBackgroundSweepProcess();
        runBackgroundSweepProcessBuildStage = STAGE_INITIALIZED;
      }
      return this.runBackgroundSweepProcess;
    }

    void runBackgroundSweepProcess(boolean runBackgroundSweepProcess) {
      this.runBackgroundSweepProcess = runBackgroundSweepProcess;
      runBackgroundSweepProcessBuildStage = STAGE_INITIALIZED;
    }

    private byte lockWatchCachingBuildStage = STAGE_UNINITIALIZED;
    private LockWatchCachingConfig lockWatchCaching;

    LockWatchCachingConfig lockWatchCaching() {
      if (lockWatchCachingBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (lockWatchCachingBuildStage == STAGE_UNINITIALIZED) {
        lockWatchCachingBuildStage = STAGE_INITIALIZING;
        this.lockWatchCaching = Objects.requireNonNull(ImmutableAtlasDbConfig.super.lockWatchCaching(), "lockWatchCaching");
        lockWatchCachingBuildStage = STAGE_INITIALIZED;
      }
      return this.lockWatchCaching;
    }

    void lockWatchCaching(LockWatchCachingConfig lockWatchCaching) {
      this.lockWatchCaching = lockWatchCaching;
      lockWatchCachingBuildStage = STAGE_INITIALIZED;
    }

    private byte sweepPauseMillisBuildStage = STAGE_UNINITIALIZED;
    private long sweepPauseMillis;

    long getSweepPauseMillis() {
      if (sweepPauseMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sweepPauseMillisBuildStage == STAGE_UNINITIALIZED) {
        sweepPauseMillisBuildStage = STAGE_INITIALIZING;
        this.sweepPauseMillis = ImmutableAtlasDbConfig.super.getSweepPauseMillis();
        sweepPauseMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.sweepPauseMillis;
    }

    void sweepPauseMillis(long sweepPauseMillis) {
      this.sweepPauseMillis = sweepPauseMillis;
      sweepPauseMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte sweepPersistentLockWaitMillisBuildStage = STAGE_UNINITIALIZED;
    private long sweepPersistentLockWaitMillis;

    long getSweepPersistentLockWaitMillis() {
      if (sweepPersistentLockWaitMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sweepPersistentLockWaitMillisBuildStage == STAGE_UNINITIALIZED) {
        sweepPersistentLockWaitMillisBuildStage = STAGE_INITIALIZING;
        this.sweepPersistentLockWaitMillis = ImmutableAtlasDbConfig.super.getSweepPersistentLockWaitMillis();
        sweepPersistentLockWaitMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.sweepPersistentLockWaitMillis;
    }

    void sweepPersistentLockWaitMillis(long sweepPersistentLockWaitMillis) {
      this.sweepPersistentLockWaitMillis = sweepPersistentLockWaitMillis;
      sweepPersistentLockWaitMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte kvsSlowLogThresholdMillisBuildStage = STAGE_UNINITIALIZED;
    private long kvsSlowLogThresholdMillis;

    long getKvsSlowLogThresholdMillis() {
      if (kvsSlowLogThresholdMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (kvsSlowLogThresholdMillisBuildStage == STAGE_UNINITIALIZED) {
        kvsSlowLogThresholdMillisBuildStage = STAGE_INITIALIZING;
        this.kvsSlowLogThresholdMillis = ImmutableAtlasDbConfig.super.getKvsSlowLogThresholdMillis();
        kvsSlowLogThresholdMillisBuildStage = STAGE_INITIALIZED;
      }
      return this.kvsSlowLogThresholdMillis;
    }

    void kvsSlowLogThresholdMillis(long kvsSlowLogThresholdMillis) {
      this.kvsSlowLogThresholdMillis = kvsSlowLogThresholdMillis;
      kvsSlowLogThresholdMillisBuildStage = STAGE_INITIALIZED;
    }

    private byte defaultLockTimeoutSecondsBuildStage = STAGE_UNINITIALIZED;
    private int defaultLockTimeoutSeconds;

    int getDefaultLockTimeoutSeconds() {
      if (defaultLockTimeoutSecondsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (defaultLockTimeoutSecondsBuildStage == STAGE_UNINITIALIZED) {
        defaultLockTimeoutSecondsBuildStage = STAGE_INITIALIZING;
        this.defaultLockTimeoutSeconds = ImmutableAtlasDbConfig.super.getDefaultLockTimeoutSeconds();
        defaultLockTimeoutSecondsBuildStage = STAGE_INITIALIZED;
      }
      return this.defaultLockTimeoutSeconds;
    }

    void defaultLockTimeoutSeconds(int defaultLockTimeoutSeconds) {
      this.defaultLockTimeoutSeconds = defaultLockTimeoutSeconds;
      defaultLockTimeoutSecondsBuildStage = STAGE_INITIALIZED;
    }

    private byte enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage = STAGE_UNINITIALIZED;
    private boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;

    boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() {
      if (enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage == STAGE_UNINITIALIZED) {
        enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage = STAGE_INITIALIZING;
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = ImmutableAtlasDbConfig.super.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces();
        enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage = STAGE_INITIALIZED;
      }
      return this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
    }

    void enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces) {
      this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
      enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage = STAGE_INITIALIZED;
    }

    private byte collectThreadDumpOnTimestampServiceInitBuildStage = STAGE_UNINITIALIZED;
    private boolean collectThreadDumpOnTimestampServiceInit;

    boolean collectThreadDumpOnTimestampServiceInit() {
      if (collectThreadDumpOnTimestampServiceInitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (collectThreadDumpOnTimestampServiceInitBuildStage == STAGE_UNINITIALIZED) {
        collectThreadDumpOnTimestampServiceInitBuildStage = STAGE_INITIALIZING;
        this.collectThreadDumpOnTimestampServiceInit = ImmutableAtlasDbConfig.super.collectThreadDumpOnTimestampServiceInit();
        collectThreadDumpOnTimestampServiceInitBuildStage = STAGE_INITIALIZED;
      }
      return this.collectThreadDumpOnTimestampServiceInit;
    }

    void collectThreadDumpOnTimestampServiceInit(boolean collectThreadDumpOnTimestampServiceInit) {
      this.collectThreadDumpOnTimestampServiceInit = collectThreadDumpOnTimestampServiceInit;
      collectThreadDumpOnTimestampServiceInitBuildStage = STAGE_INITIALIZED;
    }

    private byte internalSchemaBuildStage = STAGE_UNINITIALIZED;
    private InternalSchemaInstallConfig internalSchema;

    InternalSchemaInstallConfig internalSchema() {
      if (internalSchemaBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (internalSchemaBuildStage == STAGE_UNINITIALIZED) {
        internalSchemaBuildStage = STAGE_INITIALIZING;
        this.internalSchema = Objects.requireNonNull(ImmutableAtlasDbConfig.super.internalSchema(), "internalSchema");
        internalSchemaBuildStage = STAGE_INITIALIZED;
      }
      return this.internalSchema;
    }

    void internalSchema(InternalSchemaInstallConfig internalSchema) {
      this.internalSchema = internalSchema;
      internalSchemaBuildStage = STAGE_INITIALIZED;
    }

    private byte remoteTimestampAndLockOrLeaderBlocksPresentBuildStage = STAGE_UNINITIALIZED;
    private boolean remoteTimestampAndLockOrLeaderBlocksPresent;

    boolean remoteTimestampAndLockOrLeaderBlocksPresent() {
      if (remoteTimestampAndLockOrLeaderBlocksPresentBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (remoteTimestampAndLockOrLeaderBlocksPresentBuildStage == STAGE_UNINITIALIZED) {
        remoteTimestampAndLockOrLeaderBlocksPresentBuildStage = STAGE_INITIALIZING;
        this.remoteTimestampAndLockOrLeaderBlocksPresent = ImmutableAtlasDbConfig.super.remoteTimestampAndLockOrLeaderBlocksPresent();
        remoteTimestampAndLockOrLeaderBlocksPresentBuildStage = STAGE_INITIALIZED;
      }
      return this.remoteTimestampAndLockOrLeaderBlocksPresent;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (transactionReadTimeoutMillisBuildStage == STAGE_INITIALIZING) attributes.add("transactionReadTimeoutMillis");
      if (punchIntervalMillisBuildStage == STAGE_INITIALIZING) attributes.add("punchIntervalMillis");
      if (backgroundScrubAggressivelyBuildStage == STAGE_INITIALIZING) attributes.add("backgroundScrubAggressively");
      if (backgroundScrubThreadsBuildStage == STAGE_INITIALIZING) attributes.add("backgroundScrubThreads");
      if (backgroundScrubReadThreadsBuildStage == STAGE_INITIALIZING) attributes.add("backgroundScrubReadThreads");
      if (backgroundScrubFrequencyMillisBuildStage == STAGE_INITIALIZING) attributes.add("backgroundScrubFrequencyMillis");
      if (backgroundScrubBatchSizeBuildStage == STAGE_INITIALIZING) attributes.add("backgroundScrubBatchSize");
      if (initializeAsyncBuildStage == STAGE_INITIALIZING) attributes.add("initializeAsync");
      if (targetedSweepBuildStage == STAGE_INITIALIZING) attributes.add("targetedSweep");
      if (runBackgroundSweepProcessBuildStage == STAGE_INITIALIZING) attributes.add("runBackgroundSweepProcess");
      if (lockWatchCachingBuildStage == STAGE_INITIALIZING) attributes.add("lockWatchCaching");
      if (sweepPauseMillisBuildStage == STAGE_INITIALIZING) attributes.add("sweepPauseMillis");
      if (sweepPersistentLockWaitMillisBuildStage == STAGE_INITIALIZING) attributes.add("sweepPersistentLockWaitMillis");
      if (kvsSlowLogThresholdMillisBuildStage == STAGE_INITIALIZING) attributes.add("kvsSlowLogThresholdMillis");
      if (defaultLockTimeoutSecondsBuildStage == STAGE_INITIALIZING) attributes.add("defaultLockTimeoutSeconds");
      if (enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesBuildStage == STAGE_INITIALIZING) attributes.add("enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces");
      if (collectThreadDumpOnTimestampServiceInitBuildStage == STAGE_INITIALIZING) attributes.add("collectThreadDumpOnTimestampServiceInit");
      if (internalSchemaBuildStage == STAGE_INITIALIZING) attributes.add("internalSchema");
      if (remoteTimestampAndLockOrLeaderBlocksPresentBuildStage == STAGE_INITIALIZING) attributes.add("remoteTimestampAndLockOrLeaderBlocksPresent");
      return "Cannot build AtlasDbConfig, attribute initializers form cycle " + attributes;
    }
  }

  @JsonProperty("keyValueService")
  @Override
  public KeyValueServiceConfig keyValueService() {
    return keyValueService;
  }

  @JsonProperty("dataKeyValueService")
  @Override
  public Optional<DataKeyValueServiceConfig> dataKeyValueService() {
    return Optional.ofNullable(dataKeyValueService);
  }

  @JsonProperty("leader")
  @Override
  public Optional<LeaderConfig> leader() {
    return Optional.ofNullable(leader);
  }

  @JsonProperty("timelock")
  @Override
  public Optional<TimeLockClientConfig> timelock() {
    return Optional.ofNullable(timelock);
  }

  @JsonProperty("lock")
  @Override
  public Optional<ServerListConfig> lock() {
    return Optional.ofNullable(lock);
  }

  @JsonProperty("timestamp")
  @Override
  public Optional<ServerListConfig> timestamp() {
    return Optional.ofNullable(timestamp);
  }

  @JsonProperty("namespace")
  @Override
  public Optional<String> namespace() {
    return Optional.ofNullable(namespace);
  }

  @JsonProperty("transactionReadTimeoutMillis")
  @Override
  public long getTransactionReadTimeoutMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getTransactionReadTimeoutMillis()
        : this.transactionReadTimeoutMillis;
  }

  @JsonProperty("punchIntervalMillis")
  @Override
  public long getPunchIntervalMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPunchIntervalMillis()
        : this.punchIntervalMillis;
  }

  @JsonProperty("backgroundScrubAggressively")
  @Override
  public boolean backgroundScrubAggressively() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.backgroundScrubAggressively()
        : this.backgroundScrubAggressively;
  }

  @JsonProperty("backgroundScrubThreads")
  @Override
  public int getBackgroundScrubThreads() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBackgroundScrubThreads()
        : this.backgroundScrubThreads;
  }

  @JsonProperty("backgroundScrubReadThreads")
  @Override
  public int getBackgroundScrubReadThreads() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBackgroundScrubReadThreads()
        : this.backgroundScrubReadThreads;
  }

  @JsonProperty("backgroundScrubFrequencyMillis")
  @Override
  public long getBackgroundScrubFrequencyMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBackgroundScrubFrequencyMillis()
        : this.backgroundScrubFrequencyMillis;
  }

  @JsonProperty("backgroundScrubBatchSize")
  @Override
  public int getBackgroundScrubBatchSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getBackgroundScrubBatchSize()
        : this.backgroundScrubBatchSize;
  }

  @JsonProperty("initializeAsync")
  @Override
  public boolean initializeAsync() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.initializeAsync()
        : this.initializeAsync;
  }

  @JsonProperty("targetedSweep")
  @Override
  public TargetedSweepInstallConfig targetedSweep() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.targetedSweep()
        : this.targetedSweep;
  }

  @JsonProperty("runBackgroundSweepProcess")
  @Override
  public boolean runBackgroundSweepProcess() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.runBackgroundSweepProcess()
        : this.runBackgroundSweepProcess;
  }

  @JsonProperty("lockWatchCaching")
  @Override
  public LockWatchCachingConfig lockWatchCaching() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.lockWatchCaching()
        : this.lockWatchCaching;
  }

  @JsonProperty("sweepPauseMillis")
  @Deprecated
  @Override
  public long getSweepPauseMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSweepPauseMillis()
        : this.sweepPauseMillis;
  }

  @JsonProperty("sweepPersistentLockWaitMillis")
  @Override
  public long getSweepPersistentLockWaitMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSweepPersistentLockWaitMillis()
        : this.sweepPersistentLockWaitMillis;
  }

  @JsonProperty("sweepReadLimit")
  @Deprecated
  @Override
  public @Nullable Integer getSweepReadLimit() {
    return sweepReadLimit;
  }

  @JsonProperty("sweepCandidateBatchHint")
  @Deprecated
  @Override
  public @Nullable Integer getSweepCandidateBatchHint() {
    return sweepCandidateBatchHint;
  }

  @JsonProperty("sweepDeleteBatchHint")
  @Deprecated
  @Override
  public @Nullable Integer getSweepDeleteBatchHint() {
    return sweepDeleteBatchHint;
  }

  @JsonProperty("sweepBatchSize")
  @Deprecated
  @Override
  public @Nullable Integer getSweepBatchSize() {
    return sweepBatchSize;
  }

  @JsonProperty("sweepCellBatchSize")
  @Deprecated
  @Override
  public @Nullable Integer getSweepCellBatchSize() {
    return sweepCellBatchSize;
  }

  @JsonProperty("kvsSlowLogThresholdMillis")
  @Override
  public long getKvsSlowLogThresholdMillis() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getKvsSlowLogThresholdMillis()
        : this.kvsSlowLogThresholdMillis;
  }

  @JsonProperty("defaultLockTimeoutSeconds")
  @Override
  public int getDefaultLockTimeoutSeconds() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getDefaultLockTimeoutSeconds()
        : this.defaultLockTimeoutSeconds;
  }

  @JsonProperty("timestampCache")
  @Override
  public Optional<TimestampCache> timestampCache() {
    return Optional.ofNullable(timestampCache);
  }

  @JsonProperty("enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces")
  @Override
  public boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces()
        : this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
  }

  @JsonProperty("collectThreadDumpOnTimestampServiceInit")
  @Override
  public boolean collectThreadDumpOnTimestampServiceInit() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.collectThreadDumpOnTimestampServiceInit()
        : this.collectThreadDumpOnTimestampServiceInit;
  }

  @JsonProperty("internalSchema")
  @Override
  public InternalSchemaInstallConfig internalSchema() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.internalSchema()
        : this.internalSchema;
  }

  @JsonProperty("remoteTimestampAndLockOrLeaderBlocksPresent")
  @Override
  public boolean remoteTimestampAndLockOrLeaderBlocksPresent() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.remoteTimestampAndLockOrLeaderBlocksPresent()
        : this.remoteTimestampAndLockOrLeaderBlocksPresent;
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#keyValueService() keyValueService}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for keyValueService
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withKeyValueService(KeyValueServiceConfig value) {
    if (this.keyValueService == value) return this;
    KeyValueServiceConfig newValue = Objects.requireNonNull(value, "keyValueService");
    return validate(new ImmutableAtlasDbConfig(
        newValue,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#dataKeyValueService() dataKeyValueService}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for dataKeyValueService
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withDataKeyValueService(DataKeyValueServiceConfig value) {
    DataKeyValueServiceConfig newValue = Objects.requireNonNull(value, "dataKeyValueService");
    if (this.dataKeyValueService == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        newValue,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#dataKeyValueService() dataKeyValueService}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for dataKeyValueService
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withDataKeyValueService(Optional<? extends DataKeyValueServiceConfig> optional) {
    @Nullable DataKeyValueServiceConfig value = optional.orElse(null);
    if (this.dataKeyValueService == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        value,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#leader() leader}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for leader
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withLeader(LeaderConfig value) {
    LeaderConfig newValue = Objects.requireNonNull(value, "leader");
    if (this.leader == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        newValue,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#leader() leader}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for leader
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withLeader(Optional<? extends LeaderConfig> optional) {
    @Nullable LeaderConfig value = optional.orElse(null);
    if (this.leader == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        value,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#timelock() timelock}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for timelock
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimelock(TimeLockClientConfig value) {
    TimeLockClientConfig newValue = Objects.requireNonNull(value, "timelock");
    if (this.timelock == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        newValue,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#timelock() timelock}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for timelock
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimelock(Optional<? extends TimeLockClientConfig> optional) {
    @Nullable TimeLockClientConfig value = optional.orElse(null);
    if (this.timelock == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        value,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#lock() lock}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for lock
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withLock(ServerListConfig value) {
    ServerListConfig newValue = Objects.requireNonNull(value, "lock");
    if (this.lock == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        newValue,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#lock() lock}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for lock
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withLock(Optional<? extends ServerListConfig> optional) {
    @Nullable ServerListConfig value = optional.orElse(null);
    if (this.lock == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        value,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#timestamp() timestamp}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for timestamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimestamp(ServerListConfig value) {
    ServerListConfig newValue = Objects.requireNonNull(value, "timestamp");
    if (this.timestamp == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        newValue,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#timestamp() timestamp}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for timestamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimestamp(Optional<? extends ServerListConfig> optional) {
    @Nullable ServerListConfig value = optional.orElse(null);
    if (this.timestamp == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        value,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#namespace() namespace}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for namespace
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withNamespace(String value) {
    String newValue = Objects.requireNonNull(value, "namespace");
    if (Objects.equals(this.namespace, newValue)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        newValue,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#namespace() namespace}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for namespace
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withNamespace(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.namespace, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        value,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getTransactionReadTimeoutMillis() transactionReadTimeoutMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for transactionReadTimeoutMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTransactionReadTimeoutMillis(long value) {
    if (this.transactionReadTimeoutMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        value,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getPunchIntervalMillis() punchIntervalMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for punchIntervalMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withPunchIntervalMillis(long value) {
    if (this.punchIntervalMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        value,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#backgroundScrubAggressively() backgroundScrubAggressively}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for backgroundScrubAggressively
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withBackgroundScrubAggressively(boolean value) {
    if (this.backgroundScrubAggressively == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        value,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getBackgroundScrubThreads() backgroundScrubThreads}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for backgroundScrubThreads
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withBackgroundScrubThreads(int value) {
    if (this.backgroundScrubThreads == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        value,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getBackgroundScrubReadThreads() backgroundScrubReadThreads}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for backgroundScrubReadThreads
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withBackgroundScrubReadThreads(int value) {
    if (this.backgroundScrubReadThreads == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        value,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getBackgroundScrubFrequencyMillis() backgroundScrubFrequencyMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for backgroundScrubFrequencyMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withBackgroundScrubFrequencyMillis(long value) {
    if (this.backgroundScrubFrequencyMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        value,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getBackgroundScrubBatchSize() backgroundScrubBatchSize}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for backgroundScrubBatchSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withBackgroundScrubBatchSize(int value) {
    if (this.backgroundScrubBatchSize == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        value,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#initializeAsync() initializeAsync}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for initializeAsync
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withInitializeAsync(boolean value) {
    if (this.initializeAsync == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        value,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#targetedSweep() targetedSweep}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for targetedSweep
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTargetedSweep(TargetedSweepInstallConfig value) {
    if (this.targetedSweep == value) return this;
    TargetedSweepInstallConfig newValue = Objects.requireNonNull(value, "targetedSweep");
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        newValue,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#runBackgroundSweepProcess() runBackgroundSweepProcess}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for runBackgroundSweepProcess
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withRunBackgroundSweepProcess(boolean value) {
    if (this.runBackgroundSweepProcess == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        value,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#lockWatchCaching() lockWatchCaching}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for lockWatchCaching
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withLockWatchCaching(LockWatchCachingConfig value) {
    if (this.lockWatchCaching == value) return this;
    LockWatchCachingConfig newValue = Objects.requireNonNull(value, "lockWatchCaching");
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        newValue,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepPauseMillis() sweepPauseMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepPauseMillis
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepPauseMillis(long value) {
    if (this.sweepPauseMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        value,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepPersistentLockWaitMillis() sweepPersistentLockWaitMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepPersistentLockWaitMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withSweepPersistentLockWaitMillis(long value) {
    if (this.sweepPersistentLockWaitMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        value,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepReadLimit() sweepReadLimit}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepReadLimit (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepReadLimit(@Nullable Integer value) {
    if (Objects.equals(this.sweepReadLimit, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        value,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepCandidateBatchHint() sweepCandidateBatchHint}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepCandidateBatchHint (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepCandidateBatchHint(@Nullable Integer value) {
    if (Objects.equals(this.sweepCandidateBatchHint, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        value,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepDeleteBatchHint() sweepDeleteBatchHint}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepDeleteBatchHint (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepDeleteBatchHint(@Nullable Integer value) {
    if (Objects.equals(this.sweepDeleteBatchHint, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        value,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepBatchSize() sweepBatchSize}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepBatchSize (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepBatchSize(@Nullable Integer value) {
    if (Objects.equals(this.sweepBatchSize, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        value,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getSweepCellBatchSize() sweepCellBatchSize}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for sweepCellBatchSize (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  @Deprecated
  public final ImmutableAtlasDbConfig withSweepCellBatchSize(@Nullable Integer value) {
    if (Objects.equals(this.sweepCellBatchSize, value)) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        value,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getKvsSlowLogThresholdMillis() kvsSlowLogThresholdMillis}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for kvsSlowLogThresholdMillis
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withKvsSlowLogThresholdMillis(long value) {
    if (this.kvsSlowLogThresholdMillis == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        value,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#getDefaultLockTimeoutSeconds() defaultLockTimeoutSeconds}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for defaultLockTimeoutSeconds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withDefaultLockTimeoutSeconds(int value) {
    if (this.defaultLockTimeoutSeconds == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        value,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#timestampCache() timestampCache}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for timestampCache
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimestampCache(TimestampCache value) {
    TimestampCache newValue = Objects.requireNonNull(value, "timestampCache");
    if (this.timestampCache == newValue) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        newValue,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new {@link Optional} value for {@link AtlasDbConfig#timestampCache() timestampCache}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param optional A new value for timestampCache
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withTimestampCache(Optional<? extends TimestampCache> optional) {
    @Nullable TimestampCache value = optional.orElse(null);
    if (this.timestampCache == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        value,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withEnableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(boolean value) {
    if (this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        value,
        this.collectThreadDumpOnTimestampServiceInit,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#collectThreadDumpOnTimestampServiceInit() collectThreadDumpOnTimestampServiceInit}.
   * A value equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for collectThreadDumpOnTimestampServiceInit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withCollectThreadDumpOnTimestampServiceInit(boolean value) {
    if (this.collectThreadDumpOnTimestampServiceInit == value) return this;
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        value,
        this.internalSchema));
  }

  /**
   * Copy the current immutable object with a new value for {@link AtlasDbConfig#internalSchema() internalSchema}.
   * A shallow reference equality check is used to prevent copying of the same value by returning
   * {@code this}.
   * @param value A new value for internalSchema
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAtlasDbConfig withInternalSchema(InternalSchemaInstallConfig value) {
    if (this.internalSchema == value) return this;
    InternalSchemaInstallConfig newValue = Objects.requireNonNull(value, "internalSchema");
    return validate(new ImmutableAtlasDbConfig(
        this.keyValueService,
        this.dataKeyValueService,
        this.leader,
        this.timelock,
        this.lock,
        this.timestamp,
        this.namespace,
        this.transactionReadTimeoutMillis,
        this.punchIntervalMillis,
        this.backgroundScrubAggressively,
        this.backgroundScrubThreads,
        this.backgroundScrubReadThreads,
        this.backgroundScrubFrequencyMillis,
        this.backgroundScrubBatchSize,
        this.initializeAsync,
        this.targetedSweep,
        this.runBackgroundSweepProcess,
        this.lockWatchCaching,
        this.sweepPauseMillis,
        this.sweepPersistentLockWaitMillis,
        this.sweepReadLimit,
        this.sweepCandidateBatchHint,
        this.sweepDeleteBatchHint,
        this.sweepBatchSize,
        this.sweepCellBatchSize,
        this.kvsSlowLogThresholdMillis,
        this.defaultLockTimeoutSeconds,
        this.timestampCache,
        this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces,
        this.collectThreadDumpOnTimestampServiceInit,
        newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAtlasDbConfig
        && equalTo(0, (ImmutableAtlasDbConfig) another);
  }

  private boolean equalTo(@SuppressWarnings("unused") int unused, ImmutableAtlasDbConfig another) {
    return keyValueService.equals(another.keyValueService)
        && Objects.equals(dataKeyValueService, another.dataKeyValueService)
        && Objects.equals(leader, another.leader)
        && Objects.equals(timelock, another.timelock)
        && Objects.equals(lock, another.lock)
        && Objects.equals(timestamp, another.timestamp)
        && Objects.equals(namespace, another.namespace)
        && transactionReadTimeoutMillis == another.transactionReadTimeoutMillis
        && punchIntervalMillis == another.punchIntervalMillis
        && backgroundScrubAggressively == another.backgroundScrubAggressively
        && backgroundScrubThreads == another.backgroundScrubThreads
        && backgroundScrubReadThreads == another.backgroundScrubReadThreads
        && backgroundScrubFrequencyMillis == another.backgroundScrubFrequencyMillis
        && backgroundScrubBatchSize == another.backgroundScrubBatchSize
        && initializeAsync == another.initializeAsync
        && targetedSweep.equals(another.targetedSweep)
        && runBackgroundSweepProcess == another.runBackgroundSweepProcess
        && lockWatchCaching.equals(another.lockWatchCaching)
        && sweepPauseMillis == another.sweepPauseMillis
        && sweepPersistentLockWaitMillis == another.sweepPersistentLockWaitMillis
        && Objects.equals(sweepReadLimit, another.sweepReadLimit)
        && Objects.equals(sweepCandidateBatchHint, another.sweepCandidateBatchHint)
        && Objects.equals(sweepDeleteBatchHint, another.sweepDeleteBatchHint)
        && Objects.equals(sweepBatchSize, another.sweepBatchSize)
        && Objects.equals(sweepCellBatchSize, another.sweepCellBatchSize)
        && kvsSlowLogThresholdMillis == another.kvsSlowLogThresholdMillis
        && defaultLockTimeoutSeconds == another.defaultLockTimeoutSeconds
        && Objects.equals(timestampCache, another.timestampCache)
        && enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces == another.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces
        && collectThreadDumpOnTimestampServiceInit == another.collectThreadDumpOnTimestampServiceInit
        && internalSchema.equals(another.internalSchema)
        && remoteTimestampAndLockOrLeaderBlocksPresent == another.remoteTimestampAndLockOrLeaderBlocksPresent;
  }

  /**
   * Computes a hash code from attributes: {@code keyValueService}, {@code dataKeyValueService}, {@code leader}, {@code timelock}, {@code lock}, {@code timestamp}, {@code namespace}, {@code transactionReadTimeoutMillis}, {@code punchIntervalMillis}, {@code backgroundScrubAggressively}, {@code backgroundScrubThreads}, {@code backgroundScrubReadThreads}, {@code backgroundScrubFrequencyMillis}, {@code backgroundScrubBatchSize}, {@code initializeAsync}, {@code targetedSweep}, {@code runBackgroundSweepProcess}, {@code lockWatchCaching}, {@code sweepPauseMillis}, {@code sweepPersistentLockWaitMillis}, {@code sweepReadLimit}, {@code sweepCandidateBatchHint}, {@code sweepDeleteBatchHint}, {@code sweepBatchSize}, {@code sweepCellBatchSize}, {@code kvsSlowLogThresholdMillis}, {@code defaultLockTimeoutSeconds}, {@code timestampCache}, {@code enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces}, {@code collectThreadDumpOnTimestampServiceInit}, {@code internalSchema}, {@code remoteTimestampAndLockOrLeaderBlocksPresent}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + keyValueService.hashCode();
    h += (h << 5) + Objects.hashCode(dataKeyValueService);
    h += (h << 5) + Objects.hashCode(leader);
    h += (h << 5) + Objects.hashCode(timelock);
    h += (h << 5) + Objects.hashCode(lock);
    h += (h << 5) + Objects.hashCode(timestamp);
    h += (h << 5) + Objects.hashCode(namespace);
    h += (h << 5) + Longs.hashCode(transactionReadTimeoutMillis);
    h += (h << 5) + Longs.hashCode(punchIntervalMillis);
    h += (h << 5) + Booleans.hashCode(backgroundScrubAggressively);
    h += (h << 5) + backgroundScrubThreads;
    h += (h << 5) + backgroundScrubReadThreads;
    h += (h << 5) + Longs.hashCode(backgroundScrubFrequencyMillis);
    h += (h << 5) + backgroundScrubBatchSize;
    h += (h << 5) + Booleans.hashCode(initializeAsync);
    h += (h << 5) + targetedSweep.hashCode();
    h += (h << 5) + Booleans.hashCode(runBackgroundSweepProcess);
    h += (h << 5) + lockWatchCaching.hashCode();
    h += (h << 5) + Longs.hashCode(sweepPauseMillis);
    h += (h << 5) + Longs.hashCode(sweepPersistentLockWaitMillis);
    h += (h << 5) + Objects.hashCode(sweepReadLimit);
    h += (h << 5) + Objects.hashCode(sweepCandidateBatchHint);
    h += (h << 5) + Objects.hashCode(sweepDeleteBatchHint);
    h += (h << 5) + Objects.hashCode(sweepBatchSize);
    h += (h << 5) + Objects.hashCode(sweepCellBatchSize);
    h += (h << 5) + Longs.hashCode(kvsSlowLogThresholdMillis);
    h += (h << 5) + defaultLockTimeoutSeconds;
    h += (h << 5) + Objects.hashCode(timestampCache);
    h += (h << 5) + Booleans.hashCode(enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces);
    h += (h << 5) + Booleans.hashCode(collectThreadDumpOnTimestampServiceInit);
    h += (h << 5) + internalSchema.hashCode();
    h += (h << 5) + Booleans.hashCode(remoteTimestampAndLockOrLeaderBlocksPresent);
    return h;
  }

  /**
   * Prints the immutable value {@code AtlasDbConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AtlasDbConfig")
        .omitNullValues()
        .add("keyValueService", keyValueService)
        .add("dataKeyValueService", dataKeyValueService)
        .add("leader", leader)
        .add("timelock", timelock)
        .add("lock", lock)
        .add("timestamp", timestamp)
        .add("namespace", namespace)
        .add("transactionReadTimeoutMillis", transactionReadTimeoutMillis)
        .add("punchIntervalMillis", punchIntervalMillis)
        .add("backgroundScrubAggressively", backgroundScrubAggressively)
        .add("backgroundScrubThreads", backgroundScrubThreads)
        .add("backgroundScrubReadThreads", backgroundScrubReadThreads)
        .add("backgroundScrubFrequencyMillis", backgroundScrubFrequencyMillis)
        .add("backgroundScrubBatchSize", backgroundScrubBatchSize)
        .add("initializeAsync", initializeAsync)
        .add("targetedSweep", targetedSweep)
        .add("runBackgroundSweepProcess", runBackgroundSweepProcess)
        .add("lockWatchCaching", lockWatchCaching)
        .add("sweepPauseMillis", sweepPauseMillis)
        .add("sweepPersistentLockWaitMillis", sweepPersistentLockWaitMillis)
        .add("sweepReadLimit", sweepReadLimit)
        .add("sweepCandidateBatchHint", sweepCandidateBatchHint)
        .add("sweepDeleteBatchHint", sweepDeleteBatchHint)
        .add("sweepBatchSize", sweepBatchSize)
        .add("sweepCellBatchSize", sweepCellBatchSize)
        .add("kvsSlowLogThresholdMillis", kvsSlowLogThresholdMillis)
        .add("defaultLockTimeoutSeconds", defaultLockTimeoutSeconds)
        .add("timestampCache", timestampCache)
        .add("enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces", enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces)
        .add("collectThreadDumpOnTimestampServiceInit", collectThreadDumpOnTimestampServiceInit)
        .add("internalSchema", internalSchema)
        .add("remoteTimestampAndLockOrLeaderBlocksPresent", remoteTimestampAndLockOrLeaderBlocksPresent)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * Use factory method {@link #fromJson(Json)} to create immutable object from parsed {@code Json} object.
   * @see ImmutableAtlasDbConfig#fromJson(Json)
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AtlasDbConfig", generator = "Immutables")
  static final class Json extends AtlasDbConfig {
    @Nullable KeyValueServiceConfig keyValueService;
    @Nullable Optional<DataKeyValueServiceConfig> dataKeyValueService = Optional.empty();
    @Nullable Optional<LeaderConfig> leader = Optional.empty();
    @Nullable Optional<TimeLockClientConfig> timelock = Optional.empty();
    @Nullable Optional<ServerListConfig> lock = Optional.empty();
    @Nullable Optional<ServerListConfig> timestamp = Optional.empty();
    @Nullable Optional<String> namespace = Optional.empty();
    long transactionReadTimeoutMillis;
    boolean transactionReadTimeoutMillisIsSet;
    long punchIntervalMillis;
    boolean punchIntervalMillisIsSet;
    boolean backgroundScrubAggressively;
    boolean backgroundScrubAggressivelyIsSet;
    int backgroundScrubThreads;
    boolean backgroundScrubThreadsIsSet;
    int backgroundScrubReadThreads;
    boolean backgroundScrubReadThreadsIsSet;
    long backgroundScrubFrequencyMillis;
    boolean backgroundScrubFrequencyMillisIsSet;
    int backgroundScrubBatchSize;
    boolean backgroundScrubBatchSizeIsSet;
    boolean initializeAsync;
    boolean initializeAsyncIsSet;
    @Nullable TargetedSweepInstallConfig targetedSweep;
    boolean runBackgroundSweepProcess;
    boolean runBackgroundSweepProcessIsSet;
    @Nullable LockWatchCachingConfig lockWatchCaching;
    long sweepPauseMillis;
    boolean sweepPauseMillisIsSet;
    long sweepPersistentLockWaitMillis;
    boolean sweepPersistentLockWaitMillisIsSet;
    @Nullable Integer sweepReadLimit;
    @Nullable Integer sweepCandidateBatchHint;
    @Nullable Integer sweepDeleteBatchHint;
    @Nullable Integer sweepBatchSize;
    @Nullable Integer sweepCellBatchSize;
    long kvsSlowLogThresholdMillis;
    boolean kvsSlowLogThresholdMillisIsSet;
    int defaultLockTimeoutSeconds;
    boolean defaultLockTimeoutSecondsIsSet;
    @Nullable Optional<TimestampCache> timestampCache = Optional.empty();
    boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
    boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesIsSet;
    boolean collectThreadDumpOnTimestampServiceInit;
    boolean collectThreadDumpOnTimestampServiceInitIsSet;
    @Nullable InternalSchemaInstallConfig internalSchema;
    @JsonProperty("keyValueService")
    public void setKeyValueService(KeyValueServiceConfig keyValueService) {
      this.keyValueService = keyValueService;
    }
    @JsonProperty("dataKeyValueService")
    public void setDataKeyValueService(Optional<DataKeyValueServiceConfig> dataKeyValueService) {
      this.dataKeyValueService = dataKeyValueService;
    }
    @JsonProperty("leader")
    public void setLeader(Optional<LeaderConfig> leader) {
      this.leader = leader;
    }
    @JsonProperty("timelock")
    public void setTimelock(Optional<TimeLockClientConfig> timelock) {
      this.timelock = timelock;
    }
    @JsonProperty("lock")
    public void setLock(Optional<ServerListConfig> lock) {
      this.lock = lock;
    }
    @JsonProperty("timestamp")
    public void setTimestamp(Optional<ServerListConfig> timestamp) {
      this.timestamp = timestamp;
    }
    @JsonProperty("namespace")
    public void setNamespace(Optional<String> namespace) {
      this.namespace = namespace;
    }
    @JsonProperty("transactionReadTimeoutMillis")
    public void setTransactionReadTimeoutMillis(long transactionReadTimeoutMillis) {
      this.transactionReadTimeoutMillis = transactionReadTimeoutMillis;
      this.transactionReadTimeoutMillisIsSet = true;
    }
    @JsonProperty("punchIntervalMillis")
    public void setPunchIntervalMillis(long punchIntervalMillis) {
      this.punchIntervalMillis = punchIntervalMillis;
      this.punchIntervalMillisIsSet = true;
    }
    @JsonProperty("backgroundScrubAggressively")
    public void setBackgroundScrubAggressively(boolean backgroundScrubAggressively) {
      this.backgroundScrubAggressively = backgroundScrubAggressively;
      this.backgroundScrubAggressivelyIsSet = true;
    }
    @JsonProperty("backgroundScrubThreads")
    public void setBackgroundScrubThreads(int backgroundScrubThreads) {
      this.backgroundScrubThreads = backgroundScrubThreads;
      this.backgroundScrubThreadsIsSet = true;
    }
    @JsonProperty("backgroundScrubReadThreads")
    public void setBackgroundScrubReadThreads(int backgroundScrubReadThreads) {
      this.backgroundScrubReadThreads = backgroundScrubReadThreads;
      this.backgroundScrubReadThreadsIsSet = true;
    }
    @JsonProperty("backgroundScrubFrequencyMillis")
    public void setBackgroundScrubFrequencyMillis(long backgroundScrubFrequencyMillis) {
      this.backgroundScrubFrequencyMillis = backgroundScrubFrequencyMillis;
      this.backgroundScrubFrequencyMillisIsSet = true;
    }
    @JsonProperty("backgroundScrubBatchSize")
    public void setBackgroundScrubBatchSize(int backgroundScrubBatchSize) {
      this.backgroundScrubBatchSize = backgroundScrubBatchSize;
      this.backgroundScrubBatchSizeIsSet = true;
    }
    @JsonProperty("initializeAsync")
    public void setInitializeAsync(boolean initializeAsync) {
      this.initializeAsync = initializeAsync;
      this.initializeAsyncIsSet = true;
    }
    @JsonProperty("targetedSweep")
    public void setTargetedSweep(TargetedSweepInstallConfig targetedSweep) {
      this.targetedSweep = targetedSweep;
    }
    @JsonProperty("runBackgroundSweepProcess")
    public void setRunBackgroundSweepProcess(boolean runBackgroundSweepProcess) {
      this.runBackgroundSweepProcess = runBackgroundSweepProcess;
      this.runBackgroundSweepProcessIsSet = true;
    }
    @JsonProperty("lockWatchCaching")
    public void setLockWatchCaching(LockWatchCachingConfig lockWatchCaching) {
      this.lockWatchCaching = lockWatchCaching;
    }
    @JsonProperty("sweepPauseMillis")
    public void setSweepPauseMillis(long sweepPauseMillis) {
      this.sweepPauseMillis = sweepPauseMillis;
      this.sweepPauseMillisIsSet = true;
    }
    @JsonProperty("sweepPersistentLockWaitMillis")
    public void setSweepPersistentLockWaitMillis(long sweepPersistentLockWaitMillis) {
      this.sweepPersistentLockWaitMillis = sweepPersistentLockWaitMillis;
      this.sweepPersistentLockWaitMillisIsSet = true;
    }
    @JsonProperty("sweepReadLimit")
    public void setSweepReadLimit(@Nullable Integer sweepReadLimit) {
      this.sweepReadLimit = sweepReadLimit;
    }
    @JsonProperty("sweepCandidateBatchHint")
    public void setSweepCandidateBatchHint(@Nullable Integer sweepCandidateBatchHint) {
      this.sweepCandidateBatchHint = sweepCandidateBatchHint;
    }
    @JsonProperty("sweepDeleteBatchHint")
    public void setSweepDeleteBatchHint(@Nullable Integer sweepDeleteBatchHint) {
      this.sweepDeleteBatchHint = sweepDeleteBatchHint;
    }
    @JsonProperty("sweepBatchSize")
    public void setSweepBatchSize(@Nullable Integer sweepBatchSize) {
      this.sweepBatchSize = sweepBatchSize;
    }
    @JsonProperty("sweepCellBatchSize")
    public void setSweepCellBatchSize(@Nullable Integer sweepCellBatchSize) {
      this.sweepCellBatchSize = sweepCellBatchSize;
    }
    @JsonProperty("kvsSlowLogThresholdMillis")
    public void setKvsSlowLogThresholdMillis(long kvsSlowLogThresholdMillis) {
      this.kvsSlowLogThresholdMillis = kvsSlowLogThresholdMillis;
      this.kvsSlowLogThresholdMillisIsSet = true;
    }
    @JsonProperty("defaultLockTimeoutSeconds")
    public void setDefaultLockTimeoutSeconds(int defaultLockTimeoutSeconds) {
      this.defaultLockTimeoutSeconds = defaultLockTimeoutSeconds;
      this.defaultLockTimeoutSecondsIsSet = true;
    }
    @JsonProperty("timestampCache")
    public void setTimestampCache(Optional<TimestampCache> timestampCache) {
      this.timestampCache = timestampCache;
    }
    @JsonProperty("enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces")
    public void setEnableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces) {
      this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
      this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesIsSet = true;
    }
    @JsonProperty("collectThreadDumpOnTimestampServiceInit")
    public void setCollectThreadDumpOnTimestampServiceInit(boolean collectThreadDumpOnTimestampServiceInit) {
      this.collectThreadDumpOnTimestampServiceInit = collectThreadDumpOnTimestampServiceInit;
      this.collectThreadDumpOnTimestampServiceInitIsSet = true;
    }
    @JsonProperty("internalSchema")
    public void setInternalSchema(InternalSchemaInstallConfig internalSchema) {
      this.internalSchema = internalSchema;
    }
    @Override
    public KeyValueServiceConfig keyValueService() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<DataKeyValueServiceConfig> dataKeyValueService() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<LeaderConfig> leader() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<TimeLockClientConfig> timelock() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ServerListConfig> lock() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ServerListConfig> timestamp() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> namespace() { throw new UnsupportedOperationException(); }
    @Override
    public long getTransactionReadTimeoutMillis() { throw new UnsupportedOperationException(); }
    @Override
    public long getPunchIntervalMillis() { throw new UnsupportedOperationException(); }
    @Override
    public boolean backgroundScrubAggressively() { throw new UnsupportedOperationException(); }
    @Override
    public int getBackgroundScrubThreads() { throw new UnsupportedOperationException(); }
    @Override
    public int getBackgroundScrubReadThreads() { throw new UnsupportedOperationException(); }
    @Override
    public long getBackgroundScrubFrequencyMillis() { throw new UnsupportedOperationException(); }
    @Override
    public int getBackgroundScrubBatchSize() { throw new UnsupportedOperationException(); }
    @Override
    public boolean initializeAsync() { throw new UnsupportedOperationException(); }
    @Override
    public TargetedSweepInstallConfig targetedSweep() { throw new UnsupportedOperationException(); }
    @Override
    public boolean runBackgroundSweepProcess() { throw new UnsupportedOperationException(); }
    @Override
    public LockWatchCachingConfig lockWatchCaching() { throw new UnsupportedOperationException(); }
    @Override
    public long getSweepPauseMillis() { throw new UnsupportedOperationException(); }
    @Override
    public long getSweepPersistentLockWaitMillis() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepReadLimit() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepCandidateBatchHint() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepDeleteBatchHint() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepBatchSize() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSweepCellBatchSize() { throw new UnsupportedOperationException(); }
    @Override
    public long getKvsSlowLogThresholdMillis() { throw new UnsupportedOperationException(); }
    @Override
    public int getDefaultLockTimeoutSeconds() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<TimestampCache> timestampCache() { throw new UnsupportedOperationException(); }
    @Override
    public boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() { throw new UnsupportedOperationException(); }
    @Override
    public boolean collectThreadDumpOnTimestampServiceInit() { throw new UnsupportedOperationException(); }
    @Override
    public InternalSchemaInstallConfig internalSchema() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override
    public boolean remoteTimestampAndLockOrLeaderBlocksPresent() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAtlasDbConfig fromJson(Json json) {
    Builder builder = ImmutableAtlasDbConfig.builder();
    if (json.keyValueService != null) {
      builder.keyValueService(json.keyValueService);
    }
    if (json.dataKeyValueService != null) {
      builder.dataKeyValueService(json.dataKeyValueService);
    }
    if (json.leader != null) {
      builder.leader(json.leader);
    }
    if (json.timelock != null) {
      builder.timelock(json.timelock);
    }
    if (json.lock != null) {
      builder.lock(json.lock);
    }
    if (json.timestamp != null) {
      builder.timestamp(json.timestamp);
    }
    if (json.namespace != null) {
      builder.namespace(json.namespace);
    }
    if (json.transactionReadTimeoutMillisIsSet) {
      builder.transactionReadTimeoutMillis(json.transactionReadTimeoutMillis);
    }
    if (json.punchIntervalMillisIsSet) {
      builder.punchIntervalMillis(json.punchIntervalMillis);
    }
    if (json.backgroundScrubAggressivelyIsSet) {
      builder.backgroundScrubAggressively(json.backgroundScrubAggressively);
    }
    if (json.backgroundScrubThreadsIsSet) {
      builder.backgroundScrubThreads(json.backgroundScrubThreads);
    }
    if (json.backgroundScrubReadThreadsIsSet) {
      builder.backgroundScrubReadThreads(json.backgroundScrubReadThreads);
    }
    if (json.backgroundScrubFrequencyMillisIsSet) {
      builder.backgroundScrubFrequencyMillis(json.backgroundScrubFrequencyMillis);
    }
    if (json.backgroundScrubBatchSizeIsSet) {
      builder.backgroundScrubBatchSize(json.backgroundScrubBatchSize);
    }
    if (json.initializeAsyncIsSet) {
      builder.initializeAsync(json.initializeAsync);
    }
    if (json.targetedSweep != null) {
      builder.targetedSweep(json.targetedSweep);
    }
    if (json.runBackgroundSweepProcessIsSet) {
      builder.runBackgroundSweepProcess(json.runBackgroundSweepProcess);
    }
    if (json.lockWatchCaching != null) {
      builder.lockWatchCaching(json.lockWatchCaching);
    }
    if (json.sweepPauseMillisIsSet) {
      builder.sweepPauseMillis(json.sweepPauseMillis);
    }
    if (json.sweepPersistentLockWaitMillisIsSet) {
      builder.sweepPersistentLockWaitMillis(json.sweepPersistentLockWaitMillis);
    }
    if (json.sweepReadLimit != null) {
      builder.sweepReadLimit(json.sweepReadLimit);
    }
    if (json.sweepCandidateBatchHint != null) {
      builder.sweepCandidateBatchHint(json.sweepCandidateBatchHint);
    }
    if (json.sweepDeleteBatchHint != null) {
      builder.sweepDeleteBatchHint(json.sweepDeleteBatchHint);
    }
    if (json.sweepBatchSize != null) {
      builder.sweepBatchSize(json.sweepBatchSize);
    }
    if (json.sweepCellBatchSize != null) {
      builder.sweepCellBatchSize(json.sweepCellBatchSize);
    }
    if (json.kvsSlowLogThresholdMillisIsSet) {
      builder.kvsSlowLogThresholdMillis(json.kvsSlowLogThresholdMillis);
    }
    if (json.defaultLockTimeoutSecondsIsSet) {
      builder.defaultLockTimeoutSeconds(json.defaultLockTimeoutSeconds);
    }
    if (json.timestampCache != null) {
      builder.timestampCache(json.timestampCache);
    }
    if (json.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesIsSet) {
      builder.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(json.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces);
    }
    if (json.collectThreadDumpOnTimestampServiceInitIsSet) {
      builder.collectThreadDumpOnTimestampServiceInit(json.collectThreadDumpOnTimestampServiceInit);
    }
    if (json.internalSchema != null) {
      builder.internalSchema(json.internalSchema);
    }
    return builder.build();
  }
  private static ImmutableAtlasDbConfig validate(ImmutableAtlasDbConfig instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AtlasDbConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AtlasDbConfig instance
   */
  public static ImmutableAtlasDbConfig copyOf(AtlasDbConfig instance) {
    if (instance instanceof ImmutableAtlasDbConfig) {
      return (ImmutableAtlasDbConfig) instance;
    }
    return ImmutableAtlasDbConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAtlasDbConfig ImmutableAtlasDbConfig}.
   * <pre>
   * ImmutableAtlasDbConfig.builder()
   *    .keyValueService(com.palantir.atlasdb.spi.KeyValueServiceConfig) // required {@link AtlasDbConfig#keyValueService() keyValueService}
   *    .dataKeyValueService(com.palantir.atlasdb.spi.DataKeyValueServiceConfig) // optional {@link AtlasDbConfig#dataKeyValueService() dataKeyValueService}
   *    .leader(com.palantir.atlasdb.config.LeaderConfig) // optional {@link AtlasDbConfig#leader() leader}
   *    .timelock(com.palantir.atlasdb.config.TimeLockClientConfig) // optional {@link AtlasDbConfig#timelock() timelock}
   *    .lock(com.palantir.atlasdb.config.ServerListConfig) // optional {@link AtlasDbConfig#lock() lock}
   *    .timestamp(com.palantir.atlasdb.config.ServerListConfig) // optional {@link AtlasDbConfig#timestamp() timestamp}
   *    .namespace(String) // optional {@link AtlasDbConfig#namespace() namespace}
   *    .transactionReadTimeoutMillis(long) // optional {@link AtlasDbConfig#getTransactionReadTimeoutMillis() transactionReadTimeoutMillis}
   *    .punchIntervalMillis(long) // optional {@link AtlasDbConfig#getPunchIntervalMillis() punchIntervalMillis}
   *    .backgroundScrubAggressively(boolean) // optional {@link AtlasDbConfig#backgroundScrubAggressively() backgroundScrubAggressively}
   *    .backgroundScrubThreads(int) // optional {@link AtlasDbConfig#getBackgroundScrubThreads() backgroundScrubThreads}
   *    .backgroundScrubReadThreads(int) // optional {@link AtlasDbConfig#getBackgroundScrubReadThreads() backgroundScrubReadThreads}
   *    .backgroundScrubFrequencyMillis(long) // optional {@link AtlasDbConfig#getBackgroundScrubFrequencyMillis() backgroundScrubFrequencyMillis}
   *    .backgroundScrubBatchSize(int) // optional {@link AtlasDbConfig#getBackgroundScrubBatchSize() backgroundScrubBatchSize}
   *    .initializeAsync(boolean) // optional {@link AtlasDbConfig#initializeAsync() initializeAsync}
   *    .targetedSweep(com.palantir.atlasdb.sweep.queue.config.TargetedSweepInstallConfig) // optional {@link AtlasDbConfig#targetedSweep() targetedSweep}
   *    .runBackgroundSweepProcess(boolean) // optional {@link AtlasDbConfig#runBackgroundSweepProcess() runBackgroundSweepProcess}
   *    .lockWatchCaching(com.palantir.atlasdb.keyvalue.api.LockWatchCachingConfig) // optional {@link AtlasDbConfig#lockWatchCaching() lockWatchCaching}
   *    .sweepPauseMillis(long) // optional {@link AtlasDbConfig#getSweepPauseMillis() sweepPauseMillis}
   *    .sweepPersistentLockWaitMillis(long) // optional {@link AtlasDbConfig#getSweepPersistentLockWaitMillis() sweepPersistentLockWaitMillis}
   *    .sweepReadLimit(Integer | null) // nullable {@link AtlasDbConfig#getSweepReadLimit() sweepReadLimit}
   *    .sweepCandidateBatchHint(Integer | null) // nullable {@link AtlasDbConfig#getSweepCandidateBatchHint() sweepCandidateBatchHint}
   *    .sweepDeleteBatchHint(Integer | null) // nullable {@link AtlasDbConfig#getSweepDeleteBatchHint() sweepDeleteBatchHint}
   *    .sweepBatchSize(Integer | null) // nullable {@link AtlasDbConfig#getSweepBatchSize() sweepBatchSize}
   *    .sweepCellBatchSize(Integer | null) // nullable {@link AtlasDbConfig#getSweepCellBatchSize() sweepCellBatchSize}
   *    .kvsSlowLogThresholdMillis(long) // optional {@link AtlasDbConfig#getKvsSlowLogThresholdMillis() kvsSlowLogThresholdMillis}
   *    .defaultLockTimeoutSeconds(int) // optional {@link AtlasDbConfig#getDefaultLockTimeoutSeconds() defaultLockTimeoutSeconds}
   *    .timestampCache(com.palantir.atlasdb.cache.TimestampCache) // optional {@link AtlasDbConfig#timestampCache() timestampCache}
   *    .enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(boolean) // optional {@link AtlasDbConfig#enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces}
   *    .collectThreadDumpOnTimestampServiceInit(boolean) // optional {@link AtlasDbConfig#collectThreadDumpOnTimestampServiceInit() collectThreadDumpOnTimestampServiceInit}
   *    .internalSchema(com.palantir.atlasdb.internalschema.InternalSchemaInstallConfig) // optional {@link AtlasDbConfig#internalSchema() internalSchema}
   *    .build();
   * </pre>
   * @return A new ImmutableAtlasDbConfig builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAtlasDbConfig ImmutableAtlasDbConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AtlasDbConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_KEY_VALUE_SERVICE = 0x1L;
    private static final long OPT_BIT_TRANSACTION_READ_TIMEOUT_MILLIS = 0x1L;
    private static final long OPT_BIT_PUNCH_INTERVAL_MILLIS = 0x2L;
    private static final long OPT_BIT_BACKGROUND_SCRUB_AGGRESSIVELY = 0x4L;
    private static final long OPT_BIT_BACKGROUND_SCRUB_THREADS = 0x8L;
    private static final long OPT_BIT_BACKGROUND_SCRUB_READ_THREADS = 0x10L;
    private static final long OPT_BIT_BACKGROUND_SCRUB_FREQUENCY_MILLIS = 0x20L;
    private static final long OPT_BIT_BACKGROUND_SCRUB_BATCH_SIZE = 0x40L;
    private static final long OPT_BIT_INITIALIZE_ASYNC = 0x80L;
    private static final long OPT_BIT_RUN_BACKGROUND_SWEEP_PROCESS = 0x100L;
    private static final long OPT_BIT_SWEEP_PAUSE_MILLIS = 0x200L;
    private static final long OPT_BIT_SWEEP_PERSISTENT_LOCK_WAIT_MILLIS = 0x400L;
    private static final long OPT_BIT_KVS_SLOW_LOG_THRESHOLD_MILLIS = 0x800L;
    private static final long OPT_BIT_DEFAULT_LOCK_TIMEOUT_SECONDS = 0x1000L;
    private static final long OPT_BIT_ENABLE_NONSTANDARD_AND_POSSIBLY_ERROR_PRONE_TOPOLOGY_ALLOW_DIFFERENT_KVS_AND_TIMELOCK_NAMESPACES = 0x2000L;
    private static final long OPT_BIT_COLLECT_THREAD_DUMP_ON_TIMESTAMP_SERVICE_INIT = 0x4000L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable KeyValueServiceConfig keyValueService;
    private @Nullable DataKeyValueServiceConfig dataKeyValueService;
    private @Nullable LeaderConfig leader;
    private @Nullable TimeLockClientConfig timelock;
    private @Nullable ServerListConfig lock;
    private @Nullable ServerListConfig timestamp;
    private @Nullable String namespace;
    private long transactionReadTimeoutMillis;
    private long punchIntervalMillis;
    private boolean backgroundScrubAggressively;
    private int backgroundScrubThreads;
    private int backgroundScrubReadThreads;
    private long backgroundScrubFrequencyMillis;
    private int backgroundScrubBatchSize;
    private boolean initializeAsync;
    private @Nullable TargetedSweepInstallConfig targetedSweep;
    private boolean runBackgroundSweepProcess;
    private @Nullable LockWatchCachingConfig lockWatchCaching;
    private long sweepPauseMillis;
    private long sweepPersistentLockWaitMillis;
    private @Nullable Integer sweepReadLimit;
    private @Nullable Integer sweepCandidateBatchHint;
    private @Nullable Integer sweepDeleteBatchHint;
    private @Nullable Integer sweepBatchSize;
    private @Nullable Integer sweepCellBatchSize;
    private long kvsSlowLogThresholdMillis;
    private int defaultLockTimeoutSeconds;
    private @Nullable TimestampCache timestampCache;
    private boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
    private boolean collectThreadDumpOnTimestampServiceInit;
    private @Nullable InternalSchemaInstallConfig internalSchema;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AtlasDbConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AtlasDbConfig instance) {
      Objects.requireNonNull(instance, "instance");
      keyValueService(instance.keyValueService());
      Optional<DataKeyValueServiceConfig> dataKeyValueServiceOptional = instance.dataKeyValueService();
      if (dataKeyValueServiceOptional.isPresent()) {
        dataKeyValueService(dataKeyValueServiceOptional);
      }
      Optional<LeaderConfig> leaderOptional = instance.leader();
      if (leaderOptional.isPresent()) {
        leader(leaderOptional);
      }
      Optional<TimeLockClientConfig> timelockOptional = instance.timelock();
      if (timelockOptional.isPresent()) {
        timelock(timelockOptional);
      }
      Optional<ServerListConfig> lockOptional = instance.lock();
      if (lockOptional.isPresent()) {
        lock(lockOptional);
      }
      Optional<ServerListConfig> timestampOptional = instance.timestamp();
      if (timestampOptional.isPresent()) {
        timestamp(timestampOptional);
      }
      Optional<String> namespaceOptional = instance.namespace();
      if (namespaceOptional.isPresent()) {
        namespace(namespaceOptional);
      }
      transactionReadTimeoutMillis(instance.getTransactionReadTimeoutMillis());
      punchIntervalMillis(instance.getPunchIntervalMillis());
      backgroundScrubAggressively(instance.backgroundScrubAggressively());
      backgroundScrubThreads(instance.getBackgroundScrubThreads());
      backgroundScrubReadThreads(instance.getBackgroundScrubReadThreads());
      backgroundScrubFrequencyMillis(instance.getBackgroundScrubFrequencyMillis());
      backgroundScrubBatchSize(instance.getBackgroundScrubBatchSize());
      initializeAsync(instance.initializeAsync());
      targetedSweep(instance.targetedSweep());
      runBackgroundSweepProcess(instance.runBackgroundSweepProcess());
      lockWatchCaching(instance.lockWatchCaching());
      sweepPauseMillis(instance.getSweepPauseMillis());
      sweepPersistentLockWaitMillis(instance.getSweepPersistentLockWaitMillis());
      Integer sweepReadLimitValue = instance.getSweepReadLimit();
      if (sweepReadLimitValue != null) {
        sweepReadLimit(sweepReadLimitValue);
      }
      Integer sweepCandidateBatchHintValue = instance.getSweepCandidateBatchHint();
      if (sweepCandidateBatchHintValue != null) {
        sweepCandidateBatchHint(sweepCandidateBatchHintValue);
      }
      Integer sweepDeleteBatchHintValue = instance.getSweepDeleteBatchHint();
      if (sweepDeleteBatchHintValue != null) {
        sweepDeleteBatchHint(sweepDeleteBatchHintValue);
      }
      Integer sweepBatchSizeValue = instance.getSweepBatchSize();
      if (sweepBatchSizeValue != null) {
        sweepBatchSize(sweepBatchSizeValue);
      }
      Integer sweepCellBatchSizeValue = instance.getSweepCellBatchSize();
      if (sweepCellBatchSizeValue != null) {
        sweepCellBatchSize(sweepCellBatchSizeValue);
      }
      kvsSlowLogThresholdMillis(instance.getKvsSlowLogThresholdMillis());
      defaultLockTimeoutSeconds(instance.getDefaultLockTimeoutSeconds());
      Optional<TimestampCache> timestampCacheOptional = instance.timestampCache();
      if (timestampCacheOptional.isPresent()) {
        timestampCache(timestampCacheOptional);
      }
      enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(instance.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces());
      collectThreadDumpOnTimestampServiceInit(instance.collectThreadDumpOnTimestampServiceInit());
      internalSchema(instance.internalSchema());
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#keyValueService() keyValueService} attribute.
     * @param keyValueService The value for keyValueService 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("keyValueService")
    @CanIgnoreReturnValue 
    public final Builder keyValueService(KeyValueServiceConfig keyValueService) {
      this.keyValueService = Objects.requireNonNull(keyValueService, "keyValueService");
      initBits &= ~INIT_BIT_KEY_VALUE_SERVICE;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#dataKeyValueService() dataKeyValueService} attribute.
     * @param dataKeyValueService The value for dataKeyValueService 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dataKeyValueService(DataKeyValueServiceConfig dataKeyValueService) {
      this.dataKeyValueService = Objects.requireNonNull(dataKeyValueService, "dataKeyValueService");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#dataKeyValueService() dataKeyValueService} to dataKeyValueService.
     * @param dataKeyValueService The value for dataKeyValueService
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataKeyValueService")
    @CanIgnoreReturnValue 
    public final Builder dataKeyValueService(Optional<? extends DataKeyValueServiceConfig> dataKeyValueService) {
      this.dataKeyValueService = dataKeyValueService.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#leader() leader} attribute.
     * @param leader The value for leader 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder leader(LeaderConfig leader) {
      this.leader = Objects.requireNonNull(leader, "leader");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#leader() leader} to leader.
     * @param leader The value for leader
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("leader")
    @CanIgnoreReturnValue 
    public final Builder leader(Optional<? extends LeaderConfig> leader) {
      this.leader = leader.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#timelock() timelock} attribute.
     * @param timelock The value for timelock 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timelock(TimeLockClientConfig timelock) {
      this.timelock = Objects.requireNonNull(timelock, "timelock");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#timelock() timelock} to timelock.
     * @param timelock The value for timelock
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timelock")
    @CanIgnoreReturnValue 
    public final Builder timelock(Optional<? extends TimeLockClientConfig> timelock) {
      this.timelock = timelock.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#lock() lock} attribute.
     * @param lock The value for lock 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lock(ServerListConfig lock) {
      this.lock = Objects.requireNonNull(lock, "lock");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#lock() lock} to lock.
     * @param lock The value for lock
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lock")
    @CanIgnoreReturnValue 
    public final Builder lock(Optional<? extends ServerListConfig> lock) {
      this.lock = lock.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#timestamp() timestamp} attribute.
     * @param timestamp The value for timestamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timestamp(ServerListConfig timestamp) {
      this.timestamp = Objects.requireNonNull(timestamp, "timestamp");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#timestamp() timestamp} to timestamp.
     * @param timestamp The value for timestamp
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timestamp")
    @CanIgnoreReturnValue 
    public final Builder timestamp(Optional<? extends ServerListConfig> timestamp) {
      this.timestamp = timestamp.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#namespace() namespace} attribute.
     * @param namespace The value for namespace 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder namespace(String namespace) {
      this.namespace = Objects.requireNonNull(namespace, "namespace");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#namespace() namespace} to namespace.
     * @param namespace The value for namespace
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("namespace")
    @CanIgnoreReturnValue 
    public final Builder namespace(Optional<String> namespace) {
      this.namespace = namespace.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getTransactionReadTimeoutMillis() transactionReadTimeoutMillis} attribute.
     * @param transactionReadTimeoutMillis The value for transactionReadTimeoutMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("transactionReadTimeoutMillis")
    @CanIgnoreReturnValue 
    public final Builder transactionReadTimeoutMillis(long transactionReadTimeoutMillis) {
      this.transactionReadTimeoutMillis = transactionReadTimeoutMillis;
      optBits |= OPT_BIT_TRANSACTION_READ_TIMEOUT_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getPunchIntervalMillis() punchIntervalMillis} attribute.
     * @param punchIntervalMillis The value for punchIntervalMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("punchIntervalMillis")
    @CanIgnoreReturnValue 
    public final Builder punchIntervalMillis(long punchIntervalMillis) {
      this.punchIntervalMillis = punchIntervalMillis;
      optBits |= OPT_BIT_PUNCH_INTERVAL_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#backgroundScrubAggressively() backgroundScrubAggressively} attribute.
     * @param backgroundScrubAggressively The value for backgroundScrubAggressively 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backgroundScrubAggressively")
    @CanIgnoreReturnValue 
    public final Builder backgroundScrubAggressively(boolean backgroundScrubAggressively) {
      this.backgroundScrubAggressively = backgroundScrubAggressively;
      optBits |= OPT_BIT_BACKGROUND_SCRUB_AGGRESSIVELY;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getBackgroundScrubThreads() backgroundScrubThreads} attribute.
     * @param backgroundScrubThreads The value for backgroundScrubThreads 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backgroundScrubThreads")
    @CanIgnoreReturnValue 
    public final Builder backgroundScrubThreads(int backgroundScrubThreads) {
      this.backgroundScrubThreads = backgroundScrubThreads;
      optBits |= OPT_BIT_BACKGROUND_SCRUB_THREADS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getBackgroundScrubReadThreads() backgroundScrubReadThreads} attribute.
     * @param backgroundScrubReadThreads The value for backgroundScrubReadThreads 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backgroundScrubReadThreads")
    @CanIgnoreReturnValue 
    public final Builder backgroundScrubReadThreads(int backgroundScrubReadThreads) {
      this.backgroundScrubReadThreads = backgroundScrubReadThreads;
      optBits |= OPT_BIT_BACKGROUND_SCRUB_READ_THREADS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getBackgroundScrubFrequencyMillis() backgroundScrubFrequencyMillis} attribute.
     * @param backgroundScrubFrequencyMillis The value for backgroundScrubFrequencyMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backgroundScrubFrequencyMillis")
    @CanIgnoreReturnValue 
    public final Builder backgroundScrubFrequencyMillis(long backgroundScrubFrequencyMillis) {
      this.backgroundScrubFrequencyMillis = backgroundScrubFrequencyMillis;
      optBits |= OPT_BIT_BACKGROUND_SCRUB_FREQUENCY_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getBackgroundScrubBatchSize() backgroundScrubBatchSize} attribute.
     * @param backgroundScrubBatchSize The value for backgroundScrubBatchSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backgroundScrubBatchSize")
    @CanIgnoreReturnValue 
    public final Builder backgroundScrubBatchSize(int backgroundScrubBatchSize) {
      this.backgroundScrubBatchSize = backgroundScrubBatchSize;
      optBits |= OPT_BIT_BACKGROUND_SCRUB_BATCH_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#initializeAsync() initializeAsync} attribute.
     * @param initializeAsync The value for initializeAsync 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("initializeAsync")
    @CanIgnoreReturnValue 
    public final Builder initializeAsync(boolean initializeAsync) {
      this.initializeAsync = initializeAsync;
      optBits |= OPT_BIT_INITIALIZE_ASYNC;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#targetedSweep() targetedSweep} attribute.
     * @param targetedSweep The value for targetedSweep 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetedSweep")
    @CanIgnoreReturnValue 
    public final Builder targetedSweep(TargetedSweepInstallConfig targetedSweep) {
      this.targetedSweep = Objects.requireNonNull(targetedSweep, "targetedSweep");
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#runBackgroundSweepProcess() runBackgroundSweepProcess} attribute.
     * @param runBackgroundSweepProcess The value for runBackgroundSweepProcess 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("runBackgroundSweepProcess")
    @CanIgnoreReturnValue 
    public final Builder runBackgroundSweepProcess(boolean runBackgroundSweepProcess) {
      this.runBackgroundSweepProcess = runBackgroundSweepProcess;
      optBits |= OPT_BIT_RUN_BACKGROUND_SWEEP_PROCESS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#lockWatchCaching() lockWatchCaching} attribute.
     * @param lockWatchCaching The value for lockWatchCaching 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lockWatchCaching")
    @CanIgnoreReturnValue 
    public final Builder lockWatchCaching(LockWatchCachingConfig lockWatchCaching) {
      this.lockWatchCaching = Objects.requireNonNull(lockWatchCaching, "lockWatchCaching");
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepPauseMillis() sweepPauseMillis} attribute.
     * @param sweepPauseMillis The value for sweepPauseMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepPauseMillis")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepPauseMillis(long sweepPauseMillis) {
      this.sweepPauseMillis = sweepPauseMillis;
      optBits |= OPT_BIT_SWEEP_PAUSE_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepPersistentLockWaitMillis() sweepPersistentLockWaitMillis} attribute.
     * @param sweepPersistentLockWaitMillis The value for sweepPersistentLockWaitMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepPersistentLockWaitMillis")
    @CanIgnoreReturnValue 
    public final Builder sweepPersistentLockWaitMillis(long sweepPersistentLockWaitMillis) {
      this.sweepPersistentLockWaitMillis = sweepPersistentLockWaitMillis;
      optBits |= OPT_BIT_SWEEP_PERSISTENT_LOCK_WAIT_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepReadLimit() sweepReadLimit} attribute.
     * @param sweepReadLimit The value for sweepReadLimit (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepReadLimit")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepReadLimit(@Nullable Integer sweepReadLimit) {
      this.sweepReadLimit = sweepReadLimit;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepCandidateBatchHint() sweepCandidateBatchHint} attribute.
     * @param sweepCandidateBatchHint The value for sweepCandidateBatchHint (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepCandidateBatchHint")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepCandidateBatchHint(@Nullable Integer sweepCandidateBatchHint) {
      this.sweepCandidateBatchHint = sweepCandidateBatchHint;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepDeleteBatchHint() sweepDeleteBatchHint} attribute.
     * @param sweepDeleteBatchHint The value for sweepDeleteBatchHint (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepDeleteBatchHint")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepDeleteBatchHint(@Nullable Integer sweepDeleteBatchHint) {
      this.sweepDeleteBatchHint = sweepDeleteBatchHint;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepBatchSize() sweepBatchSize} attribute.
     * @param sweepBatchSize The value for sweepBatchSize (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepBatchSize")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepBatchSize(@Nullable Integer sweepBatchSize) {
      this.sweepBatchSize = sweepBatchSize;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getSweepCellBatchSize() sweepCellBatchSize} attribute.
     * @param sweepCellBatchSize The value for sweepCellBatchSize (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepCellBatchSize")
    @Deprecated
    @CanIgnoreReturnValue 
    public final Builder sweepCellBatchSize(@Nullable Integer sweepCellBatchSize) {
      this.sweepCellBatchSize = sweepCellBatchSize;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getKvsSlowLogThresholdMillis() kvsSlowLogThresholdMillis} attribute.
     * @param kvsSlowLogThresholdMillis The value for kvsSlowLogThresholdMillis 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("kvsSlowLogThresholdMillis")
    @CanIgnoreReturnValue 
    public final Builder kvsSlowLogThresholdMillis(long kvsSlowLogThresholdMillis) {
      this.kvsSlowLogThresholdMillis = kvsSlowLogThresholdMillis;
      optBits |= OPT_BIT_KVS_SLOW_LOG_THRESHOLD_MILLIS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#getDefaultLockTimeoutSeconds() defaultLockTimeoutSeconds} attribute.
     * @param defaultLockTimeoutSeconds The value for defaultLockTimeoutSeconds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("defaultLockTimeoutSeconds")
    @CanIgnoreReturnValue 
    public final Builder defaultLockTimeoutSeconds(int defaultLockTimeoutSeconds) {
      this.defaultLockTimeoutSeconds = defaultLockTimeoutSeconds;
      optBits |= OPT_BIT_DEFAULT_LOCK_TIMEOUT_SECONDS;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#timestampCache() timestampCache} attribute.
     * @param timestampCache The value for timestampCache 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timestampCache(TimestampCache timestampCache) {
      this.timestampCache = Objects.requireNonNull(timestampCache, "timestampCache");
      return this;
    }

    /**
     * Initializes the optional value {@link AtlasDbConfig#timestampCache() timestampCache} to timestampCache.
     * @param timestampCache The value for timestampCache
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timestampCache")
    @CanIgnoreReturnValue 
    public final Builder timestampCache(Optional<? extends TimestampCache> timestampCache) {
      this.timestampCache = timestampCache.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces() enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces} attribute.
     * @param enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces The value for enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces")
    @CanIgnoreReturnValue 
    public final Builder enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces(boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces) {
      this.enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces = enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespaces;
      optBits |= OPT_BIT_ENABLE_NONSTANDARD_AND_POSSIBLY_ERROR_PRONE_TOPOLOGY_ALLOW_DIFFERENT_KVS_AND_TIMELOCK_NAMESPACES;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#collectThreadDumpOnTimestampServiceInit() collectThreadDumpOnTimestampServiceInit} attribute.
     * @param collectThreadDumpOnTimestampServiceInit The value for collectThreadDumpOnTimestampServiceInit 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("collectThreadDumpOnTimestampServiceInit")
    @CanIgnoreReturnValue 
    public final Builder collectThreadDumpOnTimestampServiceInit(boolean collectThreadDumpOnTimestampServiceInit) {
      this.collectThreadDumpOnTimestampServiceInit = collectThreadDumpOnTimestampServiceInit;
      optBits |= OPT_BIT_COLLECT_THREAD_DUMP_ON_TIMESTAMP_SERVICE_INIT;
      return this;
    }

    /**
     * Initializes the value for the {@link AtlasDbConfig#internalSchema() internalSchema} attribute.
     * @param internalSchema The value for internalSchema 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("internalSchema")
    @CanIgnoreReturnValue 
    public final Builder internalSchema(InternalSchemaInstallConfig internalSchema) {
      this.internalSchema = Objects.requireNonNull(internalSchema, "internalSchema");
      return this;
    }

    /**
     * Builds a new {@link ImmutableAtlasDbConfig ImmutableAtlasDbConfig}.
     * @return An immutable instance of AtlasDbConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAtlasDbConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableAtlasDbConfig.validate(new ImmutableAtlasDbConfig(this));
    }

    private boolean transactionReadTimeoutMillisIsSet() {
      return (optBits & OPT_BIT_TRANSACTION_READ_TIMEOUT_MILLIS) != 0;
    }

    private boolean punchIntervalMillisIsSet() {
      return (optBits & OPT_BIT_PUNCH_INTERVAL_MILLIS) != 0;
    }

    private boolean backgroundScrubAggressivelyIsSet() {
      return (optBits & OPT_BIT_BACKGROUND_SCRUB_AGGRESSIVELY) != 0;
    }

    private boolean backgroundScrubThreadsIsSet() {
      return (optBits & OPT_BIT_BACKGROUND_SCRUB_THREADS) != 0;
    }

    private boolean backgroundScrubReadThreadsIsSet() {
      return (optBits & OPT_BIT_BACKGROUND_SCRUB_READ_THREADS) != 0;
    }

    private boolean backgroundScrubFrequencyMillisIsSet() {
      return (optBits & OPT_BIT_BACKGROUND_SCRUB_FREQUENCY_MILLIS) != 0;
    }

    private boolean backgroundScrubBatchSizeIsSet() {
      return (optBits & OPT_BIT_BACKGROUND_SCRUB_BATCH_SIZE) != 0;
    }

    private boolean initializeAsyncIsSet() {
      return (optBits & OPT_BIT_INITIALIZE_ASYNC) != 0;
    }

    private boolean runBackgroundSweepProcessIsSet() {
      return (optBits & OPT_BIT_RUN_BACKGROUND_SWEEP_PROCESS) != 0;
    }

    private boolean sweepPauseMillisIsSet() {
      return (optBits & OPT_BIT_SWEEP_PAUSE_MILLIS) != 0;
    }

    private boolean sweepPersistentLockWaitMillisIsSet() {
      return (optBits & OPT_BIT_SWEEP_PERSISTENT_LOCK_WAIT_MILLIS) != 0;
    }

    private boolean kvsSlowLogThresholdMillisIsSet() {
      return (optBits & OPT_BIT_KVS_SLOW_LOG_THRESHOLD_MILLIS) != 0;
    }

    private boolean defaultLockTimeoutSecondsIsSet() {
      return (optBits & OPT_BIT_DEFAULT_LOCK_TIMEOUT_SECONDS) != 0;
    }

    private boolean enableNonstandardAndPossiblyErrorProneTopologyAllowDifferentKvsAndTimelockNamespacesIsSet() {
      return (optBits & OPT_BIT_ENABLE_NONSTANDARD_AND_POSSIBLY_ERROR_PRONE_TOPOLOGY_ALLOW_DIFFERENT_KVS_AND_TIMELOCK_NAMESPACES) != 0;
    }

    private boolean collectThreadDumpOnTimestampServiceInitIsSet() {
      return (optBits & OPT_BIT_COLLECT_THREAD_DUMP_ON_TIMESTAMP_SERVICE_INIT) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_KEY_VALUE_SERVICE) != 0) attributes.add("keyValueService");
      return "Cannot build AtlasDbConfig, some of required attributes are not set " + attributes;
    }
  }
}
