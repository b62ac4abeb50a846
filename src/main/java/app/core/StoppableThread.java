package app.core;

/**
 * Named thread whose stop request is a volatile flag that the code running on it polls.
 */
public class StoppableThread extends Thread {

    /**
     * Volatile so a requestStop made on another thread is seen by this thread.
     */
    volatile boolean stopRequested;

    public StoppableThread(String name) {
        super(name);
    }

    public boolean isStopRequested() {
        return stopRequested;
    }

    /**
     * Only sets the flag; the thread is not interrupted, so a blocked thread stops only after it
     * checks isStopRequested.
     */
    public void requestStop() {
        stopRequested = true;
    }
}
