/*
 * A pair of strings that can travel in a Parcel. writeToParcel writes returncode and then
 * returnmsg, and the protected constructor reads them back in that same order; CREATOR calls that
 * constructor when unparcelling.
 */
package com.galrator.tv.yst.api.yst;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class YstPlayerAuth implements Parcelable {
    public String returncode;
    public String returnmsg;

    public YstPlayerAuth() { }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YstPlayerAuth> CREATOR = new Creator<YstPlayerAuth>() {
        @Override
        public YstPlayerAuth createFromParcel(Parcel parcel) {
            return new YstPlayerAuth(parcel);
        }

        @Override
        public YstPlayerAuth[] newArray(int i) {
            return new YstPlayerAuth[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor; swapping either side
        // swaps the two values.
        parcel.writeString(returncode);
        parcel.writeString(returnmsg);
    }

    protected YstPlayerAuth(Parcel parcel) {
        returncode = parcel.readString();
        returnmsg = parcel.readString();
    }
}
