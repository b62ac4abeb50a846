/*
 * Picks a local server for a media source: DASH video always gets a Dash2HlsServer; any other
 * video gets a SimpleLocalServer on its URL only when mLocalServerEnabled is set, and otherwise
 * the result is null.
 */
package tv.danmaku.videoplayer.core.media.remux;

import tv.danmaku.videoplayer.core.media.resource.MediaSource;
import tv.danmaku.videoplayer.core.media.resource.VideoSource;

public class LocalServerFactory {
    public static ILocalServer createLocalServer(MediaSource source) {
        VideoSource videoSource = source.getVideoSource();
        if (videoSource.getFormat() == VideoSource.Format.FORMAT_DASH) {
            return new Dash2HlsServer(source);
        }
        if (source.getMediaConfigParams().mLocalServerEnabled) {
            return new SimpleLocalServer(videoSource.getUrl());
        }
        return null;
    }
}
