package app.core;

/**
 * state starts at 0. The elapsed value is only what setElapsed stores, and it is never derived
 * from startTime.
 */
public class TaskRecord {
    public String name;
    public String tag;
    /** Which danmaku engine and parser made the record (shown in the player's debug info). */
    public String engineName;
    public String parserInfo;

    public int state = 0;
    public long startTime;
    private long timeSum;

    boolean paused = false;

    public long getElapsed() {
        return this.timeSum;
    }

    public void setElapsed(long elapsed) {
        this.timeSum = elapsed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
