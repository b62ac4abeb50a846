package app.core;

import androidx.annotation.Nullable;

public final class TraceBridge {

    @Nullable
    private static volatile TraceDelegate delegate;

    public interface TraceDelegate {
        @Nullable
        void release(Object obj);

        @Nullable
        Object acquire(String str);

        @Nullable
        Object attach(Object obj, @Nullable String str);

        @Nullable
        Runnable wrap(Runnable runnable, String str);

        boolean isEnabled();

        void reportError(Object obj, Throwable th);
    }

    /**
     * Each method reads the volatile delegate once into a local. The null check and the call then
     * use the same instance even if the delegate is swapped concurrently.
     */
    @Nullable
    public static Runnable wrapRunnable(@Nullable Runnable r, @Nullable String str) {
        TraceDelegate traceDelegate = delegate;
        // With no delegate, or a null runnable, the input comes back unchanged. A null name
        // reaches the delegate as "".
        return (traceDelegate == null || r == null) ? r : traceDelegate.wrap(r, str == null ? "" : str);
    }

    public static boolean isEnabled() {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null) {
            return false;
        }
        return traceDelegate.isEnabled();
    }

    /**
     * Without a delegate, or with a null obj, these methods do nothing or return null. Callers
     * must accept null from acquire and attach.
     */
    public static void reportError(@Nullable Object obj, Throwable th) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || obj == null) {
            return;
        }
        traceDelegate.reportError(obj, th);
    }

    @Nullable
    public static Object acquire(@Nullable String str) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || str == null) {
            return null;
        }
        return traceDelegate.acquire(str);
    }

    @Nullable
    public static Object attach(@Nullable Object obj, @Nullable String str) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || obj == null) {
            return null;
        }
        return traceDelegate.attach(obj, str);
    }

    public static void release(@Nullable Object obj) {
        TraceDelegate traceDelegate = delegate;
        if (traceDelegate == null || obj == null) {
            return;
        }
        traceDelegate.release(obj);
    }
}
