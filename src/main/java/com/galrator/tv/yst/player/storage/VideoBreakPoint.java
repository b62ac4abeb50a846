/*
 * Resume point for one video, keyed by a cache key and serialized as a small JSON object for
 * storage. Values are in milliseconds, and isReasonableBreakPoint() decides whether a saved point
 * is worth resuming from.
 */
package com.galrator.tv.yst.player.storage;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class VideoBreakPoint {
    private static final String KEY_ID = "_key";
    private static final String KEY_POSITION = "position";
    private static final String KEY_DURATION = "duration";


    /**
     * 合理的断点位置：1、时长不少于3分钟，2、进度不少于30s，3、距离终点不少于60s
     */
    public static final long REASONABLE_START_DIFF = 1000 * 30;
    public static final long REASONABLE_END_DIFF = 1000 * 60;
    public static final long REASONABLE_MIN_DURATION = 1000 * 60 * 3;

    public String mKey;
    public long mPosition;
    public long mDuration;

    public VideoBreakPoint(String key) {
        mKey = key;
    }

    public String getJSONDataForDatabase() throws JSONException {
        JSONObject sddata = new JSONObject();
        sddata.put(KEY_ID, mKey);
        sddata.put(KEY_POSITION, mPosition);
        sddata.put(KEY_DURATION, mDuration);
        return sddata.toString();
    }

    public void setJSONDataFromDatabase(JSONObject sddata) {
        mKey = sddata.optString(KEY_ID);
        // A missing key reads as -1, which isReasonableBreakPoint() rejects.
        mPosition = sddata.optLong(KEY_POSITION, -1);
        mDuration = sddata.optLong(KEY_DURATION, -1);
    }

    public void setJSONDataFromDatabase(String jsonString) throws JSONException {
        // Malformed text throws from nextValue(), and valid JSON that is not an object, such as an
        // array, throws below; neither path touches the fields.
        Object json = new JSONTokener(jsonString).nextValue();
        if (JSONObject.class.isInstance(json)) {
            JSONObject sddata = (JSONObject) json;
            setJSONDataFromDatabase(sddata);
        } else {
            throw new JSONException("failed to parse data");
        }
    }

    /**
     * Example with a 600000 ms video: position 540000 passes, since 540000 + 60000 equals 600000
     * and does not exceed it, while 545000 fails; a 179999 ms video always fails.
     */
    public static boolean isReasonableBreakPoint(long position, long duration) {
        if (position <= 0 || duration <= 0) {
            return false;
        }
        if (duration < REASONABLE_MIN_DURATION) {
            return false;
        }
        if (position < REASONABLE_START_DIFF) {
            return false;
        }
        if ((position + REASONABLE_END_DIFF) > duration) {
            return false;
        }
        return true;
    }

    public static boolean isReasonableBreakPoint(VideoBreakPoint point) {
        // point must not be null.
        return isReasonableBreakPoint(point.mPosition, point.mDuration);
    }

    public boolean isReasonable() {
        return VideoBreakPoint.isReasonableBreakPoint(this);
    }
}
