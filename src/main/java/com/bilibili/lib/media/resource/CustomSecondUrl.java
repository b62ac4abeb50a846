/*
 * Holds the tracking URLs to fire at one custom play time. It is read from and written to JSON
 * under "play_time" and "urls", and parcelled as a long followed by a string list.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSecondUrl implements Parcelable, JsonSerializable {
    private long playTime;
    private List<String> urls;

    public CustomSecondUrl() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A missing "play_time" gives 0. The URL list is whatever JsonUtils.toStringList returns
        // for the array, which is null when "urls" is absent.
        this.playTime = jsonObject.optLong("play_time");
        this.urls = JsonUtils.toStringList(jsonObject.optJSONArray("urls"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // When urls is null, org.json's put removes the key, so the output then has only
        // "play_time".
        return new JSONObject().put("play_time", this.playTime).put("urls", this.urls == null ? null : new JSONArray(this.urls));
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The long goes first and the string list second; the Parcel constructor reads in that
        // order.
        parcel.writeLong(this.playTime);
        parcel.writeStringList(this.urls);
    }

    protected CustomSecondUrl(Parcel parcel) {
        this.playTime = parcel.readLong();
        // createStringArrayList restores the list written by writeStringList, including a null
        // list.
        this.urls = parcel.createStringArrayList();
    }

    public long getPlayTime() {
        return this.playTime;
    }

    public List<String> getUrls() {
        return this.urls;
    }

    public static final Parcelable.Creator<CustomSecondUrl> CREATOR = new Parcelable.Creator<CustomSecondUrl>() {
        @Override // android.os.Parcelable.Creator
        public CustomSecondUrl createFromParcel(Parcel parcel) {
            return new CustomSecondUrl(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CustomSecondUrl[] newArray(int i) {
            return new CustomSecondUrl[i];
        }
    };
}
