// Stand-in for the TV provider library's array helper (the app's copy of androidx.tvprovider, not served), written from its callers.
package app.core;

import java.util.Arrays;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Returns one array holding {@code first} followed by every array of {@code rest}. */
    @SafeVarargs
    public static <T> T[] concat(T[] first, T[]... rest) {
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
