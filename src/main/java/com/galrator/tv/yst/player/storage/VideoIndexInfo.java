/*
 * Remembered episode position within a season or video, stored as JSON under a cache key.
 * Serialization and parsing mirror each other, but the JSON key "id" holds the id field and "epid"
 * holds videoId.
 */
package com.galrator.tv.yst.player.storage;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class VideoIndexInfo {
    private static final String KEY_ID = "_key";
    private static final String KEY_IS_BANGUMI = "isBangumi";
    private static final String KEY_INDEX = "index";
    private static final String KEY_ID_IN_DATA = "id";
    private static final String KEY_EPID_IN_DATA = "epid";

    /**
     * 合理的断点位置：1、时长不少于3分钟，2、进度不少于30s，3、距离终点不少于60s
     */
    public static final long REASONABLE_START_DIFF = 1000 * 30;
    public static final long REASONABLE_END_DIFF = 1000 * 60;
    public static final long REASONABLE_MIN_DURATION = 1000 * 60 * 3;

    public String mKey;

    public boolean isBangumi;
    public String videoId;
    public int index;
    public long id;

    public VideoIndexInfo(String key) {
        mKey = key;
    }

    public String getJSONDataForDatabase() throws JSONException {
        JSONObject sddata = new JSONObject();
        sddata.put(KEY_ID, mKey);
        sddata.put(KEY_IS_BANGUMI, isBangumi);
        sddata.put(KEY_INDEX, index);
        sddata.put(KEY_ID_IN_DATA, id);
        sddata.put(KEY_EPID_IN_DATA, videoId);
        return sddata.toString();
    }

    public void setJSONDataFromDatabase(JSONObject sddata) {
        mKey = sddata.optString(KEY_ID);
        // Missing keys fall back to isBangumi true, index 0, id 0 and an empty videoId, so a
        // record lacking them reads as bangumi at index 0.
        isBangumi = sddata.optBoolean(KEY_IS_BANGUMI, true);
        index = sddata.optInt(KEY_INDEX, 0);
        id = sddata.optLong(KEY_ID_IN_DATA, 0);
        videoId = sddata.optString(KEY_EPID_IN_DATA, "");
    }

    public void setJSONDataFromDatabase(String jsonString) throws JSONException {
        // Malformed text throws from nextValue(); valid JSON that is not an object throws here,
        // leaving the fields unchanged.
        Object json = new JSONTokener(jsonString).nextValue();
        if (JSONObject.class.isInstance(json)) {
            JSONObject sddata = (JSONObject) json;
            setJSONDataFromDatabase(sddata);
        } else {
            throw new JSONException("failed to parse data");
        }
    }

}
