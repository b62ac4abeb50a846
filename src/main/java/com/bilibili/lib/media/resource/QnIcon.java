/*
 * Pairs an icon string with a split string and copies both to and from JSON and a Parcel, split
 * first in each.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class QnIcon implements Parcelable, JsonSerializable {
    public String split;
    public String icon;

    public QnIcon() {
    }

    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        // optString yields an empty string for a missing key, so fields parsed from JSON are never
        // null.
        split = data.optString("split");
        icon = data.optString("icon");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("split", split);
        jsonObject.put("icon", icon);
        return jsonObject;
    }

    // Parcelable===============
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads split and then icon, matching this order; both may be null
        // here if never set.
        dest.writeString(this.split);
        dest.writeString(this.icon);
    }

    protected QnIcon(Parcel in) {
        this.split = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<QnIcon> CREATOR = new Creator<QnIcon>() {
        @Override
        public QnIcon createFromParcel(Parcel source) {
            return new QnIcon(source);
        }

        @Override
        public QnIcon[] newArray(int size) {
            return new QnIcon[size];
        }
    };
}
