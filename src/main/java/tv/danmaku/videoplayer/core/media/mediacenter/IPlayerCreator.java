/*
 * Defines a factory contract that builds an IMediaPlayer from a context, a PlayerConfig and extra
 * arguments, and later releases a non-null player.
 */
package tv.danmaku.videoplayer.core.media.mediacenter;

import android.content.Context;
import android.support.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

public interface IPlayerCreator {
    IMediaPlayer createMediaPlayer(Context context, PlayerConfig playerConfig, Object... args);

    void releasePlayer(@NonNull IMediaPlayer mediaPlayer);
}
