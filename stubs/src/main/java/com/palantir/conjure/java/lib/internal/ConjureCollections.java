// Stand-in for the outside Conjure Java runtime library (com.palantir.conjure.java.lib): the collection helpers
// generated builders use. Every method returns a new mutable collection that the builder then fills.
package com.palantir.conjure.java.lib.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ConjureCollections {
    private ConjureCollections() {}

    public static <T> void addAll(Collection<T> addTo, Iterable<? extends T> elementsToAdd) {
        for (T element : elementsToAdd) {
            addTo.add(element);
        }
    }

    public static <T> Set<T> newLinkedHashSet(Iterable<? extends T> iterable) {
        Set<T> set = new LinkedHashSet<>();
        addAll(set, iterable);
        return set;
    }

    public static <T> Set<T> newSet() {
        return new LinkedHashSet<>();
    }

    public static <T> Set<T> newSet(Iterable<? extends T> iterable) {
        return newLinkedHashSet(iterable);
    }

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    public static <T> List<T> newList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        addAll(list, iterable);
        return list;
    }
}
