package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Filter for {@link OpMessage} that is run on a worker thread.
 */
public interface AsyncFilter {
    /**
     * Checks the given message.
     *
     * @param message the message to check.
     */
    @WorkerThread
    boolean test(@NonNull OpMessage message) throws Exception;
}
