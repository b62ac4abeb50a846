/*
 * Extracts one zip entry to a file and skips the copy when the file already matches the entry's
 * timestamp and size. Returns true only when the entry exists and its bytes were judged current or
 * were written in full, and the final timestamp reset succeeds.
 */
package tv.danmaku.videoplayer.core.android.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipHelper {

    public static boolean unzipEntry(String zipFile, String entryName, String tmpFile) {
        ZipFile zip = null;
        InputStream is = null;
        OutputStream os = null;
        boolean result = false;
        boolean isNeedUnzip = false;
        File tmpFileObj = new File(tmpFile);

        try {
            File parentFile = tmpFileObj.getParentFile();
            // A parent that is not a directory is deleted if possible and then created; if mkdirs
            // fails, the method returns false before the zip is opened.
            if (!parentFile.isDirectory()) {
                if (parentFile.delete()) {
                    if (!parentFile.mkdirs())
                        return false;
                } else {
                    if (!parentFile.mkdirs())
                        return false;
                }
            }
            
            zip = new ZipFile(zipFile);
            long entrySize = -1;
            ZipEntry entry = zip.getEntry(entryName);
            // A missing entry leaves result false.
            if (entry != null) {
                entrySize = entry.getSize();

                // Any difference in modification time or in length forces extraction.
                if (tmpFileObj.lastModified() != entry.getTime()
                        || entrySize != tmpFileObj.length()) {
                    isNeedUnzip = true;
                }

                if (!isNeedUnzip) {
                    // nothing to do
                    result = true;
                    return result;
                }

                is = zip.getInputStream(entry);
                os = new FileOutputStream(tmpFile);

                byte[] data = new byte[32768];
                int readed = 0;
                long total = 0;

                // 读完
                while ((readed = is.read(data)) > 0) {
                    os.write(data, 0, readed);
                    total += readed;
                }

                // Success needs a positive known size equal to the bytes copied, so an empty entry
                // or one of unknown size (-1) reports false even though the file was written.
                if ((entrySize > 0) && (entrySize == total))
                    result = true;
                else
                    result = false;
            }
        } catch (IOException e) {
            result = false;
        } finally {
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }

        // A successful result also depends on resetting the file's modification time to 0; if that
        // call fails, the method returns false.
        if (result)
            result = tmpFileObj.setLastModified(0);
        return result;
    }
}
