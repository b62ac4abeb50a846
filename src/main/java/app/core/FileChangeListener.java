/*
 * Callback contract for a file being added, changed or removed.
 */
package app.core;

import java.io.File;

public interface FileChangeListener {
    void onFileAdded(File file);

    void onFileChanged(File file);

    void onFileRemoved(File file);
}
