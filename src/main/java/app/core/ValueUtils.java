/*
 * Returns its argument unchanged, including null, typed as T.
 */
package app.core;

import javax.annotation.Nullable;

public class ValueUtils {
    public static <T> T passThrough(@Nullable T t) {
        return t;
    }
}
