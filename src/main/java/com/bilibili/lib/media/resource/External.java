/*
 * Carries an episode id and a season id as strings, mapped to the ep_id and season_id JSON keys
 * and passed through a Parcel in matching write and read order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class External implements Parcelable, JsonSerializable {
    public External() {
    }

    public String epId;
    public String seasonId;

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        epId = json.optString("ep_id");
        seasonId = json.optString("season_id");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ep_id", epId).put("season_id", seasonId);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: epId first, then seasonId.
        dest.writeString(epId);
        dest.writeString(seasonId);
    }

    protected External(Parcel in) {
        epId = in.readString();
        seasonId = in.readString();
    }

    public static final Creator<External> CREATOR = new Creator<External>() {
        @Override
        public External createFromParcel(Parcel source) {
            return new External(source);
        }

        @Override
        public External[] newArray(int size) {
            return new External[size];
        }
    };
}
