/*
 * Always returns zero and ignores the delegate.
 */
package app.core;

public final class DurationUtils {
    public static long getDefaultDuration(AppHost.Delegate delegate) {
        return 0L;
    }
}
