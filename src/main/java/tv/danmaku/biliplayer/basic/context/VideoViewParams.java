/*
 * Holds the playback settings and resolved media for one video view, and turns them into a player
 * media item. newMediaItem picks a player through getPlayerType: type 2, or a true hardware-codec
 * flag in the init map, builds an IjkMediaItem from a filled-in init map; type 1 builds an
 * AndroidMediaItem around a MediaSource from CodecConfigFactory. On both paths, the resource under
 * resolveParams.mAdParams replaces mediaResource when that object is playable, in state 2 and has
 * a resource. resolveParams is created lazily by getResolveParams, and the object can be passed as
 * a Parcelable with a fixed field order.
 */
package tv.danmaku.biliplayer.basic.context;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bilibili.lib.account.AccountHelper;
import bl.CodecConfigFactory;
import bl.FeatureConfig;

import com.bilibili.lib.media.resource.MediaResource;

import java.util.HashMap;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.api.model.InteractNode;
import tv.danmaku.ijk.media.player.IjkMediaAsset;
import tv.danmaku.videoplayer.core.media.IMediaItem;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaItem;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerTrackerHelp;
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaItem;
import tv.danmaku.videoplayer.core.media.ijk.IjkOptionsHelper;
import tv.danmaku.videoplayer.core.media.resource.MediaConfigParams;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.MetaData;
import tv.danmaku.videoplayer.core.videoview.IVideoParams;

public class VideoViewParams implements IVideoParams, Parcelable {

    /**
     * Used by getPlayerType only while playerType is 0; a value of 3 selects player type 1.
     */
    public int streamType = 0;
    /**
     * Replaces streamType in that choice when the resolve params are live and this is nonzero.
     */
    public int liveStreamType = 0;
    /**
     * Zero means the player type is derived from the stream types; any other value is returned as
     * is.
     */
    private int playerType = 0;
    private boolean startOnPrepared;
    private boolean muteStart;
    private long startPosition;
    public int videoViewType = 0;
    public int codecSkipLoopFilter = 0;
    /**
     * Starts true and only matters for non-live params, since h265Enabled returns true for live
     * ones.
     */
    private boolean hevcAllowed = true;

    /**
     * May be null; getResolveParams creates it on demand, while several methods here check the
     * field directly instead.
     */
    public ResolveResourceParams resolveParams;
    public MediaResource mediaResource;
    public int sourceFlags = 0;

    public InteractNode interactNode;

    public VideoViewParams() {
    }

    /**
     * Returns the asset of the mAdParams resource when that qualifies, otherwise that of
     * mediaResource, or null when neither is available.
     */
    @Nullable
    private IjkMediaAsset getIjkMediaAsset() {
        if (resolveParams != null
                && resolveParams.mAdParams != null
                && resolveParams.mAdParams.isPlayable()
                && resolveParams.mAdParams.getState() == 2
                && resolveParams.mAdParams.mediaResource != null) {
            return resolveParams.mAdParams.mediaResource.toIjkMediaAsset();
        }
        if (mediaResource == null) {
            return null;
        }
        return mediaResource.toIjkMediaAsset();
    }

    public String getMediaFrom() {
        return getResolveParams().mFrom;
    }

    public MediaResource getMediaResource() {
        return mediaResource;
    }

    public ResolveResourceParams[] getResolveParamsArray() {
        return mResolveParamsArray;
    }

    public ResolveResourceParams[] mResolveParamsArray;

    /**
     * Synchronized so concurrent first callers get the same instance; it never returns null.
     */
    @NonNull
    public final synchronized ResolveResourceParams getResolveParams() {
        if (resolveParams == null) {
            resolveParams = new ResolveResourceParams();
        }
        return resolveParams;
    }

    /**
     * True whenever an interactNode is attached.
     */
    @Override
    public boolean forceRenderLastFrame() {
        return interactNode != null;
    }

    /**
     * Unlike the video stream, audio always comes from mediaResource and never from the mAdParams
     * resource.
     */
    @Override
    @Nullable
    public IjkMediaAsset.MediaAssetStream getIjkAudioMediaStream() {
        if (mediaResource == null) {
            return null;
        }
        return mediaResource.getIjkAudioStream();
    }

