/*
 * Package-private helper that treats null or zero-length text as empty.
 */
package app.core;

final class StringUtils4 {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
