/*
 * Checks the bucket assigner states: the of factory and the builder agree, and a missing or
 * negative start timestamp is refused. Each state is written with its type id and read back
 * through the BucketAssignerState interface as the same subtype.
 */
package com.palantir.atlasdb.sweep.asts.bucketingthings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.junit.jupiter.api.Test;

class BucketAssignerStateTest {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new Jdk8Module())
            .registerModule(new GuavaModule())
            .registerModule(new JavaTimeModule());

    @Test
    void ofAndBuilderAgreeAndMissingOrNegativeTimestampIsRejected() {
        // of takes the parameter attribute by position and builds a value equal to the builder's.
        assertEquals(ImmutableOpening.of(5), ImmutableOpening.builder().startTimestampInclusive(5).build());

        // A required attribute left unset fails with an IllegalStateException that names it,
        // before the non-negative check can run.
        IllegalStateException missing =
                assertThrows(IllegalStateException.class, () -> ImmutableWaitingUntilCloseable.builder().build());
        assertEquals(
                "Cannot build WaitingUntilCloseable, some of required attributes are not set "
                        + "[startTimestampInclusive]",
                missing.getMessage());

        // The non-negative check runs on every construction path, including of and a with copy; 0
        // itself is allowed.
        assertThrows(IllegalArgumentException.class, () -> ImmutableStart.of(-1));
        assertThrows(IllegalArgumentException.class, () -> ImmutableOpening.of(0).withStartTimestampInclusive(-1));
    }

    @Test
    void statesAreReadBackByTheirTypeId() throws Exception {
        // There is one state of each subtype, so every name in the subtype list is round-tripped.
        BucketAssignerState[] states = {
            ImmutableStart.of(1), ImmutableOpening.of(6), ImmutableWaitingUntilCloseable.of(9)
        };
        for (BucketAssignerState state : states) {
            String json = MAPPER.writeValueAsString(state);
            assertEquals(state, MAPPER.readValue(json, BucketAssignerState.class), json);
        }
        assertTrue(MAPPER.writeValueAsString(states[1]).contains("\"type\":\"opening\""));

        // JSON written by hand shows that the type id alone picks the concrete class.
        BucketAssignerState read = MAPPER.readValue(
                "{\"type\":\"waitingUntilCloseable\",\"startTimestampInclusive\":4}", BucketAssignerState.class);
        assertInstanceOf(ImmutableWaitingUntilCloseable.class, read);
        assertEquals(4, read.startTimestampInclusive());
    }
}
