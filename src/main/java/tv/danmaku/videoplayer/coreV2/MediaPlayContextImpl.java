package tv.danmaku.videoplayer.coreV2;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext;
import tv.danmaku.videoplayer.core.api.IMediaPlayParams;
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext;
import tv.danmaku.videoplayer.core.api.MediaItem;
import tv.danmaku.videoplayer.core.api.SharableMediaPlayContext;
import tv.danmaku.videoplayer.core.api.VideoDisplay;
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter;
import tv.danmaku.videoplayer.core.api.log.PlayerLog;
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio;
import tv.danmaku.videoplayer.coreV2.mediacenter.IMediaPlayerLifeCycleListener;
import tv.danmaku.videoplayer.coreV2.mediacenter.MediaCenterV2;

/**
 * The play context proper, driven on one work thread (see {@link AsyncMediaPlayContextImpl}). It
 * keeps the current media item, picks an adapter for it through the params' adapter factory
 * (reusing the current one when it supports the item), registers that adapter with
 * {@link MediaCenterV2}, and turns the adapter's callbacks into its play state.
 * <p>
 * States: -1 error, 0 idle, 2 preparing, 3 prepared, 4 playing, 5 paused, 6 completed. The target
 * state is what the owner asked for (4 after resume, 5 after pause); once prepared the context
 * moves to it.
 */
