/*
 * Holds one live playback line: a stream URL with its order, line name, CDN tag and DRM key id. It
 * moves the line to and from JSON and an Android Parcel. Only fromJsonObject sets mCdn, reading
 * the URL's "cdn" query parameter, and neither toJsonObject nor the Parcel path carries it, so a
 * copy made either way has a null mCdn.
 */
package com.bilibili.lib.media.resource;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLine implements JsonSerializable, Parcelable {
    public static final Creator<LiveLine> CREATOR = new Creator<LiveLine>() {
        @Override
        public LiveLine createFromParcel(Parcel in) {
            return new LiveLine(in);
        }

        @Override
        public LiveLine[] newArray(int size) {
            return new LiveLine[size];
        }
    };

    public String mUrl;
    public String mName;
    public String mCdn;
    public String mDrmKid;
    public int mOrder;

    public LiveLine() {
    }

    public LiveLine(String url) {
        this(url, 0);
    }

    public LiveLine(String url, int order) {
        mUrl = url;
        mOrder = order;
    }

    /**
     * Copies only the URL and order; name, CDN and DRM key id stay null.
     */
    public LiveLine(LiveLine other) {
        this(other.mUrl, other.mOrder);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        mUrl = jsonObject.optString("url");
        mOrder = jsonObject.optInt("order");
        // Runs after mUrl is set: a missing "url" gives an empty string, and a missing "cdn"
        // parameter gives null.
        mCdn = Uri.parse(mUrl).getQueryParameter("cdn");
        mName = jsonObject.optString("line_name");
        mDrmKid = jsonObject.optString("drm_kid");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", mUrl);
        jsonObject.put("order", mOrder);
        // Android's JSONObject.put removes the key when the value is null, so an unset name or DRM
        // key id is left out of the result.
        jsonObject.put("line_name", mName);
        jsonObject.put("drm_kid", mDrmKid);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeInt(this.mOrder);
        dest.writeString(mName);
        dest.writeString(mDrmKid);
    }

    /**
     * Reads in the same order writeToParcel writes: URL, order, name, DRM key id.
     */
    protected LiveLine(Parcel in) {
        mUrl = in.readString();
        this.mOrder = in.readInt();
        mName = in.readString();
        mDrmKid = in.readString();
    }

    public String getPreferredUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "LiveLine{" +
                "mUrl='" + mUrl + '\'' +
                ", mOrder=" + mOrder +
                ", mCdn='" + mCdn + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
