/*
 * Holds a can-play flag with a cover and a title, and carries them between Android components as a
 * Parcelable. The flag goes into the parcel as one byte, 1 or 0, and any nonzero byte reads back
 * as true. The constructor must read the three values in the order they were written: flag, cover,
 * then title.
 */
package com.galrator.tv.yst.api.eg;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class LiveCanPlay implements Parcelable {
    @JSONField(name = "can_play")
    public boolean canPlay;
    public String cover;
    public String title;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.canPlay ? 1 : 0));
        dest.writeString(this.cover);
        dest.writeString(this.title);
    }

    public LiveCanPlay() {
    }

    protected LiveCanPlay(Parcel in) {
        this.canPlay = in.readByte() != 0;
        this.cover = in.readString();
        this.title = in.readString();
    }

    public static final Creator<LiveCanPlay> CREATOR = new Creator<LiveCanPlay>() {
        public LiveCanPlay createFromParcel(Parcel source) {
            return new LiveCanPlay(source);
        }

        public LiveCanPlay[] newArray(int size) {
            return new LiveCanPlay[size];
        }
    };

    public int describeContents() {
        return 0;
    }

}