    @Override
    @Nullable
    public IjkMediaAsset.MediaAssetStream getIjkVideoMediaStreams() {
        if (resolveParams != null
                && resolveParams.mAdParams != null
                && resolveParams.mAdParams.isPlayable()
                && resolveParams.mAdParams.getState() == 2
                && resolveParams.mAdParams.mediaResource != null) {
            return resolveParams.mAdParams.mediaResource.getIjkVideoStream();
        }
        if (mediaResource == null) {
            return null;
        }
        return mediaResource.getIjkVideoStream();
    }

    @Override
    public String getMediaType() {
        return getMediaFrom();
    }

    /**
     * Live is checked first; for non-live params mediaResource must be set, because its media info
     * is read.
     */
    @Override
    public int getMode() {
        int mode;
        if (resolveParams != null && resolveParams.isLive()) {
            mode = 2;
        } else if (mediaResource.getMediaInfo().ogvFree) {
            mode = 3;
        } else {
            // the result does not change the mode
            AccountHelper.getInstance().isVip();
            mode = 1;
        }
        return mode;
    }

    @Override
    public boolean getMuteStart() {
        return muteStart;
    }

    /**
     * Example with playerType 0: live params with liveStreamType 3 give 1, non-live params with
     * streamType 3 give 1, and every other case gives 2.
     */
    @Override
    public int getPlayerType() {
        if (playerType == 0) {
            int streamType = this.streamType;
            if (getResolveParams().isLive() && liveStreamType != 0) {
                streamType = liveStreamType;
            }

            if (streamType == 3) {
                return 1;
            }
            return 2;
        } else {
            return playerType;
        }
    }

