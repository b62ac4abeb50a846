/*
 * Drives one video player from an adapter that forwards lifecycle, playback, screen-mode and key
 * events to its player context, player controller and media controller switcher, and then calls
 * the DefaultPlayerAdapter version of each method. Getters for the context, controller, handler
 * and screen mode return the parent adapter's objects when mParenAdapter is set, so an adapter
 * with a parent acts on shared objects. Messages and runnables go through the ctd handler, which
 * is created lazily, routes back into onHandleMessage, and is dropped in release(). A screen mode
 * change selects media controller 0, 1 or 2. onActivityDestroy releases the handler, the pending
 * resolve task, the controller and the context, but skips the controller and context when the
 * context is shared.
 */
package tv.danmaku.videoplayer.basic.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import bl.ctd;

import com.bilibili.lib.media.resource.PlayerCodecConfig;

import java.util.concurrent.Future;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.basic.PlayerController;
import tv.danmaku.videoplayer.basic.adapter.DefaultPlayerAdapter;
import tv.danmaku.videoplayer.basic.adapter.IPlayerPresenter;
import tv.danmaku.videoplayer.basic.adapter.IViewProvider;
import tv.danmaku.videoplayer.basic.adapter.PlayerScreenMode;
import tv.danmaku.videoplayer.basic.context.BasePrefAccessor;
import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.mediacontroller.IMediaController;
import tv.danmaku.videoplayer.basic.mediacontroller.IMediaControllerSwitcher;
import tv.danmaku.videoplayer.basic.mediacontroller.Seekable;
import tv.danmaku.videoplayer.core.context.IPlayerContext;
import tv.danmaku.videoplayer.core.media.PlayerReleaseEventManager;

