/*
 * Extracts one named entry from a zip archive to a destination file, creating the parent directory
 * when needed, and reports whether the whole entry was written.
 */
package tv.danmaku.videoplayer.core.api.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipHelper {
    public static boolean unzipEntry(String zipFile, String entryName, String dstFile) {
        ZipFile file = null;
        InputStream is = null;
        OutputStream os = null;
        long totalRead = 0;
        long entrySize = -1;
        File dst = new File(dstFile);
        File dir = dst.getParentFile();
        // A non-directory at the parent path is deleted before mkdirs; if the directory cannot be
        // created, the method returns false before opening the archive.
        if (!dir.isDirectory()) {
            dir.delete();
            if (!dir.mkdirs()) {
                return false;
            }
        }
        byte[] buffer = new byte[32 * 1024];
        try {
            file = new ZipFile(zipFile);
            ZipEntry e = file.getEntry(entryName);
            if (e != null) {
                entrySize = e.getSize();
                // Returns early without copying when the destination's timestamp and length
                // already match the entry.
                if (dst.lastModified() == e.getTime() && entrySize == dst.length()) {
                    return true;
                }
                is = file.getInputStream(e);
                os = new java.io.FileOutputStream(dstFile);

                int readLen = 0;
                // Copies in 32 KiB chunks and counts bytes for the size check after the finally
                // block; any IOException returns false, with streams closed quietly.
                while ((readLen = is.read(buffer)) > 0) {
                    os.write(buffer, 0, readLen);
                    totalRead += readLen;
                }
            }
        } catch (IOException ex) {
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ex) {
                }
            }
        }
        // A missing entry leaves entrySize -1 and an empty entry gives 0, so both fail; success
        // also needs every byte copied, e.g. entrySize 1000 and totalRead 1000.
        boolean success = entrySize > 0 && entrySize == totalRead;
        if (success) {
            // On success the file's timestamp is set to 0, and whether that call succeeds becomes
            // the return value.
            success = dst.setLastModified(0);
        }
        return success;
    }
}
