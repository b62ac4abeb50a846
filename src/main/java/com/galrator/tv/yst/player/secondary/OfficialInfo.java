/*
 * Bundles role, title and description as a Parcelable so the object can be passed through Intents
 * and Bundles.
 */
package com.galrator.tv.yst.player.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OfficialInfo implements Parcelable {
    public int role;
    public String title;
    public String desc;

    public OfficialInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes, int role then title then desc; changing
     * one side alone shifts every later field.
     */
    protected OfficialInfo(Parcel in) {
        role = in.readInt();
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(role);
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and typed arrays.
     */
    public static final Creator<OfficialInfo> CREATOR = new Creator<OfficialInfo>() {
        @Override
        public OfficialInfo createFromParcel(Parcel in) {
            return new OfficialInfo(in);
        }

        @Override
        public OfficialInfo[] newArray(int size) {
            return new OfficialInfo[size];
        }
    };
}
