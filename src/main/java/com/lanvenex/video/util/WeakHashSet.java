/*
 * Backs a set with a WeakHashMap, so an element is dropped once nothing else references it and the
 * garbage collector clears it.
 */
package com.lanvenex.video.util;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A set that does not keep its elements alive.
 */
public class WeakHashSet<E> extends AbstractSet<E> {
    private final Set<E> set = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public boolean add(E o) {
        return set.add(o);
    }

    @Override
    public boolean remove(Object o) {
        return set.remove(o);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        // size and iteration can shrink between calls as cleared elements are purged.
        return set.size();
    }
}
