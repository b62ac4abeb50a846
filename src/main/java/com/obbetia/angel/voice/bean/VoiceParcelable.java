/*
 * Base parcelable that holds one type string. Every subclass parcel starts with this string.
 * Subclasses must call super in both their Parcel constructor and writeToParcel, before handling
 * their own fields, so that reads and writes stay aligned.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceParcelable implements Parcelable {
    private String type;

    protected VoiceParcelable() {
    }

    protected VoiceParcelable(Parcel in) {
        type = in.readString();
    }

    /**
     * This creator reads only the type string, so a parcel written by a subclass and read through
     * it yields a plain VoiceParcelable, with the subclass fields left unread.
     */
    public static final Creator<VoiceParcelable> CREATOR = new Creator<VoiceParcelable>() {
        @Override
        public VoiceParcelable createFromParcel(Parcel in) {
            return new VoiceParcelable(in);
        }

        @Override
        public VoiceParcelable[] newArray(int size) {
            return new VoiceParcelable[size];
        }
    };

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoiceParcelable{" +
                "type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
