/*
 * Wraps Android's MediaPlayer behind the AbstractMediaPlayer interface and keeps its own state
 * machine on top of it. Public calls such as setDataSource, prepareAsync, start, seekTo and stop
 * check mCurrentState and mTargetState, and reach MediaPlayer only in the states they accept.
 * MediaPlayer callbacks arrive in AndroidMediaPlayerListenerProxy, which updates the same state
 * and passes events upward through the notify methods. A Handler on the constructing thread's
 * looper polls the position every 500 ms. It also runs fallback timers that send render-start,
 * seek-complete, buffering-start and completion events when MediaPlayer does not. PlayerContext
 * holds per-playback facts, DisplayWindow holds the chosen output, and static flags tune every
 * instance.
 */
package tv.danmaku.ijk.media.player;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.foundation.LogB;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * State checks and transitions are not synchronized; the volatile state fields only make the
 * latest value visible to other threads.
 */
public class AndroidCoreMediaPlayer extends AbstractMediaPlayer {

    private final static String TAG = AndroidCoreMediaPlayer.class.getName();

    // (rw) reset the player instead of stopping it
    static public boolean mNeedResetInsteadStop = false;

    // (rw) seek to the start position right after prepared, before start
    static public boolean mSupportSeekBeforeStart = true;

    // (rw) do not schedule the first render check
    static public boolean mDisableRenderStart = false;

    // make up a completion when playback passes the end position
    static public boolean mNeedMakeUpCompletion = false;

    // time out for make up completion msg
    static public long mMakeUpCompletionTimeOut = 5000L;

    // delay buffering start notification, skip it if buffering ends shortly
    static public boolean mOptimizeBufferingStart = true;

    // start playing once prepared
    static public boolean mStartWhenPrepared = true;

    // is support start before seek complete
    public static boolean mSupportStartBeforeSeekComplete = false;

    // is support seek without pause player
    public static boolean mSupportSeekWithoutPause = true;

    // wait for surface holder ready, then prepare player
    public static boolean mNeedWaitDisplayReadyWhenPrepare = true;

    /**
     * The flags above are static and shared by every instance. They are read at the moment each
     * decision is made, so changing one also affects players already running. These four keys are
     * the JSON names that setPlayerConfig maps onto four of those flags.
     */
    public static String KEY_SEEK_BEFORE_START = "seek_before_start";
    public static String KEY_RESET_INSTEAD_STOP = "reset_instead_stop";
    public static String KEY_DISABLE_REDNER_START = "disable_render_start";
    public static String KEY_OPT_BUFFERING_START = "opt_buffering_start";
    /**
     * The last string passed to setPlayerConfig; when the same string comes again it is not parsed
     * again.
     */
    private static String sconfigJson;

    /**
     * Handler message codes. Each fallback timer is posted with a delay and removed when the real
     * event arrives, so a timer that fires means the event was late or lost. The position update
     * message instead reposts itself every 500 ms while playing.
     */
    private static final int KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION = 1;
    private static final int kMSG_COREPLAYER_FIRST_RENDER_CHECK = 2;
    private static final int kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY = 3;
    private static final int kMSG_COREPLAYER_ENDPOINT_CHECK = 4;
    private static final int kMSG_COREPLAYER_TAIL_CHECK = 5;
    private static final int kMSG_COREPLAYER_BUFFERING_CHECK = 6;

    /**
     * Set only by setDataSource(String) and cleared by a successful reset(). While it is non-null,
     * further string sources are refused.
     */
    private String mDataSource = null;
    /**
     * mCurrentState mirrors what has been done to MediaPlayer, and mTargetState what the caller
     * asked for. For example, start() during PREPARING only raises the target to PLAYING, and
     * doStartIfCheckPass acts on it once the player is prepared.
     */
    private volatile int mCurrentState = STATE_IDLE;
    private volatile int mTargetState = STATE_IDLE;
    /**
     * True from a buffering start, forwarded or held back, until its end. It swallows duplicate
     * starts and lets stop send a matching end.
     */
    private boolean mIsBuffering = false;
    private boolean mStoppedBySeekTo = false; // if stopped because of seekTo, do not call mMediaPlayer.stop();

    /**
     * Requested playback rate. -1 means never set; getSpeed reports that as 1.0 and onPrepared
     * does not replay it.
     */
    private float mPlayBackSpeed = -1f;

    private MediaPlayer mMediaPlayer;
    private Handler mMediaPlayerHandler;
    /**
     * Cached position in ms that getCurrentPosition returns. The handler refreshes it every 500 ms
     * while playing and doSeekTo sets it straight to the seek target, so it can lag MediaPlayer by
     * up to one poll.
     */
    private long mCurrentPosition;

    /**
     * Per-playback facts, cleared by stop and release.
     */
    private PlayerContext mCurrentPlayCtx = new PlayerContext();

    /**
     * The surface or holder to render into. It is recorded even before prepare so that
     * prepareAndroidPlayer can apply it later.
     */
    private DisplayWindow mDisplayWindow = new DisplayWindow();

    // You should use #getMediaInfo instead of using it directly
    private static MediaInfo sMediaInfo;
    /**
     * One object registered for every MediaPlayer callback; it must exist before
     * attachInternalListeners runs.
     */
    private final AndroidMediaPlayerListenerProxy mInternalListenerProxy;

    /**
     * Builds the MediaPlayer at once, so the instance starts in STATE_IDLE with a usable player.
     * Looper.myLooper() is null on a thread without a looper, so build this on a looper thread
     * such as the main thread. MediaPlayer then also posts its callbacks to that looper, so
     * callbacks and handler messages run on one thread.
     */
    public AndroidCoreMediaPlayer() {
        super();

        mInternalListenerProxy = new AndroidMediaPlayerListenerProxy(this);
        mMediaPlayer = new MediaPlayer();
        attachInternalListeners();

        mMediaPlayerHandler = new AndroidCoreMediaPlayer.MediaPlayerHandler(this, Looper.myLooper());
    }

    /**
     * The context is not used; this is the same as calling the constructor.
     */
    public static AndroidCoreMediaPlayer create(Context context) {
        return new AndroidCoreMediaPlayer();
    }

