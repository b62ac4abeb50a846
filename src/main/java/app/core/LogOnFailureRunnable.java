/*
 * Runs a wrapped task and logs any throwable at SEVERE. It then rethrows through
 * Throwables.throwIfUnchecked, and wraps anything not thrown there in an AssertionError, since
 * run() cannot declare checked exceptions.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogOnFailureRunnable implements Runnable {
    private static final Logger LOGGER = Logger.getLogger(LogOnFailureRunnable.class.getName());
    private final Runnable task;

    public LogOnFailureRunnable(Runnable task) {
        this.task = Preconditions3.checkNotNull(task, "task");
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (Throwable e) {
            LOGGER.log(Level.SEVERE, "Exception while executing runnable " + this.task, e);
            Throwables.throwIfUnchecked(e);
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "LogExceptionRunnable(" + this.task + ")";
    }
}
