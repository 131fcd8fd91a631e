/*
 * Pools released objects per exact class, with a limit per class and one for the whole pool.
 * release appends an object to its class queue and to one pool-wide queue, then trims the class
 * and then the pool from their oldest ends. acquire takes the newest object of the class out of
 * both queues and runs its reset, or falls back to the creator. Registered callbacks fire on
 * release, reuse and eviction.
 */
package com.tencent.qqlivetv.recycler;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A pool of released objects by class, for reuse. Each class holds at most its max count (the
 * default type count unless set), and the whole pool at most its size; past that the object
 * released longest ago goes first. A class registered with a creator gets a new object from it
 * when none is pooled; a reset runs on each object as it is handed out again.
 */
public class LruRecyclePool {
    /**
     * When false, lock() returns a new object on each call, so the synchronized blocks exclude
     * nothing and the pool must be used from one thread.
     */
    private final boolean threadSafe;
    /**
     * All pooled objects in release order, oldest first; the whole-pool size limit evicts from its
     * front.
     */
    private final ArrayDeque<Object> lru = new ArrayDeque<>();
    /**
     * Same order per class; acquire takes from the back and trimClass evicts from the front.
     */
    private final Map<Class<?>, ArrayDeque<Object>> byClass = new HashMap<>();
    private final Map<Class<?>, Entry<?>> registered = new HashMap<>();
    private final Map<Class<?>, Integer> maxCounts = new HashMap<>();
    private int defaultTypeCount = 30;
    private int maxSize = Integer.MAX_VALUE;
    private boolean debug;

    /**
     * Any of the four callbacks may be null; each use checks for that.
     */
    private static final class Entry<T> {
        final Supplier<T> creator;
        final Consumer<T> reset;
        final Consumer<T> onRelease;
        final Consumer<T> onEvict;

        Entry(Supplier<T> creator, Consumer<T> reset, Consumer<T> onRelease, Consumer<T> onEvict) {
            this.creator = creator;
            this.reset = reset;
            this.onRelease = onRelease;
            this.onEvict = onEvict;
        }
    }

    public LruRecyclePool(boolean threadSafe) {
        this.threadSafe = threadSafe;
    }

    private Object lock() {
        return threadSafe ? this : new Object();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public <T> void registerClass(Class<T> cls, Supplier<T> creator, Consumer<T> reset, Consumer<T> onRelease,
                                  Consumer<T> onEvict) {
        synchronized (lock()) {
            registered.put(cls, new Entry<>(creator, reset, onRelease, onEvict));
        }
    }

    /**
     * Lowering the size evicts the oldest objects at once; 0 evicts each object as soon as it is
     * released.
     */
    public void resize(int maxSize) {
        synchronized (lock()) {
            this.maxSize = maxSize;
            trim();
        }
    }

    public void setMaxCount(Class<?> cls, int count) {
        synchronized (lock()) {
            maxCounts.put(cls, count);
            trimClass(cls);
        }
    }

    /**
     * Classes with their own max count keep it, since maxCountOf looks in maxCounts first.
     */
    public void setDefaultTypeCount(int count) {
        synchronized (lock()) {
            defaultTypeCount = count;
            for (Class<?> cls : new java.util.ArrayList<>(byClass.keySet())) {
                trimClass(cls);
            }
        }
    }

    public int getTypeCount(Class<?> cls) {
        synchronized (lock()) {
            ArrayDeque<Object> q = byClass.get(cls);
            return q == null ? 0 : q.size();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T acquire(Class<T> cls) {
        T object = null;
        Entry<T> entry;
        synchronized (lock()) {
            entry = (Entry<T>) registered.get(cls);
            ArrayDeque<Object> q = byClass.get(cls);
            if (q != null && !q.isEmpty()) {
                // Newest first: after releasing A and then B, acquire returns B.
                object = (T) q.pollLast();
                lru.removeFirstOccurrence(object);
            }
        }
        if (object != null) {
            // Reset runs outside the lock and only on reused objects, not on ones the creator
            // makes.
            if (entry != null && entry.reset != null) {
                entry.reset.accept(object);
            }
            return object;
        }
        // Null if nothing is pooled and no creator is registered for this class.
        return entry != null && entry.creator != null ? entry.creator.get() : null;
    }

    @SuppressWarnings("unchecked")
    public void release(Object object) {
        if (object == null) {
            return;
        }
        // Pooled under the runtime class, so acquire of a registered supertype does not find a
        // subclass instance.
        Class<?> cls = object.getClass();
        synchronized (lock()) {
            Entry<Object> entry = (Entry<Object>) registered.get(cls);
            if (entry != null && entry.onRelease != null) {
                entry.onRelease.accept(object);
            }
            ArrayDeque<Object> q = byClass.get(cls);
            if (q == null) {
                q = new ArrayDeque<>();
                byClass.put(cls, q);
            }
            // Nothing checks whether the object is already pooled; a second release queues it
            // again.
            q.addLast(object);
            lru.addLast(object);
            // Class limit first: with the default 30 and 30 pooled, a 31st release evicts that
            // class's oldest, and trim then evicts only if the pool still exceeds maxSize.
            trimClass(cls);
            trim();
        }
        if (debug) {
            TVCommonLog.d("LruRecyclePool", "release " + cls.getSimpleName() + " size=" + lru.size());
        }
    }

    public void clear() {
        synchronized (lock()) {
            while (!lru.isEmpty()) {
                evict(lru.peekFirst());
            }
        }
    }

    /** Gives the pooled objects back to the memory. */
    public void onLowMemory() {
        clear();
    }

    private int maxCountOf(Class<?> cls) {
        Integer max = maxCounts.get(cls);
        return max != null ? max : defaultTypeCount;
    }

    private void trimClass(Class<?> cls) {
        ArrayDeque<Object> q = byClass.get(cls);
        while (q != null && q.size() > maxCountOf(cls)) {
            evict(q.peekFirst());
        }
    }

    private void trim() {
        while (lru.size() > maxSize) {
            evict(lru.peekFirst());
        }
    }

    @SuppressWarnings("unchecked")
    private void evict(Object object) {
        // Removed from both queues before onEvict runs, which also happens under the lock.
        lru.removeFirstOccurrence(object);
        ArrayDeque<Object> q = byClass.get(object.getClass());
        if (q != null) {
            for (Iterator<Object> it = q.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    break;
                }
            }
        }
        Entry<Object> entry = (Entry<Object>) registered.get(object.getClass());
        if (entry != null && entry.onEvict != null) {
            entry.onEvict.accept(object);
        }
    }
}
