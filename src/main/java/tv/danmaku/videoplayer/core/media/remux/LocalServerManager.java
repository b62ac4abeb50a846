/*
 * Chooses which ILocalServer wraps a media source and starts or stops the process-wide services
 * those servers rely on.
 */
package tv.danmaku.videoplayer.core.media.remux;

import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;
import tv.danmaku.videoplayer.core.api.media.resource.MediaConfigParams;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class LocalServerManager {
    public static ILocalServer createLocalServer(MediaSource mediaSource) {
        VideoSource videoSource = mediaSource.getVideoSource();
        MediaConfigParams mediaConfigParams = mediaSource.getMediaConfigParams();
        // DASH sources always get a DTH-backed server, the P2P variant when mEnableP2P is set;
        // other formats get a server only when mLocalServerEnabled is true, otherwise null is
        // returned and callers must handle it.
        if (videoSource.getFormat() == IVideoSource.Format.FORMAT_DASH) {
            if (mediaConfigParams.mEnableP2P) {
                return new P2PDash2HlsServer(mediaSource);
            }
            return new Dash2HlsServer(mediaSource);
        }
        else if (mediaConfigParams.mLocalServerEnabled) {
            if ( mediaConfigParams.mEnableP2P) {
                return new P2PLocalServer(mediaSource);
            }
            return new SimpleLocalServer(videoSource.getUrl());
        }
        return null;
    }

    /**
     * Starts the shared DTH server if it is not running and, when P2P is enabled, the P2P client.
     */
    public static void init() {
        Dash2HlsServer.globalInit();
        Dash2HlsServer.globalInit();
        P2PLocalServer.globalInit();
    }

    public static void release() {
        Dash2HlsServer.globalRelease();
        Dash2HlsServer.globalRelease();
    }
}
