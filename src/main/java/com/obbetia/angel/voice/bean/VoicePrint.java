/*
 * Parcels a VoicePrintUser. The params map is printed by toString, but it is never written or
 * read. After unparceling it is therefore a fresh empty map, whatever the sender held.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class VoicePrint implements Parcelable {

    private VoicePrintUser user;

    private HashMap<String, Object> params = new HashMap<>();

    protected VoicePrint(Parcel in) {
        // Uses VoicePrintUser's class loader so the nested class can be resolved; a user written
        // as null reads back as null.
        user = in.readParcelable(VoicePrintUser.class.getClassLoader());
    }

    public static final Creator<VoicePrint> CREATOR = new Creator<VoicePrint>() {
        @Override
        public VoicePrint createFromParcel(Parcel in) {
            return new VoicePrint(in);
        }

        @Override
        public VoicePrint[] newArray(int size) {
            return new VoicePrint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public VoicePrint() {
    }

    @Override
    public String toString() {
        return "VoicePrint{" +
                "mUser=" + user +
                ", params=" + params +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through, so the nested user is written under the same write
        // conditions.
        dest.writeParcelable(user,flags);
    }
}
