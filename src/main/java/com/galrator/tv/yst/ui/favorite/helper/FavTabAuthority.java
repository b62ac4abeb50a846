/*
 * Holds five independent tab flags, all false on creation, and carries them across a Parcel so
 * they can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must handle the
 * flags in the same order, and CREATOR is what the platform uses to rebuild instances.
 */
package com.galrator.tv.yst.ui.favorite.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class FavTabAuthority implements Parcelable {

    public boolean tabVisible = false;

    public boolean tabSelected = false;

    public boolean tabEnabled = false;

    public boolean tabLocked = false;

    public boolean tabHidden = false;

    public FavTabAuthority() {}

    public static FavTabAuthority create() {
        return new FavTabAuthority();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false; the order of these writes
        // is the wire format.
        dest.writeByte(this.tabVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tabSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tabEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tabLocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tabHidden ? (byte) 1 : (byte) 0);
    }

    protected FavTabAuthority(Parcel in) {
        // Reads back in exactly the write order; any nonzero byte counts as true.
        this.tabVisible = in.readByte() != 0;
        this.tabSelected = in.readByte() != 0;
        this.tabEnabled = in.readByte() != 0;
        this.tabLocked = in.readByte() != 0;
        this.tabHidden = in.readByte() != 0;
    }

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
}
