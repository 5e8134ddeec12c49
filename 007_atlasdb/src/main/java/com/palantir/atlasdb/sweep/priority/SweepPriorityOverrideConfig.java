package com.palantir.atlasdb.sweep.priority;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;
import java.util.List;
import java.util.Set;
import org.immutables.value.Value;

/**
 * Tables to sweep first and tables never to sweep, each named "namespace.table". The derived priorityTablesAsList
 * is written to JSON but ignored when read, so a written config reads back.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableSweepPriorityOverrideConfig.class)
@JsonSerialize(as = ImmutableSweepPriorityOverrideConfig.class)
@JsonIgnoreProperties(value = "priorityTablesAsList", allowGetters = true)
public abstract class SweepPriorityOverrideConfig {
    @Value.Default
    public Set<String> priorityTables() {
        return ImmutableSet.of();
    }

    @Value.Default
    public Set<String> blacklistTables() {
        return ImmutableSet.of();
    }

    @Value.Default
    public boolean runLeakySweepOnThoroughTables() {
        return false;
    }

    @Value.Derived
    public List<String> priorityTablesAsList() {
        return ImmutableList.copyOf(priorityTables());
    }

    @Value.Check
    void validatePriorityTablesAndBlacklistTablesAreDisjoint() {
        Set<String> both = Sets.intersection(priorityTables(), blacklistTables());
        if (!both.isEmpty()) {
            throw new SafeIllegalArgumentException(
                    "Tables may not be both priority and blacklisted", SafeArg.of("tables", both));
        }
    }

    @Value.Check
    void validateTableNames() {
        for (String name : Sets.union(priorityTables(), blacklistTables())) {
            TableReference table = TableReference.createFromFullyQualifiedName(name);
            if (table.getNamespace().isEmpty() || table.getTableName().isEmpty()) {
                throw new SafeIllegalArgumentException(
                        "Table names must be fully qualified as namespace.table", SafeArg.of("table", name));
            }
        }
    }
}