public class AbsRootPlayerAdapter extends DefaultPlayerAdapter implements Handler.Callback,
        PlayerController.OnSwitchPageListener {

    /**
     * Fade delay in milliseconds passed to the media controller's show() by showMediaControllers.
     */
    private static final int                CONTROLLERS_COMMON_FADE_TIME = 6000;
    // Handler
    protected ctd                     mHandler;

    // Controller
    protected PlayerController              mPlayerController;

    /**
     * Last mode passed to updatePlayerScreenMode. While it is still null, isInVerticalScreenMode
     * returns true and the other three mode checks return false.
     */
    protected PlayerScreenMode              mCurrentScreenMode;
    /**
     * Indexed 0 for VERTICAL_THUMB, 1 for LANDSCAPE and 2 for VERTICAL_FULLSCREEN, and switched to
     * -1 on destroy. While it is null, getMediaController returns null and
     * isInTheFirstMediaController returns true.
     */
    protected IMediaControllerSwitcher mMediaControllerSwitcher;
    protected IViewProvider     mViewProvider;
    protected IPlayerContext    mPlayerContext;

    // player is pauseable?
    protected boolean                       mPauseable = true;

    // player context is shared between different playAdapters
    private boolean                         mSharingPlayerContext = false;

    // player play in an inlined-view
    private boolean                         mIsInline = false;

    /**
     * Set by enterControllerFocusedMode and cleared by exitControllerFocusedMode. While it is
     * true, onInterceptKeyDown reports every key as intercepted.
     */
    private boolean                         mIsControllerFocused;

    // release session for activity destroy
    private int                             mPlayerReleaseCacheSession;

    @Override
    public void initAdapter(IPlayerPresenter.Delegate delegate) {
        // The handler is created before super.initAdapter runs, so any sendMessage or postDelay
        // made during the parent's init reaches it instead of stopping at the null check.
        createHandlerIfNeed();
        super.initAdapter(delegate);
    }

    /**
     * release() sets mHandler to null, so each entry point that can follow a release (init, view
     * creation, activity create, start and new intent) calls this to get a handler again.
     */
    private void createHandlerIfNeed() {
        if (mHandler == null) {
            mHandler = new ctd(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        createHandlerIfNeed();
        // Unlike onActivityStart, this does not check for null, so setPlayerController must
        // already have been called when the view is created.
        mPlayerController.setListeners(
                this, this, this,
                this, this, this, this);
        mPlayerController.setOnSwitchPageListener(this);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void play() {
        super.play();
        play(false);
    }

    /**
     * If playback has completed, danmaku is seeked to 0 and playback restarts; the TENCENT_PLAYER
     * codec goes through a full play() instead of start(). If playback is running, the method
     * returns early and super.resume() is skipped. Otherwise start() is called.
     */
    @Override
    public void resume() {
        IPlayerContext player = getPlayerContext();
        if (player == null) {
            return;
        }
        if (isPlayingComplete()) {
            player.seekDanmaku(0, 0);
            PlayerCodecConfig config = getPlayerCodecConfig();
            if (config != null && PlayerCodecConfig.Player.TENCENT_PLAYER.equals(config.a)) {
                play();
            } else {
                player.start();
            }
            hideMediaControllers();
        } else if (isPlaying()) {
            return;
        } else {
            player.start();
        }
        super.resume();
    }

    @Override
    public void pause() {
        IPlayerContext player = getPlayerContext();
        // A non-pauseable adapter, or one already paused, returns early and never reaches
        // super.pause(), so no pause is reported.
        if (player == null || !mPauseable) {
            return;
        }
        if (isPaused()) {
            return;
        }
        player.pause();
        super.pause();
    }

    @Override
    public void stopPlayback() {
        // Uses the getters, so with a parent adapter it releases the parent's player context and
        // controller.
        super.stopPlayback();

        IPlayerContext player = getPlayerContext();
        if (player != null) {
            player.release();
        }
        PlayerController controller = getPlayerController();
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    protected void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
        super.togglePlay();
    }

    @Override
    protected void seek(int msec) {
        IPlayerContext player = getPlayerContext();
        if (player != null) {
            player.seekTo(msec);
        }
        super.seek(msec);
    }

    @Override
    protected void updateCurrentPosition(int current, int duration) {
        // Only controllers that implement Seekable receive position updates. The others are
        // skipped without an error.
        if (getMediaController() instanceof Seekable) {
            ((Seekable) getMediaController()).updateCurrentPosition(current, duration);
        }
        super.updateCurrentPosition(current, duration);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        // After prepare, playback starts automatically unless the user paused it or it had already
        // run to the end.
        if (!isPaused() && !isPlayingComplete()) resume();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Refreshes the controller before the parent handles completion, so the controller can
        // show the finished state.
        if (getMediaController() != null) getMediaController().forceRefresh();
        super.onCompletion(mp);
    }

    @Override
    public void updatePlayerScreenMode(PlayerScreenMode screenMode) {
        // The field is stored before the change callback runs, so switchController and any
        // override see the new mode.
        super.updatePlayerScreenMode(screenMode);
        mCurrentScreenMode = screenMode;
        onPlayerScreenModeChanged(mCurrentScreenMode);
    }

    @Override
    public boolean isInVerticalScreenMode() {
        super.isInVerticalScreenMode();
        // The super result is thrown away. Every mode other than LANDSCAPE, including null, counts
        // as vertical.
        return !PlayerScreenMode.LANDSCAPE.equals(mCurrentScreenMode);
    }

    @Override
    public boolean isInLandscapeScreenMode() {
        super.isInLandscapeScreenMode();
        return mCurrentScreenMode == PlayerScreenMode.LANDSCAPE;
    }

    @Override
    public boolean isInVerticalFullScreenMode() {
        super.isInVerticalFullScreenMode();
        return mCurrentScreenMode == PlayerScreenMode.VERTICAL_FULLSCREEN;
    }

    @Override
    public boolean isInVerticalThumbScreenMode() {
        super.isInVerticalThumbScreenMode();
        return mCurrentScreenMode == PlayerScreenMode.VERTICAL_THUMB;
    }

    @Override
    public PlayerScreenMode getCurrentScreenMode() {
        // With a parent adapter this returns the parent's mode, not this adapter's
        // mCurrentScreenMode.
        if (mParenAdapter != null) return super.getCurrentScreenMode();
        return mCurrentScreenMode;
    }

    @Override
    public void onPlayerScreenModeChanged(PlayerScreenMode screenMode) {
        super.onPlayerScreenModeChanged(screenMode);
        switchController(screenMode);
    }

    /**
     * Needs a non-null switcher. A mode outside the three handled ones causes no switch and no
     * onMediaControllerChanged call.
     */
    protected void switchController(PlayerScreenMode screenMode) {
        IMediaController before = mMediaControllerSwitcher.currentMediaController();
        if (screenMode == PlayerScreenMode.VERTICAL_THUMB) {
            mMediaControllerSwitcher.switchTo(0);
            onMediaControllerChanged(before, mMediaControllerSwitcher.currentMediaController());
        } else if (screenMode == PlayerScreenMode.LANDSCAPE) {
            mMediaControllerSwitcher.switchTo(1);
            onMediaControllerChanged(before, mMediaControllerSwitcher.currentMediaController());
        } else if (screenMode == PlayerScreenMode.VERTICAL_FULLSCREEN) {
            mMediaControllerSwitcher.switchTo(2);
            onMediaControllerChanged(before, mMediaControllerSwitcher.currentMediaController());
        }
    }

    @Override
    protected boolean isInTheFirstMediaController() {
        super.isInTheFirstMediaController();
        return mMediaControllerSwitcher == null || mMediaControllerSwitcher.isInTheFirstMediaController();
    }

    @Override
    public IMediaController getMediaController() {
        super.getMediaController();
        return mMediaControllerSwitcher == null ? null : mMediaControllerSwitcher.currentMediaController();
    }

    @Override
    public void onMediaControllerChanged(IMediaController from, IMediaController to) {
        // Each newly active controller gets this adapter's visibility listener, so its show and
        // hide events reach onMediaControllersShow and onMediaControllersHide.
        if (to != null) to.setOnVisibilityChangedListener(mVisibilityChangedListener);
        super.onMediaControllerChanged(from, to);
    }

    /**
     * Bridges visibility callbacks from whichever controller is current to this adapter's show and
     * hide hooks.
     */
    private IMediaController.OnVisibilityChangedListener mVisibilityChangedListener = new IMediaController.OnVisibilityChangedListener() {
        @Override
        public void onMediaControllerShown() {
            onMediaControllersShow();
        }

        @Override
        public void onMediaControllerHide() {
            onMediaControllersHide();
        }
    };

    protected void showPlayerControllersAndFade(long fadeTime) {
        IMediaController controller = getMediaController();
        if (controller != null) controller.show(fadeTime);
    }

    @Override
    protected void showMediaControllers() {
        BLog.i(getTag(), "showControllers");

        // When mPauseable is false the controller is not shown, but super.showMediaControllers()
        // still runs.
        if (mPauseable) showPlayerControllersAndFade(CONTROLLERS_COMMON_FADE_TIME);
        super.showMediaControllers();
    }

    @Override
    protected void showMediaControllersAlways() {
        IMediaController controller = getMediaController();
        if (controller != null) controller.showAlways();
        super.showMediaControllersAlways();
    }

    @Override
    protected void hideMediaControllers() {
        IMediaController controller = getMediaController();
        if (controller != null) controller.hide();
        super.hideMediaControllers();
    }

    @Override
    protected void hideMediaControllersDelayed() {
        // The hide and the super call both run 100 ms later on the handler. If mHandler is null,
        // postDelay posts nothing and neither runs.
        postDelay(new Runnable() {
            @Override
            public void run() {
                IMediaController controller = getMediaController();
                if (controller != null) controller.hide();
                AbsRootPlayerAdapter.super.hideMediaControllersDelayed();
            }
        }, 100);
    }

    @Override
    protected boolean isMediaControllersShown() {
        // Falls back to the parent's answer only when no media controller is active.
        IMediaController controller = getMediaController();
        if (controller != null)
            return controller.isShowing();
        else
            return super.isMediaControllersShown();
    }

    /**
     * Focused mode keeps the controllers visible without fading and makes this adapter claim key
     * events.
     */
    protected void enterControllerFocusedMode() {
        mIsControllerFocused = true;
        showMediaControllersAlways();
    }

    protected void exitControllerFocusedMode() {
        mIsControllerFocused = false;
        hideMediaControllers();
    }

    protected final boolean isControllerFocusedMode() {
        return mIsControllerFocused;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        // Records the activity's hashCode as a session id, which onActivityDestroy uses when
        // getActivity() returns null by then.
        createHandlerIfNeed();
        super.onActivityCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) mPlayerReleaseCacheSession = activity.hashCode();
    }

    @Override
    public void onActivityStart() {
        createHandlerIfNeed();
        // Re-registers this adapter on every start, so the controller again reports to it after a
        // stop.
        if (mPlayerController != null) {
            mPlayerController.setListeners(
                    this, this, this,
                    this, this, this, this);
            mPlayerController.setOnSwitchPageListener(this);
        }
        super.onActivityStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        createHandlerIfNeed();
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        // Controllers still visible when the activity stops are hidden.
        if (isMediaControllersShown()) hideMediaControllers();
    }

    @Override
    public void onActivityDestroy() {
        // The session is the current activity's hashCode, or the one cached in onActivityCreate. A
        // session of 0 means none was recorded and is not unregistered.
        Activity activity = getActivity();
        super.onActivityDestroy();
        int session;
        if (activity != null) {
            session = activity.hashCode();
        } else {
            session = mPlayerReleaseCacheSession;
        }

        // release resource
        release();
        if (session != 0) PlayerReleaseEventManager.getInstance().unregister(session);
        // Without an activity, the params holder's hashCode is unregistered as well.
        if (activity == null) {
            PlayerParamsHolder holder = getPlayerParamsHolder();
            if (holder != null) PlayerReleaseEventManager.getInstance().unregister(holder.hashCode());
        }
        mPlayerReleaseCacheSession = 0;

        // The active controller is read before switchTo(-1), so the controller that was showing is
        // the one released.
        IMediaController mc = getMediaController();
        if (mc != null) mc.release();
        if (mMediaControllerSwitcher != null) mMediaControllerSwitcher.switchTo(-1);
        if (getPlayerController() != null) getPlayerController().notifyActivityDestroy(true);
    }

    @Override
    public void sendMessage(int what, Object object, long delayMillis) {
        // With no object an empty message is sent. A delay of 0 or less sends at once. The super
        // call runs even when mHandler is null.
        super.sendMessage(what, object, delayMillis);
        if (mHandler == null) return;
        if (object == null) {
            if (delayMillis > 0) mHandler.sendEmptyMessageDelayed(what, delayMillis);
            else mHandler.sendEmptyMessage(what);
        } else {
            Message msg = mHandler.obtainMessage(what, object);
            if (delayMillis > 0) mHandler.sendMessageDelayed(msg, delayMillis);
            else mHandler.sendMessage(msg);
        }
    }

    @Override
    public void removeMessages(int what) {
        super.removeMessages(what);
        if (mHandler == null) return;
        mHandler.removeMessages(what);
    }

    @Override
    public void postDelay(Runnable r, long delayedMillis) {
        super.postDelay(r, delayedMillis);
        if (mHandler == null) return;
        // A delay of 0 or less uses post(), so the runnable still runs asynchronously on the
        // handler.
        if (delayedMillis > 0) {
            mHandler.postDelayed(r, delayedMillis);
        } else {
            mHandler.post(r);
        }
    }

    @Override
    public void removeCallbacks(Runnable r) {
        super.removeCallbacks(r);
        if (mHandler == null) return;
        mHandler.removeCallbacks(r);
    }

    /**
     * Callback for the ctd built with this in createHandlerIfNeed, which hands every message to
     * onHandleMessage.
     */
    @Override
    public boolean handleMessage(Message message) {
        return onHandleMessage(message);
    }

    @Override
    protected ctd getHandler() {
        if (mParenAdapter != null) return super.getHandler();
        return mHandler;
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        return handleKeyDown(keyCode, event);
    }

    /**
     * MENU toggles focused mode and is always consumed. BACK is consumed only when it leaves
     * focused mode. Every other key returns false.
     */
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isControllerFocusedMode()) {
                exitControllerFocusedMode();
            } else {
                enterControllerFocusedMode();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isControllerFocusedMode()) {
                exitControllerFocusedMode();
                return true;
            }
        }
        if (isControllerFocusedMode()) return false;
        return false;
    }

    @Override
    protected boolean onInterceptKeyDown(int keyCode, KeyEvent event, boolean consumed) {
        // In focused mode every key counts as intercepted, even when handleKeyDown did not consume
        // it.
        return consumed || isControllerFocusedMode();
    }

    @Override
    public void performBackPressed() {
        super.performBackPressed();
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public boolean onBackEvent() {
        // A back event is reported as handled only while the first media controller is active or
        // when there is no switcher.
        return isInTheFirstMediaController();
    }

    @Override
    protected boolean onInterceptBack(boolean consumed) {
        return consumed;
    }

    /**
     * Listeners and the handler are bound again before playPage, so callbacks for the new page
     * reach this adapter. The buffering view is shown first.
     */
    public void playPage(int page) {
        PlayerController playerController = getPlayerController();
        if (playerController != null) {
            playerController.setListeners(
                    this, this, this,
                    this, this, this, this);
            playerController.setOnSwitchPageListener(this);
            playerController.setExtraHandler(getHandler());
            showBufferingView();
            playerController.playPage(page);
        }
    }

    /******************************
     * intercept params resolve task
     ******************************/

    private Future<?> mLastTask;

    @Override
    protected Future<?> executeResolverTask(Context context, Runnable task) {
        // With a parent adapter, task scheduling is left to the parent.
        if (getParentAdapter() != null) return super.executeResolverTask(context, task);

        // The previous resolve task is cancelled with interruption, so at most one task started
        // here is pending.
        if (mLastTask != null) {
            mLastTask.cancel(true);
            mLastTask = null;
        }
        PlayerController playerController = getPlayerController();
        if (playerController != null) {
            playerController.setExtraHandler(getHandler());
            // A null task runs the controller's params resolve task instead. With no controller,
            // the method returns null because mLastTask was just cleared.
            if (task == null) {
                mLastTask = playerController.runParamsResolveTask();
                return mLastTask;
            }
            mLastTask = playerController.runTask(task);
        }
        return mLastTask;
    }

    /******************************
     * release resource
     ******************************/

    @Override
    public void release() {
        super.release();
        if (mHandler != null) {
            // After this, sendMessage, postDelay and removeMessages do nothing until
            // createHandlerIfNeed creates a new handler.
            mHandler.a();
            mHandler = null;
        }
        if (mLastTask != null) {
            mLastTask.cancel(true);
            mLastTask = null;
        }
        // For a shared context the method stops here, leaving both the controller and the context
        // alive for the other adapters.
        if (mSharingPlayerContext) return;  // won't release a shared player context.
        if (mPlayerController != null) mPlayerController.release();
        // The context is released only when it is neither attached to a service nor about to be.
        if (mPlayerContext != null && !mPlayerContext.willBeAttachedToService()
                && !mPlayerContext.isAttachedToService() && !mPlayerContext.isAttachedToServiceAlone()) {
            mPlayerContext.release();
        }
    }

    /******************************
     * Player Elements
     ******************************/

    @CallSuper
    public void setViewProvider(IViewProvider provider) {
        mViewProvider = provider;
    }

    @CallSuper
    public void setPlayerContext(IPlayerContext playerContext, boolean isSharing) {
        // isSharing decides whether release() may free this context and the controller.
        mPlayerContext = playerContext;
        mSharingPlayerContext = isSharing;
    }

    public void setIsInlinePlay(boolean isInlinePlay) {
        mIsInline = isInlinePlay;
    }

    public boolean isInlinePlay() {
        return mIsInline;
    }

    @CallSuper
    public void setPlayerController(PlayerController playerController, boolean withSharing) {
        mPlayerController = playerController;
    }

    @CallSuper
    public final void setMediaControllerSwitcher(IMediaControllerSwitcher mediaControllerSwitchers) {
        this.mMediaControllerSwitcher = mediaControllerSwitchers;
    }

    @CallSuper
    public void appendResolveResourceParam(ResolveResourceParams resolveParams) {
        // With no player params, the resolve parameter is dropped.
        PlayerParams params = getPlayerParams();
        if (params == null) {
            return;
        }
        params.mVideoParams.appendResolveResourceParam(resolveParams);
    }

    @Override
    public final IPlayerContext getPlayerContext() {
        // Final, so subclasses cannot override the parent-first lookup.
        if (mParenAdapter != null) return super.getPlayerContext();
        return mPlayerContext;
    }

    @Override
    public final PlayerController getPlayerController() {
        if (mParenAdapter != null) return super.getPlayerController();
        return mPlayerController;
    }

    @Override
    public ViewGroup getRootView() {
        super.getRootView();
        // Needs setViewProvider to have been called first, or this throws a NullPointerException.
        return mViewProvider.getRootView(null);
    }

    @Override
    public ViewGroup getControllerContainer() {
        super.getControllerContainer();
        ViewGroup controllerContainer = mViewProvider.getControllerContainer();
        // Falls back to the root view when the provider has no separate controller container.
        return controllerContainer == null ? getRootView() : controllerContainer;
    }

    @Override
    public IViewProvider getViewProvider() {
        return mViewProvider;
    }

    @Override
    protected BasePrefAccessor getPrefAccessor() {
        super.getPrefAccessor();
        IPlayerPresenter.Delegate delegate = getDelegate();
        // Returns null when no delegate is set.
        return delegate != null ? delegate.getPrefAccessor() : null;
    }

    /**
     * Switching page stops playback, and stopPlayback releases the player context and the
     * controller.
     */
    @Override
    public void onSwitchPage(ResolveResourceParams oldParams, ResolveResourceParams newParams) {
        // Stop playing current page
        stopPlayback();
    }

    /**
     * Tag used for the log line in showMediaControllers. Subclasses can override it.
     */
    protected String getTag() {
        return "AbsRootPlayerAdapter";
    }
}
