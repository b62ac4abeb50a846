/*
 * Describes a video ad by type, cid and duration, filled from JSON by fastjson and passed between
 * components through a Parcel.
 */
package com.galrator.tv.yst.api.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class VideoAd implements Parcelable {
    /**
     * A type of 1 equals this constant, so checks on type can use the name.
     */
    public static final int TYPE_FOR_LOGIN = 1;

    @JSONField(name = "type")
    public int type;
    @JSONField(name = "cid")
    public long cid;
    @JSONField(name = "duration")
    public long duration;

    public VideoAd() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int type, then the long cid, then the long duration; the Parcel constructor
        // must read them in the same order and widths.
        dest.writeInt(this.type);
        dest.writeLong(this.cid);
        dest.writeLong(this.duration);
    }

    protected VideoAd(Parcel in) {
        this.type = in.readInt();
        this.cid = in.readLong();
        this.duration = in.readLong();
    }

    public static final Creator<VideoAd> CREATOR = new Creator<VideoAd>() {
        @Override
        public VideoAd createFromParcel(Parcel source) {
            return new VideoAd(source);
        }

        @Override
        public VideoAd[] newArray(int size) {
            return new VideoAd[size];
        }
    };
}
