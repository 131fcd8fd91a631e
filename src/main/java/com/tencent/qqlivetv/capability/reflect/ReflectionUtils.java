package com.tencent.qqlivetv.capability.reflect;

import java.lang.reflect.Field;

/**
 * Reads hidden fields.
 */
public class ReflectionUtils {
    /** The field's value, or null when it cannot be read. */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
