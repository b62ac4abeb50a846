/*
 * Picks the commander for a player by the type of the actual player behind any proxy, as returned
 * by PlayerProxyUtils.getActualPlayer. The config argument plays no part in the choice.
 */
package tv.danmaku.videoplayer.core.commander;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.videoplayer.core.media.PlayerProxyUtils;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaCompatiblePlayer;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayer;
import tv.danmaku.videoplayer.core.media.android.list.AndroidMediaListPlayer;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

public class PlayerCommander {
    private static boolean isAndroid(IMediaPlayer player) {
        return PlayerProxyUtils.getActualPlayer(player) instanceof AndroidMediaPlayer;
    }

    private static boolean isAndroidCompatible(IMediaPlayer player) {
        return PlayerProxyUtils.getActualPlayer(player) instanceof AndroidMediaCompatiblePlayer;
    }

    private static boolean isAndroidList(IMediaPlayer player) {
        return PlayerProxyUtils.getActualPlayer(player) instanceof AndroidMediaListPlayer;
    }

    private static boolean isIjk(IMediaPlayer player) {
        return PlayerProxyUtils.getActualPlayer(player) instanceof IjkMediaPlayer;
    }

    public static IPlayerCommander create(PlayerConfig config, IMediaPlayer player) {
        // The tests run in this order and the first match wins, so a player that passes more than
        // one test gets the earlier commander.
        if (isAndroidCompatible(player)) {
            return new AndroidCompatibleCommander(player);
        }
        if (isAndroidList(player)) {
            return new AndroidListCommander(player);
        }
        if (isAndroid(player)) {
            return new AndroidCommander(player);
        }
        // Every other player falls through to IjkCommander, which casts the player as passed, not
        // the unwrapped one, to IjkMediaPlayer.
        return new IjkCommander(player);
    }
}
