/*
 * Holds the start and end positions of a preview clip and copies them to and from JSON and a
 * Parcel, start first in both.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览片对象
 */
public class PreviewClip implements Parcelable, JsonSerializable {

    /**
     * Both positions stay 0 until fromJsonObject or the Parcel constructor sets them.
     */
    public int previewStartPosition = 0;
    public int previewEndPosition = 0;

    public PreviewClip() {
    }

    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        // Missing keys give 0, the same as the field defaults.
        previewStartPosition = data.optInt("preview_start_position");
        previewEndPosition = data.optInt("preview_end_position");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("preview_start_position", previewStartPosition)
                .put("preview_end_position", previewEndPosition);
    }


    // Parcelable===============
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the two ints back in this same order.
        dest.writeInt(this.previewStartPosition);
        dest.writeInt(this.previewEndPosition);
    }

    protected PreviewClip(Parcel in) {
        this.previewStartPosition = in.readInt();
        this.previewEndPosition = in.readInt();
    }

    public static final Creator<PreviewClip> CREATOR = new Creator<PreviewClip>() {
        @Override
        public PreviewClip createFromParcel(Parcel source) {
            return new PreviewClip(source);
        }

        @Override
        public PreviewClip[] newArray(int size) {
            return new PreviewClip[size];
        }
    };
}
