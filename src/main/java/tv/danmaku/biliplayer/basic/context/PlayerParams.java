/*
 * Bundles everything one playback needs: video view params, danmaku params and a Bundle of extras.
 * It travels as a single Parcelable. The helper getters read the video's ids and kind from the
 * resolve params inside videoViewParams.
 */
package tv.danmaku.biliplayer.basic.context;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import tv.danmaku.videoplayer.core.danmaku.IDanmakuParams;

public class PlayerParams implements Parcelable {
    @NonNull
    public VideoViewParams videoViewParams;
    @NonNull
    public IDanmakuParams danmakuParams;
    @NonNull
    public final Bundle extras = new Bundle();

    /**
     * Reads in the same order writeToParcel writes: video params, danmaku params, then the extras
     * Bundle.
     */
    protected PlayerParams(Parcel in) {
        videoViewParams = in.readParcelable(VideoViewParams.class.getClassLoader());
        danmakuParams = in.readParcelable(IDanmakuParams.class.getClassLoader());

        Bundle bundle = in.readParcelable(Bundle.class.getClassLoader());
        // Sets the Bundle's class loader before its entries are touched, so values of app classes
        // can be unmarshalled. The entries are then copied into extras, because extras is final
        // and cannot be reassigned.
        bundle.setClassLoader(PlayerParams.class.getClassLoader());
        extras.clear();
        extras.putAll(bundle);
    }

    public final int getVideoType() {
        return videoViewParams.mVideoType;
    }

    /**
     * getAvid, getCid and getPageTitle return 0, 0 and null when no resolve params are set.
     */
    public long getAvid() {
        return videoViewParams.mResolveParams == null ? 0 : videoViewParams.mResolveParams.mAvid;
    }

    public long getCid() {
        return videoViewParams.mResolveParams == null ? 0 : videoViewParams.mResolveParams.mCid;
    }

    public String getPageTitle() {
        return videoViewParams.mResolveParams == null ? null : videoViewParams.mResolveParams.mPageTitle;
    }

    /**
     * Unlike the getters above, these three go through obtainResolveParams instead of
     * null-checking mResolveParams. A video counts as bangumi only when its episode id is
     * positive.
     */
    public final boolean isBangumi() {
        return videoViewParams.obtainResolveParams().mEpisodeId > 0;
    }

    public final boolean isLive2() {
        return videoViewParams.obtainResolveParams().isLive();
    }

    public final boolean isProjection2() {
        return videoViewParams.obtainResolveParams().isProjection();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoViewParams, flags);
        dest.writeParcelable(danmakuParams, flags);
        // The extras Bundle is written as the last Parcelable, matching the final read in the
        // Parcel constructor.
        dest.writeParcelable(extras, flags);
    }

    public static final Creator<PlayerParams> CREATOR = new Creator<PlayerParams>() {
        @Override
        public PlayerParams createFromParcel(Parcel in) {
            return new PlayerParams(in);
        }

        @Override
        public PlayerParams[] newArray(int size) {
            return new PlayerParams[size];
        }
    };
}
