/*
 * Receives the outcome of an operation: a nullable result with a status, a failure, a
 * cancellation, or a progress update.
 */
package app.core;

import javax.annotation.Nullable;

public interface ResultCallback2<T> {
    void onNewResult(@Nullable T result, int status);

    void onFailure(Throwable throwable);

    void onCancellation();

    void onProgressUpdate(float progress);
}
