/*
 * Holds one share target: a name plus string and drawable resource ids for its title and icon, and
 * lets it travel in a Parcel. writeToParcel writes titleRes, iconRes, then name, and the Parcel
 * constructor reads them back in that same order. Any new field must be added at the same position
 * in both methods.
 */
package com.bilibili.lib.sharewrapper.selector;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public final class SharePlatform implements Parcelable {
    public static final Creator<SharePlatform> CREATOR = new Creator<SharePlatform>() {
        @Override
        public SharePlatform createFromParcel(Parcel source) {
            return new SharePlatform(source);
        }

        @Override
        public SharePlatform[] newArray(int size) {
            return new SharePlatform[size];
        }
    };
    public String name;
    @StringRes
    public int titleRes;
    @DrawableRes
    public int iconRes;

    public SharePlatform(String name, @StringRes int titleRes, @DrawableRes int iconRes) {
        this.name = name;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    protected SharePlatform(Parcel in) {
        titleRes = in.readInt();
        iconRes = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleRes);
        dest.writeInt(iconRes);
        dest.writeString(name);
    }
}
