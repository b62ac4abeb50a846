/*
 * Wraps one integer, jumpType, read from and written to the jump_type JSON key and passed through
 * a Parcel as a single int.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalAccess implements Parcelable, JsonSerializable {

    public int jumpType;

    public FinalAccess() {
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("jump_type", jumpType);
        return json;
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        // A missing or non-numeric jump_type gives 0.
        jumpType = json.optInt("jump_type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jumpType);
    }

    protected FinalAccess(Parcel in) {
        jumpType = in.readInt();
    }

    public static final Creator<FinalAccess> CREATOR = new Creator<FinalAccess>() {
        @Override
        public FinalAccess createFromParcel(Parcel source) {
            return new FinalAccess(source);
        }

        @Override
        public FinalAccess[] newArray(int size) {
            return new FinalAccess[size];
        }
    };
}
