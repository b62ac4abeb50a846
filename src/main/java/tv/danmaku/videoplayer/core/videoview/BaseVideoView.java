/*
 * Drives one media player core and one display view so that a media item can be loaded, shown and
 * played, and can survive the core being shut down from outside. createVideoView builds the view
 * controller through the factory and binds mProxy, whose callbacks report surface availability,
 * size changes and measurement. setDataSource leads to playMedia, which builds and registers a new
 * core and installs the internal listeners; the item is handed to the core only once both the core
 * and a display target exist. mPreparedListener then applies the video size, any pending seek, and
 * start or pause. Playback is tracked by mCurrentState and mTargetState, and parent-size changes
 * flow through updateAspectRatio into the view's layout and surface sizes.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bilibili.droid.thread.HandlerThreads;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.videoplayer.core.android.utils.DeviceUtils;
import tv.danmaku.videoplayer.core.commander.IPlayerCommander;
import tv.danmaku.videoplayer.core.commander.PlayerCommander;
import tv.danmaku.videoplayer.core.commander.TextureCommander;
import tv.danmaku.videoplayer.core.media.IMediaItem;
import tv.danmaku.videoplayer.core.media.IMediaPlayerFactory;
import tv.danmaku.videoplayer.core.media.MediaInfoHolder;
import tv.danmaku.videoplayer.core.media.PlayerProxyUtils;
import tv.danmaku.videoplayer.core.media.PlayerReleaseEventManager;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaItem;
import tv.danmaku.videoplayer.core.media.mediacenter.IMediaPlayerLifeCycleListener;
import tv.danmaku.videoplayer.core.media.mediacenter.MediaCenter;
import tv.danmaku.videoplayer.core.media.resource.PlayerConfig;

@Deprecated
public class BaseVideoView implements IVideoView {

    /**
     * Reported as the framework error code to mErrorListener when the factory returns no view
     * controller or no media player, so outer error listeners receive them like core errors.
     */
    private static final int ERROR_CREATE_VIDEO_VIEW = 20233;
    private static final int ERROR_CREATE_MEDIA_PLAYER = 20234;

    /**
     * Base scale for resetViewport and for TextureView views added in attachTo; its sign is
     * flipped to mirror the picture when mFlip is set.
     */
    private final float NO_SCALE = 1.00001f;

    private final String TAG = this.toString();

    /**
     * View controller built by the factory in createVideoView; null before that and again after
     * detachVideoView, which most view-related paths check for.
     */
    private IVideoViewController mVideoView = null;

    static public final int INFO_EXTRA_INVOKE_BY_USER = -1;

    private Context mContext = null;

    /**
     * Playback state. The code uses -1 after an error, 0 when reset or released, 1 once an item
     * has been set, 2 after onPrepared, 3 for playing (isPlaying), 4 for paused (isPaused) and 5
     * for completed (isPlaybackCompleted).
     */
    private int mCurrentState = 0;
    /**
     * State playback is meant to reach, using the same values as mCurrentState;
     * onDisplayTargetSizeChanged resumes only when it is 3, and onPrepared seeks only when it is
     * not -1, 0 or 1.
     */
    private int mTargetState = 0;

    private IVideoView.OnExtraInfoListener mExtraInfoListener;

    /**
     * Created lazily and reused; start posts it 300 ms after resuming from pause to clear
     * mResuming.
     */
    private Runnable mResumingRunnable;

    /**
     * Ensures the item is handed to the core only once per playMedia, although both playMedia and
     * onDisplayTargetAvailable call bindSurfaceToTargetAndPrepareAsync.
     */
    private boolean mMediaItemPrepared;

    private AspectRatio mAspectRatio = AspectRatio.RATIO_ADJUST_CONTENT;
    private PlayerConfig mCodecConfig = new PlayerConfig();
    /**
     * Kind of display view: 1 is cast to SurfaceVideoView when binding, while 2 and 3 make the
     * commander use a texture view and bind an existing core as soon as the view is created.
     */
    private int mVideoViewType = 2;

    /**
     * A value of -1 or 0 means unknown, in which case getDisplaySize falls back to the parent
     * view's layout params or current size.
     */
    private int mParentWidth = -1;
    private int mParentHeight = -1;
    /**
     * Set to the video size by updateAspectRatio and to the reported target size by
     * onDisplayTargetSizeChanged.
     */
    private int mSurfaceWidth, mSurfaceHeight;
    private int mVideoWidth, mVideoHeight;
    private int mVideoSarNum, mVideoSarDen;

    private IPlayerCommander mPlayer;

    // true if player state has been changed by others
    private boolean mPlayerStateChangedByOthers = false;
    private boolean mIsPrepared = false;
    /**
     * mDuration caches the core's duration once positive; mLastPosition holds the last position
     * read so getCurrentPosition has a value when the core is not queried.
     */
    private long mDuration, mLastPosition;
    private Point mVideoSize = new Point();
    /**
     * Reused as the result of every updateViewport call, so its contents are overwritten by the
     * next call.
     */
    private Rect mViewportRect = new Rect();

    // multi-media info
    private IMediaItem mMediaItem;
    private int mCurrentBufferPercentage;

    /**
     * Set once updateAspectRatio has laid the view out; while true, onPrepared only updates the
     * surface size instead of relaying out.
     */
    private boolean mEverAspect = false;

    private boolean mFlip = false;

    /**
     * True during the 300 ms after start resumes from pause; getCurrentPosition returns the cached
     * position meanwhile.
     */
    private boolean mResuming;

    /**
     * Set by tryToRestore; while true, onInitVideoView keeps the current states. It is cleared by
     * resume and at the end of onPrepared.
     */
    private boolean mPlayerCoreRestoring = false;
    private IVideoParams mVideoParams;
    private IMediaPlayerFactory mMediaPlayerFactory;

    private DispatchEventThread mDispatchEventThread;

    private int mSeekWhenPrepared; // recording the seek position while preparing playback
    /**
     * State to return to when the core is rebuilt: onPrepared pauses when it is 4 and starts
     * otherwise, and tryToRestore accepts only 1, 2, 3 or 4.
     */
    private int mStateBeforeShutDownByOthers = 0;
    /**
     * True when the last pause came from pause(true); start clears it instead of recording 3 in
     * mStateBeforeShutDownByOthers.
     */
    private boolean mPauseByActivityPause = false;
    /**
     * Key under which mOnEventListener is registered with PlayerReleaseEventManager in playMedia
     * and unregistered when the core is shut down from outside.
     */
    private int mSession;

    // we need to adjust view size manually when the size of it's parent changed.
    // but on the other hand this must NOT be done when the size of it's parent is changed by itself.
    // this flag is used to tell whether need to reset the view size according to it's parent when its parent size changed.
    private boolean mNeededAdjustViewSizeWhenParentSizeChaged = true;

    /**
     * Registered with MediaCenter alongside each new core in playMedia; only the shutdown callback
     * does any work.
     */
    private IMediaPlayerLifeCycleListener mPlayerStateChangedListener = new IMediaPlayerLifeCycleListener() {
        @Override
        public void onMediaPlayerDidPrepareToPlay(@NotNull IMediaPlayer mediaPlayer) {

        }

        @Override
        public void onMediaPlayerWillShutDownByOthers(@NotNull IMediaPlayer mediaPlayer) {
            // Keeps the playback position so the rebuilt core can seek back; a completed item is
            // skipped so it does not resume at its end.
            if (mPlayer != null && !isPlaybackCompleted()) {
                mSeekWhenPrepared = getRealCurrentPosition();
            }

            // Set before releasing so releaseCorePlayer leaves mTargetState alone, and so start,
            // replaceMediaItem and tryToRestore take their rebuild paths later.
            mPlayerStateChangedByOthers = true;
            releaseCorePlayer(true);
            PlayerReleaseEventManager.getInstance().unregister(mSession);
            BLog.i(TAG, "MediaPlayer is released by others. " + mStateBeforeShutDownByOthers);
            BLog.i("PlayerEvent", String.format(Locale.getDefault(),
                    "unregister when player released : %d", mSession));
        }

        @Override
        public void onMediaPlayerDidBecomeActive(@NotNull IMediaPlayer mediaPlayer) {

        }

        @Override
        public void onMediaPlayerWillResignActive(@NotNull IMediaPlayer mediaPlayer) {
            boolean isPlayerPlaying = isPlaying();

        }
    };

    /**
     * Forwards the release manager's will-shut-down and did-shut-down events to the extra info
     * listener, passing the affected player.
     */
    private PlayerReleaseEventManager.OnEventListener mOnEventListener = new PlayerReleaseEventManager
            .OnEventListener() {
        @Override
        public void onDidShutDown(IMediaPlayer player) {
            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65571, player);
            }
        }

        @Override
        public void onWillShutDown(IMediaPlayer player) {
            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65570, player);
            }
        }
    };

    /**
     * Used by attachTo and detachVideoView to remove the view from a parent while swallowing
     * NullPointerException.
     */
    private void removeViewSafety(ViewGroup parent, View childView) {
        try {
            parent.removeView(childView);
        } catch (NullPointerException e) {
            // removeView() may throw a NPE here, it is ignored on purpose
        }
    }

    /**
     * True only with a core and a state other than -1, 0 or 1, i.e. from onPrepared onward until
     * release or error.
     */
    private boolean isInPlaybackState() {
        return (mPlayer != null
                && mCurrentState != -1
                && mCurrentState != 0
                && mCurrentState != 1);
    }

    /**
     * Swaps in a new item without creating a core or handing the item over, unlike setMediaItem
     * and replaceMediaItem; playback state is reset and marked as item set.
     */
    @Override
    public void updateStateForInteractFastPlay(IMediaItem mediaPlayerItem) {
        BLog.i(TAG, "update state for interact fast play");
        resetItemState();
        mMediaItem = mediaPlayerItem;
        mPlayerStateChangedByOthers = false;
        mCurrentState = 1;
    }

    /**
     * Only stores parameters; no view or core exists until createVideoView and setDataSource are
     * called. mContext is still null here, and playMedia passes it to the factory, so
     * createVideoView should come first.
     */
    public BaseVideoView(IVideoParams params, IMediaPlayerFactory mediaPlayerFactory,
                         int parentWidth, int parentHeight, AspectRatio aspectRatio, int session) {
        mVideoParams = params;
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
        mAspectRatio = aspectRatio;
        mMediaPlayerFactory = mediaPlayerFactory;
        mSession = session;
    }

    /**
     * With an existing core the item is swapped through replaceMediaItem; otherwise setMediaItem
     * builds a new core for it.
     */
    @Override
    public synchronized void setDataSource(IMediaItem mediaPlayerItem) {
        if (isCorePlayerCreated()) {
            replaceMediaItem(mediaPlayerItem);
        } else {
            setMediaItem(mediaPlayerItem);
        }
    }

    /**
     * Stores the item, resets per-item counters, then builds the core through playMedia and marks
     * the state as item set.
     */
    private void setMediaItem(IMediaItem mediaPlayerItem) {
        mMediaItem = mediaPlayerItem;
        BLog.i(TAG, "set MediaPlayerItem to play media " + Build.VERSION.SDK_INT);
        resetItemState();
        // Below Lollipop the core creation and state change are posted with a 300 ms delay, so the
        // state stays unchanged until the post runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            HandlerThreads.post(0, new Runnable() {
                @Override
                public void run() {
                    playMedia();
                    mCurrentState = 1;
                }
            }, 300L);
        } else {
            playMedia();
            mCurrentState = 1;
        }
        // Asks the view to lay out and redraw so its size is recomputed for the new item.
        if (mVideoView != null && mVideoView.getView() != null) {
            mVideoView.getView().requestLayout();
            mVideoView.getView().invalidate();
        }
    }

    /**
     * Rebuilds the core for mMediaItem: any existing core is released first, a new one comes from
     * the factory, is wrapped in a commander, registered and given the listeners, and the item is
     * handed over once a display target is bound. A null item makes it return before any change.
     */
    private void playMedia() {
        BLog.i(TAG, "Attempt to play media, isRestoring = " + mPlayerCoreRestoring);

        if (mMediaItem == null) {
            return;
        }
        // Cleared so bindSurfaceToTargetAndPrepareAsync will hand the item to the new core.
        mMediaItemPrepared = false;
        Context context = mContext;
        IMediaPlayer mp = null;

        try {
            if (mOnPreparedStepListener != null) {
                // A non-zero retry count in the codec config tells the step listener this attempt
                // is a retry rather than a first try.
                if (mCodecConfig.mRetryCount >= 1) {
                    mOnPreparedStepListener.onStartRetry(mCodecConfig);
                } else {
                    mOnPreparedStepListener.onPreparedInit(mCodecConfig);
                }
                mOnPreparedStepListener.onPreparedStart();
            }

            // The previous core, if any, is fetched so its texture can be kept and the core
            // released before the replacement is built.
            if (mPlayer != null) {
                mp = mPlayer.getPlayer();
            }

            // Captured before the factory call; it is the config given to PlayerCommander.create
            // below.
            PlayerConfig backQosConfig = getCodecConfig();

            TextureCommander.SurfaceTexturePair surfaceTexturePair = null;
            // For a texture-view commander the surface texture is detached before release so it
            // can be attached to the new core, letting the picture carry over without a new
            // texture.
            if (mPlayer != null && mp != null) {
                BLog.i(TAG, "mPlayer is not null during playMedia");
                if (mPlayer.useTextureView()) {
                    surfaceTexturePair = ((TextureCommander) mPlayer).detachSurfaceTexture();
                }
                // false keeps the view attached, since the new core will bind to the same view.
                releaseCorePlayer(false);
            }
            // Factory call that may return null; mContext is whatever createVideoView stored,
            // still null if it has not run.
            mp = mMediaPlayerFactory.createMediaPlayer(context, mCodecConfig, mVideoParams, mVideoView);
            BLog.i(TAG, "create MediaPlayer " + mp);

            // Routed through mErrorListener, so the view is detached, the step listener told and
            // the factory's onError called, with ERROR_CREATE_MEDIA_PLAYER as the code.
            if (mp == null) {
                mErrorListener.onError(null, ERROR_CREATE_MEDIA_PLAYER, 0);
                return;
            }

            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65572);
            }

            // All later calls go through this commander rather than the raw core held in mp.
            mPlayer = PlayerCommander.create(backQosConfig, mp);

            // Types 2 and 3 use a texture view, so later code may cast mPlayer to
            // TextureCommander.
            mPlayer.useTextureView(mVideoViewType == 2 || mVideoViewType == 3);

            // Registration lets MediaCenter shut this core down from outside, which arrives
            // through mPlayerStateChangedListener; the session registration feeds
            // mOnEventListener.
            MediaCenter.getInstance().registerPlayer(mPlayer, mPlayerStateChangedListener);
            PlayerReleaseEventManager.getInstance().register(mSession, mOnEventListener);
            BLog.i("PlayerEvent", String.format(Locale.getDefault(),
                    "register when create media player : %d", mSession));

            // Listeners must be in place before the item is handed over, or onPrepared and size
            // events from the new core would be missed.
            initListeners();
            mCurrentBufferPercentage = 0;
            mDuration = -1;
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setScreenOnWhilePlaying(true);

            // Mute at start sets both channels to zero, otherwise full volume; setVolume can
            // change this later.
            boolean isMute = mVideoParams.getMuteStart();
            BLog.i(TAG, "mute at start is:" + isMute);
            if (isMute) {
                mp.setVolume(0.0f, 0.0f);
            } else {
                mp.setVolume(1.0f, 1.0f);
            }
            mIsPrepared = false;
            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65569, mp);
            }

            // Runs before attaching the kept texture and binding, so the surface holder type is
            // back to normal on the devices DeviceUtils selects.
            resetSurfaceHolderType();
            // Reattaches the texture detached from the previous core so the existing picture is
            // reused.
            if (surfaceTexturePair != null && mPlayer.useTextureView()) {
                ((TextureCommander) mPlayer).attachSurfacePair(surfaceTexturePair);
            }

            // Without a view the item is not handed over here; onDisplayTargetAvailable does it
            // once a target appears.
            if (mVideoView != null) {
                mVideoView.onSetKeepScreenOn(true);
                bindSurfaceToTargetAndPrepareAsync();
            }
        } catch (IllegalArgumentException ex) {
            // Each failure path marks the states as error and notifies only the outer listener
            // directly, so unlike mErrorListener the view stays attached and the factory is not
            // informed.
            BLog.w(TAG, "Unable to openVideo", ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException ex) {
            BLog.w(TAG, "Unable to openVideo", ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (Exception ex) {
            BLog.w(TAG, ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Prefers the core's answer to the GetRealCurrentPosition command when it is a Long, e.g.
     * 12345L becomes 12345; any other result, including null without a core, falls back to
     * getCurrentPosition.
     */
    private int getRealCurrentPosition() {
        Object result = act("GetRealCurrentPosition");
        if (result instanceof Long) {
            return ((Long) result).intValue();
        }
        return getCurrentPosition();
    }

    /**
     * Binds the core to the view's display target and hands mMediaItem over at most once per
     * playMedia, marking state 1 with target 2. Requires mVideoView and mPlayer to be non-null;
     * both callers check the view and the commander exists after playMedia.
     */
    private synchronized void bindSurfaceToTargetAndPrepareAsync() {
        BLog.i(TAG, "bindSurfaceToTargetAndPrepareAsync");

        // A surface view only takes the item once its surface is bound to the player; if not, the
        // item is handed over on the later onDisplayTargetAvailable callback.
        if (mVideoViewType == 1) {
            mVideoView.onBindDisplayTarget(mPlayer);
            SurfaceVideoView surfaceVideoView = (SurfaceVideoView) mVideoView;
            boolean surfaceBindPlayer = surfaceVideoView.isSurfaceBindPlayer();
            // The flag guard means a second call after the item was handed over only rebinds the
            // display target.
            if (!mMediaItemPrepared && surfaceBindPlayer && mMediaItem != null) {
                mPlayer.act("SetMediaItem", mMediaItem);
                mCurrentState = 1;
                mTargetState = 2;
                mMediaItemPrepared = true;

                BLog.i(TAG, "player setMediaItem and prepareAsync, mediaItem=" + mMediaItem);
            }
        } else {
            mVideoView.onBindDisplayTarget(mPlayer);
            // Texture views take the item right after binding, without waiting for a bound
            // surface.
            if (!mMediaItemPrepared && mMediaItem != null) {
                mPlayer.act("SetMediaItem", mMediaItem);
                mCurrentState = 1;
                mTargetState = 2;
                mMediaItemPrepared = true;

                BLog.i(TAG, "player setMediaItem and prepareAsync, mediaItem=" + mMediaItem);
            }

        }
    }

    /**
     * Installs the internal listeners on the current commander; with no commander, as when
     * attachTo runs before playMedia, it returns without creating the thread.
     */
    private void initListeners() {
        if (mPlayer == null) {
            return;
        }

        // The thread is created once per core: releaseCorePlayer quits and clears it, so the next
        // call starts a fresh one.
        if (mDispatchEventThread == null) {
            mDispatchEventThread = new DispatchEventThread();
            mDispatchEventThread.start();
        }

        mPlayer.setOnPreparedListener(mPreparedListener);
        mPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mPlayer.setOnCompletionListener(mCompletionListener);
        mPlayer.setOnErrorListener(mErrorListener);
        mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mPlayer.setOnInfoListener(mOnInfoListener);
        mPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
        // Clock change callbacks are delivered on the dispatch thread's looper.
        mPlayer.setOnPlayerClockChangedListener(mDispatchEventThread.getLooper(), mPlayerClockChangedListener);
    }

    /**
     * 是否提前创建了 player core.
     */
    @Override
    public boolean isCorePlayerCreated() {
        return (mPlayer != null);
    }

    @Override
    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public int getCurrentPosition() {
        // The core is queried only when playing, prepared and not within the 300 ms resume window;
        // otherwise the cached value is returned, e.g. 0 after resetItemState or the completion
        // position after release.
        if (isInPlaybackState() && !mResuming && mIsPrepared) {
            if (mPlayer != null) {
                mLastPosition = mPlayer.getCurrentPosition();
            }
        }

        return (int) mLastPosition;
    }

    @Override
    public Object act(String commandType, Object... args) {
        if (mPlayer != null) {
            return mPlayer.act(commandType, args);
        }
        return null;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            // The core is asked only until a positive duration is cached; outside playback state
            // the cache becomes -1, which seekTo treats as not prepared.
            if (mDuration <= 0) {
                mDuration = mPlayer.getDuration();
            }
            return (int) mDuration;
        }
        mDuration = -1;
        return (int) mDuration;
    }

    /**
     * Percentage comes from mBufferingUpdateListener and is reset to 0 for each new core.
     */
    @Override
    public int getBufferPercentage() {
        if (mPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    @Override
    public boolean isPlaybackCompleted() {
        return mCurrentState == 5;
    }

    /**
     * With pause true, the state before pausing is remembered so a rebuilt core resumes it; with
     * false, 4 is remembered so a rebuilt core stays paused.
     */
    @Override
    public void pause(boolean pause) {
        mPauseByActivityPause = pause;
        // A completed item is left in state 5, but the target becomes paused in every case.
        if (isInPlaybackState() && mCurrentState != 5) {
            try {
                mPlayer.pause();
                if (pause) {
                    mStateBeforeShutDownByOthers = mCurrentState;
                } else {
                    mStateBeforeShutDownByOthers = 4;
                }
                mCurrentState = 4;
            } catch (IllegalStateException ie) {
                BLog.e(TAG, "exception happens when doing pause action");
            }
            BLog.ifmt(TAG, "pause pauseByActivityPause=%s, mStateBeforeShutDownByOthers=%d", pause, mStateBeforeShutDownByOthers);
        }
        // Set even when pausing could not run, so a core that becomes ready later honours the
        // pause.
        mTargetState = 4;
    }

    @Override
    public void pause() {
        pause(false);
    }

    /**
     * Starts a ready core, or rebuilds one that was shut down from outside; either way the target
     * becomes playing and the screen is kept on.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            try {
                BLog.i(TAG, "call player start"
                        + " mPauseByActivityPause=" + mPauseByActivityPause
                        + "  state=" + mCurrentState);
                mPlayer.start();
                // MediaCenter is told the unwrapped core is now active.
                MediaCenter.getInstance().activePlayer(PlayerProxyUtils.getActualPlayer(mPlayer));
                // Resuming from pause opens a 300 ms window during which getCurrentPosition
                // returns the cached position; without a view there is nothing to post to, so the
                // window is skipped.
                if (mCurrentState == 4) {
                    mResuming = true;
                    View v = getView();
                    if (v != null) {
                        if (mResumingRunnable == null) {
                            mResumingRunnable = createResumingRunnable();
                        }
                        v.postDelayed(mResumingRunnable, 300);
                    } else {
                        mResuming = false;
                    }
                }
                int lastState = mCurrentState;
                mCurrentState = 3;

                // Starts after an activity pause or from a not-yet-playing state (up to 2) only
                // clear the activity flag; a user resume from pause records playing as the state
                // to restore.
                if (mPauseByActivityPause || lastState <= 2) {
                    mPauseByActivityPause = false;
                } else {
                    mStateBeforeShutDownByOthers = 3;
                }

                BLog.i(TAG, "start mStateBeforeShutDownByOthers=" + mStateBeforeShutDownByOthers);

            } catch (IllegalStateException e) {
                BLog.e(TAG, "start player error :" + e.getMessage());
                // A failing start goes through mErrorListener, which also detaches the view.
                mErrorListener.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        } else if (mPlayerStateChangedByOthers) {
            // The rebuild path: reattach a view to the remembered parent, rewind the item and
            // build a new core if a view now exists.
            BLog.i(TAG, "restore player which is release by others");
            mPlayerStateChangedByOthers = false;
            attachVideoView();
            if (mMediaItem != null) {
                mMediaItem.reset();
            }
            if (mVideoView != null && mVideoView.getView() != null) {
                playMedia();
            }

        }
        // Set even when nothing could start, so onDisplayTargetSizeChanged or onPrepared start
        // playback later.
        mTargetState = 3;

        if (mVideoView != null) {
            mVideoView.onSetKeepScreenOn(true);
        }
    }

    /**
     * The runnable only clears mResuming; it is created once and reused for later resumes.
     */
    private Runnable createResumingRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                mResuming = false;
            }
        };
    }

    /**
     * The position is always stored first, so a seek before the core is ready is applied by
     * onPrepared; it is cleared only after a seek reaches the core.
     */
    @Override
    public void seekTo(int msec) {
        mSeekWhenPrepared = msec;
        // getDuration returns -1 outside playback state, so e.g. seekTo(30000) during preparing
        // just leaves 30000 in mSeekWhenPrepared.
        if (getDuration() < 0) {
            // a negative duration means the video is not prepared yet, so no seeking is done
            return;
        }
        if (isInPlaybackState()) {
            try {
                BLog.ifmt(TAG, "seek to %d", msec);
                mPlayer.seekTo(msec);
                mSeekWhenPrepared = 0;
            } catch (IllegalStateException e) {
                BLog.e(TAG, "exception happens when seeking");
            }
        }
    }

    /**
     * Releases the item first, then keeps the last position, releases the core with the view
     * detached and resets both states; without a core only the item is released.
     */
    @Override
    public void stopPlayback() {
        // true is passed to the extra info listener as the shutdown flag.
        releaseMediaItem(true);

        if (mPlayer != null) {
            BLog.i(TAG, "stop playback");
            // Read before release, while the core can still report its position.
            mSeekWhenPrepared = getCurrentPosition();
            releaseCorePlayer(true);
            mPlayer = null;
            mCurrentState = 0;
            mTargetState = 0;
        }
    }

    /**
     * Tears down the current core: the surface is unbound and keep-screen-on dropped before the
     * core is released, then the commander is cleared and the dispatch thread quit. With
     * keepViewportRatio true the view is also detached and, unless the release came from outside,
     * the target reset to 0.
     */
    private void releaseCorePlayer(boolean keepViewportRatio) {

        BLog.i(TAG, "release core player " + keepViewportRatio);

        // Unbinding comes first so the view does not keep a surface for a core that is about to be
        // released.
        if (mVideoView != null) {
            if (mPlayer != null) {
                BLog.i(TAG, "unbind surface");
                mVideoView.onReleaseSurface(mPlayer);
            }
            mVideoView.onSetKeepScreenOn(false);
        }

        if (mExtraInfoListener != null) {
            mExtraInfoListener.onExtraInfo(65568);
        }
        // Unregistering before the factory release keeps MediaCenter from acting on a core already
        // released.
        if (mPlayer != null) {
            IMediaPlayer mp = mPlayer.getPlayer();
            MediaCenter.getInstance().unregisterPlayer(mPlayer);
            mMediaPlayerFactory.releasePlayer(mp);
            if (mPlayer.useTextureView()) {
                ((TextureCommander) mPlayer).releaseSurfaceTexture();
            }
            mPlayer = null;
            // remove all layout change listener
            if (keepViewportRatio) {
                // Detaching here lets attachVideoView rebuild a view in the same parent later,
                // since mVideoViewParent is kept.
                detachVideoView();
            }
            mCurrentState = 0;
            if (mAspectRatio == null) {
                mAspectRatio = AspectRatio.RATIO_ADJUST_CONTENT;
            }
            // After an outside shutdown the target is kept so the rebuilt core continues toward
            // it.
            if (keepViewportRatio && !mPlayerStateChangedByOthers) {
                mTargetState = 0;
            }
        }
        // Quit for every release, even with no core, so initListeners must start a new thread for
        // the next core.
        if (mDispatchEventThread != null) {
            mDispatchEventThread.quit();
            mDispatchEventThread = null;
        }
    }

    /**
     * Clears the restore flag and rebuilds the core for the current item; with no item playMedia
     * returns without change.
     */
    @Override
    public void resume() {
        BLog.i(TAG, "resume");
        mPlayerCoreRestoring = false;
        playMedia();
    }

    /**
     * Swaps the playing item: the old one is released and counters reset, then the new one is
     * either played through a rebuilt core or passed to the existing core with the
     * ReplaceMediaItem command. A null item changes nothing.
     */
    @Override
    public void replaceMediaItem(IMediaItem mediaPlayItem) {
        if (mediaPlayItem == null) {
            BLog.i(TAG, "replace IjkMediaPlayerItem suspend，item is null");
            return;
        }
        // false is passed as the shutdown flag because playback continues with the new item.
        releaseMediaItem(false);
        resetItemState();

        this.mMediaItem = mediaPlayItem;
        BLog.i(TAG, "replace IMediaItem " + mMediaItem);

        // After an outside shutdown there is no core, so a view is reattached and a new core built
        // for the item.
        if (mPlayerStateChangedByOthers) {
            attachVideoView();
            playMedia();
            mPlayerStateChangedByOthers = false;
        } else {
            // Without a core the item is kept for later but the state is left unchanged, since
            // this returns before the state update.
            if (mPlayer == null) {
                BLog.i(TAG, "replace IMediaItem suspend，player is null");
                return;
            }
            // Items of this type are played by building a new core through playMedia; other items
            // go to the existing core by command.
            if (mediaPlayItem instanceof AndroidMediaItem) {
                playMedia();
            } else {
                mPlayer.act("ReplaceMediaItem", mMediaItem);
            }
        }
        mCurrentState = 1;
        if (mVideoView != null && mVideoView.getView() != null) {
            mVideoView.getView().requestLayout();
            mVideoView.getView().invalidate();
        }
    }

    /**
     * Stops and releases the current item, clears it and reports the shutdown flag to the extra
     * info listener; with no item nothing is reported.
     */
    @Override
    public void releaseMediaItem(boolean shutdown) {
        if (mMediaItem != null) {
            BLog.i(TAG, "release media item");
            mMediaItem.stop();
            mMediaItem.release();
            mMediaItem = null;

            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65573, shutdown);
            }
        }
    }

    /**
     * Only with a core: the core is told to drop the item before the item itself is released, so
     * the core does not keep using a released item.
     */
    @Override
    public void removeMediaItem() {
        if (mPlayer != null) {
            mPlayer.act("RemoveIjkMediaItem", mMediaItem);
            releaseMediaItem(false);
        }
    }

    @Override
    public <T> T require(String key, T defaultValue) {
        return mPlayer != null ? mPlayer.require(key, defaultValue) : defaultValue;
    }

    @Override
    public void setOnExtraInfoListener(IVideoView.OnExtraInfoListener listener) {
        mExtraInfoListener = listener;
    }

    @Override
    public PlayerConfig getCodecConfig() {
        return mCodecConfig;
    }

    @Override
    public void setCodecConfig(PlayerConfig config) {
        mCodecConfig = config;
    }

    @Override
    @Nullable
    public IMediaItem getCurrentMediaItem() {
        return mMediaItem;
    }

    /**
     * Reports the live size and sample aspect from the core when one exists, otherwise the values
     * cached by the prepared and size listeners.
     */
    @Override
    public MediaInfoHolder getMediaInfo() {
        MediaInfoHolder mediaInfo = new MediaInfoHolder();
        try {
            // Read once into a local so the checks and calls below use the same object.
            IMediaPlayer mediaPlayer = mPlayer;
            if (mediaPlayer != null) {
                mediaInfo.set(mediaPlayer.getVideoWidth(),
                        mediaPlayer.getVideoHeight(),
                        mediaPlayer.getVideoSarNum(),
                        mediaPlayer.getVideoSarDen());
            } else {
                mediaInfo.set(mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen);
            }
            if (mVideoView != null) {
                mediaInfo.mVoutViewType = mVideoView.getName();
            }
            if (mediaPlayer != null) {
                mediaInfo.mMediaInfo = mediaPlayer.getMediaInfo();
            }
        } catch (IllegalStateException ex) {
            BLog.e(TAG, "getMediaInfo -> " + ex);
        }
        return mediaInfo;
    }

    /**
     * Returns the underlying core only when it is an IjkMediaPlayer; other cores and no core give
     * null.
     */
    @Override
    public IjkMediaPlayer getPlayer() {
        if (mPlayer != null && mPlayer.getPlayer() instanceof IjkMediaPlayer) {
            return (IjkMediaPlayer) mPlayer.getPlayer();
        }
        return null;
    }

    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * Moves the view under vg at the given index when it is not already a child there, and always
     * moves the parent layout listener onto vg so parent size changes reach updateAspectRatio.
     */
    @Override
    public void attachTo(ViewGroup vg, int index, ViewGroup.LayoutParams lp) {
        View v = getView();
        // When the view is already in vg, only the layout listener is moved.
        if (v != null && vg.indexOfChild(v) == -1) {
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup oldParent = (ViewGroup) parent;
                removeViewSafety(oldParent, v);
            }

            // The caller's FrameLayout params are changed in place so the view is centred in its
            // parent.
            if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) lp;
                parentParams.gravity = Gravity.CENTER;
            }
            vg.addView(v, index, lp);
            // Texture views keep the mirroring after being re-added, as the sign of scaleX carries
            // mFlip.
            if (v instanceof TextureView) {
                v.setScaleX(mFlip ? -NO_SCALE : NO_SCALE);
            }
            // Reinstalls the core's listeners; with no core yet this returns early.
            initListeners();
        }
        // The listener is removed from the old parent first so only one parent drives resizing.
        if (mVideoViewParent != null) {
            mVideoViewParent.removeOnLayoutChangeListener(mOnParentLayoutChangeListener);
        }
        mVideoViewParent = vg;
        if (mVideoViewParent != null) {
            mVideoViewParent.addOnLayoutChangeListener(mOnParentLayoutChangeListener);
        }

    }

    /**
     * Removes the view from both the tracked parent and whatever parent it actually has, as they
     * may differ after attachTo moves it, then uninitialises the controller. mVideoViewParent is
     * kept so attachVideoView can recreate the view there.
     */
    @Override
    public void detachVideoView() {
        BLog.i(TAG, "detachVideoView");
        if (mVideoViewParent != null) {
            mVideoViewParent.removeOnLayoutChangeListener(mOnParentLayoutChangeListener);
        }
        if (mVideoView != null && mVideoViewParent != null) {
            removeViewSafety(mVideoViewParent, mVideoView.getView());
        }

        // Covers a view that ended up under a parent other than mVideoViewParent.
        if (mVideoView != null && mVideoView.getView() != null && mVideoView.getView().getParent() != null) {
            removeViewSafety((ViewGroup) mVideoView.getView().getParent(), mVideoView.getView());
        }
        if (mVideoView != null) {
            mVideoView.unInitVideoView();
        }
        // Every later view access checks for null, so this makes them all no-ops until a new view
        // is created.
        mVideoView = null;
    }

    /**
     * Recreates the view in the remembered parent after detachVideoView; it does nothing without a
     * parent or when a view already exists.
     */
    @Override
    public void attachVideoView() {
        if (mVideoViewParent == null || mVideoView != null) {
            return;
        }

        // The texture is detached from the core before the new view is built; the returned pair is
        // not kept here.
        if (mPlayer != null && mPlayer.useTextureView()) {
            ((TextureCommander) mPlayer).detachSurfaceTexture();
        }

        createVideoView(mContext, mVideoViewType);

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl.gravity = Gravity.CENTER;
        // Index 0 places the video beneath any other children of the parent.
        attachTo(mVideoViewParent, 0, fl);
    }

    @Override
    public View getView() {
        return mVideoView != null ? mVideoView.getView() : null;
    }

    @Override
    public void setOnDisplayTargetSizeChangedListener(OnDisplayTargetSizeChangedListener listener) {
        mOnDisplayTargetSizeChangedListener = listener;
    }

    /**
     * Only prepares a restore after an outside shutdown of a core that was set, prepared, playing
     * or paused: the item is rewound and the screen kept on. It does not build a core; it returns
     * true so the caller can continue, and false in every other case.
     */
    @Override
    public boolean tryToRestore() {
        if (mPlayerStateChangedByOthers) {
            // These are the states worth returning to; error, reset and completed states are not
            // restored.
            if (mStateBeforeShutDownByOthers == 1
                    || mStateBeforeShutDownByOthers == 2
                    || mStateBeforeShutDownByOthers == 4
                    || mStateBeforeShutDownByOthers == 3) {
                mPlayerCoreRestoring = true;
                BLog.i(TAG, "shutdown by others!! try to restore");

                if (mMediaItem != null) {
                    mMediaItem.reset();
                }
                if (mVideoView != null) {
                    mVideoView.onSetKeepScreenOn(true);
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void setOnPreparedStepListener(IVideoView.OnPreparedStepListener preparedStepListener) {
        mOnPreparedStepListener = preparedStepListener;
    }

    /**
     * New parameters reset the counters and current state but leave mTargetState and any pending
     * seek as they were.
     */
    @Override
    public void setPlayParams(IVideoParams params) {
        mVideoParams = params;

        mDuration = 0;
        mLastPosition = 0;
        mCurrentBufferPercentage = 0;
        mIsPrepared = false;
        mCurrentState = 0;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnSeekComplete(IMediaPlayer.OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    @Override
    public void setPlayerClockChangedListener(IMediaPlayer.OnPlayerClockChangedListener listener) {
        mPlayerClockChangedListener = listener;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        IMediaPlayer player = mPlayer;
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean isPlayable() {
        return mPlayer != null && mPlayer.isPlayable();
    }

    /**
     * Relayout is skipped when the ratio is unchanged.
     */
    @Override
    public void setAspectRatio(AspectRatio ratio) {
        setAspectRatio(ratio, true);
    }

    /**
     * Records that a ratio has been applied and recomputes the view size; with checkRatioChange
     * false the layout is redone even for the same ratio.
     */
    private void setAspectRatio(AspectRatio ratio, boolean checkRatioChange) {
        // skip the relayout when the ratio is unchanged
        if (checkRatioChange && mAspectRatio == ratio) {
            return;
        }
        // Nothing in this class clears this flag, so after the first ratio change every
        // resetAspectRatio call reapplies the ratio.
        mAspectRatioChanged = true;
        mAspectRatio = ratio;
        updateAspectRatio();
    }

    @Override
    public void resetAspectRatio(int parentWidth, int parentHeight) {
        resetAspectRatio(parentWidth, parentHeight, false);
    }

    /**
     * Stores the new parent size, then reapplies the current ratio only if one has been set before
     * or force is true; otherwise the size is just kept for the next layout.
     */
    @Override
    public void resetAspectRatio(int parentWidth, int parentHeight, boolean force) {
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;

        if (mAspectRatio != null && (mAspectRatioChanged || force)) {
            setAspectRatio(mAspectRatio, false);
        }
    }

    /**
     * Undoes updateViewport's transforms while keeping the mirror sign; a view that has not been
     * laid out yet (width 0) is left as is.
     */
    @Override
    public void resetViewport() {
        View videoView = getView();
        if (videoView == null) {
            return;
        }
        if (videoView.getWidth() == 0) {
            return;
        }
        videoView.setTranslationY(0.0f);
        videoView.setTranslationX(0.0f);
        videoView.setScaleX(mFlip ? -NO_SCALE : NO_SCALE);
        videoView.setScaleY(NO_SCALE);
        videoView.setRotation(0.0f);
    }

    /**
     * Width over height, scaled by the sample aspect only when both of its parts exceed 1; returns
     * 0 until both dimensions are known. Used by the size listener to tell whether a relayout is
     * needed.
     */
    private float getVideoRatio() {
        float videoRatio = 0;

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            videoRatio = ((float) mVideoWidth) / mVideoHeight;
        }
        if (mVideoSarNum > 1 && mVideoSarDen > 1) {
            videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
        }

        return videoRatio;
    }

    /**
     * Ratio the picture should keep for a given mode: fixed values for the 16:9 and 4:3 modes, the
     * video's own ratio for adjust-content and centre-crop, and the surface ratio for any other
     * mode, which makes the fit fill the whole area.
     */
    private float getVideoDisplayRatio(AspectRatio ratio, float currentSufaceRatio) {
        switch (ratio) {
            case RATIO_16_9_INSIDE:
                return 1.7777778f;
            case RATIO_4_3_INSIDE:
                return 1.3333334f;
            case RATIO_ADJUST_CONTENT:
            case RATIO_CENTER_CROP:
                return getVideoOriginalRatio();
            default:
                return currentSufaceRatio;
        }
    }

    /**
     * Width over height, corrected by the sample aspect when both parts exceed 1; for 720x576 with
     * SAR 16:15 this gives 1.25 * 16 / 15 ≈ 1.333.
     */
    @Override
    public float getVideoOriginalRatio() {
        float ratio = 0;
        try {
            ratio = ((float) mVideoWidth / mVideoHeight);
            if (mVideoSarNum > 1 && mVideoSarDen > 1) {
                ratio = ratio * mVideoSarNum / mVideoSarDen;
            }
        } catch (Exception e) {
            BLog.i(TAG, "video may be not prepared!!!");
            ratio = 0;
        }
        return ratio;
    }

    /**
     * Fits a box of ratio videoRatio into maxViewportWidth x maxViewportHeight and stores it in
     * videoSize. For a 1000x1000 area and ratio 2.0, the fit mode gives 1000x500, while
     * centre-crop fills the other side and gives 2000x1000, overflowing the area.
     */
    private void getVideoSizeByRatio(AspectRatio ratio, Point videoSize, float surfaceRatio, float
            videoRatio, int maxViewportWidth, int maxViewportHeight) {
        /* Compute the new size of the video */
        int viewportVideoWidth, viewportVideoHeight;
        // Centre-crop matches the side that makes the video cover the whole area.
        if (ratio == AspectRatio.RATIO_CENTER_CROP) {
            viewportVideoWidth = (surfaceRatio > videoRatio) ? maxViewportWidth : (int) (maxViewportHeight * videoRatio);
            viewportVideoHeight = !(surfaceRatio <= videoRatio) ? (int) (maxViewportWidth / videoRatio) : maxViewportHeight;
        } else {
            // Other modes match the side that keeps the whole video inside the area.
            viewportVideoWidth = (surfaceRatio <= videoRatio) ? maxViewportWidth : (int) (maxViewportHeight * videoRatio);
            viewportVideoHeight = !(surfaceRatio > videoRatio) ? (int) (maxViewportWidth / videoRatio) : maxViewportHeight;
        }

        videoSize.set(viewportVideoWidth, viewportVideoHeight);
    }

    /**
     * Computes where the picture lands inside viewRect for the given ratio, or the current one
     * when null, and writes it to result. For a (0,0,1000,1000) view and ratio 2.0, fitting gives
     * (0,250,1000,750), centre-crop gives (-500,0,1500,1000) and full screen gives the view
     * rectangle itself.
     */
    @Override
    public void getAspectRatioDisplayRect(Rect viewRect, @Nullable AspectRatio ratio, Rect result) {

        if (viewRect == null || result == null) {
            return;
        }

        // A null ratio means the view's current ratio.
        ratio = (ratio == null) ? mAspectRatio : ratio;

        int viewWidth = viewRect.width();
        int viewHeight = viewRect.height();

        float surfaceRatio = ((float) viewWidth) / viewHeight;
        float videoRatio = getVideoDisplayRatio(ratio, surfaceRatio);
        // Centre-crop is centred on the overflowing side; full screen copies the view rectangle.
        if (ratio == AspectRatio.RATIO_CENTER_CROP || ratio == AspectRatio.RATIO_FULL_SCREEN) {
            if (ratio == AspectRatio.RATIO_CENTER_CROP) {
                // A video wider than the view keeps full height and overflows left and right by
                // equal amounts.
                if (surfaceRatio <= videoRatio) {
                    int width = (int) (viewHeight * videoRatio);
                    result.left = viewRect.left + (viewWidth - width) / 2;
                    result.top = viewRect.top;
                    result.right = result.left + width;
                    result.bottom = result.top + viewHeight;
                } else {
                    int height = (int) (viewWidth / videoRatio);
                    result.left = viewRect.left;
                    result.top = viewRect.top + (viewHeight - height) / 2;
                    result.right = result.left + viewWidth;
                    result.bottom = result.top + height;
                }
            } else {
                result.set(viewRect);
            }
        } else {
            // Fitting: a wider video keeps full width and is centred vertically; otherwise full
            // height, centred horizontally.
            if (surfaceRatio <= videoRatio) {
                int height = (int) (viewWidth / videoRatio);
                result.left = viewRect.left;
                result.top = viewRect.top + (viewHeight - height) / 2;
                result.right = result.left + viewWidth;
                result.bottom = result.top + height;
            } else {
                int width = (int) (viewHeight * videoRatio);
                result.left = viewRect.left + (viewWidth - width) / 2;
                result.top = viewRect.top;
                result.right = result.left + width;
                result.bottom = result.top + viewHeight;
            }
        }
    }

    @Override
    public int getVideoViewType() {
        return mVideoViewType;
    }

    /**
     * Scales and shifts the view so its picture covers the area computed by
     * getAspectRatioDisplayRect for maxViewportRect; returns null with no view or a view not yet
     * laid out, otherwise the shared mViewportRect.
     */
    @Override
    public Rect updateViewport(Rect maxViewportRect) {

        View videoView = getView();
        if (videoView == null) {
            return null;
        }
        // Runs before the width check, so mViewportRect is updated even when the method returns
        // null.
        getAspectRatioDisplayRect(maxViewportRect, mAspectRatio, mViewportRect);

        if (videoView.getWidth() == 0) {
            return null;
        }
        // Scale factors are the viewport size over the view's current size, e.g. a viewport 2000
        // wide on a 1000 wide view gives scaleX 2.
        float scaleX = ((float) mViewportRect.width()) / videoView.getWidth();
        float scaleY = ((float) mViewportRect.height()) / videoView.getHeight();
        float translateScaleX = 1.0f - scaleX;
        // Scaling happens about the pivot, so the shift it causes is subtracted: with pivot 500
        // and scaleX 2, translateX is -500 and a viewport starting at -500 gives setX(0).
        float translateX = videoView.getPivotX() * translateScaleX;

        videoView.setScaleX(mFlip ? -scaleX : scaleX);
        videoView.setScaleY(scaleY);
        videoView.setX(mViewportRect.left - translateX);

        return mViewportRect;
    }

    /**
     * Reset surface-view-holder type to the initial value if on meizu device.
     */
    private void resetSurfaceHolderType() {

        // The reset applies only on devices DeviceUtils selects; elsewhere this returns at once.
        if (!DeviceUtils.isMeizuDevice()) {
            return;
        }

        IVideoViewController videoView = mVideoView;
        if (videoView == null) {
            return;
        }

        videoView.onResetSurfaceHolderType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    /**
     * Clears per-item counters and the relayout flag, so the next prepared event lays the view out
     * again for the new item.
     */
    private void resetItemState() {
        mDuration = 0;
        mLastPosition = 0;
        mCurrentBufferPercentage = 0;
        mIsPrepared = false;
        mEverAspect = false;
    }

    /**
     * Returns the existing view when one exists, only updating the stored type; otherwise builds
     * the controller through the factory, binds mProxy and initialises it. A null controller is
     * reported as ERROR_CREATE_VIDEO_VIEW and null is returned.
     */
    @Override
    public View createVideoView(Context context, int videoViewType) {
        // Stored before the early return, so a later attachVideoView or playMedia uses this type
        // even when the view is not rebuilt.
        mVideoViewType = videoViewType;
        if (mVideoView != null) {
            return mVideoView.getView();
        }
        // The application context is kept and later passed to the factory by playMedia.
        mContext = context.getApplicationContext();

        if (mVideoView == null) {
            mVideoView = mMediaPlayerFactory.createVideoView(context, mVideoViewType, getCodecConfig());
            // Texture-based views can show an existing core at once, so it is bound right away.
            if (videoViewType == 2 || videoViewType == 3) {
                if (mPlayer != null) {
                    mVideoView.onBindDisplayTarget(mPlayer);
                }
            }

            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65574);
            }
        }

        if (mVideoView == null) {
            mErrorListener.onError(null, ERROR_CREATE_VIDEO_VIEW, 0);
            return null;
        }

        // The proxy must be bound before initVideoView so the view's callbacks reach this class.
        mVideoView.onBindProxy(mProxy);
        mVideoView.initVideoView();

        return mVideoView.getView();
    }

    /**
     * Parent the view was last attached to; it carries the layout listener and is kept across
     * detach so the view can be recreated there.
     */
    private ViewGroup mVideoViewParent;
    /**
     * Becomes true on the first setAspectRatio call and lets resetAspectRatio reapply the ratio.
     */
    private boolean mAspectRatioChanged;
    /**
     * Recomputes the video layout when the parent's size really changes, e.g. from 1080x608 to
     * 1920x1080; disabled once the view asks through closeResizeVideoViewWhenParentChanged.
     */
    private View.OnLayoutChangeListener mOnParentLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v,
                                   int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!mNeededAdjustViewSizeWhenParentSizeChaged) {
                return;
            }

            final int layoutWidth = right - left;
            final int layoutHeight = bottom - top;

            // A layout pass that keeps the size, or one that collapses to zero, is ignored so it
            // does not cause a relayout.
            boolean layoutChanged = (layoutWidth != (oldRight - oldLeft)) || (layoutHeight != (oldBottom - oldTop));

            if (!layoutChanged || layoutWidth == 0 || layoutHeight == 0) {
                return;
            }
            mParentWidth = layoutWidth;
            mParentHeight = layoutHeight;

            // On API level 17 a further layout request is posted after 50 ms.
            if (Build.VERSION.SDK_INT == 17) {
                HandlerThreads.post(0, new Runnable() {
                    @Override
                    public void run() {
                        IVideoViewController v = mVideoView;
                        if (v != null && v.getView() != null) {
                            mVideoView.getView().requestLayout();
                        }
                    }
                }, 50L);
            }


            // Uses the parent size just stored.
            updateAspectRatio();
        }
    };

    /**
     * Area the video is fitted into: the stored parent size when both parts are positive, else the
     * parent's positive layout params, else the parent's current size. It is (0,0) with no view or
     * no parent, which makes updateAspectRatio return early.
     */
    @NonNull
    private Point getDisplaySize() {
        Point displaySize = new Point();
        // Values come from the constructor, resetAspectRatio, the layout listener or
        // adjustVideoViewSize.
        if (mParentWidth > 0 && mParentHeight > 0) {
            displaySize.x = mParentWidth;
            displaySize.y = mParentHeight;
        } else {
            View v = getView();
            if (v != null) {
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent == null) {
                    return displaySize;
                }

                // Explicit layout params take priority because the parent may not have been
                // measured yet.
                ViewGroup.LayoutParams lp = parent.getLayoutParams();
                if (lp != null && lp.width > 0 && lp.height > 0) {
                    displaySize.x = lp.width;
                    displaySize.y = lp.height;
                } else {
                    displaySize.x = parent.getWidth();
                    displaySize.y = parent.getHeight();
                }
            }
        }

        return displaySize;
    }


    /**
     * Callbacks from the view controller about display targets, sizing and measurement; bound in
     * createVideoView.
     */
    private IVideoViewProxy mProxy = new IVideoViewProxy() {
        @Override
        public void adjustVideoViewSize(int width, int height) {
            // An explicit size from the view overrides the one tracked from the parent.
            mParentWidth = width;
            mParentHeight = height;

            updateAspectRatio();
        }

        @Override
        public void closeResizeVideoViewWhenParentChanged() {
            // Nothing in this class sets the flag back, so parent size changes are ignored for the
            // rest of this object's life.
            mNeededAdjustViewSizeWhenParentSizeChaged = false;
        }

        @Override
        public void onDisplayTargetAvailable(int targetType, Object target) {
            BLog.i(TAG, "onDisplayTargetAvailable, type=" + targetType);
            // Without a core there is nothing to bind; playMedia binds when the core is built.
            if (mPlayer == null) {
                return;
            }

            // Finishes the handover deferred by playMedia once the target exists.
            if (mVideoView != null) {
                bindSurfaceToTargetAndPrepareAsync();
            }
        }

        @Override
        public void onDisplayTargetDestroyed(int type, Object target) {
            BLog.i(TAG, "onDisplayTargetDestroyed, type=" + type + "  mCurrentState=" + mCurrentState);
            // Losing the target releases the core and item but keeps the view, so a later rebuild
            // can use it again.
            if (mVideoView != null) {
                mVideoView.onReleaseSurface(mPlayer);

                // Unless playing was already recorded, the current state is kept for restoring; if
                // it was, the activity-pause flag is cleared so start records playing again.
                if (mStateBeforeShutDownByOthers != 3) {
                    mStateBeforeShutDownByOthers = mCurrentState;
                } else {
                    mPauseByActivityPause = false;
                }

                // false keeps the view attached, since the view that reported the loss stays in
                // place.
                releaseCorePlayer(false);
                releaseMediaItem(true);
            }
        }

        @Override
        public void onDisplayTargetSizeChanged(int type, Object viewHolder, int w, int h) {
            BLog.i(TAG, "onDisplayTargetSizeChanged, type=" + type + ", w=" + w + ", h=" + h);
            if (viewHolder == null) {
                return;
            }

            // The listener gets the target's rectangle centred in the parent: a target 800 wide in
            // a 1080 wide parent gives left2Video 140 and a rectangle from 140 to 940.
            OnDisplayTargetSizeChangedListener listener = mOnDisplayTargetSizeChangedListener;
            if (listener != null) {
                int left2Video = 0, top2Video = 0;
                if (mVideoViewParent.getWidth() != w && w < mVideoViewParent.getWidth()) {
                    left2Video = (mVideoViewParent.getWidth() - w) / 2;
                }
                if (mVideoViewParent.getHeight() != h && h < mVideoViewParent.getHeight()) {
                    top2Video = (mVideoViewParent.getHeight() - h) / 2;
                }

                listener.onDisplayTargetSizeChanged(new Rect(left2Video, top2Video,
                        left2Video + w, top2Video + h));
            }

            // Stored before resizing so later code sees the reported target size.
            mSurfaceWidth = w;
            mSurfaceHeight = h;

            if (mPlayer != null) {
                try {
                    resetSurfaceHolderType();
                    if (w > 0 && h > 0) {
                        if (null != mVideoView) {
                            mVideoView.onChangeSurfaceSize(w, h);
                        }
                    }
                } catch (IllegalArgumentException ie) {
                    BLog.e(TAG, "onDisplayTargetSizeChanged", ie);
                } catch (IllegalStateException e) {
                    BLog.e(TAG, "onDisplayTargetSizeChanged", e);
                }
            }

            // resume playback once the surface size matches the video size
            boolean needResumePlayback = mTargetState == 3;
            // Resumes only when playback was meant to run and the target has reached the video's
            // size, e.g. a 1920x1080 surface for a 1920x1080 video; a pending seek is applied
            // before start.
            boolean videoSizeMatched = mVideoWidth == w && mVideoHeight == h;
            if (mPlayer != null && needResumePlayback && videoSizeMatched) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }

            if (mExtraInfoListener != null) {
                mExtraInfoListener.onExtraInfo(65575);
            }
        }

        @Override
        public void onInitVideoView() {
            // Leaves states alone while playing or restoring, so recreating a view does not wipe a
            // playback in progress.
            if (isInPlaybackState() || mPlayerCoreRestoring) {
                return;
            }

            mCurrentState = 0;
            mTargetState = 0;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec, Rect videoSize) {
            // Starts from the video size bounded by the specs, then adjusts it to the display
            // ratio when the video size is known.
            int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
            int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

                float windowRatio = widthSpecSize / (float) heightSpecSize;
                float videoRatio = getVideoDisplayRatio(mAspectRatio, windowRatio);
                // With both sides fixed the view takes the spec size unless the ratios differ, in
                // which case it is fitted: 1000x1000 with ratio 2.0 becomes 1000x500 in fit mode.
                if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    // adjust the size based on aspect ratio
                    if (videoRatio != windowRatio) {
                        BLog.ifmt(TAG, "onMeasure(): image size incorrect %dx%d", widthSpecSize, heightSpecSize);
                        BaseVideoView.this.getVideoSizeByRatio(mAspectRatio, mVideoSize, windowRatio, videoRatio, widthSpecSize, heightSpecSize);
                        width = mVideoSize.x;
                        height = mVideoSize.y;
                    }
                } else if (widthMode == View.MeasureSpec.EXACTLY) {
                    // Fixed width: height follows the ratio and is capped by an at-most height,
                    // e.g. 1000 wide with ratio 2.0 gives 500.
                    width = widthSpecSize;
                    height = (int) (width / videoRatio);
                    if (heightMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightMode == View.MeasureSpec.EXACTLY) {
                    // Fixed height: width follows the ratio and is capped by an at-most width.
                    height = heightSpecSize;
                    width = (int) (height * videoRatio);
                    if (widthMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // unbounded mode, start from the video size
                    width = mVideoWidth;
                    // A 1920x960 video in at-most 1000x1000 passes the height check, then is cut
                    // to 1000 wide and, by ratio 2.0, 500 high.
                    height = mVideoHeight;
                    if (heightMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = (int) (height * videoRatio);
                    }
                    if (widthMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = (int) (width / videoRatio);
                    }
                }

                BLog.ifmt(TAG, "onMeasure(): Video: %dx%dx%2f, Window: %dx%dx%2f, Measured: %dx%d",
                        mVideoWidth, mVideoHeight, videoRatio,
                        widthSpecSize, heightSpecSize, windowRatio,
                        width, height);
            }
            // The measured size is returned through the rectangle's right and bottom.
            videoSize.right = width;
            videoSize.bottom = height;
            try {
                // Texture views rebind the core on each measure; surface views get their surface
                // resized to the measured size.
                if (mPlayer != null && mVideoView instanceof TextureVideoView) {
                    BLog.i(TAG, "onBindDisplayTarget onMeasure");
                    mVideoView.onBindDisplayTarget(mPlayer);
                }
                if (mVideoView instanceof SurfaceVideoView) {
                    mVideoView.onChangeSurfaceSize(videoSize.right, videoSize.bottom);
                }
            } catch (IllegalStateException ex) {
                BLog.w(TAG, ex);
            }
        }

    };

    /**
     * Fits the video into the display area by ratio, sets the view's layout size to the fit and
     * its surface size to the video's own size, then marks the layout done. It returns early when
     * the video size or the display area is unknown.
     */
    private void updateAspectRatio() {
        int videoWidth = mVideoWidth;
        int videoHeight = mVideoHeight;

        // Without a known video size there is no ratio to fit, so the call is deferred to the
        // prepared or size events.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        Point displaySize = getDisplaySize();
        int parentWidth = displaySize.x, parentHeight = displaySize.y;

        // Both parts zero means no parent size is known yet.
        if (parentWidth == 0 && parentHeight == 0) {
            return;
        }

        float surfaceRatio = ((float) parentWidth) / parentHeight;

        // The surface keeps the video's pixel size while the layout size below is the fitted box,
        // so the view scales the picture.
        mSurfaceWidth = videoWidth;
        mSurfaceHeight = videoHeight;

        // With parent 1000x1000 and a 1200x600 video in fit mode, surfaceRatio is 1.0 and
        // videoRatio 2.0, so the view becomes 1000x500.
        float videoRatio = getVideoDisplayRatio(mAspectRatio, surfaceRatio);
        getVideoSizeByRatio(mAspectRatio, mVideoSize, surfaceRatio, videoRatio, parentWidth, parentHeight);

        final int videoViewWidth = mVideoSize.x;
        final int videoViewHeight = mVideoSize.y;

        // Layout size is set before surface size.
        if (mVideoView != null) {
            mVideoView.onChangeLayoutSize(videoViewWidth, videoViewHeight);
            mVideoView.onChangeSurfaceSize(mSurfaceWidth, mSurfaceHeight);
        }

        // Tells onPrepared that layout is done, so later items only update the surface size.
        mEverAspect = true;

        BLog.ifmt(TAG, "setAspectRatio() VIDEO: %dx%dx%f, Surface: %dx%d, LP: %dx%d, Window: %dx%dx%f",
                videoWidth, videoHeight, videoRatio,
                mSurfaceWidth, mSurfaceHeight,
                videoViewWidth, videoViewHeight,
                parentWidth, parentHeight, surfaceRatio
        );
    }

    /**
     * Mirrors the view by negating its current horizontal scale; without a view only the flag is
     * stored, and attachTo, resetViewport and updateViewport apply it later.
     */
    @Override
    public void setFlip(boolean flip) {
        if (mFlip == flip) {
            return;
        }
        mFlip = flip;
        View videoView = getView();
        if (videoView == null) {
            return;
        }
        videoView.setScaleX(-videoView.getScaleX());
    }

    private OnPreparedStepListener mOnPreparedStepListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * Updates the cached video size from the core, relays out only when the display ratio changed,
     * and forwards the callback's own arguments to the outer listener.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Values are read from the core rather than taken from the callback arguments.
            final int videoWidth = mp.getVideoWidth();
            final int videoHeight = mp.getVideoHeight();
            int videoSarNum = mp.getVideoSarNum();
            int videoSarDen = mp.getVideoSarDen();

            // Ratio before the update, compared below to skip relayout when only the size changed,
            // e.g. 1280x720 to 1920x1080.
            float videoRatio = getVideoRatio();

            // Non-positive values leave the cached ones in place.
            if (videoWidth > 0)
                mVideoWidth = videoWidth;
            if (videoHeight > 0)
                mVideoHeight = videoHeight;
            if (videoSarNum > 0)
                mVideoSarNum = videoSarNum;
            if (videoSarDen > 0)
                mVideoSarDen = videoSarDen;

            BLog.ifmt(TAG, "onVideoSizeChanged(%dx%d, [SAR %d:%d]",
                    mVideoWidth, mVideoHeight,
                    mVideoSarNum, mVideoSarDen);

            if (mVideoView != null && mVideoWidth != 0 && mVideoHeight != 0) {
                // The view is told about the new video size and asked to lay out even when the
                // ratio is unchanged.
                if (videoRatio != getVideoRatio()) {
                    updateAspectRatio();
                }
                mVideoView.onChangeVideoSize(mVideoWidth, mVideoHeight);
                if (mVideoView.getView() != null) {
                    mVideoView.getView().requestLayout();
                }
            }

            // The outer listener receives the callback's arguments, not the cached values.
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(width, height, sarNum, sarDen);
            }
        }
    };

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * Marks the core ready, caches its size, lays out the view, applies a pending or starting
     * seek, notifies the outer listener, then starts or pauses according to the state to restore.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mpCore) {
            // Setting state 2 first makes isInPlaybackState true, so seekTo, start and pause below
            // act on the core.
            mCurrentState = 2;
            mIsPrepared = true;

            if (mOnPreparedStepListener != null)
                mOnPreparedStepListener.onPreparedSuccess();

            int videoWidth = mpCore.getVideoWidth();
            int videoHeight = mpCore.getVideoHeight();
            int videoSarNum = mpCore.getVideoSarNum();
            int videoSarDen = mpCore.getVideoSarDen();

            // Only positive values replace the cached size, so a later item keeps its
            // predecessor's size until a new one is reported.
            if (videoWidth > 0)
                mVideoWidth = videoWidth;
            if (videoHeight > 0)
                mVideoHeight = videoHeight;
            if (videoSarNum > 0)
                mVideoSarNum = videoSarNum;
            if (videoSarDen > 0)
                mVideoSarDen = videoSarDen;

            if (mVideoView != null && videoWidth != 0 && videoHeight != 0) {
                // The first prepared item lays out the view; later ones only resize the surface
                // since mEverAspect stays set until resetItemState.
                if (!mEverAspect) {
                    updateAspectRatio();
                } else {
                    mVideoView.onChangeSurfaceSize(videoWidth, videoHeight);
                }
                if (mVideoView.getView() != null) {
                    mVideoView.getView().requestLayout();
                }
            }

            if (mPlayerCoreRestoring) {
                BLog.i(TAG, String.format("restoring player in prepared: {seek_position: %s, state: %s}",
                        mSeekWhenPrepared, IVideoView.STATE.getAlias(mTargetState)));
            }

            // Copied first because seekTo below overwrites mSeekWhenPrepared. A saved position
            // wins; otherwise the parameters' start position is used once and cleared so it is not
            // applied again.
            int seekToPosition = mSeekWhenPrepared;  //mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition == 0) {
                seekToPosition = (int) mVideoParams.getStartPosition();
                mVideoParams.setStartPosition(0L);
            }

            BLog.d(TAG, "mSeekWhenPrepared=" + mSeekWhenPrepared + ", seekToPosition=" + seekToPosition + ", mTargetState=" + mTargetState);

            // Seeking is skipped when the target is error, reset or item set, so a prepare without
            // play intent stays at its start.
            if (seekToPosition != 0 && mTargetState != -1 && mTargetState != 0 && mTargetState != 1) {
                seekTo(seekToPosition);
                mSeekWhenPrepared = 0;
            }

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mpCore);
            }

            BLog.ifmt(TAG, "onPrepared mPlayerCoreRestoring=%s,  mStateBeforeShutDownByOthers=%d, mTargetState=%d",
                    mPlayerCoreRestoring, mStateBeforeShutDownByOthers, mTargetState);

            // A core rebuilt from a paused state stays paused; every other case starts playback.
            if (mStateBeforeShutDownByOthers == 4) {
                BLog.i(TAG, "onPrepared pause");
                pause();
            } else {
                BLog.i(TAG, "onPrepared start");
                start();
            }

            // Cleared here so onInitVideoView resets states normally from now on.
            mPlayerCoreRestoring = false;
        }
    };

    /**
     * Keeps the final position for getCurrentPosition, marks both states completed and releases
     * keep-screen-on before the outer listener runs; any exception is logged rather than thrown to
     * the core.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mpCore) {
            try {
                mLastPosition = mpCore.getCurrentPosition();

                mCurrentState = 5;
                mTargetState = 5;
                if (mVideoView != null) {
                    mVideoView.onSetKeepScreenOn(false);
                }
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mpCore);
                }
            } catch (Exception e) {
                BLog.e(TAG, e);
            }
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    /**
     * Marks both states as error, detaches the view, tells the step listener, lets the outer
     * listener decide the return value and reports to the factory with the unwrapped core.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mpSource, int framework_err, int impl_err) {
            BLog.i(TAG, "Error: " + framework_err + "," + impl_err);
            mCurrentState = -1;
            mTargetState = -1;

            // The factory receives the core inside a MediaPlayerProxy, while the outer listener
            // receives the source as given.
            IMediaPlayer mpCore = mpSource;
            if (mpCore instanceof MediaPlayerProxy) {
                mpCore = ((MediaPlayerProxy) mpCore).getInternalMediaPlayer();
            }

            // The view is detached on every error, so a later restart needs attachVideoView or
            // createVideoView.
            detachVideoView();

            if (mOnPreparedStepListener != null)
                mOnPreparedStepListener.onPreparedFailed(mCodecConfig, framework_err, impl_err);

            boolean result = false;
            if (mOnErrorListener != null) {
                result = mOnErrorListener.onError(mpSource, framework_err, impl_err);
            }

            // Called after the outer listener and regardless of its result.
            mMediaPlayerFactory.onError(mpCore, framework_err, impl_err);

            return result;
        }
    };
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    /**
     * Only stores the percentage; getBufferPercentage returns it while a core exists.
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mpCore, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
    private IMediaPlayer.OnPlayerClockChangedListener mPlayerClockChangedListener;
    private OnDisplayTargetSizeChangedListener mOnDisplayTargetSizeChangedListener;

}
