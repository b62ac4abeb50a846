/*
 * Carries the skip-clip settings for a video: an on/off switch and a list of ClipPoint ranges. It
 * is read from and written to JSON and a Parcel with matching keys and field order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Clip implements Parcelable, JsonSerializable {
    /**
     * Starts as an empty list, but fromJsonObject replaces it with whatever JsonUtils.toTypedList
     * returns for "clip_list_info".
     */
    private ArrayList<ClipPoint> clipPoints = new ArrayList<>();
    private boolean switchOn = false;

    public Clip() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // The JSON key is "switch"; a missing key means off.
        this.switchOn = jsonObject.optBoolean("switch");
        this.clipPoints = JsonUtils.toTypedList(jsonObject.optJSONArray("clip_list_info"), ClipPoint.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("switch", this.switchOn).put("clip_list_info", JsonUtils.listToJsonArray(this.clipPoints));
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The list is written first and the switch byte second; the Parcel constructor must read
        // them in that order.
        parcel.writeTypedList(this.clipPoints);
        parcel.writeByte(this.switchOn ? (byte) 1 : (byte) 0);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    protected Clip(Parcel parcel) {
        this.clipPoints = parcel.createTypedArrayList(ClipPoint.CREATOR);
        this.switchOn = parcel.readByte() != 0;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect this Clip.
     */
    public List<ClipPoint> getClipList() {
        return this.clipPoints;
    }

    public boolean isSwitchOn() {
        return this.switchOn;
    }

    public String toString() {
        return "Clip{mClipPoints=" + this.clipPoints + ", mSwitch=" + this.switchOn + '}';
    }

    public static final Parcelable.Creator<Clip> CREATOR = new Parcelable.Creator<Clip>() {
        @Override // android.os.Parcelable.Creator
        public Clip createFromParcel(Parcel parcel) {
            return new Clip(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Clip[] newArray(int i) {
            return new Clip[i];
        }
    };
}
