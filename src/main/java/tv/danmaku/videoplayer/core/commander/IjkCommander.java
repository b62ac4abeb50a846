/*
 * Dispatches the string keys of Commands onto an IjkMediaPlayer. act checks each key's argument
 * count and types, then calls the player and returns a boxed result for query keys or null
 * otherwise. require answers read-only keys and returns the caller's default for any other key.
 * The player given to the constructor goes to the TextureCommander superclass and is also cast to
 * IjkMediaPlayer for every call here. The transform, capture and aspect-ratio methods do nothing.
 */
package tv.danmaku.videoplayer.core.commander;

import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.videoplayer.core.media.IMediaItem;
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaItem;
import tv.danmaku.videoplayer.core.videoview.AspectRatio;

@Deprecated
class IjkCommander extends TextureCommander implements IRenderCommand {
    private static final String TAG = "IjkCommander";
    private IjkMediaPlayer mIjkMediaPlayer;

    IjkCommander(IMediaPlayer player) {
        super(player);
        // The cast throws for any other player type; PlayerCommander.create sends here every
        // player it does not recognise as an Android player.
        this.mIjkMediaPlayer = (IjkMediaPlayer) player;
    }

    /**
     * This and the following render methods return without effect, and no capture callback is ever
     * invoked.
     */
    public void translate(float x, float y) {
    }

    public void scale(float scale, float pivot) {
    }

    public void rotate(float angle) {
    }

    public void flip(boolean horizontal) {
    }

    public void getCaptureBitmap(@Nullable OnCaptureCallback callback) {
    }

    public void setAspectRatio(AspectRatio ratio) {
    }

