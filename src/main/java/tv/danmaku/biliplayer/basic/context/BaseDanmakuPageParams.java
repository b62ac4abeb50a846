/*
 * Parcelable bundle of danmaku page settings: an enabled flag plus subtitle and mask parameter
 * objects, which are themselves written as nested Parcelables. Writing and reading use the same
 * three-step order, so the two methods must change together.
 */
package tv.danmaku.biliplayer.basic.context;

import android.os.Parcel;
import android.os.Parcelable;

import tv.danmaku.videoplayer.core.danmaku.BaseDanmakuMaskParams;
import tv.danmaku.videoplayer.core.danmaku.BaseDanmakuSubtitleParams;

public class BaseDanmakuPageParams implements Parcelable {

    private boolean enabled;
    private BaseDanmakuSubtitleParams subtitleParams;
    private BaseDanmakuMaskParams maskParams;


    public static final Parcelable.Creator<BaseDanmakuPageParams> CREATOR = new Parcelable.Creator<BaseDanmakuPageParams>() {
        @Override
        public BaseDanmakuPageParams createFromParcel(Parcel source) {
            return new BaseDanmakuPageParams(source);
        }

        @Override
        public BaseDanmakuPageParams[] newArray(int size) {
            return new BaseDanmakuPageParams[size];
        }
    };

    public BaseDanmakuPageParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as an int, and the reader treats only 1 as true.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeParcelable(this.subtitleParams, flags);
        dest.writeParcelable(this.maskParams, flags);
    }


    protected BaseDanmakuPageParams(Parcel in) {
        this.enabled = in.readInt() == 1;
        // Each nested object is read with its own class's loader. A null written by
        // writeParcelable comes back as null.
        this.subtitleParams = in.readParcelable(BaseDanmakuSubtitleParams.class.getClassLoader());
        this.maskParams = in.readParcelable(BaseDanmakuMaskParams.class.getClassLoader());
    }
}
