/*
 * Holds the mask settings for one video (cid, duration, fps, mask URL, plat) as mutable fields and
 * lets them travel between components as a Parcelable. Instances are built empty and filled
 * through setters, or rebuilt from a Parcel by CREATOR. Writing and reading must use the same
 * field order because a Parcel stores values by position only. The parcel carries cid, fps,
 * duration and URL; plat is not written, so a rebuilt copy has 0 there.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseDanmakuMaskParams implements IDanmakuMaskParams {

    private long mCid;
    private int mDuration;
    private int mFps;

    private String mMaskUrl;
    private int mPlat;

    /**
     * The platform calls CREATOR to unparcel, so every instance it rebuilds goes through the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<BaseDanmakuMaskParams> CREATOR = new Parcelable.Creator<BaseDanmakuMaskParams>() {

        @Override
        public BaseDanmakuMaskParams createFromParcel(Parcel parcel) {

            return new BaseDanmakuMaskParams(parcel);
        }

        @Override
        public BaseDanmakuMaskParams[] newArray(int size) {

            return new BaseDanmakuMaskParams[size];
        }
    };

    public BaseDanmakuMaskParams() {

        super();
    }

    public int describeContents() {

        return 0;
    }

    @Override
    public long getCid() {

        return this.mCid;
    }

    @Override
    public int getDuration() {

        return this.mDuration;
    }

    @Override
    public int getFps() {

        return this.mFps;
    }

    @Override
    public String getMaskUrl() {

        return this.mMaskUrl;
    }

    public int getPlat() {

        return this.mPlat;
    }

    /**
     * The int argument is widened into the long field, so only the Parcel constructor can set a
     * cid outside int range.
     */
    public void setCid(int cid) {

        this.mCid = cid;
    }

    public void setDuration(int duration) {

        this.mDuration = duration;
    }

    public void setFps(int fps) {

        this.mFps = fps;
    }

    public void setMaskUrl(String maskUrl) {

        this.mMaskUrl = maskUrl;
    }

    public void setPlat(int plat) {

        this.mPlat = plat;
    }

    /**
     * The order here (cid, fps, duration, URL) must match the reads in the Parcel constructor
     * exactly, or each field picks up its neighbour's value.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeLong(this.mCid);
        out.writeInt(this.mFps);
        out.writeInt(this.mDuration);
        out.writeString(this.mMaskUrl);
    }

    public BaseDanmakuMaskParams(Parcel paracel) {

        this.mCid = paracel.readLong();
        this.mFps = paracel.readInt();
        this.mDuration = paracel.readInt();
        this.mMaskUrl = paracel.readString();
    }
}
