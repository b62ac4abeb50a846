/*
 * Supplies the player-type value 2 for a player factory, with a config that also turns on the IJK
 * media codec flag. It builds an IjkMediaPlayer loaded through the plugin library loader and keeps
 * it in one field. Stopping tears that player down only when it is an IjkMediaPlayer, either
 * directly or inside a MediaPlayerProxy. onDestroy tears down any stored player.
 */
package tv.danmaku.videoplayer.core.media.ijk;

import android.content.Context;
import android.support.annotation.NonNull;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.videoplayer.core.media.AbstractVideoViewPlayerAdapter;
import tv.danmaku.videoplayer.core.media.PlayerReleaseEventManager;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

@Deprecated
public class IjkMediaPlayerAdapter extends AbstractVideoViewPlayerAdapter {

    private IMediaPlayer mMediaPlayer;

    @Override
    public PlayerConfig getConfig() {
        final PlayerConfig config = new PlayerConfig();
        // Value 2 is the tag isThisPlayerAvailable matches, so this config selects this adapter.
        config.mPlayer = 2;
        config.mUseIJKMediaCodec = true;
        return config;
    }

    @Override
    public boolean isThisPlayerAvailable(Context context, @NonNull PlayerConfig config) {
        return 2 == config.mPlayer;
    }

    @Override
    public IMediaPlayer createMediaPlayer(Context context, @NonNull PlayerConfig config, Object... initParams) {
        BLog.i(TAG, "Create IjkPlayer");
        // Each call builds a new player and overwrites the stored one.
        return (mMediaPlayer = new IjkMediaPlayer(IjkPluginLibLoader.getInstance(context), context));
    }

    @Override
    public void onStop() {
        // With no player stored, isIjkPlayer sees null and returns false, so stop does nothing.
        if (isIjkPlayer(mMediaPlayer)) {
            onDestroy();
            BLog.i(TAG, "Ijk player can not be reused, release it!");
        }
    }

    private boolean isIjkPlayer(IMediaPlayer mediaPlayer) {
        // A proxy counts only when its internal player is an IjkMediaPlayer.
        return mediaPlayer instanceof IjkMediaPlayer || (mediaPlayer instanceof MediaPlayerProxy && ((MediaPlayerProxy) mediaPlayer).getInternalMediaPlayer() instanceof IjkMediaPlayer);
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            // Will-shut-down goes out before release, and did-shut-down goes out after every
            // listener is cleared.
            PlayerReleaseEventManager.getInstance().notifyPlayerWillShutDown(mMediaPlayer);
            mMediaPlayer.release();
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnPlayerClockChangedListener(null, null);
            if (mMediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(null);
            }
            PlayerReleaseEventManager.getInstance().notifyPlayerDidShutDown(mMediaPlayer);
            // Clearing the field makes repeated destroy or stop calls do nothing.
            mMediaPlayer = null;
            BLog.i(TAG, "release ijk player");
        }
    }


    private static final String TAG = "IjkMediaPlayerAdapter";
}
