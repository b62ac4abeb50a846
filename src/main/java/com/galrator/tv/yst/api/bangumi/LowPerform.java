/*
 * Carries one flag, filled by fastjson from the "mini_autoplay" key, and passes it between Android
 * components as a Parcelable.
 */
package com.galrator.tv.yst.api.bangumi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LowPerform implements Parcelable {

    @JSONField(name = "mini_autoplay")
    public boolean autoPlay;

    public LowPerform() {
    }

    public static final Creator<LowPerform> CREATOR = new Creator<LowPerform>() {
        @Override
        public LowPerform createFromParcel(Parcel parcel) {
            return new LowPerform(parcel);
        }

        @Override
        public LowPerform[] newArray(int size) {
            return new LowPerform[size];
        }
    };

    private LowPerform(Parcel parcel) {
        // Reads the single byte that writeToParcel stores, where nonzero means true. Any field
        // added later must be read here in the same order it is written.
        autoPlay = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (autoPlay ? 1 : 0));
    }
}
