package app.core;

/**
 * getInstance always returns one shared instance backed by System.nanoTime.
 */
public abstract class Clock {
    private static final Clock SYSTEM_CLOCK = new Clock() {
        @Override
        public long currentTime() {
            return System.nanoTime();
        }
    };

    public abstract long currentTime();

    /**
     * Protected so other clocks can be supplied as subclasses.
     */
    protected Clock() {
    }

    public static Clock getInstance() {
        return SYSTEM_CLOCK;
    }
}
