package com.tencent.qqlivetv.tvglide.target;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.SingleRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the reference counts of Glide's engine resources, which Glide keeps to itself: a target
 * that keeps showing a resource after its request is cleared holds one reference on it, so the
 * engine does not recycle the bitmap under it. Resources that are not engine resources are left
 * alone. The hidden members are looked up once; one that cannot be found leaves its call a no-op.
 */
final class EngineResources {
    private static final String ENGINE_RESOURCE = "com.bumptech.glide.load.engine.EngineResource";

    private static final Field REQUEST_RESOURCE = findField(SingleRequest.class, "resource");
    private static final Class<?> ENGINE_RESOURCE_CLASS = findClass(ENGINE_RESOURCE);
    private static final Method ACQUIRE = findMethod(ENGINE_RESOURCE_CLASS, "acquire");
    private static final Method RELEASE = findMethod(ENGINE_RESOURCE_CLASS, "release");

    private EngineResources() {
    }

    /**
     * The resource that the request holds, or null.
     */
    @SuppressWarnings("unchecked")
    static <Z> Resource<Z> getResource(SingleRequest<?> request) {
        if (REQUEST_RESOURCE == null) {
            return null;
        }
        try {
            return (Resource<Z>) REQUEST_RESOURCE.get(request);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static void acquire(Resource<?> resource) {
        call(resource, ACQUIRE);
    }

    static void release(Resource<?> resource) {
        call(resource, RELEASE);
    }

    private static void call(Resource<?> resource, Method method) {
        if (resource == null || method == null || resource.getClass() != ENGINE_RESOURCE_CLASS) {
            return;
        }
        try {
            method.invoke(resource);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // a resource that cannot be counted is left to the engine
        }
    }

    private static Field findField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name, false, SingleRequest.class.getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Method findMethod(Class<?> owner, String name) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
