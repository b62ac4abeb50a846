/*
 * Holds shared empty arrays, a helper that returns cached zero-length arrays for each element
 * class, a clamped range copy, and a null-or-empty test. newArray serves the boxed types and
 * String from the constants above, and any other class from a 73-slot cache that it fills on
 * demand.
 */
package app.core;

import java.lang.reflect.Array;

public class ArrayUtils {

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final String[] EMPTY_STRINGS = new String[0];

    public static final long[] EMPTY_LONGS = new long[0];

    public static final Long[] EMPTY_LONG_OBJECTS = new Long[0];

    public static final int[] EMPTY_INTS = new int[0];

    public static final Integer[] EMPTY_INTEGER_OBJECTS = new Integer[0];

    public static final short[] EMPTY_SHORTS = new short[0];

    public static final Short[] EMPTY_SHORT_OBJECTS = new Short[0];

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final Byte[] EMPTY_BYTE_OBJECTS = new Byte[0];

    public static final double[] EMPTY_DOUBLES = new double[0];

    public static final Double[] EMPTY_DOUBLE_OBJECTS = new Double[0];

    public static final float[] EMPTY_FLOATS = new float[0];

    public static final Float[] EMPTY_FLOAT_OBJECTS = new Float[0];

    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];

    public static final Boolean[] EMPTY_BOOLEAN_OBJECTS = new Boolean[0];

    public static final char[] EMPTY_CHARS = new char[0];

    public static final Character[] EMPTY_CHARACTER_OBJECTS = new Character[0];
    private static Object[] arrayCache = new Object[73];

    public static <T> T[] newArray(Class<T> type) {
        if (type == Object.class) {
            return (T[]) EMPTY_OBJECTS;
        }
        if (type == Byte.class) {
            return (T[]) EMPTY_BYTE_OBJECTS;
        }
        if (type == Boolean.class) {
            return (T[]) EMPTY_BOOLEAN_OBJECTS;
        }
        if (type == Short.class) {
            return (T[]) EMPTY_SHORT_OBJECTS;
        }
        if (type == Character.class) {
            return (T[]) EMPTY_CHARACTER_OBJECTS;
        }
        if (type == Double.class) {
            return (T[]) EMPTY_DOUBLE_OBJECTS;
        }
        if (type == Float.class) {
            return (T[]) EMPTY_FLOAT_OBJECTS;
        }
        if (type == Short.class) {
            return (T[]) EMPTY_SHORT_OBJECTS;
        }
        if (type == Integer.class) {
            return (T[]) EMPTY_INTEGER_OBJECTS;
        }
        if (type == Long.class) {
            return (T[]) EMPTY_LONG_OBJECTS;
        }
        if (type == String.class) {
            return (T[]) EMPTY_STRINGS;
        }
        // Masking the sign bit keeps the index non-negative before the modulo; for example, a hash
        // of 100 maps to slot 27.
        int hash = (type.hashCode() & 0x7fffffff) % 73;
        T[] newArr = (T[]) arrayCache[hash];
        // A slot is reused only when it holds an array of exactly this class. Two classes that
        // land in the same slot keep replacing each other, so one of them may get a new array on
        // each call.
        if ((newArr == null) || (newArr.getClass().getComponentType() != type))
            newArr = (T[]) Array.newInstance(type, 0);
        arrayCache[hash] = newArr;
        return newArr;
    }

    /**
     * Clamps start to 0 and end to the array length, then copies. For a length of 5, start -2 and
     * end 10 copy all 5 elements, while start 4 and end 2 give an empty array. The result has the
     * same runtime component type as original, and a null original returns null.
     */
    public static <T> T[] copyOfRange(T[] original, int start, int end) {
        if (original == null) {
            return null;
        }
        if (start < 0) {
            start = 0;
        }
        if (end > original.length) {
            end = original.length;
        }
        int resultLength = end - start;
        Class<?> componentType = original.getClass().getComponentType();
        if (resultLength <= 0) {
            return (T[]) Array.newInstance(componentType, 0);
        }
        T[] result = (T[]) Array.newInstance(componentType, resultLength);
        System.arraycopy(original, start, result, 0, resultLength);
        return result;
    }

    /**
     * Returns true for null as well as for a zero-length array.
     */
    public static boolean isEmpty(Object[] objs) {
        if (objs == null || objs.length <= 0) {
            return true;
        }
        return false;
    }

}
