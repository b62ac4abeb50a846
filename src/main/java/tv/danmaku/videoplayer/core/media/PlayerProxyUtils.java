/*
 * Unwraps MediaPlayerProxy layers to reach the player underneath.
 */
package tv.danmaku.videoplayer.core.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;

@Deprecated
public class PlayerProxyUtils {

    public static IMediaPlayer getActualPlayer(IMediaPlayer mediaPlayer) {
        IMediaPlayer tempPlayer = mediaPlayer;
        // Loops to handle nested proxies; a null or non-proxy input comes back unchanged.
        while (tempPlayer instanceof MediaPlayerProxy) {
            tempPlayer = ((MediaPlayerProxy) (tempPlayer)).getInternalMediaPlayer();
        }

        return tempPlayer;
    }
}
