/*
 * Immutables generates ImmutableSupported from the nested class. Single-cell support is fixed to
 * true by a final method, and multi-cell support defaults to false. The two remaining flags have
 * no body, so the builder must be given both.
 */
package com.palantir.atlasdb.keyvalue.api;

import org.immutables.value.Value;

/**
 * What a key-value service offers for check-and-set operations.
 */
public interface CheckAndSetCompatibility {
    /**
     * True for every Supported instance.
     */
    boolean supportsCheckAndSetOperations();

    boolean supportsMultiCheckAndSetOperations();

    boolean supportsDetailOnFailure();

    boolean consistentOnFailure();

    @Value.Immutable
    abstract class Supported implements CheckAndSetCompatibility {
        @Override
        public final boolean supportsCheckAndSetOperations() {
            return true;
        }

        /** Multi-cell check-and-set is opt-in. */
        @Value.Default
        @Override
        public boolean supportsMultiCheckAndSetOperations() {
            return false;
        }

        @Value.Check
        void cannotOnlySupportMultiCheckAndSet() {
            if (supportsMultiCheckAndSetOperations() && !supportsCheckAndSetOperations()) {
                throw new IllegalStateException(
                        "A service that supports multi-cell check-and-set must support single-cell check-and-set");
            }
        }
    }
}
