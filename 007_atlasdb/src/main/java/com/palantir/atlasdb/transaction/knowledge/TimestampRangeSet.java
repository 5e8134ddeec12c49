package com.palantir.atlasdb.transaction.knowledge;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.RangeSet;
import org.immutables.value.Value;

/**
 * A set of timestamp ranges. It is held as given, so callers should pass an immutable range set.
 */
@Value.Immutable
@JsonDeserialize(as = ImmutableTimestampRangeSet.class)
@JsonSerialize(as = ImmutableTimestampRangeSet.class)
public interface TimestampRangeSet {
    @Value.Parameter
    RangeSet<Long> timestampRanges();
}
