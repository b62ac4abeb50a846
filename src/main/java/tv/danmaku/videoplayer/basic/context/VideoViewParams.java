/*
 * Holds the playback settings and resolved media resource for one video view, and answers the
 * player-facing parameter interfaces from them. Most getters go through obtainResolveParams, so
 * they see a lazily created ResolveResourceParams rather than null. getMediaSource prefers a
 * playable ad resource, and for a dash resource it attaches a cached Bundle built by parseDash and
 * parseDashStreamList. applyUriHookForIjkPlayer and getExtra shape the URL and options handed to
 * the player. The Parcelable members write and read a fixed subset of fields in one order.
 */
package tv.danmaku.videoplayer.basic.context;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bl.ada;

import com.bilibili.lib.media.resource.DashMediaIndex;
import com.bilibili.lib.media.resource.DashResource;
import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.Segment;

import java.util.Arrays;
import java.util.List;

import tv.danmaku.videoplayer.basic.resolvers.IDanmakuResolverParams;
import tv.danmaku.videoplayer.basic.resolvers.IMediaResourceResolverParams;
import tv.danmaku.videoplayer.basic.resolvers.IPlayerSDKParams;
import tv.danmaku.videoplayer.basic.resolvers.IVideoParamsResolverParams;
import tv.danmaku.videoplayer.basic.utils.PlayerTranslator;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.videoview.IVideoParams;

