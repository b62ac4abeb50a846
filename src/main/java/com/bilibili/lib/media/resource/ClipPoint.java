/*
 * Describes one clip range in a video: start and end positions, a toast and clip type for the
 * normal UI, and separate TV toast texts and an integer TV clip type. It converts to and from JSON
 * under fixed keys and to and from a Parcel in a fixed field order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipPoint implements Parcelable, JsonSerializable {
    /**
     * These int constants sit beside two type fields: the String mClipType from "clipType" and the
     * int mTvClipType from "clip_type". Only the int field can hold these values directly.
     */
    public static final int CLIP_TYPE_END = 2;
    public static final int CLIP_TYPE_OP = 1;
    public static final Parcelable.Creator<ClipPoint> CREATOR = new Parcelable.Creator<ClipPoint>() {
        @Override // android.os.Parcelable.Creator
        public ClipPoint createFromParcel(Parcel parcel) {
            return new ClipPoint(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ClipPoint[] newArray(int i) {
            return new ClipPoint[i];
        }
    };
    public String mClipType;
    public int mEndPosition;
    public int mStartPosition;
    public String mToastText;
    public int mTvClipType;
    public String mTvToastDone;
    public String mTvToastText;

    public ClipPoint() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // Positions default to 0 and texts to "" when their keys are missing, because opt readers
        // never throw.
        this.mStartPosition = jsonObject.optInt("start");
        this.mEndPosition = jsonObject.optInt("end");
        this.mToastText = jsonObject.optString("toastText");
        this.mClipType = jsonObject.optString("clipType");
        this.mTvToastText = jsonObject.optString("tv_toast");
        // Read from "clip_type", which differs from the "clipType" key used for mClipType only in
        // its spelling.
        this.mTvClipType = jsonObject.optInt("clip_type");
        this.mTvToastDone = jsonObject.optString("tv_toast_done");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Uses the same keys as fromJsonObject, so a JSON round trip restores every field.
        return new JSONObject().put("start", this.mStartPosition).put("end", this.mEndPosition).put("toastText", this.mToastText).put("clipType", this.mClipType).put("tv_toast", this.mTvToastText).put("clip_type", this.mTvClipType).put("tv_toast_done", this.mTvToastDone);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is start, end, toast, clip type, TV toast, TV clip type, TV done toast.
        // The Parcel constructor reads in this exact order.
        parcel.writeInt(this.mStartPosition);
        parcel.writeInt(this.mEndPosition);
        parcel.writeString(this.mToastText);
        parcel.writeString(this.mClipType);
        parcel.writeString(this.mTvToastText);
        parcel.writeInt(this.mTvClipType);
        parcel.writeString(this.mTvToastDone);
    }

    /**
     * Must read in writeToParcel's order; swapping two reads of the same kind would silently swap
     * their values.
     */
    protected ClipPoint(Parcel parcel) {
        this.mStartPosition = parcel.readInt();
        this.mEndPosition = parcel.readInt();
        this.mToastText = parcel.readString();
        this.mClipType = parcel.readString();
        this.mTvToastText = parcel.readString();
        this.mTvClipType = parcel.readInt();
        this.mTvToastDone = parcel.readString();
    }

    public String toString() {
        return "ClipPoint{mStartPosition=" + this.mStartPosition + ", mEndPosition=" + this.mEndPosition + ", mToastText='" + this.mToastText + "', mClipType='" + this.mClipType + "', mTvToastText='" + this.mTvToastText + "', mTvClipType=" + this.mTvClipType + ", mTvToastDone='" + this.mTvToastDone + "'}";
    }
}
