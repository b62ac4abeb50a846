/*
 * Holds level figures that fastjson binds from snake_case JSON keys and carries them across
 * Android Parcels. writeToParcel and the Parcel constructor must list the fields in the same
 * order.
 */
package com.bilibili.lib.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

@Deprecated
public class BiliLevelInfo implements Parcelable {

    @JSONField(name = "current_level")
    public int currentLevel;

    @JSONField(name = "current_min")
    public int currentMin;

    @JSONField(name = "current_exp")
    public int currentExp;

    /**
     * Unlike the int fields, this one is a String, so it is written with writeString and may come
     * back null.
     */
    @JSONField(name = "next_exp")
    public String nextExp;

    public BiliLevelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints and then one string go out here, and the Parcel constructor reads them back
        // in this order, so reordering either side shifts every value read.
        dest.writeInt(this.currentLevel);
        dest.writeInt(this.currentMin);
        dest.writeInt(this.currentExp);
        dest.writeString(this.nextExp);
    }

    protected BiliLevelInfo(Parcel in) {
        this.currentLevel = in.readInt();
        this.currentMin = in.readInt();
        this.currentExp = in.readInt();
        this.nextExp = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BiliLevelInfo> CREATOR = new Parcelable.Creator<BiliLevelInfo>() {
        public BiliLevelInfo createFromParcel(Parcel source) {
            return new BiliLevelInfo(source);
        }

        public BiliLevelInfo[] newArray(int size) {
            return new BiliLevelInfo[size];
        }
    };
}
