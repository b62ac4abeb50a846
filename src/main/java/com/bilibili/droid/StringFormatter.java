package com.bilibili.droid;

import java.util.Formatter;
import java.util.Locale;

public final class StringFormatter {
    private static ThreadLocal<StringBuilder> builders =
            new ThreadLocal<StringBuilder>() {
                protected StringBuilder initialValue() {
                    return new StringBuilder();
                }
            };

    private static ThreadLocal<Formatter> formatters =
            new ThreadLocal<Formatter>() {
                protected Formatter initialValue() {
                    // Each thread's Formatter appends into that same thread's builder, so clearing
                    // the builder also clears the formatter's output.
                    return new Formatter((Appendable) builders.get(), Locale.getDefault());
                }
            };

    public static String format(String format, Object... args) {
        return format(Locale.getDefault(), format, args);
    }

    public static synchronized String format(Locale locale, String format, Object... args) {
        // Reset first. Without it, each result would include the text of earlier calls on this
        // thread.
        builders.get().setLength(0);
        return formatters.get().format(locale, format, args).toString();
    }
}
