/*
 * Key-value cache in its own store that holds VideoBreakPoint JSON under keys such as "ep:123" or
 * "cid:456". Writes go through the inherited asyncWrite, and fetchData fills the caller's object
 * in place.
 */
package com.galrator.tv.yst.player.storage;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import app.core.AppDataCache;
import app.core.CacheEntry;
import app.core.ErrorReporter2;

import org.json.JSONException;

public final class VideoBreakPointStorage extends AppDataCache {
    private static final String KV_DB_VIDEO_BREAK_POINT_NAME = "kvtdb_video_position_saver_db";


    public static String getCacheKey(long epid) {
        return "ep:" + epid;
    }

    public static String getCacheKeyByCid(long cid) {
        return "cid:" + cid;
    }

    public VideoBreakPointStorage(Context context) {
        super(context, KV_DB_VIDEO_BREAK_POINT_NAME);
    }

    public void asyncWrite(final VideoBreakPoint data) {
        // An empty or null key makes this a silent no-op.
        if (TextUtils.isEmpty(data.mKey)) {
            return;
        }

        try {
            asyncWrite(data.mKey, data.getJSONDataForDatabase());
        } catch (SQLException | JSONException e) {
            ErrorReporter2.report(e);
        }
    }

    /**
     * Returns true only when an entry exists, is non-empty and parses as a JSON object; on a
     * missing entry or a reported SQL or JSON error, data keeps its prior values.
     */
    public boolean fetchData(VideoBreakPoint data) {
        if (TextUtils.isEmpty(data.mKey)) {
            return false;
        }

        try {
            CacheEntry ce = find(data.mKey);
            if (ce != null && !TextUtils.isEmpty(ce.value)) {
                data.setJSONDataFromDatabase(ce.value);
                return true;
            } else {
                return false;
            }
        } catch (SQLException | JSONException e) {
            ErrorReporter2.report(e);
        }

        return false;
    }
}
