/*
 * Extends IPlayerCreator with three additions: creating a video view controller, an error hook,
 * and access to the list of player adapters. A factory chooses among these adapters when it builds
 * players and views.
 */
package tv.danmaku.videoplayer.core.media;

import android.content.Context;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.media.mediacenter.IPlayerCreator;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;
import tv.danmaku.videoplayer.core.videoview.IVideoViewController;
import tv.danmaku.videoplayer.core.videoview.IVideoViewPlayerAdapter;

@Deprecated
public interface IMediaPlayerFactory extends IPlayerCreator {
    // 创建 videoView
    IVideoViewController createVideoView(Context context, int videoView, PlayerConfig config);

    void onError(IMediaPlayer mediaPlayer, int frameworkErr, int implErr);

    List<IVideoViewPlayerAdapter> getSupportPlayers();

}