    @Override
    public boolean getStartOnPrepared() {
        return startOnPrepared;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public int getVideoViewType() {
        return videoViewType;
    }

    /**
     * Live params always report H.265 as enabled, whatever hevcAllowed holds.
     */
    @Override
    public boolean h265Enabled() {
        if (getResolveParams().isLive()) {
            return true;
        }
        return hevcAllowed;
    }

    @Override
    public int isCodecSkipLoopFilter() {
        return codecSkipLoopFilter;
    }

    @Override
    public void setMuteStart(boolean muteStart) {
        this.muteStart = muteStart;
    }

    @Override
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    @Override
    public void setStartOnPrepared(boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
    }

    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public String getNeuronSession() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor. playerType,
     * liveStreamType, muteStart, startOnPrepared, hevcAllowed and mResolveParamsArray are not
     * written, so an unparceled copy has their field defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.streamType);
        dest.writeInt(this.videoViewType);
        dest.writeInt(this.codecSkipLoopFilter);
        dest.writeParcelable(this.resolveParams, flags);
        dest.writeParcelable(this.mediaResource, flags);
        dest.writeInt(this.sourceFlags);
        dest.writeParcelable(this.interactNode, flags);
        dest.writeLong(this.startPosition);
    }

    protected VideoViewParams(Parcel in) {
        this.streamType = in.readInt();
        this.videoViewType = in.readInt();
        this.codecSkipLoopFilter = in.readInt();
        this.resolveParams = in.readParcelable(ResolveResourceParams.class.getClassLoader());
        this.mediaResource = in.readParcelable(MediaResource.class.getClassLoader());
        this.sourceFlags = in.readInt();
        this.interactNode = in.readParcelable(InteractNode.class.getClassLoader());
        this.startPosition = in.readLong();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<VideoViewParams> CREATOR = new Creator<VideoViewParams>() {
        @Override
        public VideoViewParams createFromParcel(Parcel source) {
            return new VideoViewParams(source);
        }

        @Override
        public VideoViewParams[] newArray(int size) {
            return new VideoViewParams[size];
        }
    };

    /**
     * Returns null when the needed context or stream is absent, or when the player type is neither
     * 1 nor 2.
     */
    @Nullable
    @Override
    public IMediaItem newMediaItem(@Nullable Context context, @Nullable HashMap<String, Object> initData) {
        // The value is read through toString, so a Boolean or a "true" string both work; a null
        // map or a missing key gives false.
        boolean enableHwCodec = initData != null && initData.containsKey("media_stream_extra_enableHwCodec_boolean") ? Boolean.valueOf(initData.get("media_stream_extra_enableHwCodec_boolean").toString()) : false;
        // A true hardware-codec flag forces this path even when getPlayerType returns 1.
        if (getPlayerType() == 2 || enableHwCodec) {
            if (context == null) {
                return null;
            }
            if (initData == null) {
                initData = new HashMap<>();
            }
            // An asset already placed by the caller is kept; only when none is present is one
            // resolved, and a missing one aborts creation.
            if (initData.get("media_stream_extra_scheme_object") == null) {
                IjkMediaAsset ijkAsset = getIjkMediaAsset();
                if (ijkAsset == null) {
                    BLog.e("no stream for ijk, back");
                    return null;
                }
                initData.put("media_stream_extra_scheme_object", ijkAsset);
                if (mediaResource != null) {
                    // The HDR flag comes from mediaResource even when the asset came from the
                    // mAdParams resource.
                    initData.put("media_stream_extra_hdr_support", mediaResource.getMediaInfo().hdrSupported);
                }
            }
            // The scheme int is derived from mFrom: "clip" gives 3, "downloaded" 5, "live" 1, and
            // anything else, null included, gives 2.
            if (initData.get("media_stream_extra_scheme_int") == null) {
                String mediaFrom = getMediaType();
                int mediaType = 2;
                if ("clip".equals(mediaFrom)) {
                    mediaType = 3;
                } else if ("downloaded".equals(mediaFrom)) {
                    mediaType = 5;
                } else if ("live".equals(mediaFrom)) {
                    mediaType = 1;
                }
                initData.put("media_stream_extra_scheme_int", mediaType);
            }
            // The cid is always written, overwriting any value the caller supplied.
            initData.put("media_stream_extra_scheme_tracker_cid_long", getResolveParams().mCid);
            IjkMediaItem item = new IjkMediaItem(context, this, initData);
            return item;
        } else if (getPlayerType() == 1) {
            MediaSource source = null;
            // When the mAdParams object qualifies, its resource is the only candidate; if that
            // resource is null, source stays null and the method returns null rather than falling
            // back to mediaResource.
            if (resolveParams != null
                    && resolveParams.mAdParams != null
                    && resolveParams.mAdParams.isPlayable()
                    && resolveParams.mAdParams.getState() == 2) {
                if (resolveParams.mAdParams.mediaResource != null) {
                    // This source gets neither metadata nor the codec settings below.
                    source = CodecConfigFactory.createAdMediaSource(resolveParams.mAdParams.mediaResource.getMediaInfo());
                }
            } else if (mediaResource != null) {
                source = CodecConfigFactory.createMediaSource(mediaResource);
                MetaData metaData = new MetaData.Builder(String.valueOf(getResolveParams().mAvid), String.valueOf(getResolveParams().mCid))
                        .setFrom(getMediaFrom())
                        .setUserAgent(mediaResource.getMediaInfo().userAgent)
                        .setMarlinToken(mediaResource.getMediaInfo().marlinToken)
                        .build();
                MediaConfigParams mediaConfigParams = source.getMediaConfigParams();
                FeatureConfig config = FeatureConfig.getInstance();
                // HEVC needs all three: h265Enabled, the enable_h265 feature flag (default true)
                // and the device check.
                boolean hevcEnabled = h265Enabled() && config.getBoolean("enable_h265", true) && IjkOptionsHelper.isHevcEnable(context);
                // HLS HEVC follows its own feature flag, defaulting to false, independent of the
                // checks above.
                mediaConfigParams.mHlsHevcEnabled = config.getBoolean("enable_hls_h265", false);
                mediaConfigParams.mHevcEnabled = hevcEnabled;
                mediaConfigParams.mDolbyEnabled = false;
                mediaConfigParams.mLocalServerEnabled = false;
                source.setMetaData(metaData);
            }
            if (source == null) {
                return null;
            }
            // The tracker listener is attached to both kinds of source before wrapping.
            source.setOnTrackerListener(AndroidMediaPlayerTrackerHelp.getInstance());
            AndroidMediaItem item = new AndroidMediaItem(source);
            return item;
        }
        return null;
    }

    /**
     * These three overrides return the interface defaults unchanged.
     */
    @Override
    public boolean supportSurfaceV2() {
        return IVideoParams.super.supportSurfaceV2();
    }

    @Override
    public boolean disallowPlayerCoreShutdownByOthers() {
        return IVideoParams.super.disallowPlayerCoreShutdownByOthers();
    }

    @Override
    public boolean isHdr() {
        return IVideoParams.super.isHdr();
    }
}