public class VideoViewParams implements Parcelable, IDanmakuResolverParams,
        IMediaResourceResolverParams, IPlayerSDKParams, IVideoParamsResolverParams, IVideoParams {
    public MediaResource mMediaResource;
    public ResolveResourceParams mResolveParams;
    public int mCodecMode = 0;
    public boolean mCodecIJKMediaCodec = false;
    public boolean mEnableOpenSLES;
    public int mVoutViewType = 0;
    public int mCodecSkipLoopFilter = 0;
    public int mPlayerCompletionAction = 0;
    /**
     * Cache of the last parseDash result; mDashVersion holds the hashCode of the DashResource it
     * came from. Neither is parceled, so a restored instance rebuilds the cache on its first
     * getMediaSource.
     */
    private Bundle mTmpDashBundle;
    private int mDashVersion;

    public boolean mIsForceDisableTencentPlayer;
    public static final String PREF_KEY_PLAYER_COMPLETION_ACTION = "pref_player_completion_action_key3";
    /**
     * Builds instances through the protected Parcel constructor. Fields that writeToParcel skips
     * (mCodecIJKMediaCodec, mIsForceDisableTencentPlayer, mResolveParamsArray and the dash cache)
     * come back at their defaults.
     */
    public static final Parcelable.Creator<VideoViewParams> CREATOR = new Parcelable.Creator<VideoViewParams>() {
        @Override
        public VideoViewParams createFromParcel(Parcel source) {
            return new VideoViewParams(source);
        }

        @Override
        public VideoViewParams[] newArray(int size) {
            return new VideoViewParams[size];
        }
    };

    public VideoViewParams() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misaligns every later read.
     */
    protected VideoViewParams(Parcel in) {
        mCodecMode = in.readInt();
        mEnableOpenSLES = in.readByte() != 0;
        mVoutViewType = in.readInt();
        mCodecSkipLoopFilter = in.readInt();
        mResolveParams = in.readParcelable(ResolveResourceParams.class.getClassLoader());
        mMediaResource = in.readParcelable(MediaResource.class.getClassLoader());
        mPlayerCompletionAction = in.readInt();
    }

    @Override
    public boolean isEnableOpenSLES() {
        return mEnableOpenSLES;
    }

    @Override
    public int getVoutViewType() {
        return mVoutViewType;
    }

    @Override
    public int isCodecSkipLoopFilter() {
        return mCodecSkipLoopFilter;
    }

    /**
     * Picks the source in three steps. A playable ad resource whose state is 2 wins; otherwise a
     * resource with no dash part is translated as is; otherwise the translated source gets a dash
     * Bundle. It returns null when the ad path yields nothing and mMediaResource is null.
     */
    @Override
    public MediaSource getMediaSource() {
        if (mResolveParams != null
                && mResolveParams.mAdParams != null
                && mResolveParams.mAdParams.isPlayable()
                && mResolveParams.mAdParams.getState() == 2) {
            MediaResource resource = mResolveParams.mAdParams.mediaResource;
            if (resource != null) {
                return PlayerTranslator.translate(resource.d());
            }
        }
        if (mMediaResource == null || mMediaResource.f() == null) {
            if (mMediaResource != null) {
                return PlayerTranslator.translate(mMediaResource.d());
            } else {
                return null;
            }
        } else {
            MediaSource ms = PlayerTranslator.translate(mMediaResource.d());
            // Replaces whatever URL translate produced with the fixed marker ijkdash; the streams
            // themselves travel in the dash Bundle set below.
            ms.mUrl = "ijkdash";
            // Re-parse the dash bundle only when the dash resource has changed
            if (mTmpDashBundle == null || mDashVersion != mMediaResource.f().hashCode()) {
                mTmpDashBundle = parseDash(mMediaResource.f());
                mDashVersion = mMediaResource.f().hashCode();
            }
            ms.setDashBundle(mTmpDashBundle);
            return ms;
        }
    }

    /**
     * Builds three groups: every entry of a() with no codec filter, entries of c() whose codec id
     * is 7 or 0, and entries of c() whose codec id is 12. A null or empty list is stored as null.
     */
    private Bundle parseDash(DashResource resource) {
        if (resource == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBundle("dash_video_audio", parseDashStreamList(null, resource.a()));
        bundle.putBundle("dash_video_264", parseDashStreamList(7, true, resource.c()));
        bundle.putBundle("dash_video_265", parseDashStreamList(12, resource.c()));
        return bundle;
    }

    @Nullable
    private Bundle parseDashStreamList(Integer forceCodecId, @Nullable List<DashMediaIndex> indexes) {
        return parseDashStreamList(forceCodecId, false, indexes);
    }

    @Nullable
    private Bundle parseDashStreamList(Integer forceCodecId, boolean treatEmptyAsAvc, @Nullable List<DashMediaIndex> indexes) {
        if (indexes == null || indexes.isEmpty()) {
            return null;
        }
        int validIndex = 0;
        Bundle result = new Bundle();
        Bundle base = new Bundle();
        Bundle backup0 = new Bundle();
        Bundle backup1 = new Bundle();
        Bundle bandwidth = new Bundle();
        // Sized for 20 ids, then trimmed to the number filled once the loop ends.
        int[] id = new int[20];
        for (DashMediaIndex index : indexes) {
            if (index == null
                    || !(forceCodecId == null || forceCodecId == index.f() || (treatEmptyAsAvc && index.f() == 0))) {
                continue;
            }
            int currId = index.a();
            String keyId = String.valueOf(currId);
            id[validIndex++] = currId;
            base.putString(keyId, index.c());
            List<String> backupUrls = index.d();
            // With a single backup URL only backup0 gets a key; with none, neither does.
            if (backupUrls != null) {
                try {
                    backup0.putString(keyId, backupUrls.get(0));
                    backup1.putString(keyId, backupUrls.get(1));
                } catch (IndexOutOfBoundsException ignore) {
                    // fewer than two backup urls
                }
            }
            bandwidth.putInt(keyId, index.e());
        }
        id = Arrays.copyOf(id, validIndex);
        result.putIntArray("dash_id", id);
        result.putBundle("dash_base_url", base);
        result.putBundle("dash_backup_url0", backup0);
        result.putBundle("dash_backup_url1", backup1);
        result.putBundle("dash_bandwidth", bandwidth);
        return result;
    }

    public MediaResource getMediaResource() {
        return mMediaResource;
    }

    public ResolveResourceParams[] mResolveParamsArray;

    /**
     * Creates the params on first use under this object's lock. Every getter below goes through
     * this method, so calling any of them also creates the params.
     */
    @Override
    public final synchronized ResolveResourceParams obtainResolveParams() {
        if (mResolveParams == null) {
            mResolveParams = new ResolveResourceParams();
        }
        return mResolveParams;
    }

    /**
     * Resizes the array, keeping the first min(size, old length) entries and leaving new slots
     * null. Going from length 3 to 5 leaves the last two slots null; going from 3 to 2 drops the
     * third entry.
     */
    public ResolveResourceParams[] obtainResolveParamsArray(int size) {
        if (mResolveParamsArray == null) {
            mResolveParamsArray = new ResolveResourceParams[size];
        } else {
            ResolveResourceParams[] newarr = new ResolveResourceParams[size];
            System.arraycopy(mResolveParamsArray, 0, newarr, 0, Math.min(size, mResolveParamsArray.length));
            mResolveParamsArray = newarr;
        }
        return mResolveParamsArray;
    }

    public ResolveResourceParams[] getResolveParamsArray() {
        return mResolveParamsArray;
    }

    /**
     * Grows an existing array by one slot at the end; before obtainResolveParamsArray has run, the
     * call does nothing.
     */
    public void appendResolveResourceParam(ResolveResourceParams p) {
        if (mResolveParamsArray != null) {
            ResolveResourceParams[] tmp = new ResolveResourceParams[mResolveParamsArray.length + 1];
            System.arraycopy(mResolveParamsArray, 0, tmp, 0, mResolveParamsArray.length);
            tmp[tmp.length - 1] = p;
            mResolveParamsArray = tmp;
        }
    }

    /**
     * Reads the ijkio_enable setting with a default of 1. Only a value of 1 enables it, and any
     * exception while reading also counts as enabled.
     */
    private static boolean ijkioEnabled() {
        try {
            int i = ada.a().a("ijkio_enable", 1);
            return i == 1;
        } catch (NumberFormatException e) {
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * True only for a resource whose c() is true and whose d() has a non-empty q.
     */
    public static boolean isDrmResource(MediaResource mediaResource) {
        return mediaResource != null
                && mediaResource.c()
                && mediaResource.d() != null
                && !TextUtils.isEmpty(mediaResource.d().q);
    }

    public boolean isDashVideo() {
        return mMediaResource != null && mMediaResource.f() != null;
    }

    @Override
    public int getType() {
        if (obtainResolveParams().isLive()) {
            return 1;
        } else if (obtainResolveParams().isClip()) {
            return 2;
        }
        return 0;
    }

    @Override
    public String getFrom() {
        return obtainResolveParams().mFrom;
    }

    @Override
    public boolean isEnableTencentPlayer() {
        if (mIsForceDisableTencentPlayer)
            return false;

        ResolveResourceParams params = obtainResolveParams();
        return params != null
                && "qq".equalsIgnoreCase(params.mFrom);
    }

    @Override
    public boolean keepInBackground() {
        return true;
    }

    @Override
    public String applyUriHookForIjkPlayer(@NonNull String url) {
        if (obtainResolveParams().isLive() && !obtainResolveParams().isRound()) {
            return "ijklivehook:" + url;
        } else if (obtainResolveParams().isClip()) {
            return url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return url;
        }
        if (url.contains(".m3u8")) {
            return url;
        }
        if (ijkioEnabled() && !VideoViewParams.isDrmResource(mMediaResource)) {
            return "ijkio:cache:httphook:ffio:" + url;
        } else {
            return "async:ijkhttphook:" + url;
        }
    }

    @Override
    public boolean isEnableMediaCodecHandleResolutionChange() {
        return obtainResolveParams().isLive() && !obtainResolveParams().isRound();
    }

    @Override
    public boolean isLive() {
        return obtainResolveParams().isLive();
    }

    @Override
    public int getExpectedQuality() {
        return obtainResolveParams().mExpectedQuality;
    }

    /**
     * Fills the caller's Bundle, or a new one. While the ad card plays (the same test as
     * getMediaSource), the extradata and dash-h265 keys are left untouched. Otherwise the
     * extradata keys are written, empty unless c() is true and the play index has a first segment.
     * The buffer and decoder-switch flags are always written, and they are false without resolve
     * params.
     */
    @Override
    public Bundle getExtra(Bundle optionalArgs) {
        if (optionalArgs == null) {
            optionalArgs = new Bundle();
        }
        boolean playCard = mResolveParams != null
                && mResolveParams.mAdParams != null
                && mResolveParams.mAdParams.isPlayable()
                && mResolveParams.mAdParams.getState() == 2;
        if (!playCard) {
            String videoExtra = "";
            String audioExtra = "";
            MediaResource mediaResource = getMediaResource();
            if (mediaResource != null && mediaResource.c()) {
                PlayIndex playIndex = mediaResource.d();
                if (playIndex.f != null && !playIndex.f.isEmpty()) {
                    Segment segment = playIndex.f.get(0);
                    videoExtra = segment.h;
                    audioExtra = segment.g;
                }
            }
            optionalArgs.putString("video-extradata", videoExtra);
            optionalArgs.putString("audio-extradata", audioExtra);
            optionalArgs.putBoolean("dash-h265", mResolveParams != null && mResolveParams.mExtraParams.get("dash-h265", false));
        }
        optionalArgs.putBoolean("android-variable-buffer", mResolveParams != null && mResolveParams.mExtraParams.get("android-variable-buffer", false));
        optionalArgs.putBoolean("enable-decoder-switch", mResolveParams != null && mResolveParams.mExtraParams.get("enable-decoder-switch", false));
        return optionalArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor; the nested params and resource are written
     * through their own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCodecMode);
        dest.writeByte(this.mEnableOpenSLES ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mVoutViewType);
        dest.writeInt(this.mCodecSkipLoopFilter);
        dest.writeParcelable(this.mResolveParams, flags);
        dest.writeParcelable(this.mMediaResource, flags);
        dest.writeInt(this.mPlayerCompletionAction);
    }
}
