/*
 * Eager singleton Clock whose now() returns wall-clock milliseconds since the Unix epoch from
 * System.currentTimeMillis.
 */
package app.core;

public class SystemClockSource implements Clock {
    private static final SystemClockSource INSTANCE = new SystemClockSource();

    private SystemClockSource() {
    }

    public static SystemClockSource getInstance() {
        return INSTANCE;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
