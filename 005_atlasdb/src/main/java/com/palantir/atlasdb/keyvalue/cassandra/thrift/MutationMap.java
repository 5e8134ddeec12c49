/*
 * Collects Thrift mutations in a nested map keyed first by row key, then by the table's internal
 * name, with a list of mutations under each. Callers add mutations one cell at a time, then read
 * the finished structure through toMap.
 */
package com.palantir.atlasdb.keyvalue.cassandra.thrift;

import com.palantir.atlasdb.keyvalue.api.Cell;
import com.palantir.atlasdb.keyvalue.api.TableReference;
import com.palantir.atlasdb.keyvalue.impl.AbstractKeyValueService;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.cassandra.thrift.Mutation;

@NotThreadSafe
public class MutationMap {
    private final Map<ByteBuffer, Map<String, List<Mutation>>> mutationMap = new HashMap<>();

    public void addMutationForCell(Cell cell, TableReference tableRef, Mutation mutation) {
        // Wrapping the row bytes lets equal row arrays share one key, because ByteBuffer equality
        // compares contents while byte arrays compare by identity.
        ByteBuffer rowName = ByteBuffer.wrap(cell.getRowName());
        Map<String, List<Mutation>> rowPuts = mutationMap.computeIfAbsent(rowName, row -> new HashMap<>());
        List<Mutation> tableMutations =
                rowPuts.computeIfAbsent(AbstractKeyValueService.internalTableName(tableRef), k -> new ArrayList<>());
        tableMutations.add(mutation);
    }

    public Map<ByteBuffer, Map<String, List<Mutation>>> toMap() {
        return mutationMap;
    }
}
