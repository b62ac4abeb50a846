// Stand-in for the ijk player engine's peer-to-peer loader (native, not served by any registry), written from its callers: it keeps its settings but runs no local server and shares nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

import tv.danmaku.ijk.media.player.services.P2PClient;

public final class P2P {
    public enum DEVICE_TYPE {
        DEVICE_PHONE,
        DEVICE_PAD,
        DEVICE_OTT
    }

    /**
     * The remote config keys the engine reads, with their defaults; this engine reads none.
     */
    public static final Map<String, Object> sP2POnlineConfig = Collections.emptyMap();

    private static P2P sInstance;

    private final Bundle mConfigs;
    private boolean mUploadEnabled;
    private String mUploadTimeRanges;
    private P2PClient mBinder;

    private P2P(Bundle configs) {
        mConfigs = configs;
    }

    /** The running engine, null until it was started. */
    public static synchronized P2P getInstance() {
        return sInstance;
    }

    /** Starts the engine with these settings (once) and returns it. */
    public static synchronized P2P getInstance(Context context, Bundle configs) {
        if (sInstance == null) {
            sInstance = new P2P(configs != null ? configs : new Bundle());
        }
        return sInstance;
    }

    /** Bytes the engine keeps cached on disk; it caches nothing. */
    public static long getCachedFileSize(Context context) {
        return 0L;
    }

    public Bundle getConfigs() {
        return mConfigs;
    }

    /** The port of the local server that serves shared data; -1, as none runs. */
    public int getHttpServerPort() {
        return -1;
    }

    /** What the local server reports about its state; empty, as none runs. */
    public String getHttpServerDumpData() {
        return "";
    }

    /** Whether the engine waits for a client process to be bound; it needs none. */
    public boolean isNeedCreateClient() {
        return false;
    }

    public void setBinder(P2PClient client) {
        mBinder = client;
    }

    public void setUploadEnabled(boolean enabled) {
        mUploadEnabled = enabled;
    }

    public void setUploadTimeRanges(String ranges) {
        mUploadTimeRanges = ranges;
    }

    public void notifyDthTsInfo(String dthInfo, int tsIndex, long tsTime) {
    }

    public void notifyPlayProgress(String fid, long progress, long total) {
    }
}
