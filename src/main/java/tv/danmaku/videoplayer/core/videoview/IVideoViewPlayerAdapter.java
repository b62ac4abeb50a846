/*
 * Declares a per-player-type factory. getConfig and isThisPlayerAvailable match a PlayerConfig to
 * the adapter, and createMediaPlayer and createVideoView build the player and its view.
 * onReusePlayer hands back a player for reuse, while onStop and onDestroy end its life.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.content.Context;
import android.support.annotation.NonNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

public interface IVideoViewPlayerAdapter {

    IVideoViewController createVideoView(Context context, int viewType);

    IMediaPlayer createMediaPlayer(Context context, @NonNull PlayerConfig config, Object... initParams);

    PlayerConfig getConfig();

    boolean isThisPlayerAvailable(Context context, @NonNull PlayerConfig config);

    IMediaPlayer onReusePlayer(Context context, Object... initParams);

    void onStop();

    void onDestroy();

}
