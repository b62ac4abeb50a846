/*
 * Carries two strings, watchRight and sectionType, mapped to the watch_right and section_type JSON
 * keys and passed through a Parcel in matching write and read order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EpExt implements Parcelable, JsonSerializable {
    public String watchRight;
    public String sectionType;

    public EpExt() {
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        watchRight = json.optString("watch_right");
        sectionType = json.optString("section_type");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("watch_right", watchRight).put("section_type", sectionType);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(watchRight);
        dest.writeString(sectionType);
    }

    protected EpExt(Parcel in) {
        watchRight = in.readString();
        sectionType = in.readString();
    }

    public static final Creator<EpExt> CREATOR = new Creator<EpExt>() {
        @Override
        public EpExt createFromParcel(Parcel source) {
            return new EpExt(source);
        }

        @Override
        public EpExt[] newArray(int size) {
            return new EpExt[size];
        }
    };
}
