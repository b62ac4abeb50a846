/*
 * Extends the base upgrade fields with display text, upgrade flags, a timestamp, optional patch
 * details and an app id, and can rebuild itself from a Parcel. writeToParcel first lets the base
 * class write its eight fields, then appends its own. The protected Parcel constructor reads them
 * back in the same order, and Android calls it through CREATOR. The nested Patch describes a diff
 * between two builds and travels inside the same Parcel as its own Parcelable. isChannel is not
 * written to the Parcel, so it comes back as false.
 */
package com.galrator.tv.yst.ui.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliUpgradeInfoV2 extends BaseBiliUpgradeInfo {

    /**
     * 升级描述
     */
    public String title;

    /**
     * 升级内容描述
     */
    public String desc;

    /**
     * 是否需要升级
     */
    @JSONField(name = "is_upgrade")
    public int isUpgrade;

    /**
     * 文案类型描述
     */
    public String info;

    public int policy;

    /**
     * 是否灰度包
     */
    @JSONField(name = "is_gray")
    public int isGray;

    /**
     * 更新时间戳
     */
    public long mtime;

    /**
     * 补丁信息
     */
    public Patch patch;

    /**
     * The initializer only applies to new instances; a parcelled copy takes whatever byte was
     * written.
     */
    public boolean isTvPlatform = false;
    public boolean isChannel;

    public int appId;

    /**
     * Patch keeps its own five-field order; writeToParcel and the Parcel constructor below must
     * stay in step with each other.
     */
    static class Patch implements Parcelable {
        /**
         * 新版本的hash id
         */
        @JSONField(name = "new_id")
        public String newId;
        /**
         * 旧版本的hash id
         */
        @JSONField(name = "old_id")
        public String oldId;

        /**
         * 文件地址
         */
        public String url;

        /**
         * hash
         */
        public String hash;

        /**
         * 文件大小
         */
        public long size;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.newId);
            dest.writeString(this.oldId);
            dest.writeString(this.url);
            dest.writeString(this.hash);
            dest.writeLong(this.size);
        }

        public Patch() {
        }

        protected Patch(Parcel in) {
            this.newId = in.readString();
            this.oldId = in.readString();
            this.url = in.readString();
            this.hash = in.readString();
            this.size = in.readLong();
        }

        /**
         * readParcelable finds this static field by reflection, so it must stay public, static and
         * named CREATOR.
         */
        public static final Creator<Patch> CREATOR = new Creator<Patch>() {
            @Override
            public Patch createFromParcel(Parcel source) {
                return new Patch(source);
            }

            @Override
            public Patch[] newArray(int size) {
                return new Patch[size];
            }
        };
    }


    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.isUpgrade = in.readInt();
        this.info = in.readString();
        this.policy = in.readInt();
        this.isGray = in.readInt();
        this.mtime = in.readLong();
        this.patch = in.readParcelable(Patch.class.getClassLoader());
        this.isTvPlatform = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // anything declared here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.isUpgrade);
        dest.writeString(this.info);
        dest.writeInt(this.policy);
        dest.writeInt(this.isGray);
        dest.writeLong(this.mtime);
        // writeParcelable records the Patch class name before its fields, and a null patch is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.patch, flags);
        // A Parcel has no boolean writer here, so the flag is stored as one byte: 1 for true, 0
        // for false.
        dest.writeByte(this.isTvPlatform ? (byte) 1 : (byte) 0);
        // appId is the last value, after the isTvPlatform byte, so the constructor must read it
        // last.
        dest.writeInt(this.appId);
    }

    public BiliUpgradeInfoV2() {
    }

    protected BiliUpgradeInfoV2(Parcel in) {
        super(in);
        this.title = in.readString();
        this.desc = in.readString();
        this.isUpgrade = in.readInt();
        this.info = in.readString();
        this.policy = in.readInt();
        this.isGray = in.readInt();
        this.mtime = in.readLong();
        // Patch's class loader lets the Parcel resolve the recorded class name when building the
        // nested object.
        this.patch = in.readParcelable(Patch.class.getClassLoader());
        this.isTvPlatform = in.readByte() != 0;
        this.appId = in.readInt();
    }

    /**
     * Android rebuilds instances through this creator, for example when the object is read back
     * from an Intent extra.
     */
    public static final Creator<BiliUpgradeInfoV2> CREATOR = new Creator<BiliUpgradeInfoV2>() {
        @Override
        public BiliUpgradeInfoV2 createFromParcel(Parcel source) {
            return new BiliUpgradeInfoV2(source);
        }

        @Override
        public BiliUpgradeInfoV2[] newArray(int size) {
            return new BiliUpgradeInfoV2[size];
        }
    };
}
