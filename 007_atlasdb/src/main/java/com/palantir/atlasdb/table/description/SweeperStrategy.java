package com.palantir.atlasdb.table.description;

/**
 * How a table is swept: conservatively, thoroughly, or not at all.
 */
public enum SweeperStrategy {
    CONSERVATIVE,
    THOROUGH,
    NOTHING
}
