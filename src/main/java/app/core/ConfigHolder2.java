/*
 * Holds a static LogPrinter sink and a string, null at start, read through getValue.
 */
package app.core;

public final class ConfigHolder2 {
    private static PrintSink defaultProvider = new LogPrinter();
    private static String value = null;

    static String getValue() {
        return value;
    }
}
