package app.core;

public final class ConfigHolder2 {
    private static LogPrinter2 defaultProvider = new SimpleLogPrinter();
    private static String value = null;

    /**
     * Returns null until value is assigned.
     */
    static String getValue() {
        return value;
    }
}