public class MediaPlayContextImpl extends SharableMediaPlayContext implements IMediaPlayerLifeCycleListener,
        IMediaPlayControlContext.OnPreparedListener, IMediaPlayControlContext.OnInfoListener,
        IMediaPlayControlContext.OnErrorListener, IMediaPlayControlContext.OnCompletionListener,
        IMediaPlayControlContext.OnSeekCompleteListener, IMediaPlayControlContext.OnBufferingUpdateListener,
        IMediaPlayControlContext.OnPlayerClockChangedListener, IMediaPlayControlContext.OnUseDefaultQnListener,
        IMediaPlayControlContext.OnReportStartQnListener, IMediaPlayControlContext.OnSeiDataWriteListener,
        IMediaPlayRenderContext.OnVideoSizeChangedListener {

    private static final String TAG = "PlaybackV2::MediaPlayContextImpl";
    private static final AtomicInteger sIdCounter = new AtomicInteger(0);

    /** Extra info codes, see {@link OnExtraInfoListener}. */
    private static final int EXTRA_PLAYER_WILL_RELEASE = 4;
    private static final int EXTRA_ITEM_RELEASED = 5;
    private static final int EXTRA_ITEM_WILL_CHANGE = 6;
    /** Terminate cause: another player took this one's place in the media center. */
    private static final int TERMINATE_BY_OTHERS = 1;

    final int mId = sIdCounter.incrementAndGet();
    private final Handler mWorkHandler;

    @Nullable
    private IMediaPlayParams mParams;
    @Nullable
    private IMediaPlayAdapter mAdapter;

    volatile int mCurrentState = 0;
    volatile int mTargetState = 0;
    /** Set once the adapter prepared an item; only then may it take the next item without a rebuild. */
    volatile boolean mPlayerCanReuse = false;
    @Nullable
    volatile MediaItem<?> mCurrentMediaItem;
    long mDuration = 0L;

    private boolean mRestartWhenResume = false;
    private boolean mRestartPrepared = false;
    private long mRestartPosition = 0L;
    private int mBufferedPercentage = 0;
    @Nullable
    private String mLastVideoUrl;

    @Nullable
    private VideoDisplay mVideoDisplay;
    @Nullable
    private AspectRatio mAspectRatio;
    @Nullable
    private Rect mViewPort;
    private float mLeftVolume = -1f;
    private float mRightVolume = -1f;

    @Nullable
    OnPreparedListener mCustomOnPreparedListener;
    @Nullable
    OnErrorListener mCustomOnErrorListener;
    @Nullable
    private OnInfoListener mCustomOnInfoListener;
    @Nullable
    private OnCompletionListener mCustomOnCompletionListener;
    @Nullable
    private OnSeekCompleteListener mCustomOnSeekCompleteListener;
    @Nullable
    private OnBufferingUpdateListener mCustomOnBufferingUpdateListener;
    @Nullable
    private OnPlayerClockChangedListener mCustomOnPlayerClockChangedListener;
    @Nullable
    private OnUseDefaultQnListener mCustomOnUseDefaultQnListener;
    @Nullable
    private OnReportStartQnListener mCustomOnReportStartQnListener;
    @Nullable
    private OnSeiDataWriteListener mCustomOnSeiDataWriteListener;
    @Nullable
    private OnExtraInfoListener mCustomOnExtraInfoListener;
    @Nullable
    private IMediaPlayRenderContext.OnVideoSizeChangedListener mCustomOnVideoSizeChangedListener;
    @Nullable
    private IMediaPlayRenderContext.OnVideoDisplayChangedListener mCustomOnVideoDisplayChangedListener;
    private final CopyOnWriteArrayList<IMediaCenterObserver> mMediaCenterObservers = new CopyOnWriteArrayList<>();

    public MediaPlayContextImpl(@NonNull Looper workLooper) {
        mWorkHandler = new Handler(workLooper);
    }

    @Override
    public void init(@NonNull IMediaPlayParams params) {
        mParams = params;
        mCurrentState = 0;
        mTargetState = 0;
    }

    // ---------------------------------------------------------------- items and adapter

    @Override
    public void setMediaItem(@NonNull MediaItem<?> item) {
        IMediaPlayParams params = mParams;
        if (params == null) {
            PlayerLog.e(TAG, "[" + mId + "]setMediaItem() before init, item released");
            item.release(true);
            return;
        }
        MediaItem<?> oldItem = mCurrentMediaItem;
        if (oldItem == item) {
            PlayerLog.w(TAG, "[" + mId + "]setMediaItem(), same item: " + item.getId());
            return;
        }
        if (oldItem != null) {
            dispatchExtraInfo(EXTRA_ITEM_WILL_CHANGE);
        }
        IMediaPlayAdapter adapter = mAdapter;
        boolean reuse = adapter != null && mPlayerCanReuse && adapter.supported(played(item));
        if (!reuse) {
            releaseCurrentMediaPlayAdapter();
        }
        if (oldItem != null) {
            if (reuse) {
                adapter.removeMediaItem(played(oldItem));
            }
            tryToReleaseMediaItem(false, oldItem);
        }
        if (!reuse) {
            try {
                adapter = createAdapter(params, played(item));
            } catch (IllegalArgumentException e) {
                PlayerLog.e(TAG, "[" + mId + "]no adapter for item " + item.getId() + ": " + e.getMessage());
                mCurrentMediaItem = item;
                releaseForError(-1010, 0);
                return;
            }
        }
        PlayerLog.i(TAG, "[" + mId + "]setMediaItem(), id: " + item.getId() + ", reuse player: " + reuse);
        mRestartPrepared = mRestartWhenResume;
        mRestartWhenResume = false;
        mCurrentMediaItem = item;
        mDuration = 0L;
        mBufferedPercentage = 0;
        mPlayerCanReuse = false;
        mCurrentState = 2;
        if (item.isStartWhenPrepared()) {
            mTargetState = 4;
        }
        item.setActive(true);
        adapter.setMediaItem(played(item));
    }

    /** The item an adapter plays: a wrapping item's (LiveMediaItem's) inner player item, else the item itself. */
    private static MediaItem<?> played(MediaItem<?> item) {
        return item.realMediaItem() instanceof MediaItem ? (MediaItem<?>) item.realMediaItem() : item;
    }

    private IMediaPlayAdapter createAdapter(IMediaPlayParams params, MediaItem<?> item) {
        IMediaPlayAdapter adapter = params.mediaPlayAdapterFactory().create(params, item);
        adapter.init(params);
        adapter.setOnPreparedListener(this);
        adapter.setOnInfoListener(this);
        adapter.setOnErrorListener(this);
        adapter.setOnCompletionListener(this);
        adapter.setOnSeekComplete(this);
        adapter.setOnBufferingUpdateListener(this);
        adapter.setPlayerClockChangedListener(this);
        adapter.setOnUseDefaultQnListener(this);
        adapter.setOnReportStartQnListener(this);
        adapter.setOnSeiDataWriteListener(this);
        adapter.setOnVideoSizeChangedListener(this);
        if (mVideoDisplay != null) {
            adapter.setVideoDisPlay(mVideoDisplay);
        }
        if (mAspectRatio != null) {
            adapter.setAspectRatio(mAspectRatio);
        }
        if (mViewPort != null) {
            adapter.setDisplayViewPort(mViewPort);
        }
        if (mLeftVolume >= 0f) {
            adapter.setVolume(mLeftVolume, mRightVolume);
        }
        mAdapter = adapter;
        MediaCenterV2 center = MediaCenterV2.getInstance();
        center.registerPlayer(adapter, this, params.disableShutdownByOthers());
        center.activePlayer(adapter);
        PlayerLog.i(TAG, "[" + mId + "]new adapter, type: " + adapter.type());
        return adapter;
    }

    @Override
    public void removeMediaItem(@Nullable MediaItem<?> item) {
        MediaItem<?> current = mCurrentMediaItem;
        MediaItem<?> target = item == null ? current : item;
        if (target == null) {
            return;
        }
        if (mAdapter != null && target == current) {
            mLastVideoUrl = mAdapter.getLastVideoUrl();
            mAdapter.pause();
        }
        if (mAdapter != null) {
            mAdapter.removeMediaItem(played(target));
        }
        if (target == current) {
            mCurrentState = 0;
            mTargetState = 0;
            mDuration = 0L;
        }
        tryToReleaseMediaItem(false, target);
    }

    /**
     * Releases the item; the current item is forgotten first. A held item survives a release that
     * is not forced (see {@link MediaItem#release}).
     */
    void tryToReleaseMediaItem(boolean force, @Nullable MediaItem<?> item) {
        if (item == null) {
            return;
        }
        if (item == mCurrentMediaItem) {
            mCurrentMediaItem = null;
        }
        item.setActive(false);
        item.release(force);
        dispatchExtraInfo(EXTRA_ITEM_RELEASED);
    }

    void releaseCurrentMediaPlayAdapter() {
        releaseCurrentMediaPlayAdapter(false);
    }

    /**
     * Releases the adapter and drops it from the media center. In safe mode the call waits until
     * the engine has let go of its resources.
     */
    void releaseCurrentMediaPlayAdapter(boolean safeMode) {
        IMediaPlayAdapter adapter = mAdapter;
        if (adapter == null) {
            return;
        }
        dispatchExtraInfo(EXTRA_PLAYER_WILL_RELEASE);
        String url = adapter.getLastVideoUrl();
        if (url != null) {
            mLastVideoUrl = url;
        }
        mAdapter = null;
        mPlayerCanReuse = false;
        MediaCenterV2.getInstance().unregisterPlayer(adapter);
        if (safeMode) {
            adapter.syncRelease();
        } else {
            adapter.release();
        }
        PlayerLog.i(TAG, "[" + mId + "]adapter released, safe mode: " + safeMode);
    }

    /**
     * Remembers where playback stands, so that resume restarts the item from there once the
     * engine has been taken away.
     */
    void setRestartWhenResume() {
        if (mAdapter != null && mCurrentState >= 3) {
            mRestartPosition = mAdapter.getCurrentPosition(false);
        }
        mRestartWhenResume = true;
    }

    @Override
    public void release() {
        releaseCurrentMediaPlayAdapter();
        tryToReleaseMediaItem(true, mCurrentMediaItem);
        mCurrentState = 0;
        mTargetState = 0;
        mRestartWhenResume = false;
    }

    @Override
    public void releaseForError(int what, int extra) {
        PlayerLog.w(TAG, "[" + mId + "]releaseForError(), what: " + what + ", extra: " + extra);
        new MediaPlayOnErrorAction(this, mAdapter, what, extra).invoke();
    }

    @Override
    public void releaseNativePlayer() {
        setRestartWhenResume();
        releaseCurrentMediaPlayAdapter();
    }

    @Override
    public void reset() {
        removeMediaItem(null);
    }

    // ---------------------------------------------------------------- transport

    @Override
    public void resume() {
        mTargetState = 4;
        IMediaPlayAdapter adapter = mAdapter;
        int state = mCurrentState;
        if (adapter != null && (state == 3 || state == 5 || state == 6)) {
            adapter.resume();
            mCurrentState = 4;
        }
    }

    @Override
    public void pause() {
        mTargetState = 5;
        IMediaPlayAdapter adapter = mAdapter;
        int state = mCurrentState;
        if (adapter != null && (state == 3 || state == 4)) {
            adapter.pause();
            mCurrentState = 5;
        }
    }

    @Override
    public void seekTo(long msec) {
        IMediaPlayAdapter adapter = mAdapter;
        if (adapter == null) {
            mRestartPosition = msec;
            return;
        }
        if (mCurrentState == 6) {
            mCurrentState = 5;
        }
        adapter.seekTo(msec);
    }

    @Override
    public void changeState(int state) {
        mCurrentState = state;
    }

    @Override
    public long getCurrentPosition(boolean realtime) {
        IMediaPlayAdapter adapter = mAdapter;
        if (adapter != null) {
            return adapter.getCurrentPosition(realtime);
        }
        return mRestartWhenResume ? mRestartPosition : 0L;
    }

    @Override
    public long getDuration() {
        if (mDuration > 0) {
            return mDuration;
        }
        IMediaPlayAdapter adapter = mAdapter;
        return adapter != null && mCurrentState >= 3 ? adapter.getDuration() : 0L;
    }

    @Override
    public long getBufferedPosition() {
        return mAdapter != null ? mAdapter.getBufferedPosition() : 0L;
    }

    @Override
    public float getBufferedPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public long getCachedDuration() {
        return mAdapter != null ? mAdapter.getCachedDuration() : 0L;
    }

    @Nullable
    @Override
    public int[] getSupportQualities() {
        return mAdapter != null ? mAdapter.getSupportQualities() : null;
    }

    @Override
    public float getSpeed() {
        return mAdapter != null ? mAdapter.getSpeed() : 1.0f;
    }

    @Override
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mAdapter != null) {
            mAdapter.setVolume(left, right);
        }
    }

    @Override
    public void setQuality(int quality, int width, int height) {
        if (mAdapter != null) {
            mAdapter.setQuality(quality, width, height);
        }
    }

    @Override
    public void setLiveDelayTime(int delay) {
        if (mAdapter != null) {
            mAdapter.setLiveDelayTime(delay);
        }
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState >= 3;
    }

    @Override
    public boolean isPlayCompleted() {
        return mCurrentState == 6;
    }

    @Override
    public long getRestartPosition() {
        return mRestartPosition;
    }

    @Override
    public boolean shouldRestartWhenResume() {
        return mRestartWhenResume;
    }

    // ---------------------------------------------------------------- context facts

    @Override
    public IMediaPlayControlContext getMediaPlayControlContext() {
        return this;
    }

    @Override
    public IMediaPlayRenderContext getMediaPlayRenderContext() {
        return this;
    }

    @Nullable
    @Override
    public IMediaPlayAdapter getPlayer() {
        return mAdapter;
    }

    @Override
    public int getPlayerType() {
        return mAdapter != null ? mAdapter.type() : 2;
    }

    @Override
    public boolean isIjkPlayer() {
        return getPlayerType() == 2;
    }

    @Nullable
    @Override
    public MediaItem<?> getCurrentMediaItem() {
        return mCurrentMediaItem;
    }

    @Nullable
    @Override
    public String getLastVideoUrl() {
        if (mAdapter != null) {
            String url = mAdapter.getLastVideoUrl();
            if (url != null) {
                return url;
            }
        }
        return mLastVideoUrl;
    }

    @Nullable
    @Override
    public Bundle getTrackInfo() {
        return mAdapter != null ? mAdapter.getTrackInfo() : null;
    }

    @Override
    public boolean supportResetDisplay() {
        return mAdapter != null;
    }

    @Override
    public boolean supportOperator(IMediaPlayAdapter.Ops op) {
        return mAdapter != null && mAdapter.supportOperator(op);
    }

    @Nullable
    @Override
    public <T> T invokeOp(IMediaPlayAdapter.Ops op, @Nullable Object o) {
        return mAdapter != null ? mAdapter.<T>invokeOp(op, o) : null;
    }

    @Override
    public Looper getWorkLooper() {
        return mWorkHandler.getLooper();
    }

    @Override
    public void runOnWorkThread(Function0<Unit> action) {
        if (Looper.myLooper() == mWorkHandler.getLooper()) {
            action.invoke();
        } else {
            mWorkHandler.post(action::invoke);
        }
    }

    @Override
    public void postOnWorkThread(long delay, Function0<Unit> action) {
        mWorkHandler.postDelayed(action::invoke, delay);
    }

    // ---------------------------------------------------------------- render

    @Override
    public void setVideoDisPlay(VideoDisplay display) {
        VideoDisplay previous = mVideoDisplay;
        mVideoDisplay = display;
        if (mAdapter != null) {
            mAdapter.setVideoDisPlay(display);
        }
        if (mCustomOnVideoDisplayChangedListener != null) {
            mCustomOnVideoDisplayChangedListener.onVideoDisplayChanged(this, display, previous);
        }
    }

    @Override
    public void setAspectRatio(AspectRatio aspect) {
        mAspectRatio = aspect;
        if (mAdapter != null) {
            mAdapter.setAspectRatio(aspect);
        }
    }

    @Override
    public void setDisplayViewPort(Rect viewPort) {
        mViewPort = viewPort;
        if (mAdapter != null) {
            mAdapter.setDisplayViewPort(viewPort);
        }
    }

    @Override
    public void rotate(float degree) {
        if (mAdapter != null) {
            mAdapter.rotate(degree);
        }
    }

    @Override
    public void scale(float scale) {
        if (mAdapter != null) {
            mAdapter.scale(scale);
        }
    }

    @Override
    public void scale(float scaleX, float scaleY) {
        if (mAdapter != null) {
            mAdapter.scale(scaleX, scaleY);
        }
    }

    @Override
    public void translate(int x, int y) {
        if (mAdapter != null) {
            mAdapter.translate(x, y);
        }
    }

    @Override
    public void flipVideo(boolean flip) {
        if (mAdapter != null) {
            mAdapter.flipVideo(flip);
        }
    }

    @Override
    public boolean supportFlipVideo() {
        return mAdapter != null && mAdapter.supportFlipVideo();
    }

    @Override
    public void setVerticesModel(int mode) {
        if (mAdapter != null) {
            mAdapter.setVerticesModel(mode);
        }
    }

    @Override
    public void notifyRefreshFrame() {
        if (mAdapter != null) {
            mAdapter.notifyRefreshFrame();
        }
    }

    @Override
    public void takeVideoCapture(OnTakeVideoCapture callback) {
        if (mAdapter != null) {
            mAdapter.takeVideoCapture(callback);
        } else {
            callback.onResult(null, 0L);
        }
    }

    @Override
    public int getVideoWidth() {
        return mAdapter != null ? mAdapter.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mAdapter != null ? mAdapter.getVideoHeight() : 0;
    }

    @Override
    public int getVideoSarNum() {
        return mAdapter != null ? mAdapter.getVideoSarNum() : 0;
    }

    @Override
    public int getVideoSarDen() {
        return mAdapter != null ? mAdapter.getVideoSarDen() : 0;
    }

    // ---------------------------------------------------------------- listeners

    @Override
    public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
        mCustomOnPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(@Nullable OnInfoListener listener) {
        mCustomOnInfoListener = listener;
    }

    @Override
    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        mCustomOnErrorListener = listener;
    }

    @Override
    public void setOnSeekComplete(@Nullable OnSeekCompleteListener listener) {
        mCustomOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(@Nullable OnBufferingUpdateListener listener) {
        mCustomOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
        mCustomOnCompletionListener = listener;
    }

    @Override
    public void setPlayerClockChangedListener(@Nullable OnPlayerClockChangedListener listener) {
        mCustomOnPlayerClockChangedListener = listener;
    }

    @Override
    public void setOnUseDefaultQnListener(@Nullable OnUseDefaultQnListener listener) {
        mCustomOnUseDefaultQnListener = listener;
    }

    @Override
    public void setOnReportStartQnListener(@Nullable OnReportStartQnListener listener) {
        mCustomOnReportStartQnListener = listener;
    }

    @Override
    public void setOnSeiDataWriteListener(@Nullable OnSeiDataWriteListener listener) {
        mCustomOnSeiDataWriteListener = listener;
    }

    @Override
    public void setOnExtraInfoListener(@Nullable OnExtraInfoListener listener) {
        mCustomOnExtraInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(@Nullable IMediaPlayRenderContext.OnVideoSizeChangedListener listener) {
        mCustomOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnVideoDisplayChangedListener(@Nullable IMediaPlayRenderContext.OnVideoDisplayChangedListener listener) {
        mCustomOnVideoDisplayChangedListener = listener;
    }

    @Override
    public void addMediaCenterObserver(IMediaCenterObserver observer) {
        if (!mMediaCenterObservers.contains(observer)) {
            mMediaCenterObservers.add(observer);
        }
    }

    @Override
    public void removeMediaCenterObserver(IMediaCenterObserver observer) {
        mMediaCenterObservers.remove(observer);
    }

    private void dispatchExtraInfo(int what) {
        if (mCustomOnExtraInfoListener != null) {
            mCustomOnExtraInfoListener.onInfo(what, null);
        }
    }

    // ---------------------------------------------------------------- adapter callbacks

    @Override
    public void onPrepared(@Nullable IMediaPlayControlContext mp) {
        new MediaPlayOnPreparedAction(this, mp).invoke();
        if (mRestartPrepared) {
            mRestartPrepared = false;
            for (IMediaCenterObserver observer : mMediaCenterObservers) {
                observer.onPreparedFromMediaCenterTerminate();
            }
        }
    }

    @Override
    public boolean onInfo(@Nullable IMediaPlayControlContext mp, int what, int extra, @Nullable Bundle bundle) {
        return mCustomOnInfoListener != null && mCustomOnInfoListener.onInfo(mp, what, extra, bundle);
    }

    @Override
    public boolean onError(@Nullable IMediaPlayControlContext mp, int what, int extra) {
        PlayerLog.e(TAG, "[" + mId + "]onError(), what: " + what + ", extra: " + extra);
        new MediaPlayOnErrorAction(this, mp, what, extra).invoke();
        return true;
    }

    @Override
    public void onCompletion(@Nullable IMediaPlayControlContext mp) {
        mCurrentState = 6;
        mTargetState = 6;
        if (mCustomOnCompletionListener != null) {
            mCustomOnCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public void onSeekComplete(@Nullable IMediaPlayControlContext mp) {
        if (mCustomOnSeekCompleteListener != null) {
            mCustomOnSeekCompleteListener.onSeekComplete(mp);
        }
    }

    @Override
    public void onBufferingUpdate(@Nullable IMediaPlayControlContext mp, int percent) {
        mBufferedPercentage = percent;
        if (mCustomOnBufferingUpdateListener != null) {
            mCustomOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onPlayerClockChanged(@Nullable IMediaPlayControlContext mp, float speed, long time) {
        if (mCustomOnPlayerClockChangedListener != null) {
            mCustomOnPlayerClockChangedListener.onPlayerClockChanged(mp, speed, time);
        }
    }

    @Override
    public void onUseDefaultQn(@Nullable IMediaPlayControlContext mp, boolean using) {
        if (mCustomOnUseDefaultQnListener != null) {
            mCustomOnUseDefaultQnListener.onUseDefaultQn(mp, using);
        }
    }

    @Override
    public void onReportStartQn(@Nullable IMediaPlayControlContext mp, int qn) {
        if (mCustomOnReportStartQnListener != null) {
            mCustomOnReportStartQnListener.onReportStartQn(mp, qn);
        }
    }

    @Override
    public void onSeiDataWrite(@Nullable byte[] userdata, int size, long pts, long ts) {
        if (mCustomOnSeiDataWriteListener != null) {
            mCustomOnSeiDataWriteListener.onSeiDataWrite(userdata, size, pts, ts);
        }
    }

    @Override
    public void onVideoSizeChanged(@Nullable IMediaPlayRenderContext context, int width, int height, int sarNum, int sarDen) {
        if (mCustomOnVideoSizeChangedListener != null) {
            mCustomOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    // ---------------------------------------------------------------- media center

    @Override
    public void onMediaPlayerDidPrepareToPlay(IMediaPlayAdapter player) {
        PlayerLog.i(TAG, "[" + mId + "]media center took player " + player);
    }

    @Override
    public void onMediaPlayerDidBecomeActive(IMediaPlayAdapter player) {
        PlayerLog.i(TAG, "[" + mId + "]player active: " + player);
    }

    @Override
    public void onMediaPlayerWillResignActive(IMediaPlayAdapter player) {
        PlayerLog.i(TAG, "[" + mId + "]player resigns: " + player);
    }

    @Override
    public void onMediaPlayerWillShutDownByOthers(IMediaPlayAdapter player) {
        if (player != mAdapter) {
            return;
        }
        PlayerLog.i(TAG, "[" + mId + "]player shut down by others: " + player);
        runOnWorkThread(new MediaPlayWillShutDownByOthersAction(this));
        for (IMediaCenterObserver observer : mMediaCenterObservers) {
            observer.onTerminateByMediaCenter(TERMINATE_BY_OTHERS);
        }
    }
}
