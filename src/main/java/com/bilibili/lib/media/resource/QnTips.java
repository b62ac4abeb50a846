/*
 * Holds the text and picture of a quality tip: desc, sub_desc, sub_info and pic, copied to and
 * from JSON and a Parcel. JSON uses the key order desc, sub_desc, sub_info, pic, while the parcel
 * uses desc, sub_desc, pic, sub_info. Only the parcel order matters, and the Parcel constructor
 * mirrors it.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class QnTips implements Parcelable, JsonSerializable {
    public String desc;
    public String sub_desc;
    public String pic;
    public String sub_info;

    public QnTips() {
    }


    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        // Missing keys become empty strings through optString rather than null.
        desc = data.optString("desc");
        sub_desc = data.optString("sub_desc");
        sub_info = data.optString("sub_info");
        pic = data.optString("pic");
    }


    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", desc);
        jsonObject.put("sub_desc", sub_desc);
        jsonObject.put("sub_info", sub_info);
        jsonObject.put("pic", pic);
        return jsonObject;
    }

    // Parcelable===============
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pic is written before sub_info here, and the Parcel constructor reads them in that same
        // order; swapping one side alone would exchange the two values.
        dest.writeString(this.desc);
        dest.writeString(this.sub_desc);
        dest.writeString(this.pic);
        dest.writeString(this.sub_info);
    }

    protected QnTips(Parcel in) {
        this.desc = in.readString();
        this.sub_desc = in.readString();
        this.pic = in.readString();
        this.sub_info = in.readString();
    }

    public static final Creator<QnTips> CREATOR = new Creator<QnTips>() {
        @Override
        public QnTips createFromParcel(Parcel source) {
            return new QnTips(source);
        }

        @Override
        public QnTips[] newArray(int size) {
            return new QnTips[size];
        }
    };
}
