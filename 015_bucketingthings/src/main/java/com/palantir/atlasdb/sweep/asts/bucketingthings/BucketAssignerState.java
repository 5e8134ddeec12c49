package com.palantir.atlasdb.sweep.asts.bucketingthings;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Preconditions;

import org.immutables.value.Value;

/**
 * The state of the bucket assigner, from the timestamp its current bucket starts at. In JSON each state
 * carries a "type" id naming it, so states are read back as BucketAssignerState.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableStart.class, name = "start"),
    @JsonSubTypes.Type(value = ImmutableOpening.class, name = "opening"),
    @JsonSubTypes.Type(value = ImmutableWaitingUntilCloseable.class, name = "waitingUntilCloseable")
})
public interface BucketAssignerState {
    /**
     * @return the first timestamp, inclusive, of the bucket this state is about.
     */
    @Value.Parameter
    long startTimestampInclusive();

    @Value.Check
    default void check() {
        Preconditions.checkArgument(
                startTimestampInclusive() >= 0,
                "startTimestampInclusive must not be negative: %s",
                startTimestampInclusive());
    }

    @Value.Immutable
    @JsonDeserialize(as = ImmutableStart.class)
    @JsonSerialize(as = ImmutableStart.class)
    interface Start extends BucketAssignerState {}

    @Value.Immutable
    @JsonDeserialize(as = ImmutableOpening.class)
    @JsonSerialize(as = ImmutableOpening.class)
    interface Opening extends BucketAssignerState {}

    @Value.Immutable
    @JsonDeserialize(as = ImmutableWaitingUntilCloseable.class)
    @JsonSerialize(as = ImmutableWaitingUntilCloseable.class)
    interface WaitingUntilCloseable extends BucketAssignerState {}
}
