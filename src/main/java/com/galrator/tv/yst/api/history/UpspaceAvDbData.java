/*
 * Holds the aid, mid and sid of one up-space history entry for the player database. The main data
 * is stored as a small JSON object and written to a Parcel in the fixed order aid, mid, sid. It
 * has no extra data: extraToJsonString returns null and extraFromJsonString ignores its input.
 */
package com.galrator.tv.yst.api.history;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.playerdb.basic.IPlayerDBData;

public class UpspaceAvDbData implements IPlayerDBData {

    public long aid;
    public long mid;
    public long sid;

    private static final String FILED_AID = "aid";
    private static final String FILED_MID = "mid";
    private static final String FILED_SID = "sid";

    public UpspaceAvDbData() {
    }

    @Override
    public void mainFromJsonString(String str) throws JSONException {
        JSONObject object = JSON.parseObject(str);
        aid = object.getLong(FILED_AID);
        mid = object.getLong(FILED_MID);
        sid = object.getLong(FILED_SID);
    }

    @Override
    public String mainToJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(FILED_AID, aid);
        object.put(FILED_MID, mid);
        object.put(FILED_SID, sid);
        return object.toJSONString();
    }

    @Override
    public void extraFromJsonString(@Nullable String str) throws JSONException {

    }

    @Override
    public String extraToJsonString() throws JSONException {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(aid);
        parcel.writeLong(mid);
        parcel.writeLong(sid);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    protected UpspaceAvDbData(Parcel parcel) {
        aid = parcel.readLong();
        mid = parcel.readLong();
        sid = parcel.readLong();
    }

    public static final Parcelable.Creator<UpspaceAvDbData> CREATOR = new Parcelable.Creator<UpspaceAvDbData>() {
        @Override
        public UpspaceAvDbData createFromParcel(Parcel parcel) {
            return new UpspaceAvDbData(parcel);
        }

        @Override
        public UpspaceAvDbData[] newArray(int i) {
            return new UpspaceAvDbData[i];
        }
    };
}
