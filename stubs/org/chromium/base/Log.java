// Stand-in for Chromium base's Log: android.util.Log with the message formatted from its arguments.
package org.chromium.base;

public final class Log {
    private Log() {
    }

    /** Logs an error; a trailing Throwable argument is logged with its stack trace. */
    public static void e(String tag, String messageTemplate, Object... args) {
        Throwable tr = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        String message = args.length > 0 ? String.format(java.util.Locale.US, messageTemplate, args) : messageTemplate;
        android.util.Log.e(tag, message, tr);
    }
}
