/*
 * Immutable value holding two leader UUIDs and a Duration, created only through the nested
 * Builder: directly, through the static of factory, or by Jackson, which @JsonDeserialize routes
 * through the builder's @JsonSetter methods. Each builder setter rejects null. The private
 * constructor then checks that all three fields were set and throws one exception naming every
 * missing field. Equality compares all three fields, and hashCode caches its result in
 * memoizedHashCode, which equalTo also reads as a quick mismatch test. A builder can be used once:
 * after build, any further call on it fails.
 */
package com.palantir.timelock.feedback;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.Safe;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

@JsonDeserialize(builder = LeaderElectionDuration.Builder.class)
public final class LeaderElectionDuration {
    private final UUID oldLeader;
    private final UUID newLeader;
    private final Duration duration;

    private LeaderElectionDuration(UUID oldLeader, UUID newLeader, Duration duration) {
        // Setters never store null, so a null here means that setter was never called; e.g. a
        // builder given only duration fails with missingFields [oldLeader, newLeader].
        LeaderElectionDuration.validateFields(oldLeader, newLeader, duration);
        this.oldLeader = oldLeader;
        this.newLeader = newLeader;
        this.duration = duration;
    }

    @JsonProperty("oldLeader")
    @Safe
    public UUID getOldLeader() {
        return oldLeader;
    }

    @JsonProperty("newLeader")
    @Safe
    public UUID getNewLeader() {
        return newLeader;
    }

    @JsonProperty("duration")
    public Duration getDuration() {
        return duration;
    }

    @Override
    public boolean equals(@javax.annotation.Nullable Object other) {
        return this == other || (other instanceof LeaderElectionDuration && equalTo((LeaderElectionDuration) other));
    }

    private boolean equalTo(LeaderElectionDuration other) {
        // Zero means a hash has not been computed yet, so cached hashes are compared only when
        // both sides have one. Unequal cached hashes prove inequality without comparing fields,
        // while equal or missing hashes fall through to the full comparison.
        if (memoizedHashCode != 0 && other.memoizedHashCode != 0 && memoizedHashCode != other.memoizedHashCode) {
            return false;
        }
        return oldLeader.equals(other.oldLeader) && newLeader.equals(other.newLeader) && duration.equals(other.duration);
    }

    /**
     * Not final and written without synchronization; since every hashed field is final, a second
     * computation yields the same value.
     */
    private int memoizedHashCode;

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        // A hash that really computes to 0 is never cached and is recomputed on every call, but
        // the result stays correct.
        if (result == 0) {
            int hash = 1;
            hash = hash * 31 + oldLeader.hashCode();
            hash = hash * 31 + newLeader.hashCode();
            hash = hash * 31 + duration.hashCode();
            return memoizedHashCode = hash;
        }
        return result;
    }

    @Override
    public String toString() {
        return "LeaderElectionDuration{oldLeader: " + oldLeader + ", newLeader: " + newLeader + ", duration: "
                + duration + "}";
    }

    public static LeaderElectionDuration of(@Safe UUID oldLeader, @Safe UUID newLeader, Duration duration) {
        return builder().oldLeader(oldLeader).newLeader(newLeader).duration(duration).build();
    }

    private static void validateFields(UUID oldLeader, UUID newLeader, Duration duration) {
        // addFieldIfMissing allocates the list only when it meets the first missing field, so when
        // all fields are present it stays null and nothing is thrown.
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, oldLeader, "oldLeader");
        missingFields = addFieldIfMissing(missingFields, newLeader, "newLeader");
        missingFields = addFieldIfMissing(missingFields, duration, "duration");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Returns prev unchanged for a non-null value; otherwise appends fieldName, creating a list
     * sized for the three fields on first use.
     */
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                missingFields = new ArrayList<>(3);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown JSON properties are ignored, so payloads with extra fields still deserialize.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Set by build; checkNotBuilt runs at the start of every mutator and of build, so any
         * later use of this builder fails its state check.
         */
        boolean _buildInvoked;

        @Safe
        private UUID oldLeader;

        @Safe
        private UUID newLeader;

        private Duration duration;

        private Builder() {}

        /**
         * Copies through the public setters, so the same not-built and non-null checks apply to
         * each copied value.
         */
        public Builder from(LeaderElectionDuration other) {
            checkNotBuilt();
            oldLeader(other.getOldLeader());
            newLeader(other.getNewLeader());
            duration(other.getDuration());
            return this;
        }

        @JsonSetter("oldLeader")
        public Builder oldLeader(@Safe @Nonnull UUID oldLeader) {
            checkNotBuilt();
            this.oldLeader = Preconditions.checkNotNull(oldLeader, "oldLeader cannot be null");
            return this;
        }

        @JsonSetter("newLeader")
        public Builder newLeader(@Safe @Nonnull UUID newLeader) {
            checkNotBuilt();
            this.newLeader = Preconditions.checkNotNull(newLeader, "newLeader cannot be null");
            return this;
        }

        @JsonSetter("duration")
        public Builder duration(@Nonnull Duration duration) {
            checkNotBuilt();
            this.duration = Preconditions.checkNotNull(duration, "duration cannot be null");
            return this;
        }

        @CheckReturnValue
        public LeaderElectionDuration build() {
            checkNotBuilt();
            // The flag is set before the constructor runs, so even a build that fails for missing
            // fields leaves this builder unusable.
            _buildInvoked = true;
            return new LeaderElectionDuration(oldLeader, newLeader, duration);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
