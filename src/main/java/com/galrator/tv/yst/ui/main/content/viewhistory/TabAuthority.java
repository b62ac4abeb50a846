/*
 * Holds four boolean flags, all false on a new instance, and lets them travel in a Parcel. Each
 * flag is written as one byte, 1 for true and 0 for false; the Parcel constructor reads them back
 * in the same order, and CREATOR is what Android calls to rebuild instances.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory;

import android.os.Parcel;
import android.os.Parcelable;

public class TabAuthority implements Parcelable {
    public boolean flagOne;
    public boolean flagTwo;

    public boolean flagThree;
    public boolean flagFour;

    public TabAuthority() {
    }


    public static TabAuthority newInstance() {
        return new TabAuthority();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in TabAuthority(Parcel); a new flag has to go
        // at the same position in both.
        dest.writeByte(this.flagOne ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagTwo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagThree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagFour ? (byte) 1 : (byte) 0);
    }

    protected TabAuthority(Parcel in) {
        this.flagOne = in.readByte() != 0;
        this.flagTwo = in.readByte() != 0;
        this.flagThree = in.readByte() != 0;
        this.flagFour = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TabAuthority> CREATOR = new Parcelable.Creator<TabAuthority>() {
        @Override
        public TabAuthority createFromParcel(Parcel source) {
            return new TabAuthority(source);
        }

        @Override
        public TabAuthority[] newArray(int size) {
            return new TabAuthority[size];
        }
    };
}
