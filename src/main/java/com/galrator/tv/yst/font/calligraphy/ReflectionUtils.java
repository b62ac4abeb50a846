/*
 * Wraps Java reflection so that lookups, calls and field access report failure as null, a debug
 * log line or a silent no-op instead of checked exceptions. The find methods return members
 * already made accessible, ready to pass to invokeMethod or to the field accessors, which need a
 * non-null field.
 */
package com.galrator.tv.yst.font.calligraphy;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {
    private static final String LOG_TAG = "d";

    /**
     * Sees only fields declared by clazz itself, since getDeclaredField skips superclasses;
     * returns null when there is no such field.
     */
    static Field findField(Class clazz, String name) {
        try {
            final Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Scans public methods, inherited ones included, and returns the first name match whatever its
     * parameter types, so overloads are not told apart.
     */
    static Method findMethod(Class clazz, String name) {
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * Drops the return value; a null method does nothing, and access or invocation failures are
     * only logged.
     */
    static void invokeMethod(Object object, Method method, Object... args) {
        if (method == null) {
            return;
        }
        try {
            method.invoke(object, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.d(LOG_TAG, "Can't invoke method using reflection", e);
        }
    }

    static Object getFieldValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    static void setFieldValue(Field field, Object object, Object newValue) {
        try {
            field.set(object, newValue);
        } catch (IllegalAccessException e) {
            // ignored: the field keeps its old value
        }
    }

}
