/*
 * Contract for an uploader that reports readiness and uploads one given file.
 */
package app.core;

import java.io.File;

public interface Uploader2 {
    boolean isReady();

    void upload(final File file);
}
