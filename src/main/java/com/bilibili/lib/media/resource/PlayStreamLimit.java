/*
 * Carries three text fields, title, uri and msg, and converts them to and from JSON and Android
 * Parcels. The Parcel constructor must read the fields in the same order that writeToParcel writes
 * them.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStreamLimit implements Parcelable, JsonSerializable {
    public String title;
    public String uri;
    public String msg;

    public PlayStreamLimit() {

    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        // optString returns an empty string when a key is absent, so missing keys leave these
        // fields empty rather than null.
        title = json.optString("title");
        uri = json.optString("uri");
        msg = json.optString("msg");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // output.
        JSONObject obj = new JSONObject()
                .put("title", title)
                .put("uri", uri)
                .put("msg", msg);

        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.uri);
        dest.writeString(this.msg);
    }

    /**
     * Reads title, uri, then msg, matching writeToParcel; reordering either side alone would swap
     * field values.
     */
    protected PlayStreamLimit(Parcel in) {
        this.title = in.readString();
        this.uri = in.readString();
        this.msg = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<PlayStreamLimit> CREATOR = new Parcelable.Creator<PlayStreamLimit>() {
        @Override
        public PlayStreamLimit createFromParcel(Parcel source) {
            return new PlayStreamLimit(source);
        }

        @Override
        public PlayStreamLimit[] newArray(int size) {
            return new PlayStreamLimit[size];
        }
    };
}
