/*
 * Carries a set of telecom-VIP flags and a quality toast string for playback, filled from JSON or
 * a Parcel and written back out both ways. In the parcel, booleans travel as single bytes with the
 * string between them. The read order in the Parcel constructor must therefore mirror
 * writeToParcel exactly.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TelecomExt implements JsonModel, Parcelable {

    public boolean telecomVip;
    public boolean telecomVipDeviceAllow;
    public String telecomVipQnToast;
    public boolean needReport;
    public boolean watchNetworkChange;

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        // A null object leaves every field untouched, so a fresh instance keeps false and null.
        if (jsonObj == null) {
            return;
        }
        // Each absent flag reads as false, and an absent toast reads as the empty string from
        // optString.
        telecomVip = jsonObj.optBoolean("telecom_vip", false);
        telecomVipDeviceAllow = jsonObj.optBoolean("telecom_vip_device_allow", false);
        telecomVipQnToast = jsonObj.optString("telecom_vip_qn_toast");
        needReport = jsonObj.optBoolean("need_report", false);
        watchNetworkChange = jsonObj.optBoolean("watch_network_change", false);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("telecom_vip", telecomVip);
        object.put("telecom_vip_device_allow", telecomVipDeviceAllow);
        object.put("telecom_vip_qn_toast", telecomVipQnToast);
        object.put("need_report", needReport);
        object.put("watch_network_change", watchNetworkChange);
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as byte, byte, string, byte, byte, with 1 for true and 0 for false; the
        // constructor below reads that same sequence.
        dest.writeByte(this.telecomVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.telecomVipDeviceAllow ? (byte) 1 : (byte) 0);
        dest.writeString(this.telecomVipQnToast);
        dest.writeByte(this.needReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watchNetworkChange ? (byte) 1 : (byte) 0);
    }

    public TelecomExt() {
    }

    protected TelecomExt(Parcel in) {
        // Any nonzero byte reads back as true, so only 0 means false.
        this.telecomVip = in.readByte() != 0;
        this.telecomVipDeviceAllow = in.readByte() != 0;
        this.telecomVipQnToast = in.readString();
        this.needReport = in.readByte() != 0;
        this.watchNetworkChange = in.readByte() != 0;
    }

    public static final Creator<TelecomExt> CREATOR = new Creator<TelecomExt>() {
        @Override
        public TelecomExt createFromParcel(Parcel source) {
            return new TelecomExt(source);
        }

        @Override
        public TelecomExt[] newArray(int size) {
            return new TelecomExt[size];
        }
    };

    @Override
    public String toString() {
        return "{telecomVip:" + telecomVip
                + ", telecomVipDeviceAllow:" + telecomVipDeviceAllow
                + ", telecomVipQnToast:" + telecomVipQnToast
                + ", needReport:" + needReport
                + ", watchNetworkChange:" + watchNetworkChange + "}";
    }
}
