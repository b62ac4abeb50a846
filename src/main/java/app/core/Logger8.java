/*
 * Static logging facade that sends every message to a single shared Printer and drops it when none
 * is set. Priority numbers are fixed per level: debug 3, info 4, warn 5.
 */
package app.core;

public class Logger8 {
    private static Printer printer;

    public static void log(int priority, String tag, String msg) {
        if (printer != null) {
            printer.print(priority, tag, msg);
        }
    }

    public interface Printer {
        void print(int priority, String tag, String msg);
    }

    public static void debug(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(4, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(5, tag, msg);
    }

    public static void warnWithCause(String tag, String msg, Throwable t) {
        if (printer != null) {
            StringBuilder sb = new StringBuilder();
            // With msg "load" and an IOException("io"), the text becomes "load cause by
            // java.io.IOException: io"; a null throwable leaves nothing after "cause by ".
            sb.append(msg).append(" cause by ").append(t != null ? t.toString() : "");
            printer.print(5, tag, sb.toString());
        }
    }
}
