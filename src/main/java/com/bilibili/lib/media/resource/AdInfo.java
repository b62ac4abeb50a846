/*
 * Describes the set of ads attached to a media item: a key, a skip flag with its toast text, and
 * the list of AdItem entries. It can be filled from JSON or a Parcel and written back to either.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements Parcelable, JsonSerializable {
    public String aidsKey;
    public boolean skip;
    public String skipToast;
    public ArrayList<AdItem> adList;

    /**
     * The read order (key, skip byte, toast, list) must stay in step with writeToParcel. A
     * mismatch would shift every later value.
     */
    protected AdInfo(Parcel parcel) {
        this.aidsKey = parcel.readString();
        this.skip = parcel.readByte() != 0;
        this.skipToast = parcel.readString();
        this.adList = parcel.createTypedArrayList(AdItem.CREATOR);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        this.aidsKey = jsonObject.optString("ad_aids_key");
        // Defaults to false when "need_skip" is missing or not a boolean.
        this.skip = jsonObject.optBoolean("need_skip", false);
        this.skipToast = jsonObject.optString("skip_toast");
        this.adList = JsonUtils.toTypedList(jsonObject.optJSONArray("list"), AdItem.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Writes the list through JsonUtils under "list", mirroring how fromJsonObject reads it.
        return new JSONObject().put("ad_aids_key", this.aidsKey).put("need_skip", this.skip).put("skip_toast", this.skipToast).put("list", JsonUtils.listToJsonArray(this.adList));
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.aidsKey);
        // The boolean is stored as one byte, 1 or 0, and read back as "not zero".
        parcel.writeByte(this.skip ? (byte) 1 : (byte) 0);
        parcel.writeString(this.skipToast);
        parcel.writeTypedList(this.adList);
    }

    public AdInfo() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override // android.os.Parcelable.Creator
        public AdInfo createFromParcel(Parcel parcel) {
            return new AdInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AdInfo[] newArray(int i) {
            return new AdInfo[i];
        }
    };
}
