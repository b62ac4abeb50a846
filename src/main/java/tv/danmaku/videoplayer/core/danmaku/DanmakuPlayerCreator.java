/*
 * Provides static helpers that classify a player by the decoder and player name in its MediaInfo,
 * plus two factory methods that build the danmaku player. Both factories ignore all their
 * arguments and return a new DanmakuPlayerDFM.
 */
package tv.danmaku.videoplayer.core.danmaku;

import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

public class DanmakuPlayerCreator {
    private static final String TAG = "DanmakuPlayerCreator";

    public static boolean isMediaCodec(MediaInfo mediaInfo) {
        // Null info or a null decoder yields false, and the decoder name is matched without regard
        // to case.
        return mediaInfo != null && mediaInfo.mVideoDecoder != null && mediaInfo.mVideoDecoder.equalsIgnoreCase("mediacodec");
    }

    public static boolean isTencentMediaPlayer(MediaInfo mediaInfo) {
        // Unlike isMediaCodec, this compares the player name exactly and case-sensitively.
        return mediaInfo != null && "TMediaPlayer".equals(mediaInfo.mMediaPlayerName);
    }

    public static IDanmakuPlayerV2 createV2(int playerType, PlayerConfig playerConfig, MediaInfo mi) {
        return new DanmakuPlayerDFM();
    }

    public static IDanmakuPlayer create(int playerType, PlayerConfig playerConfig, MediaInfo mi) {
        return new DanmakuPlayerDFM();
    }
}
