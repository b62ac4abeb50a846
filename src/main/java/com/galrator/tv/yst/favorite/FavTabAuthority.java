/*
 * Holds five on/off flags for favourite tabs and carries them across a Parcel, one byte per flag.
 * writeToParcel, the Parcel constructor and readFromParcel all use the same field order. A reader
 * and a writer line up only if that order is kept.
 */
package com.galrator.tv.yst.favorite;

import android.os.Parcel;
import android.os.Parcelable;

public class FavTabAuthority implements Parcelable {
    public boolean showBangumi;
    public boolean showTvPlay;
    public boolean showWatchLater;
    public boolean showCollection;
    public boolean showClass;

    /**
     * Used by Android to rebuild instances from a Parcel. It delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<FavTabAuthority> CREATOR = new Creator<FavTabAuthority>() {
        @Override
        public FavTabAuthority createFromParcel(Parcel source) {
            return new FavTabAuthority(source);
        }

        @Override
        public FavTabAuthority[] newArray(int size) {
            return new FavTabAuthority[size];
        }
    };

    public FavTabAuthority() {}

    /**
     * Overwrites this instance's flags in place, in the same order that writeToParcel wrote them.
     * Any nonzero byte counts as true.
     */
    public void readFromParcel(Parcel source) {
        showBangumi = source.readByte() != 0;
        showTvPlay = source.readByte() != 0;
        showWatchLater = source.readByte() != 0;
        showCollection = source.readByte() != 0;
        showClass = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as 1 or 0. Adding, removing or reordering a flag here must be
        // matched in both read paths.
        dest.writeByte(showBangumi ? (byte)1 : (byte)0);
        dest.writeByte(showTvPlay ? (byte)1 : (byte)0);
        dest.writeByte(showWatchLater ? (byte)1 : (byte)0);
        dest.writeByte(showCollection ? (byte)1 : (byte)0);
        dest.writeByte(showClass ? (byte)1 : (byte)0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the same five bytes as readFromParcel. The two must change together.
     */
    protected FavTabAuthority(Parcel in) {
        showBangumi = in.readByte() != 0;
        showTvPlay = in.readByte() != 0;
        showWatchLater = in.readByte() != 0;
        showCollection = in.readByte() != 0;
        showClass = in.readByte() != 0;
    }

    public static FavTabAuthority create() {
        return new FavTabAuthority();
    }
}
