package com.tencent.qqlivetv.tvglide.target;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.SingleRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the reference counts of Glide's engine resources, which Glide keeps to itself: a target
 * that keeps showing a resource after its request is cleared holds one reference on it, so the
 * engine does not recycle the bitmap under it. Resources that are not engine resources are left
 * alone.
 */
final class EngineResources {
    private static final String ENGINE_RESOURCE = "com.bumptech.glide.load.engine.EngineResource";

    private EngineResources() {
    }

    /**
     * The resource that the request holds, or null.
     */
    @SuppressWarnings("unchecked")
    static <Z> Resource<Z> getResource(SingleRequest<?> request) {
        try {
            Field field = SingleRequest.class.getDeclaredField("resource");
            field.setAccessible(true);
            return (Resource<Z>) field.get(request);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static void acquire(Resource<?> resource) {
        call(resource, "acquire");
    }

    static void release(Resource<?> resource) {
        call(resource, "release");
    }

    private static void call(Resource<?> resource, String name) {
        if (resource == null || !ENGINE_RESOURCE.equals(resource.getClass().getName())) {
            return;
        }
        try {
            Method method = resource.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(resource);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // a resource that cannot be counted is left to the engine
        }
    }
}
