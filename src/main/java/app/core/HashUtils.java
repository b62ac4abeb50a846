/*
 * Combines the hash codes of several values with the usual multiply-by-31 scheme, treating null as
 * 0. The object-taking methods only compute hash codes and pass them to the int-mixing methods.
 */
package app.core;

import javax.annotation.Nullable;

public class HashUtils {

    public static int hashObjects6(@Nullable Object a, @Nullable Object b,
                                   @Nullable Object c, @Nullable Object d,
                                   @Nullable Object e, @Nullable Object f) {
        return mixHash6(a == null ? 0 : a.hashCode(), b == null ? 0 : b.hashCode(),
                c == null ? 0 : c.hashCode(), d == null ? 0 : d.hashCode(),
                e == null ? 0 : e.hashCode(), f == null ? 0 : f.hashCode());
    }

    /**
     * Example: mixHash(1, 2) = (1 + 31) * 31 + 2 = 994; on int overflow the result silently wraps.
     */
    public static int mixHash(int h, int k) {
        return (h + 31) * 31 + k;
    }

    public static int mixHash6(int h, int a, int b, int c, int d, int e) {
        // Folds the values in left to right, multiplying by 31 before each addition, so swapping
        // two arguments usually changes the result.
        return (((((h + 31) * 31 + a) * 31 + b) * 31 + c) * 31 + d) * 31 + e;
    }

    /**
     * A null argument contributes 0, so hashPair(null, null) = (0 + 31) * 31 + 0 = 961.
     */
    public static int hashPair(@Nullable Object a, @Nullable Object b) {
        return mixHash(a == null ? 0 : a.hashCode(), b == null ? 0 : b.hashCode());
    }
}
