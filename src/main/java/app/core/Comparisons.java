/*
 * Static helpers: a null check that returns its argument, int and long comparisons that delegate
 * to the boxed types, and a shared IDENTITY instance.
 */
package app.core;

public final class Comparisons {
    static final TypePair<Object, Object> IDENTITY = new IdentityFunction();

    /**
     * Returns obj unchanged, so the check can sit inline in an assignment.
     */
    public static <T> T requireNonNull(final T obj, final String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int compareInts(final int left, final int right) {
        return Integer.compare(left, right);
    }

    public static int compareLongs(final long left, final long right) {
        return Long.compare(left, right);
    }

    static final class IdentityFunction implements TypePair<Object, Object> {
    }
}
