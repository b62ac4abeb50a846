package app.core;

/**
 * How many chunks of one upload go up at once: the default when the server named no count, and the
 * most it may ask for.
 */
public final class ThreadConfig {
    public static final int defaultThreads = 2;
    public static final int maxThreads = 4;

    private ThreadConfig() {
    }
}
