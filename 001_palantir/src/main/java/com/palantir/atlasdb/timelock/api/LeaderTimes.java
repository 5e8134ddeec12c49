/*
 * Carries a map from Namespace to LeaderTime and is made through a single-use Builder that Jackson
 * also uses for deserialization. The builder gathers entries in a LinkedHashMap, which keeps
 * insertion order. build() passes that map to the private constructor, which checks that it is
 * present and wraps it in an unmodifiable view. After build() every builder mutator throws, so the
 * map behind the view stops changing. Equality and hashing go to the map, and the hash is cached.
 */
package com.palantir.atlasdb.timelock.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CheckReturnValue;
import com.palantir.lock.v2.LeaderTime;
import com.palantir.logsafe.Preconditions;
import com.palantir.logsafe.SafeArg;
import com.palantir.logsafe.exceptions.SafeIllegalArgumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonDeserialize(builder = LeaderTimes.Builder.class)
public final class LeaderTimes {
    /**
     * Read-only view over the builder's map; callers of getLeaderTimes cannot add or remove
     * entries through it.
     */
    private final Map<Namespace, LeaderTime> leaderTimes;

    private int memoizedHashCode;

    private LeaderTimes(Map<Namespace, LeaderTime> leaderTimes) {
        validateFields(leaderTimes);
        this.leaderTimes = Collections.unmodifiableMap(leaderTimes);
    }

    @JsonProperty("leaderTimes")
    public Map<Namespace, LeaderTime> getLeaderTimes() {
        return leaderTimes;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LeaderTimes && equalTo((LeaderTimes) other));
    }

    private boolean equalTo(LeaderTimes other) {
        // Cached hashes that differ mean the maps differ, so the full map comparison is skipped.
        if ((memoizedHashCode != 0) && (other.memoizedHashCode != 0) && (memoizedHashCode != other.memoizedHashCode)) {
            return false;
        }
        return leaderTimes.equals(other.leaderTimes);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = leaderTimes.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "LeaderTimes{leaderTimes: " + leaderTimes + "}";
    }

    /**
     * Goes through the builder, so the given map is copied into a new LinkedHashMap and null is
     * rejected before construction.
     */
    public static LeaderTimes of(Map<Namespace, LeaderTime> leaderTimes) {
        return builder().leaderTimes(leaderTimes).build();
    }

    /**
     * Collects the names of every null required field and throws SafeIllegalArgumentException with
     * the whole list, rather than failing on the first one.
     */
    private static void validateFields(Map<Namespace, LeaderTime> leaderTimes) {
        List<String> missingFields = null;
        missingFields = addFieldIfMissing(missingFields, leaderTimes, "leaderTimes");
        if (missingFields != null) {
            throw new SafeIllegalArgumentException(
                    "Some required fields have not been set", SafeArg.of("missingFields", missingFields));
        }
    }

    /**
     * Appends fieldName only when fieldValue is null, creating the list on first need; otherwise
     * prev comes back unchanged, still null if nothing is missing.
     */
    private static List<String> addFieldIfMissing(List<String> prev, Object fieldValue, String fieldName) {
        List<String> missingFields = prev;
        if (fieldValue == null) {
            if (missingFields == null) {
                missingFields = new ArrayList<>(1);
            }
            missingFields.add(fieldName);
        }
        return missingFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Starts as an empty map rather than null, so a builder given no entries builds an object
         * with an empty map.
         */
        private Map<Namespace, LeaderTime> leaderTimes = new LinkedHashMap<>();

        /**
         * Set by build(); from then on every mutator and build itself fail in checkNotBuilt, so
         * each builder makes at most one object.
         */
        boolean _buildInvoked;

        private Builder() {}

        public Builder from(LeaderTimes other) {
            checkNotBuilt();
            leaderTimes(other.getLeaderTimes());
            return this;
        }

        /**
         * A JSON null for leaderTimes is skipped, which leaves the current map in place; otherwise
         * the argument is copied and replaces any entries added earlier.
         */
        @JsonSetter(value = "leaderTimes", nulls = Nulls.SKIP)
        public Builder leaderTimes(@Nonnull Map<Namespace, LeaderTime> leaderTimes) {
            checkNotBuilt();
            this.leaderTimes = new LinkedHashMap<>(Preconditions.checkNotNull(leaderTimes, "leaderTimes cannot be null"));
            return this;
        }

        /**
         * Merges into the existing entries; a key already present takes the value from the
         * argument.
         */
        public Builder putAllLeaderTimes(@Nonnull Map<Namespace, LeaderTime> leaderTimes) {
            checkNotBuilt();
            this.leaderTimes.putAll(Preconditions.checkNotNull(leaderTimes, "leaderTimes cannot be null"));
            return this;
        }

        /**
         * Adds one entry; a repeated key replaces the earlier value.
         */
        public Builder leaderTimes(Namespace key, LeaderTime value) {
            checkNotBuilt();
            this.leaderTimes.put(key, value);
            return this;
        }

        @CheckReturnValue
        public LeaderTimes build() {
            checkNotBuilt();
            _buildInvoked = true;
            return new LeaderTimes(leaderTimes);
        }

        private void checkNotBuilt() {
            Preconditions.checkState(!_buildInvoked, "Build has already been called");
        }
    }
}