    /**
     * Applies a JSON object of booleans to the static flags. Each of the four keys that is absent
     * restores its default. For example, {"reset_instead_stop":true} sets mNeedResetInsteadStop to
     * true and puts seek-before-start, disable-render-start and opt-buffering-start back to true,
     * false and true. Text that is not JSON, or a value that is not a boolean, throws
     * JSONException. Flags such as mStartWhenPrepared are never touched here.
     */
    public static void setPlayerConfig(String jsonStrConfig) throws JSONException {
        if (jsonStrConfig.isEmpty() || jsonStrConfig.equals(sconfigJson)) {
            // empty or no change config, use last config
            return;
        }
        sconfigJson = jsonStrConfig;
        JSONObject config = new JSONObject(sconfigJson);
        if (config.has(KEY_SEEK_BEFORE_START)) {
            mSupportSeekBeforeStart = config.getBoolean(KEY_SEEK_BEFORE_START);
        } else {
            mSupportSeekBeforeStart = true; // default
        }
        if (config.has(KEY_RESET_INSTEAD_STOP)) {
            mNeedResetInsteadStop = config.getBoolean(KEY_RESET_INSTEAD_STOP);
        } else {
            mNeedResetInsteadStop = false; // default
        }
        if (config.has(KEY_DISABLE_REDNER_START)) {
            mDisableRenderStart = config.getBoolean(KEY_DISABLE_REDNER_START);
        } else {
            mDisableRenderStart = false; // default
        }
        if (config.has(KEY_OPT_BUFFERING_START)) {
            mOptimizeBufferingStart = config.getBoolean(KEY_OPT_BUFFERING_START);
        } else {
            mOptimizeBufferingStart = true; // default
        }
    }

    /**
     * Records the start position in ms and the live flag for the next prepare. stop() and
     * release() clear the PlayerContext, so call this again before preparing after either of them.
     * For live streams prepareAsync drops any positive start position.
     */
    public void setPlayParam(long startPosition, boolean isLive) {
        mCurrentPlayCtx.setStartPosition(startPosition);
        mCurrentPlayCtx.setIsLive(isLive);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        LogB.i(TAG, "playing url: " + uri);
        // These overloads do not record mDataSource, so getDataSource returns null for them. They
        // are also not refused because of an earlier string source.
        mMediaPlayer.setDataSource(context, uri, headers);
        setCurrentState(STATE_INITIALIZED);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
            SecurityException, IllegalStateException {
        LogB.i(TAG, "setDataSource uri: " + mMediaPlayer + " " + uri);
        mMediaPlayer.setDataSource(context, uri);
        setCurrentState(STATE_INITIALIZED);
    }

    @Override
    public void setDataSource(String url) throws IOException, IllegalArgumentException, IllegalStateException {
        if (mDataSource != null) {
            LogB.e(TAG, "setDataSource(), illegal state: " + getReadableState(mCurrentState));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty or null.");
        }

        // The url is recorded before MediaPlayer accepts it. If MediaPlayer throws, the source
        // still counts as set until reset() runs.
        mDataSource = url;
        Uri uri = Uri.parse(mDataSource);
        String scheme = uri.getScheme();

        LogB.i(TAG, "setDataSource url:" + mDataSource);
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
            mMediaPlayer.setDataSource(uri.getPath());
        } else {
            mMediaPlayer.setDataSource(mDataSource);
        }
        setCurrentState(STATE_INITIALIZED);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        LogB.i(TAG, "setDataSource FileDescriptor:" + fd);
        mMediaPlayer.setDataSource(fd);
        setCurrentState(STATE_INITIALIZED);
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        LogB.i(TAG, "prepareAsync(), mCurrentState: " + getReadableState(mCurrentState));
        // Live playback is never seeked, because seekTo ignores it, so a positive start position
        // is forced to 0.
        if (mCurrentPlayCtx.isLive()) {
            if (mCurrentPlayCtx.getStartPosition() > 0) {
                LogB.w(TAG, "prepareAsync(), why set startPosition when live playback? So force clear startPosition");
                mCurrentPlayCtx.setStartPosition(0);
            }
        }
        // The target here is PREPARED. onPrepared raises it to PLAYING when mStartWhenPrepared is
        // set, and start() can raise it earlier.
        setTargetState(STATE_PREPARED);
        doPrepareMovie();
    }

    private void doPrepareMovie() {
        // Only IDLE, INITIALIZED, COMPLETED and STOPPED may prepare. Any other state is logged and
        // ignored, and the state does not change.
        if (mCurrentState != STATE_IDLE && mCurrentState != STATE_INITIALIZED && mCurrentState != STATE_COMPLETED
                && mCurrentState != STATE_STOPPED) {
            LogB.e(TAG, "doPrepareMovie(), invalid state: " + getReadableState(mCurrentState));
            return;
        }

        // With no window yet, MediaPlayer.prepareAsync is deferred and the flag stays false.
        // doSetDisplayWindow sees the flag while PREPARING and runs the prepare once a window
        // arrives. The state becomes PREPARING either way, so onPrepared still accepts the later
        // callback.
        if (mNeedWaitDisplayReadyWhenPrepare && !isDisplayReady()) {
            LogB.w(TAG, "doPrepareMovie(), not prepare MediaPlayer because of display not ready");
            mCurrentPlayCtx.setAndroidPlayerPreparedCalled(false);
        } else {
            prepareAndroidPlayer();
            mCurrentPlayCtx.setAndroidPlayerPreparedCalled(true);
        }
        mStoppedBySeekTo = false;
        setCurrentState(STATE_PREPARING);
    }

    @Override
    public void start() throws IllegalStateException {
        startPlay();
    }

    /**
     * Acts on the current state. PREPARING only raises the target, PREPARED tries the start now,
     * PAUSED resumes, and COMPLETED plays again from 0. Any other state is only logged.
     */
    private void startPlay() {
        switch (mCurrentState) {
            case STATE_PREPARING:
                setTargetState(STATE_PLAYING);
                break;
            case STATE_PREPARED:
                setTargetState(STATE_PLAYING);
                doStartIfCheckPass(false);
                break;
            case STATE_PLAYING:
                LogB.d(TAG, "startPlay(), already at STATE_PLAYING state");
                break;
            case STATE_PAUSED:
                mMediaPlayer.start();
                setCurrentState(STATE_PLAYING);
                break;
            case STATE_COMPLETED:
                // restart from the beginning
                mCurrentPlayCtx.mNotifiedOnCompletion = false;
                // The completion guard is cleared just above so that onCompletion reports the end
                // of this replay instead of dropping it as a duplicate.
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
                setCurrentState(STATE_PLAYING);
                break;
            default:
                LogB.w(TAG, "startPlay(), invalid state: " + getReadableState(mCurrentState));
                break;
        }
    }