    /**
     * Arguments of the wrong count or type are ignored silently and the call returns null, as it
     * does for any unknown key.
     */
    public Object act(String key, Object... args) {
        IMediaItem mediaItem;
        switch (key) {
            // Equals Commands.CMD_SET_MEDIA_ITEM; setting the item also starts asynchronous
            // preparation at once.
            case "SetMediaItem":
                if (args.length >= 1 && (args[0] instanceof IjkMediaItem)) {
                    this.mIjkMediaPlayer.setIjkMediaPlayerItem(((IjkMediaItem) args[0]).getIjkMediaPlayerItem());
                    this.mIjkMediaPlayer.prepareAsync();
                    BLog.i(TAG, "setMediaItem");
                    break;
                }
                break;
            case Commands.CMD_REMOVE_MEDIA_ITEM:
                if (args.length >= 1 && (args[0] instanceof IjkMediaItem)) {
                    this.mIjkMediaPlayer.removeIjkMediaPlayerItem(((IjkMediaItem) args[0]).getIjkMediaPlayerItem());
                }
                break;
            case Commands.CMD_REPLACE_MEDIA_ITEM:
                if (args.length >= 1 && (args[0] instanceof IjkMediaItem)) {
                    this.mIjkMediaPlayer.replaceCurrentItem(((IjkMediaItem) args[0]).getIjkMediaPlayerItem());
                }
                break;
            case Commands.CMD_SET_PLAYBACK_SPEED:
                if (args.length >= 1 && (args[0] instanceof Float)) {
                    setPlaybackSpeed(((Float) args[0]).floatValue());
                }
                break;
            case Commands.CMD_SET_CACHE_SHARE:
                if (args.length >= 1 && (args[0] instanceof Integer)) {
                    setCacheShare(((Integer) args[0]).intValue());
                }
                break;
            case Commands.CMD_RESOLVE_FD:
                if (args.length >= 1 && (args[0] instanceof FileDescriptor)) {
                    // Returns the resolved descriptor as an Integer, or -1 when resolution throws
                    // IOException.
                    return Integer.valueOf(resolveFd((FileDescriptor) args[0]));
                }
                break;
            case Commands.CMD_HTTP_HOOK_RECONNECT:
                httpHookReconnect();
                break;
            case Commands.CMD_SWITCH_DASH_QUALITY:
                if (args.length >= 1 && (args[0] instanceof Integer)) {
                    switchDashQuality(((Integer) args[0]).intValue());
                }
                break;
            case Commands.CMD_SET_DASH_AUTO:
                // Needs the auto flag, default quality and low quality in that order and with
                // those types; any mismatch does nothing.
                if (args.length >= 3 && (args[0] instanceof Boolean) && (args[1] instanceof Integer) && (args[2] instanceof Integer)) {
                    setDashAuto(((Boolean) args[0]).booleanValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
                }
                break;
            case Commands.CMD_UPDATE_DNS:
                if (args.length >= 1 && (args[0] instanceof Boolean)) {
                    this.mIjkMediaPlayer.updateDns(((Boolean) args[0]).booleanValue());
                }
                break;
            case Commands.CMD_SWITCH_AUDIO_PLAY:
                if (args.length >= 1 && (args[0] instanceof Boolean)) {
                    this.mIjkMediaPlayer.setAudioOnly(((Boolean) args[0]).booleanValue());
                }
                break;
            case Commands.CMD_IS_AUDIO_PLAYING:
                // Query keys like this one ignore args and always return a boxed value.
                return Boolean.valueOf(this.mIjkMediaPlayer.isAudioOnly());
            case Commands.CMD_GET_REAL_CURRENT_POSITION:
                return Long.valueOf(this.mIjkMediaPlayer.getRealCurrentPosition());
            case Commands.CMD_INSERT_IJK_MEDIA_ITEM:
                if (args.length >= 1 && (args[0] instanceof IMediaItem)) {
                    mediaItem = (IMediaItem) args[0];
                } else {
                    mediaItem = null;
                }
                if (mediaItem instanceof IjkMediaItem) {
                    IjkMediaItem ijkMediaItem = (IjkMediaItem) mediaItem;
                    if (ijkMediaItem.getIjkMediaPlayerItem() != null) {
                        // The new item is inserted relative to the player's current item; a
                        // missing or non-Ijk item, or one without a player item, does nothing.
                        this.mIjkMediaPlayer.insertIjkMediaPlayerItem(ijkMediaItem.getIjkMediaPlayerItem(), this.mIjkMediaPlayer.getIjkMediaPlayerItem());
                        break;
                    }
                }
                break;
            case Commands.CMD_CANCEL_INSERT_IJK_MEDIA_ITEM:
                if (args.length >= 1 && (args[0] instanceof IMediaItem)) {
                    mediaItem = (IMediaItem) args[0];
                } else {
                    mediaItem = null;
                }
                if (mediaItem instanceof IjkMediaItem) {
                    IjkMediaItem ijkMediaItem2 = (IjkMediaItem) mediaItem;
                    if (ijkMediaItem2.getIjkMediaPlayerItem() != null) {
                        return Integer.valueOf(this.mIjkMediaPlayer.cancelIjkMediaPlayerItem(ijkMediaItem2.getIjkMediaPlayerItem()));
                    }
                }
                // -3 comes back whenever the argument is missing, is not an IjkMediaItem, or has
                // no player item.
                return Integer.valueOf(-3);
            case Commands.CMD_SWITCH_DASH_AUDIO_STREAM:
                if (args.length >= 1 && (args[0] instanceof Integer)) {
                    BLog.i(TAG, "CMD_SWITCH_DASH_AUDIO_STREAM " + args[0]);
                    // The stream id is passed as its decimal string, so 2 becomes "2".
                    this.mIjkMediaPlayer.switchDashAudioStream(args[0].toString());
                }
                break;
            case Commands.CMD_GET_TCP_SPEED:
                return Long.valueOf(this.mIjkMediaPlayer.getTcpSpeed());
            default:
                break;
        }
        return null;
    }

    @Override
    public <T> T require(String key, T defaultValue) {
        switch (key) {
            case Commands.CMD_PLAYBACK_SPEED_AVAILABLE:
                // Speed control is always reported as available for this player.
                return cast(Boolean.TRUE, defaultValue);
            case Commands.CMD_GET_PLAYBACK_SPEED:
                return cast(getPlaybackSpeed(), defaultValue);
            case Commands.CMD_GET_CACHED_DURATION:
                return cast(getCachedDuration(), defaultValue);
            case Commands.CMD_GET_ASYNC_POS:
                return cast(getAsyncPos(), defaultValue);
            case Commands.CMD_GET_DASH_STREAM_INFO:
                return cast(getDashStreamInfo(), defaultValue);
            default:
                // Unknown keys return the caller's default unchanged.
                return defaultValue;
        }
    }

    /**
     * Forwards the listener and its looper straight to the player.
     */
    public void setOnPlayerClockChangedListener(Looper looper, OnPlayerClockChangedListener listener) {
        this.mIjkMediaPlayer.setOnPlayerClockChangedListener(looper, listener);
    }

    private void switchDashQuality(int newQuality) {
        this.mIjkMediaPlayer.switchDashVideoStream(newQuality);
    }

    private void setDashAuto(boolean auto, int defaultQuality, int lowQuality) {
        this.mIjkMediaPlayer.setDashAuto(auto, defaultQuality, lowQuality);
    }

    private long getCachedDuration() {
        // Takes the smaller of the audio and video cached durations; audio 8000 and video 5000
        // give 5000.
        return Math.min(this.mIjkMediaPlayer.getAudioCachedDuration(), this.mIjkMediaPlayer.getVideoCachedDuration());
    }

    private Bundle getDashStreamInfo() {
        return this.mIjkMediaPlayer.getDashStreamInfo();
    }

    /**
     * Estimates the position the forward buffer reaches: the current position plus the buffered
     * bytes turned into time by the bit rate. Returns 0, not the current position, when nothing is
     * buffered ahead or the bit rate is not positive.
     */
    private int getAsyncPos() {
        int cur = (int) getCurrentPosition();
        if (this.mIjkMediaPlayer != null) {
            long size = this.mIjkMediaPlayer.getAsyncStatisticBufForwards();
            if (size > 0) {
                long bitRate = this.mIjkMediaPlayer.getBitRate();
                if (bitRate > 0) {
                    // The quotient is truncated before it is multiplied by 1000. For example,
                    // 250000 bytes at bit rate 1000000 gives 2000000 / 1000000 = 2, so cur + 2000,
                    // while 187500 bytes gives 1500000 / 1000000 = 1, so cur + 1000.
                    return cur + (int) ((size * 8) / bitRate) * 1000;
                }
            }
        }
        return 0;
    }

    private float getPlaybackSpeed() {
        return this.mIjkMediaPlayer.getSpeed(1.0f);
    }

    private void setPlaybackSpeed(float speed) {
        this.mIjkMediaPlayer.setSpeed(speed);
    }

    private void setCacheShare(int cacheShare) {
        this.mIjkMediaPlayer.setCacheShare(cacheShare);
    }

    private int resolveFd(FileDescriptor fileDescriptor) {
        try {
            // An IOException reaches act's caller as -1.
            return this.mIjkMediaPlayer.getIjkFd(fileDescriptor);
        } catch (IOException e) {
            return -1;
        }
    }

    private void httpHookReconnect() {
        this.mIjkMediaPlayer.httphookReconnect();
    }
}
