// Stand-in (stubs/): the module framework's service locator. A service is the instance registered
// for its class, or else one made once with the class's no-argument constructor.
package com.tencent.raft.raftframework;

import java.util.HashMap;
import java.util.Map;

public class RAApplicationContext {
    private static final RAApplicationContext GLOBAL = new RAApplicationContext();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public synchronized <T> void registerService(Class<T> cls, T service) {
        services.put(cls, service);
    }

    public synchronized <T> T getService(Class<T> cls) {
        Object s = services.get(cls);
        if (s == null && !cls.isInterface() && !java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) {
            try {
                s = cls.getDeclaredConstructor().newInstance();
                services.put(cls, s);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return cls.cast(s);
    }
}
