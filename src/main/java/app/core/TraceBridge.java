/*
 * Static front for an optional TraceDelegate held in a volatile field. Each method reads the field
 * once into a local, so a delegate swapped by another thread cannot change between the null check
 * and the call.
 */
package app.core;

import androidx.annotation.Nullable;

public final class TraceBridge {

    @Nullable
    private static volatile TraceDelegate delegate;

    public interface TraceDelegate {
        @Nullable
        void release(Object token);

        @Nullable
        Object acquire(String tag);

        @Nullable
        Object attach(Object token, @Nullable String tag);

        @Nullable
        Runnable wrap(Runnable runnable, String tag);

        boolean isEnabled();

        void reportError(Object token, Throwable th);
    }

    @Nullable
    public static Runnable wrapRunnable(@Nullable Runnable r, @Nullable String tag) {
        TraceDelegate traceDelegate = delegate;
        // A null runnable or missing delegate returns the runnable as given. A null tag is passed
        // as an empty string here, unlike in acquire and attach.
        return (traceDelegate == null || r == null) ? r : traceDelegate.wrap(r, tag == null ? "" : tag);
    }

    /**
     * Reports false while no delegate is set.
     */
    public static boolean isEnabled() {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null) {
            return false;
        }
        return traceDelegate.isEnabled();
    }

    /**
     * Without a delegate, or with a null token, these methods do nothing or return null. Callers
     * must accept null from acquire and attach.
     */
    public static void reportError(@Nullable Object token, Throwable th) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || token == null) {
            return;
        }
        traceDelegate.reportError(token, th);
    }

    @Nullable
    public static Object acquire(@Nullable String tag) {
        TraceDelegate traceDelegate = delegate;
        // Unlike wrapRunnable, a null tag here yields null instead of an empty tag.
        if (traceDelegate == null || tag == null) {
            return null;
        }
        return traceDelegate.acquire(tag);
    }

    @Nullable
    public static Object attach(@Nullable Object token, @Nullable String tag) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || token == null) {
            return null;
        }
        // The tag may be null and is passed to the delegate unchanged.
        return traceDelegate.attach(token, tag);
    }

    public static void release(@Nullable Object token) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || token == null) {
            return;
        }
        traceDelegate.release(token);
    }
}
