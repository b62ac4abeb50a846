/*
 * Tests whether a path lies under a directory through cz1.SYSTEM, and at class load stores the
 * other platform's separator in sSeparator.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public class PathUtils2 {
    private static final char SEPARATOR_CHAR = File.separatorChar;
    public static final String CURRENT_DIR = Character.toString('.');
    // separator of the other platform
    private static char sSeparator;

    /**
     * A null dir throws, and a null filePath gives false. A path that checkEquals matches to dir
     * also gives false, so a directory is not its own subdirectory; otherwise the answer is the
     * starts-with check.
     */
    public static boolean isSubDirectory(String dir, String filePath) throws IOException {
        if (dir == null) {
            throw new IllegalArgumentException("Directory must not be null");
        } else if (filePath == null) {
            return false;
        } else {
            cz1 util = cz1.SYSTEM;
            if (util.checkEquals(dir, filePath)) {
                return false;
            }
            return util.checkStartsWith(filePath, dir);
        }
    }

    static boolean isWindows() {
        return SEPARATOR_CHAR == '\\';
    }

    static {
        if (isWindows()) {
            sSeparator = '/';
        } else {
            sSeparator = '\\';
        }
    }
}
