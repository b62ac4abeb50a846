package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cover mark (logo) placement of a CoverMark: the window type it is for ("big", "small",
 * "mini" or "percent"), its size and margins in px of the 1920x1080 frame, and for "percent" the
 * same as percentages of the video size.
 */
public class Cover implements JsonSerializable, Parcelable {
    public static final Creator<Cover> CREATOR = new Creator<Cover>() {
        public Cover createFromParcel(Parcel parcel) {
            return new Cover(parcel);
        }

        public Cover[] newArray(int i) {
            return new Cover[i];
        }
    };

    public String window_type;
    public String width;
    public String height;
    public String right_margin;
    public String top_margin;
    public double width_percent;
    public double height_percent;
    public double right_margin_percent;
    public double top_margin_percent;

    public Cover() {
    }

    protected Cover(Parcel parcel) {
        this.window_type = parcel.readString();
        this.width = parcel.readString();
        this.height = parcel.readString();
        this.right_margin = parcel.readString();
        this.top_margin = parcel.readString();
        this.width_percent = parcel.readDouble();
        this.height_percent = parcel.readDouble();
        this.right_margin_percent = parcel.readDouble();
        this.top_margin_percent = parcel.readDouble();
    }

    public String getWindow_type() {
        return window_type;
    }

    public double getWidthPercent() {
        return width_percent;
    }

    public double getHeightPercent() {
        return height_percent;
    }

    public double getRightMarginPercent() {
        return right_margin_percent;
    }

    public double getTopMarginPercent() {
        return top_margin_percent;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        this.window_type = jsonObject.optString("window_type");
        this.width = jsonObject.optString("width");
        this.height = jsonObject.optString("height");
        this.right_margin = jsonObject.optString("right_margin");
        this.top_margin = jsonObject.optString("top_margin");
        this.width_percent = jsonObject.optDouble("width_percent", 0.0);
        this.height_percent = jsonObject.optDouble("height_percent", 0.0);
        this.right_margin_percent = jsonObject.optDouble("right_margin_percent", 0.0);
        this.top_margin_percent = jsonObject.optDouble("top_margin_percent", 0.0);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("window_type", this.window_type);
        jsonObject.put("width", this.width);
        jsonObject.put("height", this.height);
        jsonObject.put("right_margin", this.right_margin);
        jsonObject.put("top_margin", this.top_margin);
        jsonObject.put("width_percent", this.width_percent);
        jsonObject.put("height_percent", this.height_percent);
        jsonObject.put("right_margin_percent", this.right_margin_percent);
        jsonObject.put("top_margin_percent", this.top_margin_percent);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.window_type);
        parcel.writeString(this.width);
        parcel.writeString(this.height);
        parcel.writeString(this.right_margin);
        parcel.writeString(this.top_margin);
        parcel.writeDouble(this.width_percent);
        parcel.writeDouble(this.height_percent);
        parcel.writeDouble(this.right_margin_percent);
        parcel.writeDouble(this.top_margin_percent);
    }

    public String toString() {
        return "Cover{window_type='" + window_type + "', width='" + width + "', height='" + height
                + "', right_margin='" + right_margin + "', top_margin='" + top_margin + "'}";
    }
}
