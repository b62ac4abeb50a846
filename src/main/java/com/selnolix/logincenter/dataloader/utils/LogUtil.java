/*
 * Sends messages to logcat, to a per-day text file in the app cache directory, or to both. Each
 * public level method funnels into log, which builds the tag and applies the on/off switch and
 * level filter for logcat. Independently of that, log hands the message to log2File when file
 * logging is on. Settings are static and process-wide, set by init, by getBuilder followed by
 * Builder.build, or by the reset methods. vChen takes a separate path through Logger and honours
 * only the on/off switch.
 */
package com.selnolix.logincenter.dataloader.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * log 输出工具类
 */
public class LogUtil {
    /**
     * Read only by vChen; until setOtherTag runs it is null, which concatenation prints as the
     * text null.
     */
    public static String Other_TAG;
    public static final int FILENAMEINDEX = 0;
    public static final int METHODNAMEINDEX = 1;
    public static final int LINENUMBERINDEX = 2;
    public static final int ASSERT = 7;
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;
    /**
     * Compared by equality in log; the int level constants fit in a char, and VERBOSE here lets
     * every level through.
     */
    private static char sLogFilter = VERBOSE;
    /**
     * Ends with a separator and is set only by init or getBuilder; before either runs it is null.
     */
    private static String sLogDir;
    private static boolean sLog2FileSwitch = false;
    private static String sTag = "sample_logincenter";
    private static boolean sLogSwitch = true;

    private LogUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void d(Object msg) {
        log(sTag, msg.toString(), null, DEBUG);
    }

    public static void e(Object msg) {
        log(sTag, msg.toString(), null, ERROR);
    }

    /**
     * Prefers external cache storage when it is mounted, else the internal cache, and adds a log
     * subfolder; no switch changes until build() is called on the returned Builder.
     */
    public static Builder getBuilder(Context context) {
        if (context == null) {
            throw new NullPointerException("context can't be null");
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sLogDir = context.getExternalCacheDir().getPath() + File.separator + "log" + File.separator;
        } else {
            sLogDir = context.getCacheDir().getPath() + File.separator + "log" + File.separator;
        }
        vChen("_log","the loginCenter's log save place is -------:"+sLogDir);
        return new Builder();
    }

    private static String[] getContextInfos(StackTraceElement[] sts) {
        String names[] = new String[3];
        String className = sts[2].getFileName();
        int index = className.indexOf(".");
        names[FILENAMEINDEX] = className.substring(0, index);
        names[METHODNAMEINDEX] = sts[2].getMethodName();
        names[LINENUMBERINDEX] = Integer.valueOf(sts[2].getLineNumber()).toString();
        //这里获取到的是函数方法和对应的行号
        return names;
    }

    public static void i(Object msg) {
        log(sTag, msg.toString(), null, INFO);
    }

    /**
     * A null context leaves every setting unchanged. Files go directly into the cache directory,
     * without the log subfolder that getBuilder adds.
     */
    public static void init(Context context, boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        if (context == null) {
            return;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sLogDir = context.getExternalCacheDir().getPath() + File.separator;
        } else {
            sLogDir = context.getCacheDir().getPath() + File.separator;
        }
        vChen("_log","the loginCenter's log save place is -------:"+sLogDir);
        sLogSwitch = logSwitch;
        sLog2FileSwitch = log2FileSwitch;
        sLogFilter = logFilter;
        sTag = tag;
    }

