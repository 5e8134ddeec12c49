/*
 * A holder that cannot be instantiated, whose static entireTable is the only public way to make a
 * LockWatchReference; that class's constructor is private and is otherwise reached only by Jackson
 * through @JsonCreator. The reference keeps the table name string as given, without checking its
 * form. It compares and hashes by that string, so two watches on the same table are equal and
 * collapse into one in a set.
 */
package com.palantir.lock.watch;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.palantir.logsafe.Preconditions;

import javax.annotation.Nullable;

/**
 * The things a client can ask the lock service to watch.
 */
public final class LockWatchReferences {
    /**
     * Private so only the static factory is used.
     */
    private LockWatchReferences() {}

    /**
     * Watches every lock on the table named "namespace.table".
     */
    public static LockWatchReference entireTable(String qualifiedTableRef) {
        return new LockWatchReference(qualifiedTableRef);
    }

    /**
     * A watch on one table's locks. JSON is {@code {"qualifiedTableRef":"ns.table"}}.
     */
    public static final class LockWatchReference {
        private final String qualifiedTableRef;

        @JsonCreator
        private LockWatchReference(@JsonProperty("qualifiedTableRef") String qualifiedTableRef) {
            // Null fails here, whether it comes from entireTable or from a JSON body whose
            // qualifiedTableRef is null or absent.
            this.qualifiedTableRef = Preconditions.checkNotNull(qualifiedTableRef, "qualifiedTableRef cannot be null");
        }

        @JsonProperty("qualifiedTableRef")
        public String getQualifiedTableRef() {
            return qualifiedTableRef;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            return this == other
                    || (other instanceof LockWatchReference
                            && qualifiedTableRef.equals(((LockWatchReference) other).qualifiedTableRef));
        }

        @Override
        public int hashCode() {
            return qualifiedTableRef.hashCode();
        }

        @Override
        public String toString() {
            return "LockWatchReference{qualifiedTableRef=" + qualifiedTableRef + '}';
        }
    }
}
