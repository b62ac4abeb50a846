/*
 * A topbar entry that is parsed from JSON and passed between Android components as a Parcelable.
 * writeToParcel, the Parcel constructor and readFromParcel handle the same six fields in the same
 * order: name, type, uri, online_para, icon and cmsId. iconType, focusedIcon and lottieUrl are not
 * written, so after parceling they come back as 0 and null.
 */
package com.galrator.tv.yst.api.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TopbarItem implements Parcelable {
    @JSONField(name="name")
    public String name;
    @JSONField(name="type")
    public int type;
    @JSONField(name="uri")
    public String uri;
    @JSONField(name="online_para")
    public String online_para;
    @JSONField(name="icon_type")
    public int iconType;
    public String icon;
    @JSONField(name="icon_focus")
    public String focusedIcon;
    @JSONField(name="lottie_url")
    public String lottieUrl;
    @JSONField(name="cms_id")
    public String cmsId;

    /**
     * The public no-argument constructor. The Parcel constructor is protected, so this is the
     * public way to create an empty item.
     */
    public TopbarItem() {
    }

    /**
     * Refills an existing instance. Parcel values carry no names, so these reads must follow the
     * write order exactly.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.uri = in.readString();
        this.online_para = in.readString();
        this.icon = in.readString();
        this.cmsId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match both readers. A new field has to go in the same position in all
        // three methods.
        parcel.writeString(this.name);
        parcel.writeInt(this.type);
        parcel.writeString(this.uri);
        parcel.writeString(this.online_para);
        parcel.writeString(this.icon);
        parcel.writeString(this.cmsId);
    }

    /**
     * Android rebuilds items through this public static final CREATOR, which delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<TopbarItem> CREATOR = new Creator<TopbarItem>() {
        @Override
        public TopbarItem createFromParcel(Parcel parcel) {
            return new TopbarItem(parcel);
        }

        @Override
        public TopbarItem[] newArray(int i) {
            return new TopbarItem[i];
        }
    };

    protected TopbarItem(Parcel parcel) {
        this.name = parcel.readString();
        this.type = parcel.readInt();
        this.uri = parcel.readString();
        this.online_para = parcel.readString();
        this.icon = parcel.readString();
        this.cmsId = parcel.readString();
    }
}
