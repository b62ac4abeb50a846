/*
 * Supplies the player-type value 1 for a player factory. It reports a config tagged 1, accepts
 * only configs tagged 1, and builds one of three player kinds depending on config flags. The
 * created player is kept in a single field that both stopping and destroying tear down. Each stop
 * therefore discards the player rather than keeping it for reuse.
 */
package tv.danmaku.videoplayer.core.media.android;

import android.content.Context;
import android.support.annotation.NonNull;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.videoplayer.core.media.AbstractMediaPlayer;
import tv.danmaku.videoplayer.core.media.AbstractVideoViewPlayerAdapter;
import tv.danmaku.videoplayer.core.media.PlayerReleaseEventManager;
import tv.danmaku.videoplayer.core.media.android.list.AndroidMediaListPlayer;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

public class AndroidMediaPlayerAdapter extends AbstractVideoViewPlayerAdapter {

    private static final String TAG = "AndroidMediaPlayerAdapter";

    /**
     * Last player returned by createMediaPlayer; null before the first creation and after
     * onDestroy.
     */
    private IMediaPlayer mMediaPlayer;

    @Override
    public PlayerConfig getConfig() {
        // A fresh config on each call, tagged with player value 1, the same value
        // isThisPlayerAvailable checks for.
        final PlayerConfig config = new PlayerConfig();
        config.mPlayer = 1;
        return config;
    }

    @Override
    public boolean isThisPlayerAvailable(Context context, @NonNull PlayerConfig config) {
        return 1 == config.mPlayer;
    }

    @Override
    public IMediaPlayer createMediaPlayer(Context context, @NonNull PlayerConfig config, Object... initParams) {
        final AbstractMediaPlayer mediaPlayer;
        // Compatible mode is checked first, so a config with both compatible mode and list player
        // set gets the compatible player.
        if (config.mUseCompatibleMode) {
            BLog.i(TAG, "Create AndroidMediaCompatiblePlayer");
            mediaPlayer = AndroidMediaCompatiblePlayer.create(context);
        } else if (config.mUseListPlayer) {
            BLog.i(TAG, "Create AndroidMediaListPlayer");
            mediaPlayer = AndroidMediaListPlayer.create(context);
        } else {
            BLog.i(TAG, "Create AndroidMediaPlayer");
            mediaPlayer = AndroidMediaPlayer.create(context);
        }
        // Storing the player here is what lets onDestroy release it later; creating again without
        // destroying replaces the stored reference.
        return (mMediaPlayer = mediaPlayer);
    }

    @Override
    public void onStop() {
        // Stop runs the full teardown, so after a stop mMediaPlayer is null and a new player must
        // be created before playing again.
        onDestroy();
        BLog.i(TAG, "Android player can not be reused, release it!");
    }

    /**
     * Unwraps a MediaPlayerProxy to its internal player; any other value, including null, is
     * returned unchanged.
     */
    private IMediaPlayer getActualPlayer(IMediaPlayer mediaPlayer) {
        return mediaPlayer instanceof MediaPlayerProxy ? ((MediaPlayerProxy) mediaPlayer).getInternalMediaPlayer() : mediaPlayer;
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            // Listeners of the release manager hear about the same player object before release
            // and again after every callback has been cleared.
            PlayerReleaseEventManager.getInstance().notifyPlayerWillShutDown(mMediaPlayer);
            mMediaPlayer.release();
            // Each callback is set to null so the released player no longer refers to the objects
            // that registered them.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnPlayerClockChangedListener(null, null);
            // Only IjkMediaPlayer has the native-invoke listener, so it is cleared only when the
            // stored player is that type, not when it is wrapped in a proxy.
            if (mMediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(null);
            }
            PlayerReleaseEventManager.getInstance().notifyPlayerDidShutDown(mMediaPlayer);
            // Nulling the field makes a second onDestroy or onStop do nothing.
            mMediaPlayer = null;
            BLog.i(TAG, "release android player");
        }
    }
}
