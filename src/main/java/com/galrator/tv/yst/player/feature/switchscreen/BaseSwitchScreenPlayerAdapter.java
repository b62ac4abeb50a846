/*
 * Switches the player between a portrait thumbnail, landscape fullscreen, vertical fullscreen, a
 * small float window and a multi-window layout. It does this by resizing the container that holds
 * the root view and reporting the new screen and video sizes to the player context. Switch
 * requests come from bus events registered in onAttached, a device-orientation listener built in
 * initAdapter, configuration and multi-window callbacks, and a one-shot layout listener that
 * guesses the mode by comparing the root view with the full screen size. The adapter shares the
 * saved container, the cached fullscreen size and the lock, prepared and auto-rotation flags that
 * gate the orientation listener. The listener is created in initAdapter and is enabled only once
 * playback is prepared and the window has focus; it is disabled on pause, lock and destroy, and is
 * released with the rotation observer on destroy.
 */
package com.galrator.tv.yst.player.feature.switchscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import bl.BasePlayerAdapter;
import bl.DimenRes;
import bl.PlayerContext;
import bl.PlayerParamsUtils;
import bl.PlaylistHost;
import bl.RotationObserver;
import bl.ScreenMode;

import com.bilibili.droid.BiliContext;
import com.galrator.tv.yst.support.TvUtils;

import tv.danmaku.android.log.BLog;
import tv.danmaku.biliplayer.basic.context.ParamsAccessor;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Subclasses restrict sensor-driven rotation by overriding canSwitchToVertical and
 * canSwitchToLandscape; every other path to a new layout goes through onEvent or the lifecycle
 * callbacks below.
 */
public class BaseSwitchScreenPlayerAdapter extends BasePlayerAdapter implements PlaylistHost.NetworkListener {

    protected static final String TAG = "BaseSwitchScreenPlayerAdapter";
    /**
     * Marks the vertical size as not yet captured; it sits below MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2), so a captured layout-param value can never be mistaken for it.
     */
    private static final int NOT_SAVED = -1024;

    /**
     * When true, the orientation listener ignores every sensor reading; it is set by the lock
     * event and recomputed from isRotatable in onPrepared.
     */
    protected boolean mIsLockOrientation;
    /**
     * Snapshot of mIsPrepared taken when the lock event arrives.
     */
    protected boolean mIsPreparedWhenLock;
    /**
     * Mirrors the system auto-rotate setting: read once in initAdapter, then kept current by
     * mStateChangedListener; the portrait sensor branches and isVerticalAndDisableRotate depend on
     * it.
     */
    protected boolean mIsEnableAutoRotation;
    protected OrientationEventListener mOrientationEventListener;
    /**
     * Layout-param width and height of the original container, captured once after the view is
     * created; multi-window mode caps the container height with the saved height.
     */
    protected int mVerticalParamsWidth = NOT_SAVED;
    protected int mVerticalParamsHeight = NOT_SAVED;
    /**
     * Cached landscape fullscreen size, stored with width >= height; zero or a swapped pair makes
     * the switch methods recompute it.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    /**
     * Holds the ActivityInfo constant last requested by the sensor listener; it starts at
     * SCREEN_ORIENTATION_USER, which matches none of the four values the listener checks, so the
     * first qualifying reading always applies.
     */
    protected int mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_USER; // 锁定竖屏/横屏 （0:横屏  1:竖屏）
    /**
     * Ensures the post-prepare runnable syncs the listener with window focus only once, even
     * across repeated prepares.
     */
    protected boolean mOrientationInited = false;
    /**
     * Parent of the root view, captured in onViewCreated; every switch method resizes this
     * container's layout params, not the root view itself.
     */
    protected ViewGroup mOriginVideoViewGroup;
    /**
     * Last orientation recorded by a switch; handleConfigurationChanged compares incoming
     * configurations against it. Each switch method shown records ORIENTATION_LANDSCAPE.
     */
    protected int mCurrentConfigurationOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Becomes true in onPrepared; initAdapter and onWindowFocusChanged enable the sensor listener
     * only while it is set.
     */
    protected boolean mIsPrepared;
    /**
     * Set when checkAutoFullscreen runs before the player params are ready; the first play/pause
     * toggle carrying true clears it and retries the check.
     */
    protected boolean mPendingFullscreenCheck = false;
    /**
     * Watches the system auto-rotate setting; it exists only if initAdapter saw a host activity,
     * and is registered in onActivityCreate and unregistered on destroy.
     */
    private RotationObserver mRotationObserver;

