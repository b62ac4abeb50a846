/*
 * Groups live lines into three lists by container format (flv, ts and fmp4) and carries them
 * through JSON under those same keys and through an Android Parcel. getLinesByFormat returns the
 * stored list itself, not a copy, so changes a caller makes to it show in this stream.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStream implements JsonSerializable, Parcelable {
    public static final Creator<LiveStream> CREATOR = new Creator<LiveStream>() {
        @Override
        public LiveStream createFromParcel(Parcel in) {
            return new LiveStream(in);
        }

        @Override
        public LiveStream[] newArray(int size) {
            return new LiveStream[size];
        }
    };

    private ArrayList<LiveLine> flvLines = new ArrayList<>();
    private ArrayList<LiveLine> tsLines = new ArrayList<>();
    private ArrayList<LiveLine> fmp4Lines = new ArrayList<>();

    public LiveStream() {
    }

    /**
     * Matching is exact and case-sensitive, so any other string, such as "hls" or "FLV", falls
     * back to the flv list; a null format throws a NullPointerException.
     */
    public ArrayList<LiveLine> getLinesByFormat(String format) {
        if (format.equals("flv")) {
            return flvLines;
        } else if (format.equals("ts")) {
            return tsLines;
        } else if (format.equals("fmp4")) {
            return fmp4Lines;
        }
        return flvLines;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // Each list is replaced, not merged, with whatever JsonUtils.parseList returns for that
        // key.
        flvLines = JsonUtils.parseList(jsonObject.optJSONArray("flv"), LiveLine.class);
        tsLines = JsonUtils.parseList(jsonObject.optJSONArray("ts"), LiveLine.class);
        fmp4Lines = JsonUtils.parseList(jsonObject.optJSONArray("fmp4"), LiveLine.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("flv", JsonUtils.toJsonArray(flvLines))
                .put("ts", JsonUtils.toJsonArray(tsLines))
                .put("fmp4", JsonUtils.toJsonArray(fmp4Lines));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three lists are written in a fixed order, and the Parcel constructor must read them
        // back in that same order.
        dest.writeTypedList(flvLines);
        dest.writeTypedList(tsLines);
        dest.writeTypedList(fmp4Lines);
    }

    protected LiveStream(Parcel in) {
        flvLines = in.createTypedArrayList(LiveLine.CREATOR);
        tsLines = in.createTypedArrayList(LiveLine.CREATOR);
        fmp4Lines = in.createTypedArrayList(LiveLine.CREATOR);
    }
}
