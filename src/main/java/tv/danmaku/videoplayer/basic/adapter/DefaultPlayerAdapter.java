/*
 * Chains player adapters into a line where each adapter may have a parent and a child. Commands
 * and queries such as play, seek, getState or getMediaController climb the parent links until the
 * topmost adapter answers. Player callbacks such as onPrepared, onError, screen-mode and
 * controller changes are pushed down to the child. An adapter with no parent answers from the
 * IPlayerContext, the delegate, or a fixed default such as null, false or 0. Subclasses override
 * these hooks and must call super so the chain keeps flowing.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import bl.ctd;

import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.PlayerCodecConfig;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Future;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.basic.PlayerController;
import tv.danmaku.videoplayer.basic.context.BasePrefAccessor;
import tv.danmaku.videoplayer.basic.context.IPlayerCodecConfigStrategy;
import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.videoplayer.basic.event.OnPlayerExtraEventListener;
import tv.danmaku.videoplayer.basic.mediacontroller.IMediaController;
import tv.danmaku.videoplayer.basic.resolvers.IMediaResourceResolverProvider;
import tv.danmaku.videoplayer.basic.utils.PlayerTranslator;
import tv.danmaku.videoplayer.core.context.IPlayerContext;
import tv.danmaku.videoplayer.core.videoview.IVideoView;

public abstract class DefaultPlayerAdapter extends AbsPlayerAdapter<DefaultPlayerAdapter> implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IVideoView.OnExtraInfoListener, IVideoView.OnVideoDefnChangedListener {

    /**
     * Process-wide buffering bookkeeping: obtain() creates the instance lazily and then returns
     * that same object on each call, so every caller reads and writes the same fields.
     */
    public static final class BufferingState {
        public int lastPosition;
        public int posChangedCounter;
        public long startBufferingTime;

        private static BufferingState sState;

        public static BufferingState obtain() {
            if (sState == null) {
                sState = new BufferingState();
            }
            return sState;
        }

        /**
         * Protected, so code outside this package and its subclasses goes through obtain() instead
         * of constructing copies.
         */
        protected BufferingState() {
        }
    }

    protected static final int ACTION_BASE = 5000100;
    /**
     * Millisecond spans: 3600000 = 60 × 60 × 1000, 60000 = 60 × 1000, and 86400000 = 24 × 3600000.
     */
    protected static final long MS_PER_HOUR = 3600000L;
    protected static final long MS_PER_MINUTE = 60000L;
    protected static final long MS_PER_DAY = 86400000L;
    protected static final String BUNDLE_KEY_FROM_NOTIFICATION = "bundle_key_from_notification";
    /**
     * Holds the runtime subclass's simple name, not this class's, because getClass() is evaluated
     * per instance.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Weak, so the adapter does not keep the Activity alive; it is set only when the delegate
     * returns a non-null Activity in initAdapter.
     */
    private WeakReference<Activity> mWeakActivity;
    private OnPlayerExtraEventListener mOnPlayerExtraEventListener;

    private IPlayerPresenter.Delegate mDelegate;

    @CallSuper
    public void initAdapter(IPlayerPresenter.Delegate delegate) {
        Activity activity = delegate.getActivity();
        if (activity != null) {
            mWeakActivity = new WeakReference<Activity>(activity);
        }

        mDelegate = delegate;

        if (mChildAdapter != null)
            mChildAdapter.initAdapter(delegate);
    }

    @Override
    @CallSuper
    public void onActivityDestroy() {
        // The weak reference is cleared after the superclass's handling, so getActivity returns
        // null from then on.
        super.onActivityDestroy();

        if (mWeakActivity != null) {
            mWeakActivity.clear();
        }
    }

    @CallSuper
    protected void play() {
        if (mParenAdapter != null)
            mParenAdapter.play();
    }

    @CallSuper
    protected void play(boolean userResume) {
        if (mParenAdapter != null)
            mParenAdapter.play(userResume);
        else {
            IPlayerContext context = getPlayerContext();
            if (context != null)
                context.play(userResume);
        }
    }

    @CallSuper
    public void resume() {
        if (mParenAdapter != null)
            mParenAdapter.resume();
    }

    @CallSuper
    public void pause() {
        if (mParenAdapter != null)
            mParenAdapter.pause();
    }

    @CallSuper
    public void stopPlayback() {
        if (mParenAdapter != null)
            mParenAdapter.stopPlayback();
    }

    @CallSuper
    protected void togglePlay() {
        if (mParenAdapter != null)
            mParenAdapter.togglePlay();
    }

    @CallSuper
    protected void updateCurrentPosition(int newPosition, int updateSeekBarDelayMS) {
        if (mParenAdapter != null) {
            mParenAdapter.updateCurrentPosition(newPosition, updateSeekBarDelayMS);
        }
    }

    @CallSuper
    protected void seek(int seekToMS) {
        if (mParenAdapter != null)
            mParenAdapter.seek(seekToMS);
    }

    @CallSuper
    public int getState() {
        if (mParenAdapter != null) {
            return mParenAdapter.getState();
        }

        IPlayerContext context = getPlayerContext();
        if (context == null)
            return 0;
        return context.getState();
    }

    @CallSuper
    protected boolean isPaused() {
        if (mParenAdapter != null) {
            return mParenAdapter.isPaused();
        }

        // 4: paused state
        return getState() == 4;
    }

    @CallSuper
    public boolean isPlaying() {
        if (mParenAdapter != null) {
            return mParenAdapter.isPlaying();
        }

        IPlayerContext context = getPlayerContext();
        if (context != null)
            return context.isPlaying();
        // 3: playing state
        return getState() == 3;
    }

    @CallSuper
    protected boolean isPlayingComplete() {
        if (mParenAdapter != null) {
            return mParenAdapter.isPlayingComplete();
        }

        IPlayerContext context = getPlayerContext();
        if (context != null)
            return context.isPlaybackCompleted();

        return true;
    }

    @CallSuper
    protected int getCurrentPosition() {
        if (mParenAdapter != null) {
            return mParenAdapter.getCurrentPosition();
        }

        IPlayerContext context = getPlayerContext();
        if (context == null)
            return 0;
        return context.getCurrentPosition();
    }

    @CallSuper
    protected int getDuration() {
        if (mParenAdapter != null) {
            return mParenAdapter.getDuration();
        }

        IPlayerContext context = getPlayerContext();
        if (context == null)
            return 0;
        return context.getDuration();
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra, Bundle bundle) {
        if (mChildAdapter != null)
            mChildAdapter.onInfo(mediaPlayer, what, extra, bundle);
        return true;
    }

    @Override
    @CallSuper
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (mChildAdapter != null)
            mChildAdapter.onCompletion(mediaPlayer);
    }

    @Override
    @CallSuper
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        if (mChildAdapter != null)
            mChildAdapter.onError(mediaPlayer, what, extra);
        return false;
    }

    @Override
    @CallSuper
    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (mChildAdapter != null)
            mChildAdapter.onPrepared(mediaPlayer);
    }

    @Override
    @CallSuper
    public void onVideoDefnChanged(Map<String, String> defnInfo) {
        if (mChildAdapter != null)
            ((DefaultPlayerAdapter) mChildAdapter).onVideoDefnChanged(defnInfo);
    }

    @Override
    @CallSuper
    public void onExtraInfo(int what, Object... extra) {
        if (mChildAdapter != null)
            mChildAdapter.onExtraInfo(what, extra);
    }

    @Override
    @CallSuper
    public boolean onNativeInvoke(int what, Bundle args) {
        if (mChildAdapter != null) {
            return mChildAdapter.onNativeInvoke(what, args);
        }

        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mediaPlayer) {
        if (mChildAdapter != null)
            mChildAdapter.onSeekComplete(mediaPlayer);
    }

    @CallSuper
    public void updatePlayerScreenMode(PlayerScreenMode newScreenMode) {
        if (mParenAdapter != null)
            mParenAdapter.updatePlayerScreenMode(newScreenMode);
    }

    @CallSuper
    public void onPlayerScreenModeChanged(PlayerScreenMode newScreenMode) {
        if (mChildAdapter != null)
            mChildAdapter.onPlayerScreenModeChanged(newScreenMode);
    }

    @CallSuper
    public PlayerScreenMode getCurrentScreenMode() {
        if (mParenAdapter != null)
            return mParenAdapter.getCurrentScreenMode();

        return null;
    }

    @CallSuper
    public boolean isInLandscapeScreenMode() {
        if (mParenAdapter != null) {
            return mParenAdapter.isInLandscapeScreenMode();
        }

        return false;
    }

    @CallSuper
    public boolean isInVerticalFullScreenMode() {
        if (mParenAdapter != null) {
            return mParenAdapter.isInVerticalFullScreenMode();
        }

        return false;
    }

    @CallSuper
    public boolean isInVerticalThumbScreenMode() {
        if (mParenAdapter != null) {
            return mParenAdapter.isInVerticalThumbScreenMode();
        }

        return false;
    }

    @CallSuper
    public boolean isInVerticalScreenMode() {
        if (mParenAdapter != null) {
            return mParenAdapter.isInVerticalScreenMode();
        }

        return false;
    }

    @CallSuper
    public IMediaController getMediaController() {
        if (mParenAdapter != null) {
            return mParenAdapter.getMediaController();
        }

        return null;
    }

    @CallSuper
    protected boolean isInTheFirstMediaController() {
        if (mParenAdapter != null) {
            return mParenAdapter.isInTheFirstMediaController();
        }

        return false;
    }

    @CallSuper
    public void onMediaControllerChanged(@Nullable IMediaController oldController, IMediaController mainPlayerMediaController) {
        if (mChildAdapter != null) {
            mChildAdapter.onMediaControllerChanged(oldController, mainPlayerMediaController);
        }
    }

    /**
     * Does nothing when getMediaController returns null, which the base root does.
     */
    public final void forceRefreshMediaController() {
        IMediaController mc = getMediaController();
        if (mc != null) {
            mc.forceRefresh();
        }
    }

    @CallSuper
    protected void showMediaControllers() {
        if (mParenAdapter != null)
            mParenAdapter.showMediaControllers();
    }

    @CallSuper
    protected void showMediaControllersAlways() {
        if (mParenAdapter != null)
            mParenAdapter.showMediaControllersAlways();
    }

    @CallSuper
    protected void onMediaControllersShow() {
        if (mChildAdapter != null)
            mChildAdapter.onMediaControllersShow();
    }

    @CallSuper
    protected void hideMediaControllers() {
        if (mParenAdapter != null)
            mParenAdapter.hideMediaControllers();
    }

    @CallSuper
    protected void hideMediaControllersDelayed() {
        if (mParenAdapter != null)
            mParenAdapter.hideMediaControllersDelayed();
    }

    @CallSuper
    protected void onMediaControllersHide() {
        if (mChildAdapter != null)
            mChildAdapter.onMediaControllersHide();
    }

    @CallSuper
    protected boolean isMediaControllersShown() {
        if (mParenAdapter != null)
            return mParenAdapter.isMediaControllersShown();
        return false;
    }

    @CallSuper
    protected void showBufferingView() {
        if (mParenAdapter != null)
            mParenAdapter.showBufferingView();
    }

    @CallSuper
    protected void hideBufferingView() {
        if (mParenAdapter != null)
            mParenAdapter.hideBufferingView();
    }

    protected boolean isBufferingViewShown() {
        if (mParenAdapter != null)
            return mParenAdapter.isBufferingViewShown();

        return false;
    }

    @CallSuper
    protected boolean isVideoBuffering() {
        if (mParenAdapter != null) {
            return mParenAdapter.isVideoBuffering();
        }

        // 1: preparing/buffering state
        return isBufferingViewShown() || getState() == 1;
    }

    @CallSuper
    public boolean onHandleMessage(Message msg) {
        if (mChildAdapter != null)
            return mChildAdapter.onHandleMessage(msg);

        return false;
    }

    @CallSuper
    public void sendMessage(int what, Object obj, long delayMillis) {
        if (mParenAdapter != null) {
            mParenAdapter.sendMessage(what, obj, delayMillis);
        }
    }

    @CallSuper
    public void removeMessages(int what) {
        if (mParenAdapter != null) {
            mParenAdapter.removeMessages(what);
        }
    }

    @CallSuper
    public void post(Runnable runnable) {
        if (mParenAdapter != null) {
            mParenAdapter.post(runnable);
        } else {
            postDelay(runnable, 0);
        }
    }

    @CallSuper
    public void postDelay(Runnable runnable, long delayMillis) {
        if (mParenAdapter != null) {
            mParenAdapter.postDelay(runnable, delayMillis);
        }
    }

    @CallSuper
    public void removeCallbacks(Runnable runnable) {
        if (mParenAdapter != null) {
            mParenAdapter.removeCallbacks(runnable);
        }
    }

    @Nullable
    protected Activity getActivity() {
        if (mWeakActivity == null) {
            return null;
        }

        return mWeakActivity.get();
    }

    @CallSuper
    protected ctd getHandler() {
        if (mParenAdapter != null) {
            return mParenAdapter.getHandler();
        }

        return null;
    }

    @CallSuper
    protected View findViewById(int id) {
        if (getViewProvider() == null)
            return null;

        return getViewProvider().findView(id);
    }

    @CallSuper
    public PlayerController getPlayerController() {
        if (mParenAdapter != null) {
            return mParenAdapter.getPlayerController();
        }

        return null;
    }

    @CallSuper
    public IPlayerContext getPlayerContext() {
        if (mParenAdapter != null) {
            return mParenAdapter.getPlayerContext();
        }

        return null;
    }

    @CallSuper
    @Nullable
    protected Context getContext() {
        if (mParenAdapter != null) {
            return mParenAdapter.getContext();
        }

        return getDelegate() == null ? null : getDelegate().getContext();
    }

    @CallSuper
    @Nullable
    protected PlayerParamsHolder getPlayerParamsHolder() {
        if (mParenAdapter != null) {
            return mParenAdapter.getPlayerParamsHolder();
        }
        PlayerController playerController = getPlayerController();
        if (playerController != null) {
            return playerController.getPlayerParamsHolder();
        }

        return null;
    }

    @CallSuper
    @Nullable
    protected PlayerParams getPlayerParams() {
        if (mParenAdapter != null)
            return mParenAdapter.getPlayerParams();

        PlayerParamsHolder holder = getPlayerParamsHolder();
        return holder != null ? holder.mParams : null;
    }

    @CallSuper
    @Nullable
    protected PlayIndex getPlayerIndex() {
        if (mParenAdapter != null)
            return mParenAdapter.getPlayerIndex();

        PlayerParams params = getPlayerParams();
        return params != null &&
                params.mVideoParams.getMediaResource() != null ? params.mVideoParams.getMediaResource().d() : null;
    }

    @CallSuper
    protected PlayerCodecConfig getPlayerCodecConfig() {
        if (mParenAdapter != null)
            return mParenAdapter.getPlayerCodecConfig();

        return PlayerTranslator.translate(getPlayerContext() == null ? null : getPlayerContext().getPlayerConfig());
    }

    /**
     * Not routed through the parent directly; it reads the strategy from whatever
     * getPlayerController returns, or null if that is null.
     */
    protected final IPlayerCodecConfigStrategy getPlayerCodecConfigStrategy() {
        PlayerController pc = getPlayerController();
        return pc == null ? null : pc.getCodecConfigStrategy();
    }

    @CallSuper
    public void setPlayerCodecConfig(PlayerCodecConfig config) {
        if (mParenAdapter != null) {
            mParenAdapter.setPlayerCodecConfig(config);
        } else {
            getPlayerContext().setPlayerConfig(PlayerTranslator.translate(config));
        }
    }

    @CallSuper
    protected BasePrefAccessor getPrefAccessor() {
        if (mParenAdapter != null) {
            return mParenAdapter.getPrefAccessor();
        }

        return mDelegate != null ? mDelegate.getPrefAccessor() : null;
    }

    /**
     * True only when a params holder exists and marks the media as downloaded; isDashSwitch below
     * uses the same check on its own flag.
     */
    protected final boolean isOfflineMode() {
        return getPlayerParamsHolder() != null && getPlayerParamsHolder().mIsDownloaded;
    }

    protected final boolean isDashSwitch() {
        return getPlayerParamsHolder() != null && getPlayerParamsHolder().isDashSwitch;
    }

    @CallSuper
    protected Future<?> executeResolverTask(Context context, Runnable task) {
        if (mParenAdapter != null) {
            return ((DefaultPlayerAdapter) mParenAdapter).executeResolverTask(context, task);
        }

        return null;
    }

    @CallSuper
    protected DefaultPlayerAdapter getRootAdapter() {
        if (mParenAdapter == null) {
            return this;
        }

        return mParenAdapter.getRootAdapter();
    }

    public IViewProvider getViewProvider() {
        if (mParenAdapter != null)
            return mParenAdapter.getViewProvider();

        return null;
    }

    protected final DefaultPlayerAdapter getParentAdapter() {
        return mParenAdapter;
    }

    protected final DefaultPlayerAdapter getChildAdatper() {
        return mChildAdapter;
    }

    @CallSuper
    public void release() {
        if (mEventMonitor != null) {
            mEventMonitor.release();
        }

        if (mChildAdapter != null) mChildAdapter.release();
    }

    public boolean isVerticalPlaying() {
        // True when height exceeds width in dp: 360×640 gives true, while 640×360 or a square
        // 500×500 gives false; with no Context it defaults to true.
        Context context = getContext();
        if (context != null) {
            if (context.getResources().getConfiguration().screenWidthDp >= context.getResources().getConfiguration().screenHeightDp) {
                return false;
            }
        }
        return true;
    }

    protected final boolean isInMultiWindowMode() {
        // Activity.isInMultiWindowMode exists from API 24, so the version check comes first and
        // short-circuits on older devices.
        Activity activity = getActivity();
        return Build.VERSION.SDK_INT >= 24
                && activity != null
                && activity.isInMultiWindowMode();
    }

    @CallSuper
    public ViewGroup getRootView() {
        if (mParenAdapter != null)
            return mParenAdapter.getRootView();

        return null;
    }

    @CallSuper
    public ViewGroup getControllerContainer() {
        if (mParenAdapter != null)
            return mParenAdapter.getControllerContainer();

        return null;
    }

    @CallSuper
    public boolean isSimplifiedSeekingUIMode() {
        if (mParenAdapter != null)
            return mParenAdapter.isSimplifiedSeekingUIMode();

        return false;
    }

    @CallSuper
    public boolean isPrepared() {
        if (mParenAdapter != null)
            return mParenAdapter.isPrepared();

        int state = getState();
        // 0: not prepared, 1: preparing
        return state != 0 && state != 1;
    }

    @CallSuper
    public void performBackPressed() {
        if (mParenAdapter != null)
            mParenAdapter.performBackPressed();
    }

    @CallSuper
    public final IMediaResourceResolverProvider getMediaResourceResolverProvider() {
        if (mParenAdapter != null)
            return mParenAdapter.getMediaResourceResolverProvider();

        return mDelegate != null ? mDelegate.getMediaResourceResolverProvider() : null;
    }

    public final IPlayerPresenter.Delegate getDelegate() {
        return mDelegate;
    }

    public void setOnPlayerExtraEventListener(OnPlayerExtraEventListener listener) {
        // One listener per adapter; a new call replaces the previous one.
        mOnPlayerExtraEventListener = listener;
    }

    protected void feedExtraEvent(int what, Object... extra) {
        // The parent is called first, so each level notifies its own listener after its ancestors.
        // An event fed at a child therefore reaches every listener from the root down to that
        // child, in that order.
        if (mParenAdapter != null) {
            mParenAdapter.feedExtraEvent(what, extra);
        }
        if (mOnPlayerExtraEventListener != null)
            mOnPlayerExtraEventListener.onEvent(what, extra);
    }

    @CallSuper
    public void sendDanmaku(CharSequence text) {
        if (mChildAdapter != null) {
            mChildAdapter.sendDanmaku(text);
        }
    }
}