    public BaseSwitchScreenPlayerAdapter(@NonNull PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * One-shot listener: it removes itself on the first layout change, so guessScreenMode runs
     * once after the view is laid out; onActivityDestroy also removes it in case it never fired.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            v.removeOnLayoutChangeListener(this);
            guessScreenMode();
        }
    };

    /**
     * Keeps mIsEnableAutoRotation in step with the system setting while the observer is
     * registered.
     */
    private RotationObserver.StateChangedListener mStateChangedListener = new RotationObserver.StateChangedListener() {
        @Override
        public void onOpen() {
            BaseSwitchScreenPlayerAdapter.this.mIsEnableAutoRotation = true;
        }

        @Override
        public void onClose() {
            BaseSwitchScreenPlayerAdapter.this.mIsEnableAutoRotation = false;
        }
    };

    /**
     * Guesses the mode by comparing the root view's measured size with the expected fullscreen
     * size, allowing 100 px of slack per axis. Example on a 1920x1080 screen: a 1920x500 root has
     * a matching width and 500 < 540, so portrait playing is requested; a 1900x1060 root matches
     * on both axes, so vertical fullscreen is requested; a 1920x700 root posts nothing.
     */
    private void guessScreenMode() {
        BLog.i(TAG, "guess screen mode.");
        ViewGroup rootView = this.getRootView();
        if (rootView != null && !this.isInMultiWindowMode()) {
            Context context = rootView.getContext();
            int viewWidth = rootView.getMeasuredWidth();
            int viewHeight = rootView.getMeasuredHeight();

            BLog.i(TAG, "rootView size: " + viewWidth + ", " + viewHeight);
            // A zero size means the root view has not been measured yet, so no guess is made.
            if (viewHeight > 0 && viewWidth > 0) {
                Point windowSize = this.getExpectedFullScreenSize(context);

                BLog.i(TAG, "window size: " + windowSize);
                int sameWidth = Math.abs(viewWidth - windowSize.x);
                boolean sameWidthV = sameWidth < 100;
                int sameHeight = Math.abs(viewHeight - windowSize.y);
                boolean sameHeightV = sameHeight < 100;
                if (viewWidth > viewHeight) {
                    if (sameWidthV && viewHeight < windowSize.y / 2) {
                        this.postEvent("BasePlayerEventRequestPortraitPlaying", true);
                    } else if (sameWidthV && sameHeightV) {
                        this.postEvent("BasePlayerEventRequestVerticalFullscreenPlaying", true);
                    }
                } else if (sameWidthV && sameHeightV) {
                    this.postEvent("BasePlayerEventRequestVerticalFullscreenPlaying", true);
                }

            }
        } else {
            BLog.w(TAG, "error, rootView: " + rootView);
        }
    }

    /**
     * The order matters here. The auto-rotate state is read before the listener is built, the
     * listener is enabled only if playback is already prepared (after unlocking the requested
     * orientation to USER), and otherwise it stays off until onPrepared or a focus change. The
     * adapter then starts in VERTICAL_THUMB and checks for auto fullscreen.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        Activity hostActivity = this.getActivity();
        this.mIsEnableAutoRotation = hostActivity != null && RotationObserver.isAutoRotationEnabled(hostActivity);
        // Each target orientation has a ±5 degree window: 355–5 gives portrait, 175–185 reverse
        // portrait, 85–95 reverse landscape and 265–275 landscape. Readings between the windows
        // change nothing, so small tilts keep the current orientation. Example: a reading of 268
        // requests LANDSCAPE unless mCurrentOrientation is already 0.
        this.mOrientationEventListener = new OrientationEventListener(this.getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat.
                if (orientation > -1) {
                    if (!mIsLockOrientation && !isVerticalAndDisableRotate()) {
                        // The two portrait branches also require system auto-rotate; the landscape
                        // branches only need the subclass's permission.
                        if (canSwitchToVertical() && mIsEnableAutoRotation && (orientation > 355 || orientation < 5)) {
                            // 1 is SCREEN_ORIENTATION_PORTRAIT; returning early avoids repeating
                            // the same request on every sensor tick.
                            if (mCurrentOrientation == 1) {
                                return;
                            }

                            mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            Activity activity = BaseSwitchScreenPlayerAdapter.this.getActivity();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else if (canSwitchToVertical() && mIsEnableAutoRotation && orientation > 175 && orientation < 185) {
                            // 9 is SCREEN_ORIENTATION_REVERSE_PORTRAIT.
                            if (mCurrentOrientation == 9) {
                                return;
                            }

                            mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                            Activity activity = BaseSwitchScreenPlayerAdapter.this.getActivity();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            }
                        } else if (canSwitchToLandscape() && orientation > 85 && orientation < 95) {
                            // 8 is SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
                            if (mCurrentOrientation == 8) {
                                return;
                            }

                            mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            Activity activity = BaseSwitchScreenPlayerAdapter.this.getActivity();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                        } else if (canSwitchToLandscape() && orientation > 265 && orientation < 275) {
                            // 0 is SCREEN_ORIENTATION_LANDSCAPE.
                            if (mCurrentOrientation == 0) {
                                return;
                            }

                            mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            Activity activity = BaseSwitchScreenPlayerAdapter.this.getActivity();
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                    }
                }
            }
        };

        if (hostActivity != null) {
            // A Handler built with no arguments binds to the calling thread's Looper, so observer
            // callbacks arrive on that thread.
            this.mRotationObserver = new RotationObserver(hostActivity.getApplicationContext(), new Handler());
            this.mRotationObserver.setStateChangedListener(this.mStateChangedListener);
            if (mIsPrepared) {
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }

        this.updatePlayerScreenMode(ScreenMode.VERTICAL_THUMB, 0);
        this.checkAutoFullscreen();
    }

    /**
     * When the params are ready and the vertical player is off, this waits for the next global
     * layout and then forces a landscape request, so the switch sees measured views. When the
     * params are not ready, it defers the check through mPendingFullscreenCheck.
     */
    protected void checkAutoFullscreen() {
        if (PlayerParamsUtils.isReady(this.getPlayerParams())) {
            if (!this.isEnableVerticalPlayer()) {
                this.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the landscape request is posted
                        // once rather than on every layout pass.
                        BaseSwitchScreenPlayerAdapter.this.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        BaseSwitchScreenPlayerAdapter.this.postEvent("BasePlayerEventRequestLandscapePlaying", true);
                    }
                });
                this.feedExtraEvent(1026);
            }
        } else {
            mPendingFullscreenCheck = true;
        }

    }

    /**
     * Default hook that permits the sensor's portrait branches; subclasses return false to block
     * them.
     */
    protected boolean canSwitchToVertical() {
        return true;
    }

    /**
     * Default hook that permits the sensor's landscape branches.
     */
    protected boolean canSwitchToLandscape() {
        return true;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Every event registered here is handled in onEvent; an event missing from this list never
        // reaches it.
        registerEvent(this, "BasePlayerEventRequestPortraitPlaying",
                "BasePlayerEventLockOrientation",
                "BasePlayerEventRequestLandscapePlaying",
                "BasePlayerEventRequestVerticalFullscreenPlaying",
                "DemandPlayerEventGuessScreenMode",
                "BasePlayerEventPlayPauseToggle",
                "BasePlayerEventRequestFloatPlaying");
    }

    @Override
    public void onEvent(String event, Object... args) {
        boolean shouldChangeOrientation;
        if (event.equals("BasePlayerEventRequestPortraitPlaying")) {
            shouldChangeOrientation = args.length > 0 && Boolean.TRUE.equals(args[0]);
            // Already in the thumbnail and not forced, so there is nothing to do.
            if (this.isInVerticalThumbScreenMode() && !shouldChangeOrientation) {
                return;
            }

            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                int newWidth = 0;
                int newHeight = 0;
                // A custom size is read only when exactly three args arrive, and a non-Integer
                // becomes 0. Example: (true, 640, 360) gives a 640x360 container, while (true,
                // 640) falls back to the default size.
                if (args.length == 3) {
                    newWidth = args[1] instanceof Integer ? (int) args[1] : 0;
                    newHeight = args[2] instanceof Integer ? (int) args[2] : 0;
                }
                this.switchToPortraitMode(newWidth, newHeight);
            }
        } else if (event.equals("BasePlayerEventLockOrientation")) {
            // Locking stops sensor rotation right away; the flag also makes any reading still
            // queued to be ignored.
            if (this.mOrientationEventListener != null) {
                this.mOrientationEventListener.disable();
            }

            this.mIsLockOrientation = true;
            this.mIsPreparedWhenLock = this.mIsPrepared;
        } else if (event.equals("BasePlayerEventRequestLandscapePlaying")) {
            shouldChangeOrientation = args.length > 0 && Boolean.TRUE.equals(args[0]);

            // Switches only from vertical playing, unless forced.
            if (this.isVerticalPlaying() || shouldChangeOrientation) {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.switchToLandscapeMode();
                }
            }
        } else if (event.equals("BasePlayerEventRequestVerticalFullscreenPlaying")) {
            shouldChangeOrientation = args.length > 0 && Boolean.TRUE.equals(args[0]);

            if (this.isVerticalPlaying() || shouldChangeOrientation) {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    // An optional Integer in args[1] is the viewpoint passed to
                    // updatePlayerScreenMode; otherwise it is 0.
                    if (args.length > 1 && args[1] instanceof Integer) {
                        this.switchToPortraitFullMode((int) args[1]);
                    } else {
                        this.switchToPortraitFullMode();
                    }
                }
            }
        } else if (event.equals("DemandPlayerEventGuessScreenMode")) {
            guessScreenMode();
        } else if ("BasePlayerEventPlayPauseToggle".equals(event)) {
            // The deferred auto-fullscreen check runs at most once, and only on a toggle whose
            // first argument is true.
            if (mPendingFullscreenCheck && args.length > 0 && Boolean.TRUE.equals(args[0])) {
                mPendingFullscreenCheck = false;
                checkAutoFullscreen();
            }
        } else if (event.equals("BasePlayerEventRequestFloatPlaying")) {
            shouldChangeOrientation = args.length > 0 && Boolean.TRUE.equals(args[0]);

            // A float request is ignored only when already in the thumbnail and not forced.
            if (!this.isInVerticalThumbScreenMode() || shouldChangeOrientation) {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.switchToFloatMode();
                }
            }
        }

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        super.onPrepared(iMediaPlayer);
        this.mIsLockOrientation = !this.isRotatable();
        if (!this.mIsLockOrientation) {
            this.getRootView().post(new Runnable() {
                public void run() {
                    Activity activity = BaseSwitchScreenPlayerAdapter.this.getActivity();
                    if (activity != null && !BaseSwitchScreenPlayerAdapter.this.mOrientationInited) {
                        if (BaseSwitchScreenPlayerAdapter.this.mOrientationEventListener != null) {
                            if (activity.hasWindowFocus()) {
                                BaseSwitchScreenPlayerAdapter.this.mOrientationEventListener.enable();
                            } else {
                                BaseSwitchScreenPlayerAdapter.this.mOrientationEventListener.disable();
                            }
                        }

                        BaseSwitchScreenPlayerAdapter.this.mOrientationInited = true;
                    }
                }
            });
        }

        this.mIsPrepared = true;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (isInMultiWindowMode) {
            this.switchToPortraitMode();
            this.switchToMultiWindowMode();
        } else {
            Activity activity = this.getActivity();
            if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.switchToLandscapeMode();
            } else {
                this.switchToPortraitMode();
            }
        }

        this.showMediaControllers();
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        if (this.mRotationObserver != null) {
            this.mRotationObserver.register();
        }

    }

    @Override
    public void onActivityDestroy() {
        if (this.mOrientationEventListener != null) {
            this.mOrientationEventListener.disable();
            this.mOrientationEventListener = null;
        }

        if (this.mRotationObserver != null) {
            this.mRotationObserver.setStateChangedListener(null);
            this.mRotationObserver.unregister();
        }

        super.onActivityDestroy();
        ViewGroup rootView = this.getRootView();
        if (rootView != null) {
            rootView.removeOnLayoutChangeListener(this.layoutListener);
        }

    }

    /**
     * Pausing always stops the sensor; onWindowFocusChanged turns it back on once prepared.
     */
    public void onActivityPause() {
        super.onActivityPause();
        if (this.mOrientationEventListener != null) {
            this.mOrientationEventListener.disable();
        }

    }

    /**
     * 是否可以根据设备方向自动转横竖屏
     */
    private boolean isRotatable() {
        return false;
    }

    /**
     * When true, the sensor listener ignores readings, so vertical playback does not rotate unless
     * the system allows auto-rotate.
     */
    private boolean isVerticalAndDisableRotate() {
        return this.isVerticalPlaying() && !this.mIsEnableAutoRotation;
    }

    /**
     * Any Throwable from the handling is swallowed, so the base class always receives the
     * configuration change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            this.handleConfigurationChanged(newConfig);
        } catch (Throwable ex) {
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Multi-window takes precedence. Otherwise a switch happens when the new orientation differs
     * from the recorded one, or when the player is in landscape mode but the new configuration is
     * portrait.
     */
    private void handleConfigurationChanged(Configuration newConfig) {
        if (this.isInMultiWindowMode()) {
            this.switchToMultiWindowMode();
        } else if (this.mCurrentConfigurationOrientation != newConfig.orientation
                || (this.isInLandscapeScreenMode() && Configuration.ORIENTATION_PORTRAIT == newConfig.orientation)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.switchToLandscapeMode();
            } else {
                this.switchToPortraitMode();
            }

        }
    }

    /**
     * The parent must be captured before saveVerticalSize, which reads it; the layout listener
     * then triggers a single mode guess.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = this.getRootView();
        this.mOriginVideoViewGroup = (ViewGroup) rootView.getParent();
        rootView.addOnLayoutChangeListener(this.layoutListener);
        this.saveVerticalSize();
    }

    /**
     * The sensor follows window focus only after playback is prepared; before that it stays as
     * initAdapter left it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.mOrientationEventListener != null && this.mIsPrepared) {
            if (hasFocus) {
                this.mOrientationEventListener.enable();
            } else {
                this.mOrientationEventListener.disable();
            }
        }

    }

    /**
     * Posting delays the read until the container has been attached and laid out. The check
     * against -1024 (NOT_SAVED) makes the first capture stick, so later resizes do not overwrite
     * the original vertical size.
     */
    private void saveVerticalSize() {
        if (this.mOriginVideoViewGroup != null && this.mVerticalParamsHeight == -1024) {
            this.mOriginVideoViewGroup.post(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams lp = BaseSwitchScreenPlayerAdapter.this.mOriginVideoViewGroup.getLayoutParams();
                    if (lp != null) {
                        BaseSwitchScreenPlayerAdapter.this.mVerticalParamsHeight = lp.height;
                        BaseSwitchScreenPlayerAdapter.this.mVerticalParamsWidth = lp.width;
                    }

                }
            });
        }

    }

    /**
     * The container width is set to the display width, and the height to the smaller of the saved
     * vertical height and the display height; a saved height of 0 leaves the height unchanged.
     * Example: a 1080x900 display with a saved height of 600 gives a 1080x600 container.
     */
    protected void switchToMultiWindowMode() {
        Activity activity = this.getActivity();
        ViewGroup rootView = this.getRootView();
        if (activity != null && rootView != null && this.mOriginVideoViewGroup != null) {
            this.toggleViews(false);
            this.postEvent("BasePlayerEventPortraitPlayingMode");
            PlayerContext holder = this.getPlayerController();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            ViewGroup.LayoutParams lp = this.mOriginVideoViewGroup.getLayoutParams();
            if (lp != null) {
                lp.width = dm.widthPixels;
                if (this.mVerticalParamsHeight != 0) {
                    lp.height = Math.min(this.mVerticalParamsHeight, dm.heightPixels);
                }
            }

            this.mOriginVideoViewGroup.requestLayout();
            if (holder != null) {
                holder.updateScreenSize(dm.widthPixels, dm.heightPixels);
                holder.updateVideoViewSize(-1, -1);
            }

            this.updatePlayerScreenMode(ScreenMode.VERTICAL_THUMB, 0);
            this.hideMediaControllers();
        }

    }

    /**
     * Fullscreen layouts announce fullscreen; non-fullscreen ones only refresh the media
     * controller.
     */
    protected void toggleViews(boolean fullscreen) {
        if (fullscreen) {
            this.postEvent("BasePlayerEventFullScreen");
        } else {
            this.forceRefreshMediaController();
        }

    }

    /**
     * Resizes the container to a fixed float size from dimension resources. With no root view
     * nothing happens; with no container the mode events are still posted but no resize follows.
     */
    private void switchToFloatMode() {
        ViewGroup rootView = this.getRootView();
        Activity activity = this.getActivity();
        if (rootView == null) {
            return;
        }

        this.mCurrentConfigurationOrientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.toggleViews(false);
        this.postEvent("BasePlayerEventPortraitPlayingMode");
        if (this.mOriginVideoViewGroup == null) {
            return;
        }

        int newWidth = TvUtils.getDimensionPixelSize(DimenRes.px_427);
        int newHeight = TvUtils.getDimensionPixelSize(DimenRes.px_280);

        this.mOriginVideoViewGroup.getLayoutParams().height = newHeight;
        this.mOriginVideoViewGroup.getLayoutParams().width = newWidth;

        fitSystemWindow(true);
        this.mOriginVideoViewGroup.requestLayout();

        PlayerContext holder = this.getPlayerController();
        if (holder != null) {
            holder.updateScreenSize(newWidth, newHeight);
            holder.updateVideoViewSize(newWidth, newHeight);
        }

        this.updatePlayerScreenMode(ScreenMode.VERTICAL_THUMB, 0);
        this.hideMediaControllers();
    }

    /**
     * A cached size is reused only if both sides are positive and width >= height; otherwise it is
     * recomputed and swapped when needed. Example: a reported 1080x1920 is cached as 1920x1080.
     */
    private void switchToLandscapeMode() {
        Activity activity = this.getActivity();
        ViewGroup rootView = this.getRootView();
        if (activity != null && rootView != null && this.mOriginVideoViewGroup != null) {
            this.mCurrentConfigurationOrientation = Configuration.ORIENTATION_LANDSCAPE;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.toggleViews(true);
            this.postEvent("BasePlayerEventLandscapePlayingMode");
            PlayerContext holder = this.getPlayerController();
            Context appContext = activity.getApplicationContext();
            if (this.mScreenHeight <= 0 || this.mScreenWidth <= 0 || this.mScreenWidth < this.mScreenHeight) {
                Point size = this.getExpectedFullScreenSize(appContext);
                this.mScreenHeight = size.y;
                this.mScreenWidth = size.x;
                if (size.x < size.y) {
                    this.mScreenWidth = size.y;
                    this.mScreenHeight = size.x;
                }
            }

            ViewGroup.LayoutParams lp = this.mOriginVideoViewGroup.getLayoutParams();
            if (lp != null) {
                lp.height = this.mScreenHeight;
                lp.width = this.mScreenWidth;
            }

            fitSystemWindow(true);
            this.mOriginVideoViewGroup.requestLayout();
            if (holder != null) {
                holder.updateScreenSize(this.mScreenWidth, this.mScreenHeight);
                holder.updateVideoViewSize(-1, -1);
            }

            this.updatePlayerScreenMode(ScreenMode.LANDSCAPE, 0);
            this.hideMediaControllers();
        }
    }

    /**
     * Uses viewpoint 0 by default.
     */
    private void switchToPortraitFullMode() {
        this.switchToPortraitFullMode(0);
    }

    /**
     * Uses the same sizing as landscape mode, but reports VERTICAL_FULLSCREEN with the given
     * viewpoint.
     */
    private void switchToPortraitFullMode(int viewpoint) {
        Activity activity = this.getActivity();
        ViewGroup rootView = this.getRootView();
        if (activity != null && rootView != null && this.mOriginVideoViewGroup != null) {
            this.mCurrentConfigurationOrientation = Configuration.ORIENTATION_LANDSCAPE;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.toggleViews(true);
            this.postEvent("BasePlayerEventLandscapePlayingMode");
            PlayerContext holder = this.getPlayerController();
            Context appContext = activity.getApplicationContext();
            if (this.mScreenHeight <= 0 || this.mScreenWidth <= 0 || this.mScreenWidth < this.mScreenHeight) {
                Point size = this.getExpectedFullScreenSize(appContext);
                this.mScreenHeight = size.y;
                this.mScreenWidth = size.x;
                if (size.x < size.y) {
                    this.mScreenWidth = size.y;
                    this.mScreenHeight = size.x;
                }
            }

            ViewGroup.LayoutParams lp = this.mOriginVideoViewGroup.getLayoutParams();
            if (lp != null) {
                lp.height = this.mScreenHeight;
                lp.width = this.mScreenWidth;
            }

            this.fitSystemWindow(true);
            this.mOriginVideoViewGroup.requestLayout();
            // Below API 21 the container's parent is also asked to lay out again so the new size
            // takes effect.
            if (Build.VERSION.SDK_INT < 21 && this.mOriginVideoViewGroup.getParent() instanceof View) {
                ((View) this.mOriginVideoViewGroup.getParent()).requestLayout();
            }

            if (holder != null) {
                holder.updateScreenSize(this.mScreenWidth, this.mScreenHeight);
                holder.updateVideoViewSize(-1, -1);
            }

            this.updatePlayerScreenMode(ScreenMode.VERTICAL_FULLSCREEN, viewpoint);
            this.hideMediaControllers();
        }

    }

    private void switchToPortraitMode() {
        this.switchToPortraitMode(0, 0);
    }

    /**
     * A custom size is used only when both sides are positive; otherwise the size comes from
     * dimension resources. Example: (640, 0) falls back to the resource size.
     */
    private void switchToPortraitMode(int newWidth, int newHeight) {
        ViewGroup rootView = this.getRootView();
        Activity activity = this.getActivity();
        if (rootView == null) {
            return;
        }

        this.mCurrentConfigurationOrientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.toggleViews(false);
        this.postEvent("BasePlayerEventPortraitPlayingMode");
        if (this.mOriginVideoViewGroup == null) {
            return;
        }

        int h;
        int w;
        if (newWidth > 0 && newHeight > 0) {
            h = newHeight;
            w = newWidth;
        } else {
            w = TvUtils.getDimensionPixelSize(DimenRes.px_855);
            h = TvUtils.getDimensionPixelSize(DimenRes.px_480);
        }

        this.mOriginVideoViewGroup.getLayoutParams().height = h;
        this.mOriginVideoViewGroup.getLayoutParams().width = w;
        fitSystemWindow(true);
        this.mOriginVideoViewGroup.requestLayout();
        if (Build.VERSION.SDK_INT < 21 && this.mOriginVideoViewGroup.getParent() instanceof View) {
            ((View) this.mOriginVideoViewGroup.getParent()).requestLayout();
        }

        PlayerContext holder = this.getPlayerController();
        if (holder != null) {
            holder.updateScreenSize(w, h);
            holder.updateVideoViewSize(w, h);
        }

        this.updatePlayerScreenMode(ScreenMode.VERTICAL_THUMB, 0);
        this.hideMediaControllers();
    }

    /**
     * Reads a boolean player option, defaulting to false when it is absent.
     */
    protected final boolean isEnableVerticalPlayer() {
        return ParamsAccessor.getInstance(getPlayerParams())
                .get("pref_key_player_enable_vertical_player", false)
                .booleanValue();
    }

    protected final boolean hideNavigationEnabled() {
        return ParamsAccessor.getInstance(getPlayerParams())
                .get("bundle_key_player_options_hide_navigation", false)
                .booleanValue();
    }

    /**
     * True whenever the last switch recorded a landscape configuration.
     */
    protected final boolean isLandScape() {
        return mCurrentConfigurationOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Walks up from the container, stopping before the android.R.id.content view, and turns
     * padding and child clipping off when the argument is true (on when false), so a resized video
     * can draw beyond its ancestors' bounds. A null container does nothing.
     */
    protected void fitSystemWindow(final boolean fitSystemWindow) {
        View group = mOriginVideoViewGroup;
        while (group != null) {
            if (group.getId() == android.R.id.content) {
                break;
            }
            if (group instanceof ViewGroup) {
                final ViewGroup vp = (ViewGroup) group;
                vp.setClipToPadding(!fitSystemWindow);
                vp.setClipChildren(!fitSystemWindow);
            }
            group = (View) group.getParent();
        }
    }

    @NonNull
    protected Point getExpectedFullScreenSize(Context context) {
        Point outSize;
        if (hideNavigationEnabled()) {
            outSize = BiliContext.getScreenSize(context);
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            outSize = new Point();
            if (wm != null) {
                final Display display = wm.getDefaultDisplay();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getSize(outSize);
                } else {
                    display.getRealSize(outSize);
                }
            } else {
                outSize.x = 1920;
                outSize.y = 1080;
            }
        }
        return outSize;
    }
}
