package app.core;

import android.text.TextUtils;

import com.bilibili.api.Buvid;

/**
 * The Display-ID request header: this device's buvid and the second the process started, so the
 * server can tell one run of the app from the next.
 */
public final class DisplayIdProvider {
    private static final long START_SECONDS = System.currentTimeMillis() / 1000;

    private DisplayIdProvider() {
    }

    /** Null until the buvid is known. */
    public static String getDisplayId() {
        String buvid = Buvid.get();
        if (TextUtils.isEmpty(buvid)) {
            return null;
        }
        return buvid + "-" + START_SECONDS;
    }
}
