/*
 * Wraps Java reflection so callers can load classes, build objects and write fields by name,
 * private ones included. getInstance picks a constructor by matching the runtime types of the
 * arguments, and the two field setters share findField, which searches up the class hierarchy.
 */
package com.lanvenex.video.util;

import com.lanvenex.utils.log.TVCommonLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Reflection helpers: a class by name, a new instance by name and arguments, and setting a
 * declared or static field.
 */
public class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    public static Class getClazzAndThrow(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /** A new instance of the named class, made by the constructor that takes the given arguments; null if none. */
    public static Object getInstance(String className, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            // The first constructor that accepts the arguments is used; getDeclaredConstructors
            // has no fixed order, so when two constructors both fit, this code does not decide
            // which one runs.
            for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
                if (accepts(constructor.getParameterTypes(), args)) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing class or a throwing constructor, is logged and
            // gives null.
            TVCommonLog.e(TAG, "getInstance " + className + " failed: " + e);
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // Primitive parameters are compared through their wrapper, so an Integer argument fits
            // an int parameter. A null argument fits any parameter; for a primitive one,
            // newInstance then throws, which is caught and gives null.
            if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the only primitive left that a parameter can have.
        return Character.class;
    }

    public static void setDeclaredField(Object target, String fieldName, Object value) throws Exception {
        Field field = findField(target.getClass(), fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Sets a static field; a missing or locked field is logged and left. */
    public static void setStaticField(Class<?> clazz, String fieldName, Object value) {
        try {
            Field field = findField(clazz, fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            TVCommonLog.e(TAG, "setStaticField " + fieldName + " failed: " + e);
        }
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        // Walks from the class up to Object, so an inherited private field is found; a field in a
        // subclass hides one of the same name higher up.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
