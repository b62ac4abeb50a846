/*
 * Contract that lists files and answers a string request with parameters; request is annotated for
 * a worker thread.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface FileStore {
    List<File> getFiles();

    @WorkerThread
    String request(@NonNull String str, Map<String, Object> map);
}
