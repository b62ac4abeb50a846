/*
 * Static logging front end that sends each message either to BLog or to the native log handler,
 * depending on isblog. While isblog is true, its default, every level method forwards to the
 * matching BLog call and returns. Otherwise it takes the caller's file name and line from the
 * stack, and write adds the current thread name before passing the message to the shared
 * CLoganProtocol instance. init opens the native log for today's date and only then sets isblog
 * from the config, so messages logged before init go to BLog. The Throwable overloads put
 * t.toString() in front of the message text.
 */
package tv.danmaku.ijk.media.player.foundation;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.danmaku.android.log.BLog;

// Log levels passed to write: 1 debug, 2 info, 3 warn, 4 error
public class LogB {
    /**
     * The same singleton that init fetches again, so the reassignment in init keeps the same
     * object.
     */
    private static CLoganProtocol cLoganProtocol = CLoganProtocol.newInstance();
    private static String TAG = "IJKMEDIA";
    /**
     * Routing switch read by every logging method; init overwrites it with config.misBlog.
     */
    public static boolean isblog = true;

    public static void d(String msg) {
        if (isblog) {
            BLog.d(msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 1, msg, executeClass, executeLine);
    }

    public static void e(String msg) {
        if (isblog) {
            BLog.e(msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 4, msg, executeClass, executeLine);
    }

    /**
     * Flushes only when native logging is active; under BLog it does nothing.
     */
    public static void f() {
        if (isblog) return;
        cLoganProtocol.logan_flush();
    }

    /**
     * A new formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe; it
     * uses the default time zone.
     */
    public static String getCurrentDateFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }

    public static void i(String msg) {
        if (isblog) {
            BLog.i(msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 2, msg, executeClass, executeLine);
    }

    public static void init(LoganConfig config) {
        cLoganProtocol = CLoganProtocol.newInstance();
        // The native init takes ints, so each boolean flag becomes 1 for true and 0 for false.
        int isb = 0;
        if (config.misBlog) isb = 1;
        int debug = 0;
        if (config.mdebug) debug = 1;
        cLoganProtocol.logan_init(config.mPathPath, config.mMax_memory, config.mis_memory, config.mpriority, config.mDay, isb, debug);
        String time = getCurrentDateFileName();
        // Init and open run even when misBlog is true, so the native log exists whichever route is
        // chosen.
        cLoganProtocol.logan_open(time);
        // Assigned last, so the level methods keep using BLog until the native side has been set
        // up.
        isblog = config.misBlog;
    }

    public static void w(String msg) {
        if (isblog) {
            BLog.w(msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 3, msg, executeClass, executeLine);
    }

    /**
     * Public entry used by every level method; callers may pass any level and type, and the call
     * is ignored while isblog is true.
     */
    public static void write(String tag, int level, String log, String type, int line) {
        if (isblog) return;
        // Records the name of the thread that logged, not of the thread that later writes the data
        // out.
        String threadName = Thread.currentThread().getName();
        cLoganProtocol.logan_write(tag, level, log, threadName, type, line);
    }

    public static void d(String tag, String msg) {
        if (isblog) {
            BLog.d(tag, msg);
            return;
        }

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 1, msg, executeClass, executeLine);
    }

    public static void e(String tag, String msg) {
        if (isblog) {
            BLog.e(tag, msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 4, msg, executeClass, executeLine);
    }

    public static void i(String tag, String msg) {
        if (isblog) {
            BLog.i(tag, msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 2, msg, executeClass, executeLine);
    }

    public static void w(String tag, String msg) {
        if (isblog) {
            BLog.w(tag, msg);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 3, msg, executeClass, executeLine);
    }

    public static void d(String msg, Throwable t) {
        if (isblog) {
            BLog.d(msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        // The text has no separator after "msg:". For IOException("x") and msg "read" it becomes
        // "java.io.IOException: xmsg:read".
        write(TAG, 1, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void e(String msg, Throwable t) {
        if (isblog) {
            BLog.e(msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 4, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void i(String msg, Throwable t) {
        if (isblog) {
            BLog.i(msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 2, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void w(String msg, Throwable t) {
        if (isblog) {
            BLog.w(msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(TAG, 3, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (isblog) {
            BLog.d(tag, msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 1, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isblog) {
            BLog.e(tag, msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 4, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (isblog) {
            BLog.i(tag, msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 2, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (isblog) {
            BLog.w(tag, msg, t);
            return;
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement ste = stackTrace[1];
        String executeClass = ste.getFileName();
        int executeLine = ste.getLineNumber();
        write(tag, 3, t.toString() + "msg:" + msg, executeClass, executeLine);
    }

    /**
     * flush_end and getlogdir call native code directly, whatever the value of isblog.
     */
    public static void flush_end() {
        cLoganProtocol.flush_end();
    }

    public static String getlogdir() {
        return cLoganProtocol.getlogdir();
    }
}
