/*
 * Checks that a TimestampRangeSet holding a closed-open range and an unbounded one reads back
 * equal from its JSON, and that of refuses null.
 */
package com.palantir.atlasdb.transaction.knowledge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;
import org.junit.jupiter.api.Test;

class TimestampRangeSetTest {
    @Test
    void roundTripsThroughJson() throws Exception {
        ObjectMapper mapper =
                new ObjectMapper().registerModules(new Jdk8Module(), new GuavaModule(), new JavaTimeModule());
        // [1, 10) and [20, +∞) are disjoint and not adjacent, so the range set keeps both as
        // given; the missing upper bound checks that an open end survives the round trip.
        TimestampRangeSet ranges = ImmutableTimestampRangeSet.of(ImmutableRangeSet.<Long>builder()
                .add(Range.closedOpen(1L, 10L))
                .add(Range.atLeast(20L))
                .build());
        assertEquals(ranges, mapper.readValue(mapper.writeValueAsString(ranges), TimestampRangeSet.class));
        // The single parameter is required: of(null) fails at once with NullPointerException.
        assertThrows(NullPointerException.class, () -> ImmutableTimestampRangeSet.of(null));
    }
}