    /**
     * Starts MediaPlayer only from PREPARED, and only if three gates pass: no start-position seek
     * is pending (unless mSupportStartBeforeSeekComplete is set), a display window is set, and the
     * target is PLAYING. It is called from start(), onPrepared and onSeekComplete. seekComplete is
     * true only from onSeekComplete, which stops the start-position seek below from being issued
     * again.
     */
    private void doStartIfCheckPass(boolean seekComplete) {
        LogB.i(TAG, "doStartIfCheckPass(), isFromSeekComplete: " + seekComplete + " , targetState: " + getReadableState(mTargetState)
                + " , isDisplayReady: " + isDisplayReady());
        switch (mCurrentState) {
            case STATE_PREPARED:
                if (!mSupportStartBeforeSeekComplete && mCurrentPlayCtx.isSeekInProgress()) {
                    LogB.w(TAG, "doStartIfCheckPass(), seeking in progress at prepared state, can't call start");
                    return;
                }

                if (!isDisplayReady()) {
                    LogB.w(TAG, "doStartIfCheckPass(), display not ready, so can't call start");
                    return;
                }

                if (mTargetState == STATE_PLAYING) {
                    // Posts a 3 s fallback. If MEDIA_INFO_VIDEO_RENDERING_START has not arrived by
                    // then, the handler marks render start and sends that info itself.
                    if (!mDisableRenderStart) {
                        // make sure render started (render start check msg will be removed when recived info render start)
                        mMediaPlayerHandler.sendEmptyMessageDelayed(kMSG_COREPLAYER_FIRST_RENDER_CHECK, 3000);
                    }
                    try {
                        mMediaPlayer.start();
                        setCurrentState(STATE_PLAYING);
                        // When seek-before-start is off, the start position is applied only after
                        // start. For example, a start position of 30000 seeks to 30000 right after
                        // playback begins, with a 1 s timer covering a lost seek-complete. The
                        // state is already PLAYING, so onSeekComplete takes its PLAYING branch and
                        // notifies listeners.
                        if (!seekComplete && mCurrentPlayCtx.getStartPosition() > 0) {
                            if (!mSupportSeekBeforeStart) {
                                mCurrentPlayCtx.notifyOnSeekStart(mCurrentPlayCtx.getStartPosition());
                                // make sure send seek complete info to listeners
                                mMediaPlayerHandler.sendEmptyMessageDelayed(kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY, 1000);
                                mMediaPlayer.seekTo((int) mCurrentPlayCtx.getStartPosition());
                            }
                        }
                    } catch(IllegalStateException e) {
                        // If start() itself throws, the state stays PREPARED. If the later seek
                        // throws, the state is already PLAYING.
                        LogB.w(TAG, "doStartIfCheckPass:"+e.getMessage());
                    }
                }
                break;
            case STATE_PLAYING:
                LogB.d(TAG, "doStartIfCheckPass(), already at STATE_PLAYING state");
                break;
            default:
                LogB.w(TAG, "doStartIfCheckPass(), invalid state: " + getReadableState(mCurrentState));
                break;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        doStopCurrentPlay(true);
    }

    /**
     * Cancels the position poll and the fallback timers listed here, then clears the
     * PlayerContext. Start position, live flag and seek marks must therefore be set again for the
     * next playback. stop() passes true for markStopState.
     */
    private void doStopCurrentPlay(boolean markStopState) {
        mMediaPlayerHandler.removeMessages(KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION);
        mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_FIRST_RENDER_CHECK);
        mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY);
        mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_ENDPOINT_CHECK);
        mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_TAIL_CHECK);
        mCurrentPlayCtx.reset();
        // Sends the matching buffering end upward. mIsBuffering is cleared first, so the proxy's
        // end branch only logs; the end is forwarded without a clock update.
        if (mIsBuffering) {
            LogB.w(TAG, "doStopCurrentPlay(), at buffering state, should notify buffer end at once.");
            mIsBuffering = false;
            mInternalListenerProxy.onInfo(mMediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }

        // Prepared, playing, paused and completed players are stopped or reset, while preparing
        // and errored ones are released. Idle-like states only log. Every state that acts here
        // ends in STATE_STOPPED when markStopState is true.
        switch (mCurrentState) {
            case STATE_PREPARED:
            case STATE_PLAYING:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                // do stop
                if (!mStoppedBySeekTo) {
                    // After reset MediaPlayer is idle and needs a new data source before it can be
                    // prepared. After stop it can be prepared again directly.
                    if (mNeedResetInsteadStop) {
                        // use reset instead stop to ensure state to idle
                        mMediaPlayer.reset();
                    } else {
                        mMediaPlayer.stop();
                    }
                }
                if (markStopState) {
                    setCurrentState(STATE_STOPPED);
                }
                break;
            case STATE_PREPARING:
            case STATE_ERROR:
                // do release
                mMediaPlayer.release();
                if (markStopState) {
                    setCurrentState(STATE_STOPPED);
                }
                break;
            case STATE_IDLE:
            case STATE_INITIALIZED:
            case STATE_STOPPED:
            case STATE_END:
                // do nothing
                LogB.w(TAG, "doStopCurrentPlay(), do nothing at " + getReadableState(mCurrentState));
                break;
            default:
                LogB.e(TAG, "doStopCurrentPlay(), invalid state " + getReadableState(mCurrentState));
                break;
        }
    }

    @Override
    public void reset() {
        // here no mCurrentPlayCtx.reset();
        LogB.i(TAG, "reset(), mCurrentState: " + getReadableState(mCurrentState));
        // MediaPlayer is returned to idle, and mDataSource is cleared only if that call succeeds.
        // Any Exception or Error is swallowed, so the state always ends as STATE_IDLE. Pending
        // handler messages and the display window are left as they are.
        try {
            mMediaPlayer.reset();
            mDataSource = null;
        } catch (Exception e) {
            LogB.d(TAG, "reset:"+e.getMessage());
        } catch (java.lang.Error e) {
            LogB.d(TAG, "reset:"+e.getMessage());
        }
        setCurrentState(STATE_IDLE);
    }

    @Override
    public void pause() throws IllegalStateException {
        // Only PLAYING pauses. Leaving PLAYING through setCurrentState stops the position poll and
        // reports a stopped clock.
        switch (mCurrentState) {
            case STATE_PLAYING:
                mMediaPlayer.pause();
                setCurrentState(STATE_PAUSED);
                break;
            case STATE_PAUSED:
                LogB.w(TAG, "pause(), already at STATE_PAUSED");
                break;
            default:
                LogB.e(TAG, "pause(), invalid state: " + getReadableState(mCurrentState));
                break;
        }
    }

    @Override
    public void release() {
        // A second release does nothing, because END is terminal. The null token removes every
        // handler callback and message; then MediaPlayer is released, the window is forgotten and
        // the target drops back to IDLE.
        if (mCurrentState == STATE_END) {
            return;
        }

        mMediaPlayerHandler.removeCallbacksAndMessages(null);
        mCurrentPlayCtx.reset();
        mIsBuffering = false;
        mMediaPlayer.release();
        mDisplayWindow.reset();
        setCurrentState(STATE_END);
        setTargetState(STATE_IDLE);
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Live playback ignores seeks and only logs a warning.
        if (mCurrentPlayCtx.isLive()) {
            LogB.w(TAG, "live playback do not support seekto, why came in here??");
        } else {
            doSeekTo(msec);
        }
    }

    /**
     * A target at or past the end is clamped to one second before it: with a 60000 ms duration, a
     * seek to 60000 or 75000 becomes 59000. In PREPARED with seek-before-start off, the target is
     * only recorded as the start position and issued after start; with it on, a seek in PREPARED
     * is not applied. In PAUSED and PLAYING the poll stops and the cached position jumps to the
     * target until onSeekComplete restarts polling.
     */
    private void doSeekTo(long msec) {
        switch (mCurrentState) {
            case STATE_PREPARED:
                if (!mSupportSeekBeforeStart) {
                    // clamp to the total duration
                    long totalDur = mMediaPlayer.getDuration();
                    if (msec >= totalDur) {
                        msec = totalDur - 1000;
                    }
                    mCurrentPlayCtx.setStartPosition(msec);
                }
                break;
            case STATE_PAUSED:
                // clamp to the total duration
                long totalDur = mMediaPlayer.getDuration();
                if (msec >= totalDur) {
                    msec = totalDur - 1000;
                }
                stopUpdateCurrentPosition();
                mCurrentPosition = msec;
                // only support int timestamp in android
                mMediaPlayer.seekTo((int) msec);
                break;
            case STATE_PLAYING:
                // clamp to the total duration
                totalDur = mMediaPlayer.getDuration();
                if (msec >= totalDur) {
                    msec = totalDur - 1000;
                }
                stopUpdateCurrentPosition();
                mCurrentPosition = msec;

                // When seeking during play is not supported, MediaPlayer is paused around the seek
                // and started again at once. This happens on MediaPlayer directly, so
                // mCurrentState stays PLAYING throughout.
                if (mSupportSeekWithoutPause) {
                    // only support int timestamp in android
                    mMediaPlayer.seekTo((int) msec);
                } else {
                    mMediaPlayer.pause();
                    // only support int timestamp in android
                    mMediaPlayer.seekTo((int) msec);
                    mMediaPlayer.start();
                }
                break;
            default:
                LogB.w(TAG, "seekTo(), invalid state: " + getReadableState(mCurrentState));
                break;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Reads MediaPlayer directly and is used only by the 500 ms poll. Outside PREPARED, PLAYING
     * and PAUSED, or if MediaPlayer throws, it returns 0, which the poll then stores as the cached
     * position.
     */
    private long innerGetCurrentPosition() {
        switch (mCurrentState) {
            case STATE_PREPARED:
            case STATE_PLAYING:
            case STATE_PAUSED:
                try {
                    return mMediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    LogB.e(TAG, "getCurrentPosition error" + e.getMessage());
                    return 0;
                }
            default:
                LogB.w(TAG, "getCurrentPosition(), invalid state" + getReadableState(mCurrentState));
                return 0;
        }
    }

    /**
     * Duration, width and height come from the snapshot that updateCurrentMediaInfo takes. They
     * read -1 before the first snapshot, and the duration stays -1 for live playback.
     */
    @Override
    public long getDuration() {
        return mCurrentPlayCtx.getVideoDuration();
    }

    @Override
    public int getVideoWidth() {
        return mCurrentPlayCtx.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mCurrentPlayCtx.getVideoHeight();
    }

    /**
     * Asks MediaPlayer rather than mCurrentState. An IllegalStateException from MediaPlayer is
     * reported as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            return mMediaPlayer.isPlaying();
        } catch(IllegalStateException e) {
            LogB.w(TAG, "isPlaying:"+e.getMessage());
            return false;
        }
    }

    /**
     * Attaches the recorded window if there is one, sets the music audio stream, and starts
     * MediaPlayer's asynchronous prepare, which ends in onPrepared. The stream type set here
     * replaces any earlier setAudioStreamType call.
     */
    private void prepareAndroidPlayer() {
        if (isDisplayReady()) {
            if (mDisplayWindow.mType == DisplayWindow.WindowType_Surface) {
                mMediaPlayer.setSurface(mDisplayWindow.mSurface);
            } else if (mDisplayWindow.mType == DisplayWindow.WindowType_SurfaceHolder) {
                mMediaPlayer.setDisplay(mDisplayWindow.mSurfaceHolder);
            }
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.prepareAsync();
    }

    /**
     * A null holder or surface gives an empty window. It clears the recorded window and makes the
     * display not ready.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        DisplayWindow dw = new DisplayWindow();
        dw.update(sh);
        doSetDisplayWindow(dw, DisplayWindow.WindowType_SurfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        DisplayWindow dw = new DisplayWindow();
        dw.update(surface);
        doSetDisplayWindow(dw, DisplayWindow.WindowType_Surface);
    }

    /**
     * A window identical to the recorded one, by reference, is ignored. Otherwise it is recorded
     * first and then applied by state. In PREPARING it either triggers the deferred prepare or is
     * handed to MediaPlayer. In PREPARED, COMPLETED and ERROR it is handed to MediaPlayer. In
     * idle-like states it is only kept for prepareAndroidPlayer.
     */
    private void doSetDisplayWindow(DisplayWindow dw, int wt) {
        if (dw.equals(mDisplayWindow)) {
            LogB.w(TAG, "doSetDisplayWindow(), set the same display window");
            return;
        }

        if (wt == DisplayWindow.WindowType_Surface) {
            mDisplayWindow.update(dw.mSurface);
        } else if (wt == DisplayWindow.WindowType_SurfaceHolder) {
            mDisplayWindow.update(dw.mSurfaceHolder);
        } else {
            LogB.w(TAG, "doSetDisplayWindow(), set the invalid display window");
        }

        LogB.i(TAG, "doSetDisplayWindow(), set the valid display window at " + getReadableState(mCurrentState));
        switch (mCurrentState) {
            case STATE_PREPARING:
                // Runs the prepare that doPrepareMovie deferred because no window existed then.
                // Once prepare has been called, later windows go straight to MediaPlayer instead.
                if (mNeedWaitDisplayReadyWhenPrepare && !mCurrentPlayCtx.isAndroidPlayerPreparedCalled() && isDisplayReady()) {
                    LogB.w(TAG, "doSetDisplayWindow(), restore to prepare android player");
                    prepareAndroidPlayer();
                    mCurrentPlayCtx.setAndroidPlayerPreparedCalled(true);
                } else {
                    LogB.w(TAG, "doSetDisplayWindow(), set surface to mediaplayer in STATE_PREPARING");
                    if (wt == DisplayWindow.WindowType_Surface) {
                        mMediaPlayer.setSurface(dw.mSurface);
                    } else if (wt == DisplayWindow.WindowType_SurfaceHolder) {
                        mMediaPlayer.setDisplay(dw.mSurfaceHolder);
                    }
                }
                break;
            case STATE_PREPARED:
            case STATE_COMPLETED:
            case STATE_ERROR:
                if (wt == DisplayWindow.WindowType_Surface) {
                    mMediaPlayer.setSurface(dw.mSurface);
                } else if (wt == DisplayWindow.WindowType_SurfaceHolder) {
                    mMediaPlayer.setDisplay(dw.mSurfaceHolder);
                }
                break;
            // Changing the window while playing or paused is refused. The recorded window is
            // cleared and an unsupported-media error goes through the proxy, which moves the
            // player to STATE_ERROR and notifies listeners.
            case STATE_PLAYING:
            case STATE_PAUSED:
                LogB.e(TAG, "doSetDisplayWindow(), do not support set window at " + getReadableState(mCurrentState));
                mDisplayWindow.reset();
                mInternalListenerProxy.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNSUPPORTED, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        // not need
    }

    @Override
    public void setLogEnabled(boolean enable) {
        // not need
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * Built once per process with double-checked locking and shared by every instance; its fixed
     * values do not depend on the playback.
     */
    @Override
    public MediaInfo getMediaInfo() {
        if (sMediaInfo == null) {
            synchronized (AndroidCoreMediaPlayer.class){
                if (sMediaInfo == null){
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.mMediaPlayerName = "V1: android";
                    mediaInfo.mVideoDecoder = "android";
                    mediaInfo.mVideoDecoderImpl = "HW";
                    mediaInfo.mAudioDecoder = "android";
                    mediaInfo.mAudioDecoderImpl = "HW";
                    sMediaInfo = mediaInfo;
                }
            }
        }
        return sMediaInfo;
    }

    /**
     * The sample aspect ratio is always 1:1, the same 1 and 1 that onVideoSizeChanged passes on.
     */
    @Override
    public int getVideoSarNum() {
        // not support
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        // not support
        return 1;
    }

    /**
     * Needs API 23, where PlaybackParams exists; below that the speed is neither applied nor
     * stored. In a playback state the speed is applied now and stored only if MediaPlayer accepts
     * it; otherwise it is just stored. For example, setSpeed(1.5f) while PREPARING stores 1.5, and
     * onPrepared, after moving to PREPARED, calls setSpeed(1.5f) again, which then applies it.
     */
    @Override
    public void setSpeed(float speed) {
        String afterQuote = speed + ")";
        LogB.i(TAG, "setSpeed(" + afterQuote + ", mCurrentState:" + getReadableState(mCurrentState));
        final int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion >= 23 ) {
            if ( isInPlaybackState() ) {
                try {
                    PlaybackParams pp = new PlaybackParams();
                    pp.setSpeed(speed);
                    mMediaPlayer.setPlaybackParams(pp);
                    mPlayBackSpeed = speed;
                } catch (IllegalStateException e) {
                    LogB.e(TAG, "MediaPlayer.setPlaybackParams exception: " + e);
                }
            } else {
                mPlayBackSpeed = speed;
            }
        } else {
            LogB.e(TAG, "setSpeed: not support speed playback, android.os.Build.VERSION.SDK_INT" + sdkVersion);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        LogB.i(TAG, "player setVolume()");
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Holds the player weakly so delayed messages do not keep it alive; messages for a collected
     * player are dropped.
     */
    private static class MediaPlayerHandler extends Handler {
        public final WeakReference<AndroidCoreMediaPlayer> mWeakMediaPlayer;

        public MediaPlayerHandler(AndroidCoreMediaPlayer mp, Looper looper) {
            super(looper);
            mWeakMediaPlayer = new WeakReference<AndroidCoreMediaPlayer>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            AndroidCoreMediaPlayer mp = mWeakMediaPlayer.get();
            if (mp == null) {
                return;
            }

            switch (msg.what) {
                case KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION:
                    // Reposts itself every 500 ms. setCurrentState and doSeekTo remove it, and
                    // startUpdateCurrentPosition posts it again.
                    mp.mCurrentPosition = mp.innerGetCurrentPosition();
                    mp.mMediaPlayerHandler.sendEmptyMessageDelayed(KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION, 500);
                    break;
                case kMSG_COREPLAYER_FIRST_RENDER_CHECK:
                    // Fires 3 s after start when MediaPlayer sent no render-start info. The
                    // snapshot is refreshed and MEDIA_INFO_VIDEO_RENDERING_START is sent upward as
                    // if it had arrived.
                    if (!mp.mCurrentPlayCtx.isNotifiedRenderStart()) {
                        mp.mCurrentPlayCtx.notifyOnRenderStarted();
                        mp.updateCurrentMediaInfo();
                        mp.notifyOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0, null);
                    }
                    break;
                case kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY:
                    // Fires 1 s after a start-position seek if no seek-complete came. Only in
                    // PREPARED is onSeekComplete invoked here, which clears the seek and tries the
                    // start again. In PLAYING the message only goes on to the buffering check.
                    if (mp.mCurrentState == STATE_PREPARED && mp.mCurrentPlayCtx.isSeekInProgress()) {
                        mp.mInternalListenerProxy.onSeekComplete(mp.mMediaPlayer);
                    }
                    // fall through: also check the buffering state
                case kMSG_COREPLAYER_BUFFERING_CHECK:
                    // Arrives 300 ms after a held-back buffering start, or by fall-through. If
                    // buffering is still on, the held-back start is now sent upward. An end within
                    // the window removes this message, so listeners never see that start.
                    if (mp.mIsBuffering) {
                        mp.notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0, null);
                    }
                    break;
                case kMSG_COREPLAYER_ENDPOINT_CHECK:
                    // Polls the cached position every 500 ms until it crosses the end point, then
                    // waits mMakeUpCompletionTimeOut for the real completion. For a 60000 ms clip
                    // the end point is 59500; samples of 59200 and then 59700 cross it, and the
                    // tail check fires 5000 ms later. A position of 0 never counts.
                    long pos = mp.getCurrentPosition();
                    if (pos > 0 && mp.mCurrentPlayCtx.isEndPositionReached(pos)) {
                        sendEmptyMessageDelayed(kMSG_COREPLAYER_TAIL_CHECK, mMakeUpCompletionTimeOut);
                    } else {
                        sendEmptyMessageDelayed(kMSG_COREPLAYER_ENDPOINT_CHECK, 500);
                    }
                    break;
                case kMSG_COREPLAYER_TAIL_CHECK:
                    // If onCompletion never came, it is invoked through the proxy. The proxy still
                    // requires PLAYING before it notifies, and its guard then drops a late real
                    // completion.
                    if (!mp.mCurrentPlayCtx.isNotifiedOnCompleted()) {
                        LogB.w(TAG, "make up onCompletion at tail because Real-onCompletion lost");
                        mp.mInternalListenerProxy.onCompletion(mp.mMediaPlayer);
                    }
                    break;
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    /**
     * Callers get null here, not an empty array.
     */
    @Override
    public ITrackInfo[] getTrackInfo() {
        // not support currently
        return null;
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    // ----------------------------------------
    // Player Context
    // ----------------------------------------

    private class PlayerContext {

        /**
         * Once-per-playback guards for render start and completion.
         */
        boolean mNotifiedRenderStart;
        boolean mNotifiedOnCompletion;
        /**
         * True once MediaPlayer.prepareAsync has actually been called for this playback.
         */
        boolean mAndroidPlayerPreparedCalled;
        boolean mIsLive;
        /**
         * The seek target in ms while a start-position seek is pending. -1 means none, which
         * isSeekInProgress tests.
         */
        long mTargetSeekPosition;
        long mStartPosition;
        /**
         * -1 means unknown. Width and height also stay -1 until updateCurrentMediaInfo runs.
         */
        long mDuration;
        int mVideoWidth;
        int mVideoHeight;
        /**
         * Set by updateEndPositionMonitor; null until then.
         */
        PositionChecker mEndPositionChecker;

        public PlayerContext() {
            reset();
        }

        /**
         * Puts every field back to its unknown value. The constructor uses it too, so a new
         * context and a cleared one start alike.
         */
        public void reset() {
            mNotifiedRenderStart = false;
            mNotifiedOnCompletion = false;
            mAndroidPlayerPreparedCalled = false;
            mIsLive = false;
            mTargetSeekPosition = -1;
            mStartPosition = 0;
            mDuration = -1;
            mVideoWidth = -1;
            mVideoHeight = -1;
            mEndPositionChecker = null;
        }

        public void notifyOnRenderStarted() {
            mNotifiedRenderStart = true;
        }

        public boolean isNotifiedRenderStart() {
            return mNotifiedRenderStart;
        }

        public void notifyOnCompleted() {
            mNotifiedOnCompletion = true;
        }

        public boolean isNotifiedOnCompleted() {
            return mNotifiedOnCompletion;
        }

        public void notifyOnSeekStart(long seekPosition) {
            mTargetSeekPosition = seekPosition;
        }

        public void notifyOnSeekEnd() {
            mTargetSeekPosition = -1;
        }

        public boolean isSeekInProgress() {
            return mTargetSeekPosition != -1;
        }

        public long getStartPosition() {
            return mStartPosition;
        }

        public void setStartPosition(long timeInMills) {
            mStartPosition = timeInMills;
        }

        public void setAndroidPlayerPreparedCalled(boolean value) {
            mAndroidPlayerPreparedCalled = value;
        }

        public boolean isAndroidPlayerPreparedCalled() {
            return mAndroidPlayerPreparedCalled;
        }

        public void setVideoDuration(long duration) {
            mDuration = duration;
        }

        public long getVideoDuration() {
            return mDuration;
        }

        public void setVideoWidth(int width) {
            mVideoWidth = width;
        }

        public int getVideoWidth() {
            return mVideoWidth;
        }

        public void setVideoHeight(int height) {
            mVideoHeight = height;
        }

        public int getVideoHeight() {
            return mVideoHeight;
        }

        public void setIsLive(boolean value) {
            mIsLive = value;
        }

        public boolean isLive() {
            return mIsLive;
        }

        public void setEndPositionChecker(long endPosition) {
            mEndPositionChecker = new PositionChecker(endPosition);
        }

        /**
         * Valid only after setEndPositionChecker. The handler polls only after
         * updateEndPositionMonitor has set the checker.
         */
        public boolean isEndPositionReached(long mediaCurPos) {
            return mEndPositionChecker.checkReached(mediaCurPos);
        }

        /**
         * Detects a single upward crossing of the target between two consecutive samples, then
         * goes dead.
         */
        class PositionChecker {
            private boolean mIsDead;
            private long mTargetPosition;
            private long mLastCheckPosition;

            public PositionChecker(long target) {
                mTargetPosition = target;
                mIsDead = false;
                mLastCheckPosition = -1;
            }

            /**
             * Returns true only when the previous sample was positive and below the target and the
             * current one is at or above it. With target 59500, a first call at 59200 returns
             * false and just records the sample; a call at 59700 then returns true and kills the
             * checker. Every later call returns false, even after another crossing.
             */
            public boolean checkReached(long curPosition) {
                if (mIsDead) {
                    return  false;
                }

                if (mLastCheckPosition > 0
                        && (curPosition >= mTargetPosition && mLastCheckPosition < mTargetPosition)) {
                    mLastCheckPosition = curPosition;
                    mIsDead = true;
                    return true;
                } else {
                    // normal return
                    mLastCheckPosition = curPosition;
                    return false;
                }
            }
        }
    }

    // ----------------------------------------
    // State Transform
    // ----------------------------------------

    public static final int STATE_END        = -1;
    /**
     * Ten states run from STATE_END (-1) to STATE_ERROR (8). STATE_END is terminal and is set only
     * by release().
     */
    public static final int STATE_IDLE       = 0;
    public static final int STATE_INITIALIZED= 1;
    public static final int STATE_PREPARING  = 2;
    public static final int STATE_PREPARED   = 3;
    public static final int STATE_PLAYING    = 4;
    public static final int STATE_PAUSED     = 5;
    public static final int STATE_COMPLETED  = 6;
    public static final int STATE_STOPPED    = 7;
    public static final int STATE_ERROR      = 8;

    /**
     * Used only for logging; values outside the table print as STATE_UNKNOWN.
     */
    private String getReadableState(int state) {
        switch (state) {
            case STATE_END:
                return "STATE_END";
            case STATE_IDLE:
                return "STATE_IDLE";
            case STATE_INITIALIZED:
                return "STATE_INITIALIZED";
            case STATE_PREPARING:
                return "STATE_PREPARING";
            case STATE_PREPARED:
                return "STATE_PREPARED";
            case STATE_PLAYING:
                return "STATE_PLAYING";
            case STATE_PAUSED:
                return "STATE_PAUSED";
            case STATE_COMPLETED:
                return "STATE_COMPLETED";
            case STATE_STOPPED:
                return "STATE_STOPPED";
            case STATE_ERROR:
                return "STATE_ERROR";
            default:
                return "STATE_UNKNOWN";
        }
    }

    /**
     * Every state change goes through here, and repeats are ignored. Leaving PLAYING stops the
     * poll and reports clock rate 0. Entering PLAYING reports rate 1.0 whatever the speed and
     * starts the poll. The new state is then sent upward as info code 10105, with the state as the
     * extra.
     */
    private void setCurrentState(int targetState) {
        if (targetState == mCurrentState) {
            return;
        }

        LogB.i(TAG, "changeState from: " + getReadableState(mCurrentState)
                + " , to: " + getReadableState(targetState));

        if( mCurrentState == STATE_PLAYING) {
            stopUpdateCurrentPosition();
        }

        if( targetState == STATE_PLAYING) {
            startUpdateCurrentPosition();
        }

        mCurrentState = targetState;
        // state changed event
        notifyOnInfo(10105, mCurrentState, null);
    }

    /**
     * Unlike setCurrentState, this sends no event and touches no timers.
     */
    private void setTargetState(int targetState) {
        if (targetState == mTargetState) {
            return;
        }

        mTargetState = targetState;
    }

    /**
     * Reports the cached position, which may be up to 500 ms old or the target doSeekTo set, then
     * posts an immediate poll.
     */
    private void startUpdateCurrentPosition() {
        notifyOnPlayerClockChangedListener(1.0f, getCurrentPosition());
        mMediaPlayerHandler.sendEmptyMessage(KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION);
    }

    private void stopUpdateCurrentPosition() {
        // make sure get current position before set stopped
        notifyOnPlayerClockChangedListener(0.0f, getCurrentPosition());
        // The clock is reported just before the poll is removed, so listeners get the last cached
        // position with rate 0.
        mMediaPlayerHandler.removeMessages(KMSG_COREPLAYER_EVENT_UPDATECURRENTPOSITION);
    }

    /**
     * Records at most one holder or surface, with its type. WindowType_Unknown means no display,
     * which isDisplayReady tests.
     */
    private class DisplayWindow {
        public static final int WindowType_Unknown = 0;
        public static final int WindowType_SurfaceHolder = 1;
        public static final int WindowType_Surface = 2;

        private int mType;
        private SurfaceHolder mSurfaceHolder;
        private Surface mSurface;

        public DisplayWindow() {
            reset();
        }

        public void reset() {
            mType = WindowType_Unknown;
            mSurface = null;
            mSurfaceHolder = null;
        }

        public void update(SurfaceHolder sh) {
            if (sh == null) {
                reset();
                return;
            }

            mType = WindowType_SurfaceHolder;
            mSurfaceHolder = sh;
        }

        public void update(Surface s) {
            if (s == null) {
                reset();
                return;
            }

            mType = WindowType_Surface;
            mSurface = s;
        }

        /**
         * An overload, not Object.equals, that compares by reference: two windows holding the same
         * surface object are equal.
         */
        public boolean equals(DisplayWindow dw) {
            return mType == dw.mType && mSurface == dw.mSurface && mSurfaceHolder == dw.mSurfaceHolder;
        }
    }

    private  boolean isDisplayReady() {
        return mDisplayWindow.mType != DisplayWindow.WindowType_Unknown;
    }

    private void updateEndPositionMonitor() {
        // Runs only when mNeedMakeUpCompletion is set and playback is not live. The end point is
        // 500 ms before MediaPlayer's duration, so 60000 gives 59500. A duration of 500 ms or less
        // skips the monitor. Any earlier monitor is removed before the checker is replaced and
        // polling starts.
        if (mNeedMakeUpCompletion && !mCurrentPlayCtx.isLive()) {
            long endPos = mMediaPlayer.getDuration() - 500;
            if (endPos > 0) {
                mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_ENDPOINT_CHECK);
                mCurrentPlayCtx.setEndPositionChecker(endPos);
                mMediaPlayerHandler.sendEmptyMessage(kMSG_COREPLAYER_ENDPOINT_CHECK);
            }
        }
    }

    /**
     * Takes one snapshot of duration, width and height into PlayerContext. It is called from
     * onPrepared, from the first real render-start info and from the render-start fallback. Live
     * playback records -1 as duration. All three reads happen before any store, so if MediaPlayer
     * throws, the earlier values remain.
     */
    private void updateCurrentMediaInfo() {
        try {
            long duration = mCurrentPlayCtx.isLive() ? -1 : mMediaPlayer.getDuration();
            int width = mMediaPlayer.getVideoWidth();
            int height = mMediaPlayer.getVideoHeight();

            mCurrentPlayCtx.setVideoDuration(duration);
            mCurrentPlayCtx.setVideoWidth(width);
            mCurrentPlayCtx.setVideoHeight(height);
        } catch (IllegalStateException e) {
            LogB.w(TAG, "updateCurrentMediaInfo:"+e.getMessage());
        }
    }

    /**
     * The rate reported on the clock when buffering ends.
     */
    private float getSpeed() {
        if (mPlayBackSpeed > 0) {
            return mPlayBackSpeed;
        } else {
            return 1.0f;
        }
    }

    /**
     * True for PREPARED, PLAYING, PAUSED and COMPLETED. It decides whether setSpeed applies a
     * speed now or stores it.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null
                        && mCurrentState != STATE_IDLE
                        && mCurrentState != STATE_INITIALIZED
                        && mCurrentState != STATE_PREPARING
                        && mCurrentState != STATE_STOPPED
                        && mCurrentState != STATE_ERROR
                        && mCurrentState != STATE_END);
    }

    /**
     * Receives every MediaPlayer callback, updates this player's fields directly, and forwards
     * events through the notify methods.
     */
    private class AndroidMediaPlayerListenerProxy implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnTimedTextListener {

        public final WeakReference<AndroidCoreMediaPlayer> mWeakMediaPlayer;

        public AndroidMediaPlayerListenerProxy(AndroidCoreMediaPlayer mp) {
            mWeakMediaPlayer = new WeakReference<AndroidCoreMediaPlayer>(mp);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }

            // A prepared callback outside PREPARING, for example after stop or reset, is dropped.
            if (mCurrentState != STATE_PREPARING) {
                LogB.w(TAG, "onPrepared(), invalid state: " + getReadableState(mCurrentState));
                return;
            }

            // Order of steps: the snapshot comes first so listeners see duration and size, then
            // the PREPARED state, the start-position seek, the speed and the end monitor. The
            // start attempt comes last, and a pending seek may hold it back until onSeekComplete.
            updateCurrentMediaInfo();
            notifyOnPrepared();
            setCurrentState(STATE_PREPARED);

            // With seek-before-start on, a start position of 30000 marks a seek to 30000 as
            // pending and issues it. doStartIfCheckPass below then returns early, and
            // onSeekComplete in PREPARED clears the mark and starts. The 1 s timer invokes that
            // callback if it never arrives.
            if (mSupportSeekBeforeStart && mCurrentPlayCtx.getStartPosition() > 0) {
                mCurrentPlayCtx.notifyOnSeekStart(mCurrentPlayCtx.getStartPosition());
                // make sure send seek complete info to listeners
                mMediaPlayerHandler.sendEmptyMessageDelayed(kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY, 1000);
                mMediaPlayer.seekTo((int) mCurrentPlayCtx.getStartPosition());
            }

            // With this flag set, playback starts without an explicit start(); with it off,
            // start() must still be called.
            if (mStartWhenPrepared) {
                setTargetState(STATE_PLAYING);
            }

            if (mPlayBackSpeed > 0) {
                setSpeed(mPlayBackSpeed);
            }

            updateEndPositionMonitor();

            doStartIfCheckPass(false);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }

            // Completion of a live stream is treated as a failure: the state becomes STATE_ERROR
            // and error code 200 is sent upward.
            if (mCurrentPlayCtx.isLive()) {
                LogB.w(TAG, "onCompletion(), exception in live mode, change to error state");
                setCurrentState(STATE_ERROR);
                notifyOnError(200, 0);
                return;
            }

            // The end-point monitor is cancelled on any completion, including a duplicate.
            mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_ENDPOINT_CHECK);

            // A completion already reported, for example by the tail check, is not reported again.
            // Only a completion in PLAYING counts.
            if (mCurrentPlayCtx.isNotifiedOnCompleted()) {
                LogB.w(TAG, "onCompletion(), has notified onCompletion");
                return;
            }

            if (mCurrentState != STATE_PLAYING) {
                LogB.w(TAG, "onCompletion(), invalid state: " + getReadableState(mCurrentState));
                return;
            }

            mCurrentPlayCtx.notifyOnCompleted();
            notifyOnCompletion();
            setCurrentState(STATE_COMPLETED);
        }

        /**
         * Errors after stop are consumed silently. Otherwise the state becomes ERROR and the
         * listener's result is returned. Returning false makes MediaPlayer call onCompletion next,
         * which ignores it because the state is not PLAYING; for live playback that completion
         * sends a second error.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();

            if(mCurrentState == STATE_STOPPED) {
                // if has stopped, no need notify error here
                return true;
            }

            setCurrentState(STATE_ERROR);

            /* If an error handler has been supplied, use it and finish. */
            if (mpClient != null && notifyOnError(what, extra)) {
                return true;
            }

            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();

            // Tracks some info codes before forwarding them. An early return of true keeps a code
            // from listeners; any other code goes upward.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    // The real render start cancels the 3 s fallback, and any repeat after the
                    // first is swallowed.
                    mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_FIRST_RENDER_CHECK);
                    if (mCurrentPlayCtx.isNotifiedRenderStart()) {
                        return true;
                    }
                    updateCurrentMediaInfo();
                    mCurrentPlayCtx.notifyOnRenderStarted();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Duplicate starts are swallowed. The clock is reported stopped at once, but
                    // with mOptimizeBufferingStart the start itself is held back 300 ms and sent
                    // only if buffering is still on.
                    if (mIsBuffering) {
                        LogB.i(TAG, "has been at buffering state, no need notify buffer start");
                        return true;
                    }
                    mIsBuffering = true;
                    notifyOnPlayerClockChangedListener(0.0f, getCurrentPosition());
                    if (mOptimizeBufferingStart) {
                        // skip buffering start if buffering end got in 300ms
                        mMediaPlayerHandler.sendEmptyMessageDelayed(kMSG_COREPLAYER_BUFFERING_CHECK, 300);
                        return true;
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Only an end that matches a start resumes the clock at the current speed and
                    // cancels the held-back start. The end is forwarded upward in both cases.
                    if (mIsBuffering) {
                        mIsBuffering = false;
                        notifyOnPlayerClockChangedListener(getSpeed(), getCurrentPosition());
                        mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_BUFFERING_CHECK);
                    } else {
                        LogB.i(TAG, "has not at buffering state, no need notify buffer end");
                    }
                    break;
            }
            /* Otherwise, send the message to upper layer listener */
            return mpClient != null && notifyOnInfo(what, extra, null);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }

            notifyOnBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }
            // A real seek-complete cancels the 1 s fallback.
            mMediaPlayerHandler.removeMessages(kMSG_COREPLAYER_SEEKCOMPLETECHECK_FOR_STARTPLAY);

            // In PREPARED it ends a start-position seek and tries the start again, without telling
            // listeners of a seek. In PLAYING and PAUSED it restarts the poll that doSeekTo
            // stopped and notifies listeners.
            switch (mCurrentState) {
                case STATE_PREPARED:
                    mCurrentPlayCtx.notifyOnSeekEnd();
                    doStartIfCheckPass(true);
                    break;
                case STATE_PLAYING:
                case STATE_PAUSED:
                    startUpdateCurrentPosition();
                    notifyOnSeekComplete();
                    break;
                default:
                    LogB.w(TAG, "SeekComplete(), invalid state: " + getReadableState(mCurrentState));
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }

            // The sample aspect ratio is passed as 1:1, since this callback carries none.
            notifyOnVideoSizeChanged(width, height, 1, 1);
        }

        @Override
        public void onTimedText(MediaPlayer mp, TimedText text) {
            AndroidCoreMediaPlayer mpClient = mWeakMediaPlayer.get();
            if (mpClient == null) {
                return;
            }

            // A null text is forwarded as null, not as an empty IjkTimedText.
            IjkTimedText ijkText = null;
            if (text != null) {
                ijkText = new IjkTimedText(text.getBounds(), text.getText());
            }
            notifyOnTimedText(ijkText);
        }
    }

    /**
     * Registers the one proxy for all eight MediaPlayer callbacks. The constructor calls this
     * before any prepare, so no callback is missed.
     */
    private void attachInternalListeners() {
        mMediaPlayer.setOnPreparedListener(mInternalListenerProxy);
        mMediaPlayer.setOnBufferingUpdateListener(mInternalListenerProxy);
        mMediaPlayer.setOnCompletionListener(mInternalListenerProxy);
        mMediaPlayer.setOnSeekCompleteListener(mInternalListenerProxy);
        mMediaPlayer.setOnVideoSizeChangedListener(mInternalListenerProxy);
        mMediaPlayer.setOnErrorListener(mInternalListenerProxy);
        mMediaPlayer.setOnInfoListener(mInternalListenerProxy);
        mMediaPlayer.setOnTimedTextListener(mInternalListenerProxy);
    }
}
