/*
 * Blocking contract that fetches a URL and returns the response, off the main thread.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface Fetcher {
    @WorkerThread
    @NonNull
    HttpResponse fetch(@NonNull String url) throws IOException;
}
