package app.core;

import android.util.AtomicFile;

import java.io.File;

/**
 * The remote config's cache file: written whole or not at all (a failed write leaves the last
 * complete one); its modification time tells whether another process wrote a newer one.
 */
public class CacheFile extends AtomicFile {

    public CacheFile(File baseName) {
        super(baseName);
    }

    /** When the cache was last written (ms), 0 when there is none. */
    public long lastModified() {
        return getBaseFile().lastModified();
    }
}
