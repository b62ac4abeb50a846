/*
 * Converts the media-resource library's play index, segment and codec config types into the
 * player's own MediaSource, SegmentSource and PlayerConfig, and back for the config. Each
 * translate overload copies fields one by one into a new object. The two config overloads are
 * inverses that map the player enum through its ordinal.
 */
package tv.danmaku.videoplayer.basic.utils;

import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.PlayerCodecConfig;
import com.bilibili.lib.media.resource.Segment;

import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;
import tv.danmaku.videoplayer.core.media.resource.SegmentSource;

public class PlayerTranslator {

    /**
     * Returns null for a null index. Otherwise it also derives the quality code from the copied
     * type tag and appends a SegmentSource for each non-null segment, keeping their order.
     */
    public static MediaSource translate(PlayIndex playIndex) {
        if (playIndex == null) {
            return null;
        }
        MediaSource mediaSource = new MediaSource();
        mediaSource.mTypeTag = playIndex.b;
        mediaSource.mDescription = playIndex.c;
        mediaSource.mUrl = playIndex.j;
        mediaSource.mUserAgent = playIndex.l;
        mediaSource.marlinToken = playIndex.q;
        mediaSource.videoType = playIndex.r;
        mediaSource.setQualityCode( ResolveResourceParams.getQualityFromTypeTag(mediaSource.mTypeTag));
        if (playIndex.f != null) {
            for (Segment item : playIndex.f) {
                if (item != null) {
                    mediaSource.mSegmentList.add(translate(item));
                }
            }
        }
        return mediaSource;
    }

    public static SegmentSource translate(Segment segment) {
        if (segment == null) {
            return null;
        }
        SegmentSource segmentIndex = new SegmentSource();
        segmentIndex.mUrl = segment.a;
        segmentIndex.mDuration = segment.b;
        return segmentIndex;
    }

    /**
     * A null config yields a default-constructed result rather than null. The stored player number
     * indexes the enum's values, so a number outside that range, such as a negative one, falls
     * into the catch and maps to NONE.
     */
    public static PlayerCodecConfig translate(PlayerConfig playerConfig) {
        PlayerCodecConfig playerConfigInternal = new PlayerCodecConfig();
        if (playerConfig == null) {
            return playerConfigInternal;
        }
        try {
            playerConfigInternal.a = PlayerCodecConfig.Player.values()[playerConfig.mPlayer];
        } catch (Exception e) {
            playerConfigInternal.a = PlayerCodecConfig.Player.NONE;
        }
        playerConfigInternal.b = playerConfig.mUseListPlayer;
        playerConfigInternal.c = playerConfig.mUseIJKMediaCodec;
        playerConfigInternal.d = playerConfig.mRetryCount;
        playerConfigInternal.e = playerConfig.mTotalRetryCount;

        return playerConfigInternal;
    }

    /**
     * Writes the enum's ordinal back, so an in-range player number keeps its value through both
     * config overloads.
     */
    public static PlayerConfig translate(PlayerCodecConfig playerConfigInternal) {
        PlayerConfig playerConfig = new PlayerConfig();
        if (playerConfigInternal == null) {
            return playerConfig;
        }
        playerConfig.mPlayer = playerConfigInternal.a.ordinal();
        playerConfig.mUseListPlayer = playerConfigInternal.b;
        playerConfig.mUseIJKMediaCodec = playerConfigInternal.c;
        playerConfig.mRetryCount = playerConfigInternal.d;
        playerConfig.mTotalRetryCount = playerConfigInternal.e;

        return playerConfig;
    }
}
