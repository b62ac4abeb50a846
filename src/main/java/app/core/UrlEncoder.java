package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers of the laser and upload tasks: UTF-8 url encoding, a file's md5 and a logcat dump of
 * this process.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    /** UTF-8 url encoding; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Lower-case hex md5 of the file's bytes (Md5Utils3.fileMd5); "" when the file is missing or can't be read. */
    public static String md5(File file) {
        return file == null || !file.isFile() ? "" : Md5Utils3.fileMd5(file);
    }

    /**
     * Appends the last maxLines lines of one logcat buffer (main, system, event ...) at the given
     * level and above, only the lines of process pid; a non-empty tag keeps only that tag.
     */
    public static void appendLogcat(int pid, StringBuilder out, String buffer, int maxLines, char level, String tag) {
        String filter = (tag == null || tag.isEmpty()) ? "*:" + level : tag + ":" + level;
        String[] command = tag == null || tag.isEmpty()
                ? new String[]{"logcat", "-b", buffer, "-d", "-t", String.valueOf(maxLines), "-v", "threadtime", filter}
                : new String[]{"logcat", "-b", buffer, "-d", "-t", String.valueOf(maxLines), "-v", "threadtime", filter, "*:S"};
        out.append("----- logcat ").append(buffer).append(" -----\n");
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            String pidText = " " + pid + " ";
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // threadtime lines read "date time pid tid level tag: msg"
                if (line.contains(pidText)) {
                    out.append(line).append('\n');
                }
            }
        } catch (Throwable e) {
            out.append("[error:").append(e).append("]\n");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
