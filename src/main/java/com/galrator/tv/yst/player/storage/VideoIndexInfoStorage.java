/*
 * Separate key-value store for VideoIndexInfo records, keyed "seasonid:<id>" for OGV cards and
 * "aid:<id>" for UGC ones. The card-based getCacheKey yields the same strings as the two typed
 * overloads, so callers can read and write the same entry from either side.
 */
package com.galrator.tv.yst.player.storage;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import app.core.AppDataCache;
import app.core.CacheEntry;
import app.core.ErrorReporter2;

import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.util.AutoPlayUtils;

import org.json.JSONException;

import tv.danmaku.android.log.BLog;

public final class VideoIndexInfoStorage extends AppDataCache {
    private static final String KV_DB_VIDEO_BREAK_POINT_NAME = "kvtdb_video_index_saver_db";

    public static String getCacheKey(String seasonId) {
        return "seasonid:" + seasonId;
    }

    public static String getCacheKey(long aid) {
        return "aid:" + aid;
    }

    /**
     * OGV is tested before UGC; a null card or any other card type gives null, which makes
     * asyncWrite and fetchData no-ops when that null is used as mKey.
     */
    public static String getCacheKey(AutoPlayCard data) {
        if (data == null) {
            return null;
        }

        if (AutoPlayUtils.INSTANCE.isOGV(data.getCardType())) {
            return "seasonid:" + data.getCardId();
        }
        if (AutoPlayUtils.INSTANCE.isUGC(data.getCardType())) {
            return "aid:" + data.getCardId();
        }
        return null;
    }

    public VideoIndexInfoStorage(Context context) {
        super(context, KV_DB_VIDEO_BREAK_POINT_NAME);
    }

    public void asyncWrite(final VideoIndexInfo data) {
        if (TextUtils.isEmpty(data.mKey)) {
            return;
        }

        try {
            asyncWrite(data.mKey, data.getJSONDataForDatabase());
        } catch (SQLException | JSONException e) {
            ErrorReporter2.report(e);
        }
    }

    public boolean fetchData(VideoIndexInfo data) {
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
        } catch (Exception e) {
            BLog.e("VideoIndexInfoStorage", "fetchData e:" + e);
        }
        return false;
    }

}
