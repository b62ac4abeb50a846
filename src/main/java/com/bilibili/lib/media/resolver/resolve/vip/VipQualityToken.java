/*
 * Holds the fields of a VIP quality token (source, timestamp, ids, VIP and SVIP types, owner and
 * an fcs string) as public mutable fields. The token converts to and from JSON under short keys,
 * and to and from an Android Parcel in a fixed field order. Both paths carry the same nine values,
 * so any new field must be added to all four conversion methods.
 */
package com.bilibili.lib.media.resolver.resolve.vip;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VipQualityToken implements Parcelable, JsonSerializable {

    public String source;
    public int    timestamp;
    public int    avId;
    public int    cId;
    public int    mId;
    public int    vipType;
    public int    svipType;
    public int    owner;
    public String fcsInfo;

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // Missing keys fall back to "" or 0, so a token parsed from JSON never holds null strings.
        source = jsonObject.optString("from", "");
        timestamp = jsonObject.optInt("ts", 0);
        avId = jsonObject.optInt("aid", 0);
        cId = jsonObject.optInt("cid", 0);
        mId = jsonObject.optInt("mid", 0);
        vipType = jsonObject.optInt("vip", 0);
        svipType = jsonObject.optInt("svip", 0);
        owner = jsonObject.optInt("owner", 0);
        fcsInfo = jsonObject.optString("fcs", "");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // These keys must match the ones read in fromJsonObject for a token to round-trip. A null
        // source or fcsInfo is dropped by put, and re-parsing then yields "".
        return new JSONObject()
                .put("from", source)
                .put("ts", timestamp)
                .put("aid", avId)
                .put("cid", cId)
                .put("mid", mId)
                .put("vip", vipType)
                .put("svip", svipType)
                .put("owner", owner)
                .put("fcs", fcsInfo);
    }

    public VipQualityToken() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, and the Parcel constructor reads the same nine
        // values in exactly this order. Reordering here without changing the constructor would
        // shift every later field.
        dest.writeString(this.source);
        dest.writeInt(this.timestamp);
        dest.writeInt(this.avId);
        dest.writeInt(this.cId);
        dest.writeInt(this.mId);
        dest.writeInt(this.vipType);
        dest.writeInt(this.svipType);
        dest.writeInt(this.owner);
        dest.writeString(this.fcsInfo);
    }

    protected VipQualityToken(Parcel in) {
        this.source = in.readString();
        this.timestamp = in.readInt();
        this.avId = in.readInt();
        this.cId = in.readInt();
        this.mId = in.readInt();
        this.vipType = in.readInt();
        this.svipType = in.readInt();
        this.owner = in.readInt();
        this.fcsInfo = in.readString();
    }

    /**
     * Android uses this to rebuild tokens from a Parcel through the protected constructor.
     */
    public static final Creator<VipQualityToken> CREATOR = new Creator<VipQualityToken>() {
        @Override
        public VipQualityToken createFromParcel(Parcel source) {
            return new VipQualityToken(source);
        }

        @Override
        public VipQualityToken[] newArray(int size) {
            return new VipQualityToken[size];
        }
    };
}
