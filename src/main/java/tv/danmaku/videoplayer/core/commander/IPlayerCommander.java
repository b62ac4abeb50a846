/*
 * Adds a keyed command channel to a media player: act runs an operation by key, and require reads
 * a value with a fallback.
 */
package tv.danmaku.videoplayer.core.commander;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Deprecated
public interface IPlayerCommander extends IMediaPlayer {
    Object act(String key, Object... args);

    IMediaPlayer getPlayer();

    <T> T require(String key, T defaultValue);

    void useTextureView(boolean use);

    boolean useTextureView();
}