    private static void log(String tag, String msg, Throwable tr, int type) {
        // Example: with the default sTag and a tag of X this gives
        // sample_logincenter_sample_logincenter_X. The one-argument methods pass sTag itself as
        // the tag, so with the default it appears three times.
        tag = "sample_logincenter_" + sTag + "_" + tag;

        try {
            // Captured for buildMessage; any exception raised inside log is printed and swallowed
            // below.
            StackTraceElement[] mStackTraceElement = new Throwable().getStackTrace();
            if (sLogSwitch) {
                // The filter is an exact match, not a minimum. A level passes only when it equals
                // the filter or the filter is VERBOSE, so with WARN set, errors are dropped.
                // VERBOSE-type messages reach logcat only when the filter is VERBOSE.
                if (ERROR == type && (sLogFilter == ERROR || sLogFilter == VERBOSE)) {
                    Log.e(tag, buildMessage(msg, mStackTraceElement), tr);
                } else if (WARN == type && (sLogFilter == WARN || sLogFilter == VERBOSE)) {
                    Log.w(tag, buildMessage(msg, mStackTraceElement), tr);
                } else if (DEBUG == type && (sLogFilter == DEBUG || sLogFilter == VERBOSE)) {
                    Log.d(tag, buildMessage(msg, mStackTraceElement), tr);
                } else if (INFO == type && (sLogFilter == INFO || sLogFilter == VERBOSE)) {
                    Log.i(tag, buildMessage(msg, mStackTraceElement), tr);
                } else if (VERBOSE == type && sLogFilter == VERBOSE) {
                    Log.v(tag, buildMessage(msg, mStackTraceElement), tr);
                }
            }
            // File output ignores sLogSwitch and the level filter, so every level is written. A
            // null throwable adds only an empty stack text after the newline.
            if (sLog2FileSwitch) {
                log2File(type, tag, buildMessage(msg, mStackTraceElement) + "\n" + Log.getStackTraceString(tr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so file creation for concurrent callers runs one at a time. The write itself
     * runs on a new thread per message, so this returns before the line reaches disk.
     */
    private static synchronized void log2File(int type, String tag, String msg) {
        if (msg == null) {
            return;
        }
        Date now = new Date();
        // The name depends only on the current date, so all messages of one day share a file.
        String fileName = new SimpleDateFormat("yyyy-MM-dd MM-dd", Locale.getDefault()).format(now);
        String fullPath = sLogDir + fileName + ".txt";
        // Creates missing parent folders and the file; if that fails the message is dropped
        // without notice.
        if (!FileUtil.createOrExistsFile(fullPath)) {
            return;
        }
        // Each line holds the timestamp, the level letter, a slash, the tag, the process id in
        // parentheses and then the message.
        String dateLogContent = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
                .format(now)
                + " : "
                + translateLogType(type)
                + "/"
                + tag
                + "( "
                + android.os.Process.myPid()
                + "): "
                + msg
                + "\n";
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedWriter bw = null;
                try {
                    // The true flag opens the file in append mode, so earlier lines of the day are
                    // kept.
                    bw = new BufferedWriter(new FileWriter(fullPath, true));
                    bw.write(dateLogContent);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtil.closeIO(bw);
                }
            }
        }).start();
    }

    public static void showSplitLine() {
        vChen("", "-----|");
        vChen("", "-----|");
    }

    public static void v(Object msg) {
        log(sTag, msg.toString(), null, INFO);
    }

    /**
     * Skips the level filter and the file switch and prints at debug level through Logger, which
     * splits long text into pieces.
     */
    public static void vChen(String TAG, String content) {
       if(sLogSwitch){
           Logger.d(TAG,Other_TAG+"_"+sTag+"_"+content);
       }
    }

    public static void w(Object msg) {
        log(sTag, msg.toString(), null, WARN);
    }

    public static void d(String tag, Object msg) {
        log(tag, msg.toString(), null, DEBUG);
    }

    public static void e(String tag, Object msg) {
        log(tag, msg.toString(), null, ERROR);
    }

    public static void i(String tag, Object msg) {
        log(tag, msg.toString(), null, INFO);
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), null, INFO);
    }

    public static void w(String tag, Object msg) {
        log(tag, msg.toString(), null, WARN);
    }

    public static void d(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, DEBUG);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, ERROR);
    }

    public static void i(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, INFO);
    }

    public static void v(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, VERBOSE);
    }

    public static void w(String tag, Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, WARN);
    }

    /**
     * Returns msg unchanged; the stack passed in is not read.
     */
    private static String buildMessage(String msg, StackTraceElement[] stackTraceElement) {
        return msg;
    }

    public static void resetLog2FileSwitch(boolean sLog2FileSwitch) {
        LogUtil.sLog2FileSwitch = sLog2FileSwitch;
    }

    public static void resetLogSwitch(boolean sLogSwitch) {
        LogUtil.sLogSwitch = sLogSwitch;
    }

    /**
     * Sets other tag.if param is null object or empty string, please pass "".
     *
     * @param otherTag the other tag
     */
    public static void setOtherTag(String otherTag) {
        // A null argument gives the text null_, while an empty string gives a single underscore.
        Other_TAG = otherTag + "_";
    }

    /**
     * Maps a level constant to the letter used in file lines; unknown values fall back to V.
     */
    private static char translateLogType(int type) {
        switch (type) {
            case VERBOSE:
                return 'V';

            case DEBUG:
                return 'D';

            case INFO:
                return 'I';

            case WARN:
                return 'W';

            case ERROR:
                return 'E';

            case ASSERT:
                return 'A';

            default:
                return 'V';
        }
    }

    /**
     * Holds pending settings whose defaults match LogUtil's own except the tag, and applies them
     * only when build() runs.
     */
    public static class Builder {
        private boolean mLogSwitch = true;
        private boolean mLog2FileSwitch = false;
        private char mLogFilter = VERBOSE;
        private String mTAG = "TAG";

        /**
         * Overwrites all four static settings at once, including any set earlier by init.
         */
        public void build() {
            LogUtil.sLogSwitch = mLogSwitch;
            LogUtil.sLog2FileSwitch = mLog2FileSwitch;
            LogUtil.sLogFilter = mLogFilter;
            LogUtil.sTag = mTAG;
        }

        public Builder setLog2FileSwitch(boolean log2FileSwitch) {
            mLog2FileSwitch = log2FileSwitch;
            return this;
        }

        public Builder setLogFilter(char logFilter) {
            mLogFilter = logFilter;
            return this;
        }

        public Builder setLogSwitch(boolean logSwitch) {
            mLogSwitch = logSwitch;
            return this;
        }

        public Builder setTag(String tag) {
            mTAG = tag;
            return this;
        }
    }

}
