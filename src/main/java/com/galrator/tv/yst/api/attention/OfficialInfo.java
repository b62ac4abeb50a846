/*
 * Verification info that can travel in a Parcel. The constructor that reads a Parcel must take
 * fields in exactly the order writeToParcel puts them: role, then title, then desc.
 */
package com.galrator.tv.yst.api.attention;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OfficialInfo implements Parcelable {
    public int role;
    public String title;
    public String desc;

    /**
     * No-argument constructor, which the JSON deserializer needs.
     */
    public OfficialInfo() {
    }

    protected OfficialInfo(Parcel in) {
        role = in.readInt();
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(role);
        dest.writeString(title);
        dest.writeString(desc);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OfficialInfo> CREATOR = new Parcelable.Creator<OfficialInfo>() {
        @Override
        public OfficialInfo createFromParcel(Parcel source) {
            return new OfficialInfo(source);
        }

        @Override
        public OfficialInfo[] newArray(int size) {
            return new OfficialInfo[size];
        }
    };
}
