package com.tencent.qqlivetv.lang.pool;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Pools of reusable objects, one per class. Each pool keeps at most its class's limit of released
 * instances (setMaxPoolSize); a release beyond that drops the instance.
 */
public final class ObjectPools {
    private static final int DEFAULT_MAX_SIZE = 50;
    private static final Map<Class<?>, ArrayDeque<Object>> POOLS = new HashMap<>();
    private static final Map<Class<?>, Integer> MAX_SIZES = new HashMap<>();

    private ObjectPools() {
    }

    public static synchronized void setMaxPoolSize(Class<?> cls, int maxSize) {
        MAX_SIZES.put(cls, maxSize);
        ArrayDeque<Object> pool = POOLS.get(cls);
        while (pool != null && pool.size() > maxSize) {
            pool.poll();
        }
    }

    /** A pooled instance of exactly this class, or a new one from the factory. */
    public static <T> T obtain(Class<T> cls, Supplier<T> factory) {
        Object pooled;
        synchronized (ObjectPools.class) {
            ArrayDeque<Object> pool = POOLS.get(cls);
            pooled = pool == null ? null : pool.poll();
        }
        return pooled != null ? cls.cast(pooled) : factory.get();
    }

    /** Gives the instance back to its class's pool; the caller has already reset it. */
    public static synchronized void recycle(Object obj) {
        if (obj == null) {
            return;
        }
        Class<?> cls = obj.getClass();
        Integer max = MAX_SIZES.get(cls);
        int limit = max == null ? DEFAULT_MAX_SIZE : max;
        ArrayDeque<Object> pool = POOLS.get(cls);
        if (pool == null) {
            pool = new ArrayDeque<>();
            POOLS.put(cls, pool);
        }
        if (pool.size() < limit && !pool.contains(obj)) {
            pool.push(obj);
        }
    }
}
