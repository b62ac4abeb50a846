/*
 * Describes an overlay item: an icon string, a text string, and a start and a duration held as
 * longs. It converts to and from JSON under the same names as the fields, and flattens into a
 * Parcel. writeToParcel and the Parcel constructor must keep the icon, text, start, duration
 * order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水印
 */
public class Watermark implements Parcelable, JsonSerializable {
    /**
     * fromJsonObject replaces all four initial values, taking optString's and optLong's fallbacks
     * for any missing key.
     */
    private String icon = "";
    private String text = "";
    private long show_start = 0;
    private long show_duration = 0;


    public Watermark() {
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        icon = json.optString("icon");
        text = json.optString("text");
        show_start = json.optLong("show_start");
        show_duration = json.optLong("show_duration");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // show_start and show_duration are put as longs, so they come back unchanged through
        // optLong in fromJsonObject.
        return new JSONObject().put("icon", icon)
                .put("text", text)
                .put("show_start", show_start)
                .put("show_duration", show_duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null icon or text set through the setters is written as a null string and read back as
        // null, not as the field's initial value.
        dest.writeString(this.icon);
        dest.writeString(this.text);
        dest.writeLong(this.show_start);
        dest.writeLong(this.show_duration);
    }

    protected Watermark(Parcel in) {
        this.icon = in.readString();
        this.text = in.readString();
        this.show_start = in.readLong();
        this.show_duration = in.readLong();
    }

    public static final Parcelable.Creator<Watermark> CREATOR = new Parcelable.Creator<Watermark>() {
        @Override
        public Watermark createFromParcel(Parcel source) {
            return new Watermark(source);
        }

        @Override
        public Watermark[] newArray(int size) {
            return new Watermark[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public long getShow_duration() {
        return show_duration;
    }

    public long getShow_start() {
        return show_start;
    }

    public String getText() {
        return text;
    }

    /**
     * The setters accept null. toJsonObject then calls put with a null value, which leaves that
     * key out of the JSON; fromJsonObject later falls back to optString's default for it.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setShow_duration(long show_duration) {
        this.show_duration = show_duration;
    }

    public void setShow_start(long show_start) {
        this.show_start = show_start;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Includes all four fields and quotes the two strings.
        return "Watermark{" +
                "icon='" + icon + '\'' +
                ", text='" + text + '\'' +
                ", show_start=" + show_start +
                ", show_duration=" + show_duration +
                '}';
    }
}
