package tv.danmaku.videoplayer.core.api;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter;

/**
 * The play context a controller drives: it owns the current media item and the adapter playing
 * it, keeps the play state, and runs the engine's work on its work thread.
 */
public interface IMediaPlayContext extends IMediaPlayControlContext, IMediaPlayRenderContext {

    IMediaPlayControlContext getMediaPlayControlContext();

    IMediaPlayRenderContext getMediaPlayRenderContext();

    @Nullable
    IMediaPlayAdapter getPlayer();

    /**
     * The type of the current adapter (see {@link IMediaPlayAdapter#type()}).
     */
    int getPlayerType();

    boolean isIjkPlayer();

    @Nullable
    MediaItem<?> getCurrentMediaItem();

    /**
     * Sets the play state from outside (4 playing, 5 paused), e.g. when a fragment changes state.
     */
    void changeState(int state);

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    boolean isPlayCompleted();

    /**
     * Buffered share of the duration, 0 to 100.
     */
    float getBufferedPercentage();

    @Nullable
    String getLastVideoUrl();

    @Nullable
    Bundle getTrackInfo();

    /**
     * Position to restart from after the engine was released under the item.
     */
    long getRestartPosition();

    boolean shouldRestartWhenResume();

    boolean supportResetDisplay();

    /**
     * Releases the engine and the item and reports the error to the error listener.
     */
    void releaseForError(int what, int extra);

    /**
     * Releases only the engine; the next resume restarts the item.
     */
    void releaseNativePlayer();

    void reset();

    Looper getWorkLooper();

    void runOnWorkThread(Function0<Unit> action);

    void postOnWorkThread(long delay, Function0<Unit> action);

    void setOnExtraInfoListener(@Nullable OnExtraInfoListener listener);

    void addMediaCenterObserver(IMediaCenterObserver observer);

    void removeMediaCenterObserver(IMediaCenterObserver observer);

    /**
     * Extra events of the context: 4 the engine will be released, 5 the item was released, 6 the
     * item will be replaced.
     */
    interface OnExtraInfoListener {
        void onInfo(int what, @Nullable Object extra);
    }

    /**
     * Hears when the media center (which limits how many engines live at once) took the engine
     * away, and when playback came back after that.
     */
    interface IMediaCenterObserver {
        /**
         * @param cause 1 when another player took the engine's place
         */
        void onTerminateByMediaCenter(int cause);

        void onPreparedFromMediaCenterTerminate();
    }
}
