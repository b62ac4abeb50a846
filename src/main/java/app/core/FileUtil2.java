package app.core;

import java.io.File;
import java.io.IOException;

/**
 * File helper of the instant-stats SDK's crash logs.
 */
final class FileUtil2 {
    private FileUtil2() {
    }

    /**
     * Creates the file and its folders: 1 when a new empty file was made, 0 when it was already
     * there, -1 when it could not be made.
     */
    static int createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return 0;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return -1;
        }
        try {
            return file.createNewFile() ? 1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
