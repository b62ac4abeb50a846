/*
 * Bridges the logging handler calls to native methods on one shared instance, and passes negative
 * native result codes to an optional status listener. logan_init and logan_open each set a flag so
 * that later calls skip their native step. logan_write reaches native code only after both flags
 * are set. The status filter below uses a synchronized set, so repeated write codes reach the
 * listener once.
 */
package tv.danmaku.ijk.media.player.foundation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class CLoganProtocol implements LoganProtocolHandler {

    private OnLoganProtocolStatus mLoganProtocolStatus;
    /**
     * Set after the native init call whatever it returns, because its result is ignored; if the
     * call throws, the flag stays false.
     */
    private boolean mIsLoganInit = false;
    private boolean mIsLoganOpen = false;

    /**
     * Write codes already reported to the listener; nothing in this class removes entries, so each
     * code is suppressed for the instance's whole lifetime.
     */
    private Set<Integer> mArraySet = Collections.synchronizedSet(new HashSet<Integer>());

    // Reports negative status codes; each write error code other than -4060 is reported only once
    private void loganStatusCode(String tag, int code) {
        if (code < 0) {
            if ("clogan_write".endsWith(tag)) {
                // -4060 skips the set and is reported on every call; any other code, for example
                // -4020, is reported on its first add and dropped when add returns false the
                // second time.
                if (code != -4060) {
                    if (!mArraySet.add(code)) return;
                }
            }
            if (mLoganProtocolStatus != null) {
                mLoganProtocolStatus.loganProtocolStatus(tag, code);
            }
        }
    }

    /**
     * Created eagerly, so newInstance normally returns this object without entering the
     * synchronized block.
     */
    private static CLoganProtocol sCLoganProtocol = new CLoganProtocol();
    private static boolean sIsCloganOk = true;

    public static CLoganProtocol newInstance() {
        if (sCLoganProtocol == null) {
            synchronized (CLoganProtocol.class) {
                if (sCLoganProtocol == null) {
                    sCLoganProtocol = new CLoganProtocol();
                }
            }
        }
        return sCLoganProtocol;
    }

    public static boolean isCloganSuccess() {
        return sIsCloganOk;
    }

    @Override
    public void logan_debug(boolean debug) {
        try {
            clogan_debug(debug);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logan_flush() {
        try {
            clogan_flush();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logan_init(String pathpath, int maxm, int ism, int priority, int day, int isb, int debug) {

        if (!mIsLoganInit) {
            clogan_init(pathpath, maxm, ism, priority, day, isb, debug);
        }
        mIsLoganInit = true;
    }

    @Override
    public void logan_open(String time) {
        try {
            if (!mIsLoganOpen) {
                // The file name is the given string plus a suffix: for time "X" the native call
                // gets "X-ijk.log".
                int ret = clogan_open(time + "-ijk.log");
                // Set before reporting, so an open that returns an error code is not retried on
                // later calls.
                mIsLoganOpen = true;
                loganStatusCode("clogan_open", ret);
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            // Reported when the native method cannot be linked; mIsLoganOpen stays false here, so
            // the next call tries again.
            loganStatusCode("clogan_open", -2070);
        }
    }

    @Override
    public void logan_write(String tag, int level, String log, String threadName, String type, int line) {
        // Writes made before both init and open succeed are dropped without any report.
        if (mIsLoganInit && mIsLoganOpen) {
            int ret = clogan_write(tag, level, log, threadName, type, line);
            // A result of -4010 is never passed to the status listener.
            if (ret != -4010) {
                try {
                    loganStatusCode("clogan_write", ret);
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                    loganStatusCode("clogan_write", -4060);
                }
            }
        }
    }


    native private int clogan_init(String pathpath, int maxm, int ism, int priority, int day, int isb, int debug);

    native private int clogan_open(String time);

    native private void clogan_flush_end();

    native private void clogan_flush();

    native private void clogan_debug(boolean debug);

    native private int clogan_write(String tag, int level, String log, String threadName, String type, int line);

    native private String cgetlogdir();

    @Override
    public void flush_end() {
        clogan_flush_end();
    }

    @Override
    public String getlogdir() {
        return cgetlogdir();
    }

    @Override
    public void setOnLoganProtocolStatus(OnLoganProtocolStatus loganProtocolStatus) {
        this.mLoganProtocolStatus = loganProtocolStatus;
    }
}
