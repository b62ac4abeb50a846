package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user a voiceprint was matched to, as the voice service sends it inside a VoicePrint.
 */
public class VoicePrintUser implements Parcelable {

    private String userId;
    private String userName;

    protected VoicePrintUser(Parcel in) {
        userId = in.readString();
        userName = in.readString();
    }

    public static final Creator<VoicePrintUser> CREATOR = new Creator<VoicePrintUser>() {
        @Override
        public VoicePrintUser createFromParcel(Parcel in) {
            return new VoicePrintUser(in);
        }

        @Override
        public VoicePrintUser[] newArray(int size) {
            return new VoicePrintUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }

    @Override
    public String toString() {
        return "VoicePrintUser{userId=" + userId + ", userName=" + userName + '}';
    }
}
