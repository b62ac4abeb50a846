package tv.danmaku.videoplayer.core.media;

import android.content.Context;

import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;

/**
 * Base of the players built on the system player: the engine's listener handling, plus a media
 * source as data source and the choice of whether the player reports the render start itself.
 */
public abstract class AbstractMediaPlayer extends tv.danmaku.ijk.media.player.AbstractMediaPlayer {

    public abstract void setDataSource(IMediaSource mediaSource);

    /**
     * Whether the player reports the first rendered frame itself (true) or leaves it to the
     * render layer.
     */
    public abstract void setDispatchRenderStart(boolean dispatch);

    /**
     * Playable once something is loaded: the player plays or knows a duration.
     */
    @Override
    public boolean isPlayable() {
        return isPlaying() || getDuration() > 0;
    }

    /**
     * These players keep the screen on through setScreenOnWhilePlaying and take no wake lock.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    protected final void notifyOnPlayerClockChanged(float speed, long position) {
        notifyOnPlayerClockChangedListener(speed, position);
    }
}
