/*
 * Compares two objects field by field through reflection and returns readable difference paths
 * such as "Foo.count (1 != 2)". compareObjects takes the declared fields of the first object's
 * class. It asks an optional ValueMatcher and then Objects.equals whether each pair of values
 * matches. Unequal pairs are reported directly, walked element by element when both are lists or
 * arrays, or recursed into. Each level prefixes the paths returned by the level below with its own
 * class and field name.
 */
package com.galrator.tv.yst.api.history.grpc;

import app.core.ValueMatcher;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import tv.danmaku.android.log.BLog;

public class ObjectComparator {
    private static final String TAG = "ObjectComparator";

    /**
     * obj1 must not be null, because its class is read before the try block; obj2 may be null or
     * of another class, since a failed field lookup just yields null.
     */
    public static List<String> compareObjects(Object obj1, Object obj2, ValueMatcher<String, Object, Object, Boolean> valueMatcher) {
        List<String> result = new ArrayList<>();
        // Only fields declared on obj1's own class are listed, static ones included and inherited
        // ones not.
        List<String> propertyNames = getPropertyNames(obj1);

        String className = obj1.getClass().getSimpleName();

        try {
            for (String propertyName : propertyNames) {
                Object obj1Value = getProperty(obj1, propertyName);
                Object obj2Value = getProperty(obj2, propertyName);

                if (!valueEquals(className + "." + propertyName, obj1Value, obj2Value, valueMatcher)) {
                    String obj1ValueString = obj1Value != null ? obj1Value.toString() : "null";
                    String obj2ValueString = obj2Value != null ? obj2Value.toString() : "null";

                    // An array paired with a List also takes this path, because getList turns
                    // either kind into a List.
                    if (isArray(obj1Value) && isArray(obj2Value)) {
                        List<?> obj1List = getList(obj1Value);
                        List<?> obj2List = getList(obj2Value);

                        // Two distinct arrays with equal contents fail valueEquals, since
                        // Objects.equals compares array references, but they add no entries in
                        // this loop.
                        if (obj1List.size() == obj2List.size()) {
                            for (int i = 0; i < obj1List.size(); i++) {
                                Object obj1Item = obj1List.get(i);
                                Object obj2Item = obj2List.get(i);
                                // A null element counts as primitive, so null against an object
                                // becomes one line rather than a recursive call.
                                if (isPrimitiveOrString(obj1Item) || isPrimitiveOrString(obj2Item)) {
                                    if (!Objects.equals(obj1Item, obj2Item)) {
                                        result.add(className + "." + propertyName + "[" + i + "] (" + obj1Item + " != " + obj2Item + ")");
                                    }
                                    continue;
                                }
                                // Nested results such as "Bar.x (1 != 2)" are prefixed here,
                                // giving "Foo.items[0].Bar.x (1 != 2)".
                                List<String> subResult = compareObjects(obj1Item, obj2Item, valueMatcher);
                                for (String diff : subResult) {
                                    result.add(className + "." + propertyName + "[" + i + "]." + diff);
                                }
                            }
                        } else {
                            // When lengths differ, both whole sequences are printed through
                            // toString instead of index by index.
                            result.add(className + "." + propertyName + " (" + obj1ValueString + " != " + obj2ValueString + ")");
                        }
                    } else if (isPrimitiveOrString(obj1Value) || isPrimitiveOrString(obj2Value)) {
                        result.add(className + "." + propertyName + " (" + obj1ValueString + " != " + obj2ValueString + ")");
                    } else {
                        // Both values are non-null here, since null counts as primitive above, so
                        // the recursive call never gets a null first argument.
                        List<String> subResult = compareObjects(obj1Value, obj2Value, valueMatcher);
                        for (String diff : subResult) {
                            result.add(className + "." + propertyName + "." + diff);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the remaining fields of this level only; a nested call catches its
            // own failures and returns its partial list.
            BLog.w(TAG, "compareObjects exception:" + e.getMessage());
        }

        return result;
    }

    private static List<?> getList(Object value) {
        if (value == null) {
            return null;
        }

        if (value.getClass().isArray()) {
            // Elements are read reflectively, so primitive arrays are boxed element by element.
            int length = Array.getLength(value);
            List<Object> list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(value, i));
            }
            return list;
        } else if (value instanceof List) {
            return (List<?>) value;
        }
        return null;
    }

    // 使用反射动态获取属性值
    private static Object getProperty(Object obj, String propertyName) {
        try {
            // A null obj, a name missing from obj's class, or an access failure each end in the
            // catch and read as null.
            Field field = obj.getClass().getDeclaredField(propertyName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<String> getPropertyNames(Object obj) {
        List<String> result = new ArrayList<>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            result.add(field.getName());
        }
        return result;
    }

    /**
     * The matcher is asked in both argument orders, so it only has to accept one of (a, b) or (b,
     * a); without a matcher Objects.equals decides.
     */
    private static boolean valueEquals(String propertyName, Object obj1, Object obj2, ValueMatcher<String, Object, Object, Boolean> valueMatcher) throws Exception {
        if (valueMatcher != null) {
            if (valueMatcher.matches(propertyName, obj1, obj2) || valueMatcher.matches(propertyName, obj2, obj1)) {
                return true;
            }
        }
        return Objects.equals(obj1, obj2);
    }

    /**
     * Any java.util.List counts as a sequence; other collections such as a Set are recursed into
     * field by field.
     */
    private static boolean isArray(Object value) {
        if (value == null) {
            return false;
        }
        return value.getClass().isArray() || value instanceof List;
    }

    /**
     * Types not listed here, including other Number subclasses, go through field-by-field
     * recursion.
     */
    private static boolean isPrimitiveOrString(Object value) {
        return value == null
                || value instanceof String
                || value instanceof Enum
                || value instanceof Byte
                || value instanceof Integer
                || value instanceof Long
                || value instanceof Boolean
                || value instanceof Character
                || value instanceof Short
                || value instanceof Float
                || value instanceof Double;
    }
}
