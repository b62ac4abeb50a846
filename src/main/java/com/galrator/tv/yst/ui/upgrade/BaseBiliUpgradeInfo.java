/*
 * Holds the upgrade package fields shared by upgrade-info subclasses, filled from JSON through the
 * fastjson names and carried across Android Parcels. writeToParcel writes the eight fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. A subclass must call
 * the super method and super constructor first, so that its own fields follow these eight on both
 * sides.
 */
package com.galrator.tv.yst.ui.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseBiliUpgradeInfo implements Parcelable {
    /**
     * 升级包的版本, 也就是VERSION_NAME
     */
    public String ver;
    /**
     * 升级包的版本的build number, 也就是VERSION_CODE
     */
    public int build;
    /**
     * 升级包的size
     */
    public long size;
    /**
     * 实际地址
     */
    public String url;

    public String hash;

    /**
     * 强制升级
     */
    @JSONField(name = "is_force")
    public int isForce;

    /**
     * 消息推送升级
     */
    @JSONField(name = "is_push")
    public int isPush;

    public String path;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ver);
        dest.writeInt(this.build);
        dest.writeLong(this.size);
        dest.writeString(this.url);
        dest.writeString(this.hash);
        dest.writeInt(this.isForce);
        dest.writeInt(this.isPush);
        dest.writeString(this.path);
    }

    public BaseBiliUpgradeInfo() {
    }

    /**
     * Mirrors writeToParcel field by field; strings may come back null if they were null when
     * written.
     */
    protected BaseBiliUpgradeInfo(Parcel in) {
        this.ver = in.readString();
        this.build = in.readInt();
        this.size = in.readLong();
        this.url = in.readString();
        this.hash = in.readString();
        this.isForce = in.readInt();
        this.isPush = in.readInt();
        this.path = in.readString();
    }

}
