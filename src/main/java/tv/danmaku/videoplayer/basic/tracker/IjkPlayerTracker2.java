/*
 * Collects playback, network and buffering measurements for one player session into mutable
 * fields, and reports a snapshot of those fields on each accepted event. willPrepare or
 * willPrepare2 opens a session: it records the start time, derives the session id, A/B group, jump
 * source, entry flags and play mode, and resets the per-session first-event flags. Most later
 * callbacks return without reporting until mSessionCreateTime is positive. "Did" callbacks also
 * need their matching "will" timestamp, and measure their duration from it. Each callback
 * overwrites only the fields it knows and then calls track(), so a report mixes fresh values with
 * values carried over from earlier events. track() sends the fields in a fixed order through
 * PlayerInfoEyesV2, then copies them into one reused TrackerEntity that is handed to the ITracker
 * listener.
 */
package tv.danmaku.videoplayer.basic.tracker;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bl.AppContextHolder;
import bl.Experiment;
import bl.ExperimentManager;
import bl.ExceptionLogger;
import bl.MobileNetworkDetector;
import bl.NetworkUtils;

import com.bilibili.lib.media.resource.MediaResource;
import com.bilibili.lib.media.resource.PlayIndex;
import com.bilibili.lib.media.resource.Segment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.videoplayer.basic.context.ParamsAccessor;
import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;
import tv.danmaku.videoplayer.basic.context.ResolveResourceParams;
import tv.danmaku.videoplayer.basic.tracker.infoeyes.PlayerInfoEyesV2;
import tv.danmaku.videoplayer.basic.tracker.interfaces.ITracker;
import tv.danmaku.videoplayer.basic.utils.EnvironmentPrefHelper;
import tv.danmaku.videoplayer.basic.utils.MD5;
import tv.danmaku.videoplayer.core.media.MediaInfoHolder;
import tv.danmaku.videoplayer.core.media.PlayerProxyUtils;
import tv.danmaku.videoplayer.core.media.TextureMediaPlayer;
import tv.danmaku.videoplayer.core.media.ijk.IjkOptionsHelper;

/**
 * Stateful per-player recorder; the event methods and setDashAutoSwitch are synchronized on the
 * instance, but the plain setters below them are not, so those should be called from the thread
 * that drives playback or before events start.
 */
public final class IjkPlayerTracker2 {

    private static final String TAG = "IjkTracker";

    // ijk player mode
    public static final int BLIJKPlayMode_UNKNOWN = 0;
    /**
     * Play-mode codes written to mMode by mode(); the order of checks there decides which code
     * wins when several apply, for example a downloaded item that is also live reports OFFLINE.
     */
    public static final int BLIJKPlayMode_VOD = 1;
    public static final int BLIJKPlayMode_LIVE = 2;
    public static final int BLIJKPlayMode_OFFLINE = 3;
    public static final int BLIJKPlayMode_FREEDATA = 999;

    // event
    public static final int BLIJK_EV_WILL_PREPARE = 1;
    /**
     * Event codes stored in mEvent just before track(), so each report is labelled with the
     * callback that produced it; codes 4, 5 and 7 are not declared here.
     */
    public static final int BLIJK_EV_DID_PREPARE = 2;
    public static final int BLIJK_EV_IJK_START_PREPARE = 3;
    public static final int BLIJK_EV_DID_FIRST_VIDEO_RENDERED = 6;
    public static final int BLIJK_EV_DID_FIRST_AUDIO_RENDERED = 8;
    public static final int BLIJK_EV_WILL_PREROLL = 9;
    public static final int BLIJK_EV_DID_PREROLL = 10;
    public static final int BLIJK_EV_WILL_SEEK = 11;
    public static final int BLIJK_EV_DID_SEEK = 12;
    public static final int BLIJK_EV_WILL_SHUTDOWN = 13;
    public static final int BLIJK_EV_DID_SHUTDOWN = 14;
    public static final int BLIJK_EV_DID_ACCURATE_SEEK = 15;
    public static final int BLIJK_EV_DID_FIRST_AUDIO_DECODED = 16;
    public static final int BLIJK_EV_DID_FIRST_VIDEO_DECODED = 17;
    public static final int BLIJK_EV_DID_OPEN_INPUT = 18;
    public static final int BLIJK_EV_DID_FIND_STREAM_INFO = 19;
    public static final int BLIJK_EV_DID_COMPONENT_OPEN = 20;
    public static final int BLIJK_EV_DID_SEEK_VIDEO_RENDERED = 21;
    public static final int BLIJK_EV_DID_SEEK_AUDIO_RENDERED = 22;
    public static final int BLIJK_EV_WILL_DASH_VIDEO_SIZE_CHANGE = 23;
    public static final int BLIJK_EV_DID_DASH_VIDEO_SIZE_CHANGE = 24;
    public static final int BLIJK_EV_WILL_DASH_VIDEO_STREAM_CHANGE = 25;
    public static final int BLIJK_EV_DID_DASH_VIDEO_STREAM_CHANGE = 26;

    public static final int BLIJK_EV_WILL_DNS_OPEN = 27;
    public static final int BLIJK_EV_DID_DNS_OPEN = 28;

    public static final int BLIJK_EV_VIDEO_SIZE_CHANGE = 29;
    public static final int BLIJK_EV_DASH_AUTO_CHANGE = 30;

    /**
     * HTTP-level codes reported by willHttpOpen, didHttpOpen, didHttpOpen2, willHttpSeek,
     * didHttpSeek and didHttpSeek2.
     */
    public static final int BLIJK_EV_WILL_HTTP_OPEN = 1003;
    public static final int BLIJK_EV_DID_HTTP_OPEN = 1004;
    public static final int BLIJK_EV_WILL_HTTP_SEEK = 1005;
    public static final int BLIJK_EV_DID_HTTP_SEEK = 1006;

    /**
     * Code reported by ctrlWillHttpOpen, which also captures the session offset of the first HTTP
     * control callback into mIjkInitTime.
     */
    public static final int BLIJK_EV_CTRL_WILL_HTTP_OPEN = 131075;

    /**
     * Values of mPlayerStatus; willShutDown and didShutDown compare against them so that repeated
     * shutdown callbacks for one session are reported once.
     */
    public static final int PLAYER_STATE_WILL_PLAY = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_WILL_SHUTDOWN = 3;
    public static final int PLAYER_STATE_DID_SHUTDOWN = 4;

    //mEnterMode
    /**
     * 0x1
     */
    public static final int ENTER_MODE_AUTO_PLAY = 0x1;
    /**
     * 0x2
     */
    public static final int ENTER_MODE_AUTO_LANDSCAPE = ENTER_MODE_AUTO_PLAY << 1;
    /**
     * 0x4
     */
    public static final int ENTER_MODE_QUICK_PLAY = ENTER_MODE_AUTO_PLAY << 2;
    /**
     * 0x10
     */
    public static final int ENTER_MODE_PRELOAD_PLAYER = ENTER_MODE_AUTO_PLAY << 4;

    /**
     * Key for specific entrance: auto play
     */
    public static final String KEY_IS_AUTO_PLAY = "is_auto_play";
    /**
     * Key for specific entrance: auto landscape
     */
    public static final String KEY_IS_AUTO_LANDSCAPE = "is_auto_landscape";
    /**
     * Key for specific entrance: flash media resource
     */
    public static final String KEY_IS_FLASH_RESOURCE = "is_flash_media_resource";
    /**
     * Key for specific entrance: did preload player
     */
    public static final String KEY_IS_PLAYER_PRELOAD = "is_player_preload";
    /**
     * 播放速度
     */
    public static final String KEY_PLAYBACK_SPEED = "bundle_key_playback_speed";

    /**
     * Application context taken in the constructor; mode() passes it to ITracker and
     * setNetworkType queries the active network with it.
     */
    private Context mContext;
    /**
     * Listener that decides free-data mode and receives each TrackerEntity after a report;
     * release() sets it to null, after which reporting through PlayerInfoEyesV2 still happens but
     * the listener is skipped.
     */
    private ITracker mITracker;
    /**
     * One instance reused for every report, so a listener that keeps the object sees its fields
     * overwritten by the next track() call.
     */
    private TrackerEntity mTrackerEntity = new TrackerEntity();
    //common
    public int mEvent;
    /**
     * Recomputed by mode() on almost every event, because free-data and offline state can change
     * while playing.
     */
    public int mMode = BLIJKPlayMode_UNKNOWN;
    /**
     * Cached content id; getCid only reads the params while this is 0, so a new session must zero
     * it first (willPrepare, willPrepare2 and ijkStartPrepare do).
     */
    public int mCid = 0;
    /**
     * Session id: in willPrepare, the MD5 of buvid followed by the start time; in willPrepare2,
     * the value given by the caller.
     */
    public String mSession;
    /**
     * Time since mSessionCreateTime for the current event, as time minus session start; mixes with
     * unrelated clocks produce meaningless values.
     */
    public long mTimeOfSession;
    public long mTimeOfVideo;
    public int mError;
    /**
     * Duration of the current event, measured from its "will" timestamp or passed in as
     * event_time; most "did" methods reset it to 0 after track() so it does not leak into the next
     * report.
     */
    public long mTimeOfEvent;
    public long mSeekTo;
    public String mHost;
    public int mHttpCode;
    public long mHttpOffset;
    public String mIp;
    /**
     * ConnectivityManager network type of the active network, or -1 until setNetworkType first
     * finds one; it is not reset when the network is lost.
     */
    public int mNetType = -1;
    public String mUrl;
    // meta key
    public long mDuration;
    public long mBitrate;
    public String mFps;
    public int mWidth;
    public int mHeight;
    public String mVcodec;
    public String mAcodec;
    // inline
    public String mVcodeDecoder;
    public int mAccurateSeekToTargetTime;
    public int mSeekDiff;
    public long mExtraCount;
    public String mExtraString;
    /**
     * Segment size when the reported URL matches the segment at mUrlIndex, else -1; see
     * updateContentLength.
     */
    private long mContentLength = -1;
    private long mFileSize;
    /**
     * Seek flag reported by the preroll events; forced to 1 while a user seek is in progress and
     * reset to 0 after each preroll report.
     */
    private int mSeekFlag;
    /**
     * Set to 1 for one willHttpOpen report when the opened URL is not contained in the hook URL
     * from setHookUrl, then reset to 0 right after track().
     */
    private int mRetryParse;
    /**
     * 1 only on the first did-HTTP-open after a prepare when that open failed (error, status 0 or
     * status of 400 or more), otherwise 0.
     */
    private int mFirstHttpFail;
    private float mVdecFps;
    private float mVrenderFps;
    private float mDropFrameRate;
    private long mTcpSpeed;
    /**
     * Bit set built by enterMode from the ENTER_MODE_* flags, for example auto play plus preload
     * gives 0x1 | 0x10 = 17.
     */
    private int mEnterMode;
    private int mHWErrorCode;
    private String mSignalStrength;
    private float mPlayerSpeed = 1.0f;
    /**
     * Progress of the first frames: 0 after prepare, 1 after the first audio frame is rendered, 2
     * after the first video frame is rendered; later reports carry the last value.
     */
    private int mStartFirstRender;
    private long mPlayedTime;
    private int mSegmentIndex;
    /**
     * Retry count given to ctrlWillHttpOpen; it is not reset per session, so later reports repeat
     * the last value.
     */
    private int mRetryHttpCounter = 0;

    private long mMaxBufCacheTime = 0;

    private long mAudioCachedPackets;

    private long mVideoPkgDuration = 0;
    private long mVideoDecodePkgDuration = 0;

    private String mJumpFrom;

    private String mAbgroup;

    private long mCacheDeficitBytes = 0;

    private long mCacheCheckCount = 0;

    private long mCacheDeficitCount = 0;

    private long mCacheCurBitrate = 0;

    private long mCacheNetRetryCount = 0;

    private long mCacheCurTcpSpeed = 0;

    private long mVideoCachedDuration;

    private long mAudioCachedDuration;

    private long mVideoCachedBytes;

    private long mAudioCachedBytes;

    private long mVideoCachedPackets;

    private int mDnsCached;

    private int mDnsIsIp;

    /**
     * Session offset of the first ctrlWillHttpOpen after a prepare; 0 until that call.
     */
    private long mIjkInitTime = 0;

    /**
     * Session offset of the first willHttpOpen after a prepare; 0 until that call.
     */
    private long mIjkFirstHttpTime = 0;

    private int mDashNextVideoId;

    private int mDashCurVideoId;

    private int mRetryCount;

    private long mDashWillVideoSizeChangeTime = 0;

    private long mDashWillVideoStreamChangeTime = 0;

    private int mDashAutoSwitch;

    /**
     * Timestamp of the first willHttpOpen in the session, used by didFirstVideoRendered to turn
     * the traffic byte count into a rate; 0 means not yet seen.
     */
    private long mFirstWillHttpConnectTime = 0;

    /**
     * Starts as Build.HARDWARE and is replaced by IjkOptionsHelper in the constructor.
     */
    public String mCpuName = Build.HARDWARE;

    /**
     * Session start time from the prepare call; 0 means no session yet, and most event methods
     * return early while it is not positive.
     */
    private long mSessionCreateTime;
    /**
     * The mWill*Time fields hold the timestamp of a "will" event so the matching "did" event can
     * compute mTimeOfEvent; several are reset to 0 after their "did" report so that a duplicate
     * "did" is ignored.
     */
    private long mWillPrepareTime;
    private long mWillPrerollTime;
    private long mWillSeekToTime;
    private long mWillAccurateSeekToTime;
    private long mSeekToTargetTime;
    private long mWillShutDownTime;
    private long mWillHttpOpenTime;
    private long mWillHttpSeekTime;

    private boolean mAutoPlay = false;
    private boolean mAutoLandscape = false;

    /**
     * True from willSeekTo until the first seek-rendered event; while true, preroll reports force
     * mSeekFlag to 1 so buffering caused by the seek is marked as such.
     */
    private boolean mSeekStarted = false;

    /**
     * Hook URL from setHookUrl; willHttpOpen uses containment in it to decide mRetryParse, and
     * null disables that check.
     */
    private String mLastestIjkUrl;

    /**
     * Segment index chosen via setSegmentIndex; -1 until set, which makes updateContentLength
     * report -1 and lets setUrlAndHost fall back to segment 0.
     */
    private int mUrlIndex = -1;

    /**
     * The three flags below are set true by each prepare call and cleared by the first matching
     * HTTP event, which is how the first-request metrics are captured once per session.
     */
    private boolean mFirstHttpEvent;

    private boolean mFirstHttpCtrl;

    private boolean mFirstWillHttpEvent;

    /**
     * Lifecycle state from PLAYER_STATE_*; 0 before any prepare, and a new prepare sets it back to
     * WILL_PLAY so shutdown can be reported again.
     */
    private int mPlayerStatus = 0;

    /**
     * Keeps the application context rather than the one passed in, so the tracker does not hold
     * the caller's component.
     */
    public IjkPlayerTracker2(@NonNull Context context, @NonNull ITracker tracker) {
        mContext = context.getApplicationContext();
        mITracker = tracker;
        // Overrides the Build.HARDWARE default set in the field initializer.
        mCpuName = IjkOptionsHelper.getCpuName(mContext);
    }

    /**
     * @param paramsHolder  params
     * @param ijkMediaPlayer ijk player
     * @param time         session start time
     */
    public synchronized void willPrepare(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, long time) {
        // Opens a new session: resets per-session flags, derives ids and entry data, records the
        // start time and reports WILL_PREPARE; the player must be, or wrap, an IjkMediaPlayer,
        // otherwise nothing is recorded.
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        mDashAutoSwitch = 0;
        mPlayerStatus = PLAYER_STATE_WILL_PLAY;
        // A/B group: when the experiment is valid and has a group, an empty group name gives "0"
        // and otherwise the group value is used; an invalid experiment or missing group also gives
        // "0".
        Experiment experiment = ExperimentManager.getExperiment("buffering_water_test");
        if (experiment.isValid() && experiment.getGroup() != null) {
            if (TextUtils.isEmpty(experiment.getGroup().getName())) {
                mAbgroup = "0";
            } else {
                mAbgroup = experiment.getGroup().getValue();
            }
        } else {
            mAbgroup = "0";
        }
        ParamsAccessor paramsAccessor = ParamsAccessor.getInstance(paramsHolder.mParams);
        // Jump source with -1 as default, prefixed by "p" when the params are bangumi and "u"
        // otherwise, for example source 3 on ordinary video gives "u3" and a missing source gives
        // "u-1".
        int jumpFrom = paramsAccessor.get("bundle_key_player_params_jump_from", -1).intValue();
        if (paramsHolder.mParams.isBangumi()) {
            mJumpFrom = "p" + String.valueOf(jumpFrom);
        } else {
            mJumpFrom = "u" + String.valueOf(jumpFrom);
        }
        // Per-session first-event markers are reset here; without this, a second session on the
        // same tracker would not capture its first HTTP timings or first-request failure.
        mFirstWillHttpConnectTime = 0;
        mStartFirstRender = 0;
        PlayerParams playerParams = paramsHolder.mParams;
        mFirstHttpEvent = true;
        mFirstHttpCtrl = true;
        mFirstWillHttpEvent = true;
        mIjkFirstHttpTime = 0;
        mIjkInitTime = 0;
        mEvent = BLIJK_EV_WILL_PREPARE;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        // Zeroing first makes getCid read the content id from the new params instead of returning
        // the cached one from the previous session.
        mCid = 0;
        mCid = getCid(playerParams);
        mAutoPlay = isAutoPlay(paramsHolder.mParams);
        mAutoLandscape = isAutoLandscape(paramsHolder.mParams);
        mEnterMode = enterMode(paramsHolder);
        // Session id is the MD5 of the buvid string followed by the decimal start time, so two
        // sessions on one device differ as long as their start times differ.
        mSession = MD5.signMD5(String.format(Locale.US, "%s%s", getBuvid(), String.valueOf(time)));
        mSessionCreateTime = time;
        mWillPrepareTime = time;
        mTimeOfSession = 0;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        // -1 marks the file size as unknown until didHttpOpen or didHttpOpen2 supplies one.
        mFileSize = -1;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        setUrlAndHost(playerParams);
        setNetworkType();

        // TextureMediaPlayer wraps the real player; unwrapping lets the IjkMediaPlayer-only
        // getters be reached, and a non-Ijk inner player gives a max cache time of 0.
        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }

        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            mMaxBufCacheTime = ((IjkMediaPlayer) ijkMediaPlayer).getMaxBufCacheTime();
        } else {
            mMaxBufCacheTime = 0;
        }

        BLog.d(TAG, String.format("will prepare: %s", toString()));
        // Reports the prepare event with the reset state; later events compute their session
        // offsets from the mSessionCreateTime set above.
        track();
    }

    /**
     * Same session opening as willPrepare, except that the session id and A/B group come from the
     * caller instead of being derived here; the caller must pass a non-null session and group.
     */
    public synchronized void willPrepare2(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer,
                                          long time, @NonNull String session, @NonNull String abgroup) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        mPlayerStatus = PLAYER_STATE_WILL_PLAY;
        mAbgroup = abgroup;
        mDashAutoSwitch = 0;
        ParamsAccessor paramsAccessor = ParamsAccessor.getInstance(paramsHolder.mParams);
        int jumpFrom = paramsAccessor.get("bundle_key_player_params_jump_from", -1).intValue();
        if (paramsHolder.mParams.isBangumi()) {
            mJumpFrom = "p" + String.valueOf(jumpFrom);
        } else {
            mJumpFrom = "u" + String.valueOf(jumpFrom);
        }
        mFirstWillHttpConnectTime = 0;
        mStartFirstRender = 0;
        PlayerParams playerParams = paramsHolder.mParams;
        mFirstHttpEvent = true;
        mFirstHttpCtrl = true;
        mIjkInitTime = 0;
        mIjkFirstHttpTime = 0;
        mFirstWillHttpEvent = true;
        mEvent = BLIJK_EV_WILL_PREPARE;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = 0;
        mCid = getCid(playerParams);
        mAutoPlay = isAutoPlay(paramsHolder.mParams);
        mAutoLandscape = isAutoLandscape(paramsHolder.mParams);
        mEnterMode = enterMode(paramsHolder);
        mSession = session;
        mSessionCreateTime = time;
        mWillPrepareTime = time;
        mTimeOfSession = 0;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mFileSize = -1;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        setUrlAndHost(playerParams);
        setNetworkType();

        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }
        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            mMaxBufCacheTime = ((IjkMediaPlayer) ijkMediaPlayer).getMaxBufCacheTime();
        } else {
            mMaxBufCacheTime = 0;
        }

        BLog.d(TAG, String.format("will prepare: %s", toString()));
        track();
    }

    /**
     * Reports the start of native preparation with its offset from the session start; it does not
     * check mSessionCreateTime, so before a prepare the offset equals the raw time.
     */
    public synchronized void ijkStartPrepare(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_IJK_START_PREPARE;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = 0;
        mCid = getCid(playerParams);
        mAutoPlay = isAutoPlay(paramsHolder.mParams);
        mAutoLandscape = isAutoLandscape(paramsHolder.mParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        setNetworkType();

        track();
    }

    /**
     * Reports preparation done: duration since willPrepare, stream metadata, TCP speed and the
     * current DASH video id; clearing mWillPrepareTime afterwards makes a repeated call return at
     * the guard below.
     */
    public synchronized void didPrepare(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        // Both the session and the pending prepare must exist; a didPrepare without its
        // willPrepare is dropped.
        if (mSessionCreateTime <= 0 || mWillPrepareTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_PREPARE;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mError = 0;
        mTimeOfEvent = time - mWillPrepareTime;
        mDuration = ijkMediaPlayer.getDuration();
        mWidth = ijkMediaPlayer.getVideoWidth();
        mHeight = ijkMediaPlayer.getVideoHeight();

        MediaInfo mediaInfo = ijkMediaPlayer.getMediaInfo();
        // Metadata is filled only from the streams that exist, so an audio-only stream leaves the
        // previous video fields in place.
        if (mediaInfo != null && mediaInfo.mMeta != null) {
            if (mediaInfo.mMeta.mVideoStream != null) {
                mBitrate = mediaInfo.mMeta.mVideoStream.mBitrate;
                mFps = mediaInfo.mMeta.mVideoStream.getFpsInline();
                mVcodec = mediaInfo.mMeta.mVideoStream.getCodecLongNameInline();
                mVcodeDecoder = MediaInfoHolder.getVideoDecoderInline(mediaInfo);
            }
            if (mediaInfo.mMeta.mAudioStream != null) {
                mAcodec = mediaInfo.mMeta.mAudioStream.getCodecLongNameInline();
            }
        }

        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }

        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            // Offline playback has no network transfer, so the TCP speed keeps its previous value
            // in that mode; a non-Ijk inner player sets it to 0.
            if (BLIJKPlayMode_OFFLINE != mMode) {
                mTcpSpeed = ((IjkMediaPlayer) ijkMediaPlayer).getTcpSpeed();
            }

            Bundle mDashStreamInfo = ((IjkMediaPlayer) ijkMediaPlayer).getDashStreamInfo();
            if (mDashStreamInfo != null) {
                mDashCurVideoId = mDashStreamInfo.getInt("cur_video_id");
            }
        } else {
            mTcpSpeed = 0;
        }

        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did prepare: %s", toString()));
        track();
        // Error and event duration are cleared so later events that do not set them do not repeat
        // the prepare values.
        mError = 0;
        mTimeOfEvent = 0;
        mWillPrepareTime = 0;
    }

    /**
     * Reports the first rendered video frame, marks the player as playing and sets
     * mStartFirstRender to 2; the error field packs two native error codes and mTcpSpeed becomes a
     * rate over the whole startup download.
     */
    public synchronized void didFirstVideoRendered(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, @Nullable String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        mPlayerStatus = PLAYER_STATE_PLAYING;
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_FIRST_VIDEO_RENDERED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mDuration = ijkMediaPlayer.getDuration();
        mIp = ip;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        setUrlAndHost(playerParams);
        setNetworkType();

        MediaInfo mediaInfo = ijkMediaPlayer.getMediaInfo();
        if (mediaInfo != null && mediaInfo.mMeta != null) {
            if (mediaInfo.mMeta.mVideoStream != null) {
                mBitrate = mediaInfo.mMeta.mVideoStream.mBitrate;
                mFps = mediaInfo.mMeta.mVideoStream.getFpsInline();
                mVcodec = mediaInfo.mMeta.mVideoStream.getCodecLongNameInline();
                mVcodeDecoder = MediaInfoHolder.getVideoDecoderInline(mediaInfo);
            }
            if (mediaInfo.mMeta.mAudioStream != null) {
                mAcodec = mediaInfo.mMeta.mAudioStream.getCodecLongNameInline();
            }
        }

        mError = 0;
        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }
        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            // Combined error: decoder init code times 10 plus demux code, for example 3 and 2 give
            // 32; a non-Ijk inner player leaves it 0.
            mError = (int) ((IjkMediaPlayer) ijkMediaPlayer).getAsyncInitDecoderErrorCode() * 10 + (int) ((IjkMediaPlayer) ijkMediaPlayer).getDemuxErrorCode();
            mExtraCount = ((IjkMediaPlayer) ijkMediaPlayer).getTrafficStatisticByteCount();
        }
        mStartFirstRender = 2;
        // Bytes transferred divided by seconds since the first willHttpOpen; for example 1,000,000
        // bytes over 2000 ms gives 1,000,000 * (1 / 2.0) = 500,000 per second; skipped when no
        // HTTP open was seen.
        if (mFirstWillHttpConnectTime > 0) {
            long l = time - mFirstWillHttpConnectTime;
            mTcpSpeed = (long) (mExtraCount * (1.0f / (l / 1000.0f)));
        }

        BLog.d(TAG, String.format("did first video rendered: %s", toString()));
        track();
        // The error and byte count are cleared so the next event does not report this startup
        // traffic again.
        mError = 0;
        mExtraCount = 0;
    }

    /**
     * Reports the first rendered audio frame and sets mStartFirstRender to 1; if video rendered
     * first, this call lowers it from 2 to 1.
     */
    public synchronized void didFirstAudioRendered(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, @Nullable String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_FIRST_AUDIO_RENDERED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();
        mStartFirstRender = 1;

        BLog.d(TAG, String.format("did first audio rendered: %s", toString()));
        track();
    }

    /**
     * Reports the start of rebuffering with the native cache statistics; the guard below means
     * buffering at position 0 or earlier, such as initial loading, is not reported.
     */
    public synchronized void willPreroll(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, int seekFlag, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        // mTimeOfVideo has already been overwritten here, so an early return still leaves 0 for
        // the next report.
        if (mTimeOfVideo <= 0) {
            mTimeOfVideo = 0;
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_PREROLL;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mWillPrerollTime = time;
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        // A seek in progress forces the flag to 1 regardless of what the caller passed; otherwise
        // the caller's seekFlag is reported.
        if (mSeekStarted) {
            mSeekFlag = 1;
        } else {
            mSeekFlag = seekFlag;
        }

        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }

        // These getters read the buffering snapshot values, unlike didPreroll, which reads the
        // current cache values; mTcpSpeed is replaced by the cache-measured speed.
        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            mCacheDeficitBytes = ((IjkMediaPlayer) ijkMediaPlayer).getCacheDeficitBytes();
            mCacheCheckCount = ((IjkMediaPlayer) ijkMediaPlayer).getCacheCheckCount();
            mCacheDeficitCount = ((IjkMediaPlayer) ijkMediaPlayer).getCacheDeficitCount();
            mCacheCurBitrate = ((IjkMediaPlayer) ijkMediaPlayer).getCacheCurBitrate();
            mCacheNetRetryCount = ((IjkMediaPlayer) ijkMediaPlayer).getCacheNetRetry();
            mTcpSpeed = ((IjkMediaPlayer) ijkMediaPlayer).getCacheCurTcpSpeed();

            Bundle mDashStreamInfo = ((IjkMediaPlayer) ijkMediaPlayer).getDashStreamInfo();
            if (mDashStreamInfo != null) {
                mDashCurVideoId = mDashStreamInfo.getInt("cur_video_id");
            }

            mVideoCachedDuration = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingVideoCachedDuration();
            mAudioCachedDuration = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingAudioCachedDuration();
            mVideoCachedBytes = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingVideoCachedBytes();
            mAudioCachedBytes = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingAudioCachedBytes();
            mVideoCachedPackets = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingVideoCachedPackets();
            mAudioCachedPackets = ((IjkMediaPlayer) ijkMediaPlayer).getBufferingAudioCachedPackets();

        }

        track();
        // The seek flag applies to this one report only.
        mSeekFlag = 0;
    }

    /**
     * Reports the end of rebuffering with the time since willPreroll and the current cache state;
     * it needs a pending willPreroll and clears it afterwards so each willPreroll pairs with one
     * didPreroll.
     */
    public synchronized void didPreroll(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, int seekFlag, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // Drops a didPreroll whose willPreroll was skipped or already answered.
        if (mWillPrerollTime <= 0) {
            return;
        }
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        if (mTimeOfVideo <= 0) {
            mTimeOfVideo = 0;
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_PREROLL;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfEvent = time - mWillPrerollTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        if (mSeekStarted) {
            mSeekFlag = 1;
        } else {
            mSeekFlag = seekFlag;
        }

        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }

        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            Bundle mDashStreamInfo = ((IjkMediaPlayer) ijkMediaPlayer).getDashStreamInfo();
            if (mDashStreamInfo != null) {
                mDashCurVideoId = mDashStreamInfo.getInt("cur_video_id");
            }

            // Live cache getters, rather than the buffering snapshot read in willPreroll, so the
            // report shows the cache after refilling.
            mVideoCachedDuration = ((IjkMediaPlayer) ijkMediaPlayer).getVideoCachedDuration();
            mAudioCachedDuration = ((IjkMediaPlayer) ijkMediaPlayer).getAudioCachedDuration();
            mVideoCachedBytes = ((IjkMediaPlayer) ijkMediaPlayer).getVideoCachedBytes();
            mAudioCachedBytes = ((IjkMediaPlayer) ijkMediaPlayer).getAudioCachedBytes();
            mVideoCachedPackets = ((IjkMediaPlayer) ijkMediaPlayer).getVideoCachedPackets();
            mAudioCachedPackets = ((IjkMediaPlayer) ijkMediaPlayer).getAudioCachedPackets();
        }

        BLog.d(TAG, String.format("did preroll: %s", toString()));
        track();
        // Clearing these ends the preroll pair; a second didPreroll now returns at the guard
        // above.
        mWillPrerollTime = 0;
        mTimeOfEvent = 0;
        mSeekFlag = 0;
    }

    /**
     * Records a user seek: marks it as in progress, stores the target for the later seek reports
     * and accurate-seek difference, and reports WILL_SEEK; it takes positions directly and does
     * not need a player instance.
     */
    public synchronized void willSeekTo(@Nullable PlayerParamsHolder paramsHolder, long currentPosition, long seekTo, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        // Stays true until didSeekVideoRendered or didSeekAudioRendered, so preroll events in
        // between are flagged as seek-caused.
        mSeekStarted = true;
        mEvent = BLIJK_EV_WILL_SEEK;
        mMode = mode(paramsHolder, currentPosition);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = currentPosition;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mSeekToTargetTime = seekTo;
        // The int copy is what didAccurateSeek compares against; targets beyond the int range
        // wrap.
        mAccurateSeekToTargetTime = (int) seekTo;
        mWillSeekToTime = time;
        mSeekTo = seekTo;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("will seek to: %s", toString()));
        track();
        // The target is reported only with this event; later seek reports take it from
        // mSeekToTargetTime.
        mSeekTo = 0;
    }

    /**
     * Reports seek completion with the time since willSeekTo and the stored target; it also
     * restarts the clock that didAccurateSeek measures from.
     */
    public synchronized void didSeekTo(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // A seek completion without a recorded willSeekTo is dropped; mWillSeekToTime itself is
        // not cleared here, so the rendered events that follow can still measure from it.
        if (mWillSeekToTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_SEEK;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        // didAccurateSeek reports time since the latest of this, didHttpSeek, didHttpSeek2 or a
        // seek-rendered event, whichever set this field last.
        mWillAccurateSeekToTime = time;
        mTimeOfEvent = time - mWillSeekToTime;
        mSeekTo = mSeekToTargetTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();

        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did seek to: %s", toString()));
        track();
        // The target is cleared after reporting, so only the first of didSeekTo or the
        // seek-rendered events reports it; later ones report 0.
        mSeekTo = 0;
        mTimeOfEvent = 0;
        mSeekToTargetTime = 0;
    }

    /**
     * Reports the start of shutdown with frame-rate, dropped-frame, hardware-decode and
     * packet-duration statistics and the total traffic; the status check makes it report once per
     * session.
     */
    public synchronized void willShutDown(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // A second willShutDown, or one after didShutDown, is ignored until a new prepare resets
        // the status.
        if (mPlayerStatus == PLAYER_STATE_WILL_SHUTDOWN || mPlayerStatus == PLAYER_STATE_DID_SHUTDOWN) {
            return;
        }
        mPlayerStatus = PLAYER_STATE_WILL_SHUTDOWN;
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_SHUTDOWN;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mWillShutDownTime = time;
        mDuration = ijkMediaPlayer.getDuration();
        // The traffic count is zeroed first, so a non-Ijk inner player reports 0 instead of an
        // older value; it is not cleared after track().
        mExtraCount = 0;
        if (ijkMediaPlayer instanceof TextureMediaPlayer) {
            ijkMediaPlayer = ((TextureMediaPlayer) ijkMediaPlayer).getInternalMediaPlayer();
        }
        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            mExtraCount = ((IjkMediaPlayer) ijkMediaPlayer).getTrafficStatisticByteCount();
        }
        if (ijkMediaPlayer instanceof IjkMediaPlayer) {
            mDropFrameRate = ((IjkMediaPlayer) ijkMediaPlayer).getDropFrameRate();
            mVdecFps = ((IjkMediaPlayer) ijkMediaPlayer).getVideoDecodeFramesPerSecond();
            mVrenderFps = ((IjkMediaPlayer) ijkMediaPlayer).getVideoOutputFramesPerSecond();
            mHWErrorCode = (int) ((IjkMediaPlayer) ijkMediaPlayer).getHWDecodeErrorCode();
            mVideoPkgDuration = ((IjkMediaPlayer) ijkMediaPlayer).getVideoPkgDuration();
            mVideoDecodePkgDuration = ((IjkMediaPlayer) ijkMediaPlayer).getVideoDecodePkgDuration();
        }
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();
        BLog.d(TAG, String.format("will shut down: %s", toString()));
        track();
    }

    /**
     * Reports shutdown completion with the time since willShutDown; it needs a pending
     * willShutDown and runs once, because it sets the DID_SHUTDOWN status and clears
     * mWillShutDownTime.
     */
    public synchronized void didShutDown(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // Without a recorded willShutDown there is no start time to measure from, so the call is
        // dropped.
        if (mWillShutDownTime <= 0) {
            return;
        }
        if (mPlayerStatus == PLAYER_STATE_DID_SHUTDOWN) {
            return;
        }
        mPlayerStatus = PLAYER_STATE_DID_SHUTDOWN;
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_SHUTDOWN;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfEvent = time - mWillShutDownTime;
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did shut down: %s", toString()));
        track();
        mTimeOfEvent = 0;
        mWillShutDownTime = 0;
    }

    /**
     * Reports a control-level HTTP open with its URL, retry count and segment index; the first one
     * after a prepare also captures mIjkInitTime.
     */
    public synchronized void ctrlWillHttpOpen(@Nullable PlayerParamsHolder paramsHolder, long position, String url,
                                              int retryCount, int index, long time, int isSegment) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_CTRL_WILL_HTTP_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mSegmentIndex = index;
        // Previous URL is kept so that, for segment requests, the segment URL appears only in this
        // report and mUrl afterwards still holds the main URL.
        String mUrlBK = mUrl;
        mUrl = url;
        mRetryHttpCounter = retryCount;

        // Only the first control open per session sets the init time; the flag is re-armed by
        // willPrepare and willPrepare2.
        if (mFirstHttpCtrl) {
            mIjkInitTime = mTimeOfSession;
            mFirstHttpCtrl = false;
        }

        BLog.d(TAG, String.format("ctrl will http open: %s", toString()));
        track();
        mRetryParse = 0;

        // Restores the main URL after a segment request, but only when there was one; an empty
        // previous URL leaves the segment URL in place.
        if (isSegment != 0 && !TextUtils.isEmpty(mUrlBK)) {
            mUrl = mUrlBK;
        }
    }

    /**
     * Reports that a native HTTP open is about to start and stores its time for didHttpOpen; the
     * first call per session also fixes mIjkFirstHttpTime and the start time used for the startup
     * TCP rate.
     */
    public synchronized void willHttpOpen(@Nullable PlayerParamsHolder paramsHolder, long position, String url, long time, int isSegment) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_HTTP_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mWillHttpOpenTime = time;

        // Captured once per session; later opens keep the first value.
        if (mFirstWillHttpEvent) {
            mFirstWillHttpEvent = false;
            mIjkFirstHttpTime = mTimeOfSession;
        }

        // Set only while still 0, so the startup rate in didFirstVideoRendered always covers the
        // time since the earliest open.
        if (mFirstWillHttpConnectTime == 0) {
            mFirstWillHttpConnectTime = mWillHttpOpenTime;
        }

        String mUrlBK = mUrl;
        mUrl = url;
        // When a hook URL is known and does not contain this URL, the open is marked as a
        // re-parse; for example hook "…/a.mp4?x" and URL "…/a.mp4" gives 0, while URL "…/b.mp4"
        // gives 1.
        if (mLastestIjkUrl != null && !mLastestIjkUrl.contains(mUrl)) {
            mRetryParse = 1;
        } else {
            mRetryParse = 0;
        }

        BLog.d(TAG, String.format("will http open: %s", toString()));
        track();
        mRetryParse = 0;

        // Same restore as in ctrlWillHttpOpen: the segment URL is reported once and the main URL
        // comes back.
        if (isSegment != 0 && !TextUtils.isEmpty(mUrlBK)) {
            mUrl = mUrlBK;
        }
    }

    /**
     * Reports the result of an HTTP open with the status code, server address, file size and
     * duration since willHttpOpen, and marks a failed first open of the session; the host is taken
     * from the URL.
     */
    public synchronized void didHttpOpen(@Nullable PlayerParamsHolder paramsHolder, long position, String url, int httpCode, String ip, long fileSize, int did_error, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // Needs a prior willHttpOpen to measure from; mWillHttpOpenTime is not cleared afterwards,
        // so later opens measure from the most recent willHttpOpen.
        if (mWillHttpOpenTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_HTTP_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;

        // Only the first did-open after prepare can set the flag; for example a first open with
        // status 404 reports 1, and every later open reports 0 whatever its status.
        if (mFirstHttpEvent && (did_error != 0 || httpCode >= 400 || httpCode == 0)) {
            mFirstHttpFail = 1;
        } else {
            mFirstHttpFail = 0;
        }
        mFirstHttpEvent = false;

        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mFileSize = fileSize;
        // Must follow the URL being known; it compares this URL with the selected segment's URL to
        // decide whether a segment size can be reported.
        updateContentLength(playerParams, url);
        mError = did_error;
        mTimeOfEvent = time - mWillHttpOpenTime;
        mHttpCode = httpCode;
        mIp = ip;
        mUrl = url;

        // java.net.URL rejects an unknown "quic" scheme, so it is rewritten to "http" only for
        // host extraction; mUrl keeps the original text, and a malformed URL leaves mHost
        // unchanged and is logged.
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("quic")) {
                url = url.replaceFirst("quic", "http");
            }
            URL urlP = new URL(url);
            mHost = urlP.getHost();
        } catch (MalformedURLException e) {
            ExceptionLogger.log(e);
        }

        BLog.d(TAG, String.format("did http open: %s", toString()));
        track();
        mError = 0;
        mTimeOfEvent = 0;
    }

    /**
     * Variant of didHttpOpen that takes the open duration from the caller as event_time instead of
     * computing it, and restores the main URL after segment requests.
     */
    public synchronized void didHttpOpen2(@Nullable PlayerParamsHolder paramsHolder, long position, String url, int httpCode, String ip, long fileSize, int did_error, long time, long event_time, int isSegment) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        if (mWillHttpOpenTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_HTTP_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;

        if (mFirstHttpEvent && (did_error != 0 || httpCode >= 400 || httpCode == 0)) {
            mFirstHttpFail = 1;
        } else {
            mFirstHttpFail = 0;
        }
        mFirstHttpEvent = false;

        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mFileSize = fileSize;
        updateContentLength(playerParams, url);
        mError = did_error;
        // The caller's duration is used as-is; mWillHttpOpenTime here only serves as the guard
        // that a willHttpOpen happened.
        mTimeOfEvent = event_time;
        mHttpCode = httpCode;
        mIp = ip;

        String mUrlBK = mUrl;

        mUrl = url;

        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("quic")) {
                url = url.replaceFirst("quic", "http");
            }
            URL urlP = new URL(url);
            mHost = urlP.getHost();
        } catch (MalformedURLException e) {
            ExceptionLogger.log(e);
        }

        BLog.d(TAG, String.format("did http open: %s", toString()));
        track();
        mError = 0;
        mTimeOfEvent = 0;

        // Restores the URL held before this call, so a segment URL is reported once without
        // replacing the main one.
        if (isSegment != 0 && !TextUtils.isEmpty(mUrlBK)) {
            mUrl = mUrlBK;
        }
    }

    /**
     * Reports that a DNS lookup is starting; it does not record a start time, so the matching
     * didDnsOpen relies on the caller's event_time.
     */
    public synchronized void willDnsOpen(@Nullable PlayerParamsHolder paramsHolder, long position, String homedomain, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_DNS_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();

        BLog.d(TAG, String.format("will dns open: %s", toString()));
        track();
    }

    /**
     * Reports a DNS result with its duration, whether the host was cached or already an IP, and
     * the resolved address and host; it is dropped unless a willHttpOpen has been recorded.
     */
    public synchronized void didDnsOpen(@Nullable PlayerParamsHolder paramsHolder, long position, int isIP, int isCached, String ip, String host, long time, long event_time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // The guard uses the HTTP open time, not a DNS start time, so lookups before the first
        // willHttpOpen of the tracker are not reported.
        if (mWillHttpOpenTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_DNS_OPEN;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfEvent = event_time;
        mDnsCached = isCached;
        mDnsIsIp = isIP;
        mIp = ip;
        mHost = host;

        BLog.d(TAG, String.format("did dns open: %s", toString()));
        track();
    }

    /**
     * Reports that an HTTP range request is starting at byte offset `offset` and stores its time
     * for the did-seek events; the offset is cleared after the report.
     */
    public synchronized void willHttpSeek(@Nullable PlayerParamsHolder paramsHolder, long position, long offset, String url, long time, int isSegment) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_HTTP_SEEK;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mWillHttpSeekTime = time;
        mHttpOffset = offset;

        String mUrlBK = mUrl;
        mUrl = url;

        BLog.d(TAG, String.format("will http seek: %s", toString()));
        track();
        // Offset is cleared so unrelated later events report 0; didHttpSeek and didHttpSeek2 set
        // it again from their own argument.
        mHttpOffset = 0;

        if (isSegment != 0 && !TextUtils.isEmpty(mUrlBK)) {
            mUrl = mUrlBK;
        }
    }

    /**
     * Reports the result of an HTTP range request with status, error, address, offset and duration
     * since willHttpSeek; it also restarts the clock that didAccurateSeek measures from.
     */
    public synchronized void didHttpSeek(@Nullable PlayerParamsHolder paramsHolder, long position, int did_error, int httpcode, long offset, String ip, String url, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        if (mWillHttpSeekTime < 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_HTTP_SEEK;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfEvent = time - mWillHttpSeekTime;
        // An HTTP seek completion also counts as the reference point for the next didAccurateSeek.
        mWillAccurateSeekToTime = time;
        mError = did_error;
        mHttpCode = httpcode;
        mIp = ip;
        mUrl = url;

        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("quic")) {
                url = url.replaceFirst("quic", "http");
            }
            URL urlP = new URL(url);
            mHost = urlP.getHost();
        } catch (MalformedURLException e) {
            ExceptionLogger.log(e);
        }

        // The offset is set after host parsing and is not cleared after track(), so later events
        // repeat it until willHttpSeek clears it.
        mHttpOffset = offset;
        BLog.d(TAG, String.format("did http seek: %s", toString()));
        track();
        mWillHttpSeekTime = 0;
        mError = 0;
        mTimeOfEvent = 0;
    }

    /**
     * Variant of didHttpSeek that takes its duration from event_time and restores the main URL
     * after segment requests.
     */
    public synchronized void didHttpSeek2(@Nullable PlayerParamsHolder paramsHolder, long position, int did_error, int httpcode, long offset, String ip, String url, long time, long event_time, int isSegment) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        if (mWillHttpSeekTime < 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_HTTP_SEEK;
        mMode = mode(paramsHolder, position);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = position;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfEvent = event_time;
        mWillAccurateSeekToTime = time;
        mError = did_error;
        mHttpCode = httpcode;
        mIp = ip;

        String mUrlBK = mUrl;

        mUrl = url;

        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("quic")) {
                url = url.replaceFirst("quic", "http");
            }
            URL urlP = new URL(url);
            mHost = urlP.getHost();
        } catch (MalformedURLException e) {
            ExceptionLogger.log(e);
        }

        mHttpOffset = offset;
        BLog.d(TAG, String.format("did http seek: %s", toString()));
        track();
        mWillHttpSeekTime = 0;
        mError = 0;
        mTimeOfEvent = 0;
        if (isSegment != 0 && !TextUtils.isEmpty(mUrlBK)) {
            mUrl = mUrlBK;
        }
    }

    /**
     * Reports how far an accurate seek landed from the requested target and how long it took since
     * the last seek completion point; afterwards the target and reference time are cleared.
     */
    public synchronized void didAccurateSeek(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, int diff, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_ACCURATE_SEEK;
        // The landed position is passed to mode() as the current position, so the free-data check
        // in ITracker sees the post-seek position.
        mMode = mode(paramsHolder, diff);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = time - mWillAccurateSeekToTime;
        // Distance between target and landed position, for example a target of 30000 and a landing
        // at 29500 give 500; with no target recorded the target is 0 and the result is the landed
        // position itself.
        mSeekDiff = Math.abs(mAccurateSeekToTargetTime - diff);
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();

        BLog.d(TAG, String.format("did accurate seek to: %s", toString()));
        track();
        mTimeOfEvent = 0;
        mSeekDiff = 0;
        mWillAccurateSeekToTime = 0;
        mAccurateSeekToTargetTime = 0;
    }

    /**
     * Reports the first decoded audio frame with the session offset; it has no duration and does
     * not change mStartFirstRender.
     */
    public synchronized void didFirstAudioDecoded(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_FIRST_AUDIO_DECODED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did first audio decoded: %s", toString()));
        track();
    }

    /**
     * Reports the first decoded video frame with the session offset, in the same way as the audio
     * variant.
     */
    public synchronized void didFirstVideoDecoded(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_FIRST_VIDEO_DECODED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did first video decoded: %s", toString()));
        track();
    }

    /**
     * Reports that the native input was opened, with the session offset and current URL, host,
     * address and network type.
     */
    public synchronized void didOpenInput(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_OPEN_INPUT;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did open input: %s", toString()));
        track();
    }

    /**
     * Reports that stream probing finished, with the same fields as didOpenInput.
     */
    public synchronized void didFindStreamInfo(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_FIND_STREAM_INFO;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did find stream info: %s", toString()));
        track();
    }

    /**
     * Reports that decoder components were opened, with the same fields as didOpenInput.
     */
    public synchronized void didComponentOpen(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_COMPONENT_OPEN;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mTimeOfEvent = 0;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mIp = ip;
        setUrlAndHost(playerParams);
        setNetworkType();

        BLog.d(TAG, String.format("did component open: %s", toString()));
        track();
    }

    /**
     * Reports the first video frame rendered after a seek, with the time since willSeekTo; it ends
     * the seek-in-progress state so later prerolls are no longer flagged as seek-caused.
     */
    public synchronized void didSeekVideoRendered(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, int arg1, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        if (mWillSeekToTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_SEEK_VIDEO_RENDERED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mWillAccurateSeekToTime = time;
        mTimeOfEvent = time - mWillSeekToTime;
        mSeekTo = mSeekToTargetTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();

        setUrlAndHost(playerParams);
        setNetworkType();
        // Cleared before track(); the rendered event itself is reported with the seek already
        // marked as finished.
        mSeekStarted = false;

        BLog.d(TAG, String.format("did seek to: %s", toString()));
        track();
        mSeekTo = 0;
        mTimeOfEvent = 0;
        mSeekToTargetTime = 0;
    }

    /**
     * Audio counterpart of didSeekVideoRendered; whichever of the two runs first reports the
     * target, since the target is cleared after its report.
     */
    public synchronized void didSeekAudioRendered(@Nullable PlayerParamsHolder paramsHolder, @Nullable IMediaPlayer ijkMediaPlayer, String ip, int arg1, long time) {
        if (paramsHolder == null || !isIjkPlayer(ijkMediaPlayer)) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        if (mWillSeekToTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_SEEK_AUDIO_RENDERED;
        mMode = mode(paramsHolder, ijkMediaPlayer.getCurrentPosition());
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = ijkMediaPlayer.getCurrentPosition();
        mWillAccurateSeekToTime = time;
        mTimeOfEvent = time - mWillSeekToTime;
        mSeekTo = mSeekToTargetTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();

        setUrlAndHost(playerParams);
        setNetworkType();
        mSeekStarted = false;

        BLog.d(TAG, String.format("did seek to: %s", toString()));
        track();
        mSeekTo = 0;
        mTimeOfEvent = 0;
        mSeekToTargetTime = 0;
    }

    /**
     * Reports that a DASH stream switch is starting and stores its time for
     * didDashVideoStreamChange; `next` is stored in mDashCurVideoId and `cur` in mDashNextVideoId,
     * and `method` goes into mRetryCount.
     */
    public synchronized void willDashVideoStreamChange(@Nullable PlayerParamsHolder paramsHolder, long from, int next, int cur, int auto_switch, int method, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_DASH_VIDEO_STREAM_CHANGE;
        mMode = mode(paramsHolder, from);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = from;
        mDashWillVideoStreamChangeTime = time;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mDashCurVideoId = next;
        mDashNextVideoId = cur;
        mDashAutoSwitch = auto_switch;
        mRetryCount = method;

        setUrlAndHost(playerParams);
        setNetworkType();

        track();
    }

    /**
     * Reports a finished DASH stream switch with its error code and the time since
     * willDashVideoStreamChange; the start time is not cleared, so a repeat measures from the same
     * start.
     */
    public synchronized void didDashVideoStreamChange(@Nullable PlayerParamsHolder paramsHolder, long from, int next, int cur, int auto_switch, int error_code, int method, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_DASH_VIDEO_STREAM_CHANGE;
        mMode = mode(paramsHolder, from);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = from;
        mTimeOfEvent = time - mDashWillVideoStreamChangeTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mError = error_code;
        mRetryCount = method;
        mDashCurVideoId = next;
        mDashNextVideoId = cur;
        mDashAutoSwitch = auto_switch;

        setUrlAndHost(playerParams);
        setNetworkType();

        track();
    }

    /**
     * Reports that a DASH size change is starting; it reads SystemClock.elapsedRealtime itself, so
     * the session offset is meaningful only if the session start came from that clock;
     * `auto_switch` is accepted but not stored here.
     */
    public synchronized void willDashVideoSizeChange(@Nullable PlayerParamsHolder paramsHolder, long from, int next, int cur, int auto_switch) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        // Stored below as the start time that didDashVideoSizeChange subtracts from its own time
        // argument.
        long time = SystemClock.elapsedRealtime();
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_WILL_DASH_VIDEO_SIZE_CHANGE;
        mMode = mode(paramsHolder, from);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = from;
        mDashWillVideoSizeChangeTime = time;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mDashCurVideoId = next;
        mDashNextVideoId = cur;

        setUrlAndHost(playerParams);
        setNetworkType();

        track();
    }

    /**
     * Reports a finished DASH size change with its error code, switch mode and the time since
     * willDashVideoSizeChange.
     */
    public synchronized void didDashVideoSizeChange(@Nullable PlayerParamsHolder paramsHolder, long from, int next, int cur, int auto_switch, int error_code, int method, long time) {
        if (paramsHolder == null) {
            return;
        }
        if (mSessionCreateTime <= 0) {
            return;
        }
        PlayerParams playerParams = paramsHolder.mParams;
        mEvent = BLIJK_EV_DID_DASH_VIDEO_SIZE_CHANGE;
        mMode = mode(paramsHolder, from);
        mCid = getCid(playerParams);
        mEnterMode = enterMode(paramsHolder);
        mTimeOfSession = time - mSessionCreateTime;
        mTimeOfVideo = from;
        mTimeOfEvent = time - mDashWillVideoSizeChangeTime;
        mPlayerSpeed = getPlaybackSpeed(playerParams);
        mSignalStrength = getSignalStrength();
        mError = error_code;
        mRetryCount = method;
        mDashCurVideoId = next;
        mDashNextVideoId = cur;
        mDashAutoSwitch = auto_switch;

        setUrlAndHost(playerParams);
        setNetworkType();

        track();
    }

    // ----------------- boolean private methods ---------------------------------------------------------

    private boolean isIjkPlayer(final IMediaPlayer player) {
        // Looks through proxy wrappers via PlayerProxyUtils, so a wrapped IjkMediaPlayer still
        // counts and the event methods accept it.
        return PlayerProxyUtils.getActualPlayer(player) instanceof IjkMediaPlayer;
    }

    /**
     * Only drops the listener; fields are kept and later events still report through
     * PlayerInfoEyesV2.
     */
    public synchronized void release() {
        mITracker = null;
    }

    /**
     * Picks the play mode in priority order: missing params, downloaded, free-data URL (asked from
     * the listener with the current position), live, then VOD.
     */
    private int mode(@NonNull PlayerParamsHolder playerParamsHolder, long currentPosition) {
        if (playerParamsHolder.mParams == null) {
            return BLIJKPlayMode_UNKNOWN;
        }
        // Offline is checked before free data, so a downloaded item never reports FREEDATA.
        if (playerParamsHolder.mIsDownloaded) {
            return BLIJKPlayMode_OFFLINE;
        }
        // After release() the listener is null and free-data playback reports LIVE or VOD instead.
        if (mITracker != null && mITracker.isPlayingWithFreeDataUrl(mContext, playerParamsHolder.mParams, currentPosition)) {
            return BLIJKPlayMode_FREEDATA;
        }
        if (playerParamsHolder.mParams.isLive()) {
            return BLIJKPlayMode_LIVE;
        }
        return BLIJKPlayMode_VOD;
    }

    /**
     * Chooses the URL to report from the media resource: the segment at mUrlIndex, else segment 0,
     * else the play index URL; when one is found it replaces mUrl and mHost, otherwise both keep
     * their old values; assumes mVideoParams is non-null.
     */
    private void setUrlAndHost(PlayerParams playerParams) {
        String hostUrl = "";
        MediaResource mediaResource = playerParams.mVideoParams.getMediaResource();
        if (mediaResource != null) {
            PlayIndex playIndex = mediaResource.getPlayIndex();
            if (playIndex != null) {
                // getSegment returning null, for example before setSegmentIndex is called, falls
                // through to segment 0 and then to the whole-index URL.
                Segment segment = playIndex.getSegment(mUrlIndex);
                if (segment != null) {
                    hostUrl = segment.url;
                } else {
                    Segment segment0 = playIndex.getSegment(0);
                    if (segment0 != null) {
                        hostUrl = segment0.url;
                    } else {
                        hostUrl = playIndex.url;
                    }
                }
            }

            // An empty choice keeps the URL set by earlier HTTP events instead of clearing it.
            if (!TextUtils.isEmpty(hostUrl)) {
                mUrl = hostUrl;
                // The scheme is rewritten only for parsing; mUrl was already set from the original
                // text.
                if (hostUrl.startsWith("quic")) {
                    hostUrl = hostUrl.replaceFirst("quic", "http");
                }
                Uri uri = Uri.parse(hostUrl);
                if (uri != null) {
                    mHost = uri.getHost();
                }
            }
        }
    }

    /**
     * Updates the network type from the active connection; with no active connection the previous
     * value is kept.
     */
    private void setNetworkType() {
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(mContext);
        if (networkInfo != null) {
            mNetType = networkInfo.getType();
        }
    }

    /**
     * Reports the expected segment size only when a segment index is set and that segment's URL
     * equals the opened URL exactly; any mismatch or missing resource gives -1.
     */
    private void updateContentLength(PlayerParams playerParams, String url) {
        if (mUrlIndex >= 0) {
            MediaResource mediaResource = playerParams.mVideoParams.getMediaResource();
            if (mediaResource != null) {
                PlayIndex playIndex = mediaResource.getPlayIndex();
                if (playIndex != null) {
                    Segment segment = playIndex.getSegment(mUrlIndex);
                    if (segment != null && TextUtils.equals(segment.url, url)) {
                        mContentLength = segment.size;
                        return;
                    }
                }
            }
        }
        mContentLength = -1;
    }

    /**
     * Builds the entry bit set from the auto-play and auto-landscape flags stored by the last
     * prepare call and from the flash-resource and preload extras of the resolve params; a missing
     * extra counts as false.
     */
    private int enterMode(@NonNull PlayerParamsHolder paramsHolder) {
        int mode = 0;
        ResolveResourceParams resolveResourceParams = paramsHolder.mParams.mVideoParams.obtainResolveParams();
        if (mAutoPlay) {
            mode |= ENTER_MODE_AUTO_PLAY;
        }
        if (mAutoLandscape) {
            mode |= ENTER_MODE_AUTO_LANDSCAPE;
        }
        boolean isFlashResource = resolveResourceParams.mExtraParams.get(KEY_IS_FLASH_RESOURCE, false);
        if (isFlashResource) {
            mode |= ENTER_MODE_QUICK_PLAY;
        }
        boolean isPlayerPreload = resolveResourceParams.mExtraParams.get(KEY_IS_PLAYER_PRELOAD, false);
        if (isPlayerPreload) {
            mode |= ENTER_MODE_PRELOAD_PLAYER;
        }
        BLog.d(TAG, "enter mode: " + mode);
        return mode;
    }

    /**
     * Selects which segment setUrlAndHost and updateContentLength read; not synchronized, so it
     * should be set before the events that use it.
     */
    public void setSegmentIndex(int segmentIndex) {
        mUrlIndex = segmentIndex;
    }

    public int getSegmentIndex() {
        return mUrlIndex;
    }

    /**
     * Stores the hook URL that willHttpOpen checks each opened URL against.
     */
    public void setHookUrl(String url) {
        mLastestIjkUrl = url;
    }

    /**
     * Value is only passed through to reports; nothing here updates it.
     */
    public void setPlayedTime(long playedTime) {
        mPlayedTime = playedTime;
    }

    /**
     * Reports a change of the DASH auto-switch setting; the event code, session offset and signal
     * strength are updated first even when the value is unchanged, but track() runs only on a real
     * change.
     */
    public synchronized void setDashAutoSwitch(int auto_switch) {
        final long time = SystemClock.elapsedRealtime();
        mTimeOfSession = time - mSessionCreateTime;
        mEvent = BLIJK_EV_DASH_AUTO_CHANGE;
        mSignalStrength = getSignalStrength();

        // Same value means no report; for example switching 1 to 1 is silent, while 0 to 1 sends a
        // DASH_AUTO_CHANGE event.
        if (auto_switch == mDashAutoSwitch) {
            return;
        }

        mDashAutoSwitch = auto_switch;
        track();
    }

    // ---------------------------------- private methods ----------------------------------
    private void track() {
        // Sends one report with every field in a fixed position; the receiving side reads by
        // position, so adding, removing or reordering an argument shifts all fields after it.
        PlayerInfoEyesV2.obtain("000406",
                String.valueOf(mEvent),
                String.valueOf(mCid),
                PlayerInfoEyesV2.uriEncodeString(mSession),
                String.valueOf(mMode),
                String.valueOf(mTimeOfSession),
                String.valueOf(mTimeOfVideo),
                String.valueOf(mTimeOfEvent),
                String.valueOf(mError),
                String.valueOf(mSeekTo),
                PlayerInfoEyesV2.uriEncodeString(mHost),
                String.valueOf(mHttpCode),
                String.valueOf(mHttpOffset),
                PlayerInfoEyesV2.uriEncodeString(mIp),
                PlayerInfoEyesV2.uriEncodeString(mUrl),
                String.valueOf(mDuration),
                String.valueOf(mBitrate),
                PlayerInfoEyesV2.uriEncodeString(mFps),
                String.valueOf(mWidth),
                String.valueOf(mHeight),
                PlayerInfoEyesV2.uriEncodeString(mVcodec),
                PlayerInfoEyesV2.uriEncodeString(mAcodec),
                "0",
                "0",
                PlayerInfoEyesV2.uriEncodeString(mVcodeDecoder),
                String.valueOf(mSeekDiff),
                String.valueOf(mExtraCount),
                PlayerInfoEyesV2.uriEncodeString(mExtraString),
                String.valueOf(mNetType),
                String.valueOf(mContentLength),
                String.valueOf(mFileSize),
                String.valueOf(mSeekFlag),
                String.valueOf(mRetryParse),
                String.valueOf(mFirstHttpFail),
                String.valueOf(mVdecFps),
                String.valueOf(mVrenderFps),
                String.valueOf(mDropFrameRate),
                String.valueOf(mTcpSpeed),
                String.valueOf(mEnterMode),
                String.valueOf(mHWErrorCode),
                String.valueOf(mPlayerSpeed),
                mSignalStrength,
                String.valueOf(mRetryHttpCounter),
                String.valueOf(mSegmentIndex),
                String.valueOf(mStartFirstRender),
                String.valueOf(mPlayedTime),
                String.valueOf(mJumpFrom),
                String.valueOf(mAbgroup),
                String.valueOf(mCacheDeficitBytes),
                String.valueOf(mCacheCheckCount),
                String.valueOf(mCacheDeficitCount),
                String.valueOf(0),
                String.valueOf(mCacheCurBitrate),
                String.valueOf(mCacheNetRetryCount),
                String.valueOf(0),
                String.valueOf(mDashNextVideoId),
                String.valueOf(mDashCurVideoId),
                String.valueOf(mRetryCount),
                String.valueOf(mDashAutoSwitch),
                String.valueOf(mDnsCached),
                String.valueOf(mDnsIsIp),
                String.valueOf(mVideoCachedDuration),
                String.valueOf(mAudioCachedDuration),
                String.valueOf(mVideoCachedBytes),
                String.valueOf(mAudioCachedBytes),
                String.valueOf(mVideoCachedPackets),
                String.valueOf(mAudioCachedPackets),
                String.valueOf(mIjkInitTime),
                String.valueOf(mIjkFirstHttpTime),
                String.valueOf(mMaxBufCacheTime),
                String.valueOf(mVideoPkgDuration),
                String.valueOf(mVideoDecodePkgDuration),
                PlayerInfoEyesV2.uriEncodeString(mCpuName)
        ).report2();

        // The entity is filled after the report so the listener sees the same values that were
        // just sent.
        initTrackerEntity();
        if (mITracker != null && mTrackerEntity != null) {
            mITracker.afterTrack(mTrackerEntity);
        }
    }

    /**
     * PlayerInfoEyesV2 和 trackerEntity 所需元素大部分类型也一致
     * 因此就不单独计算取值
     * 直接用现有的值
     */
    private void initTrackerEntity() {
        // Copies field by field into the shared entity; the entity has its own constant for
        // mSpyAbgroup and takes the DASH ids as strings.
        if (mTrackerEntity != null) {
            // common
            mTrackerEntity.mEvent = mEvent;
            mTrackerEntity.mMode = mMode;
            mTrackerEntity.mCid = mCid;
            mTrackerEntity.mSession = mSession;
            mTrackerEntity.mTimeOfSession = mTimeOfSession;
            mTrackerEntity.mTimeOfVideo = mTimeOfVideo;
            mTrackerEntity.mError = mError;
            mTrackerEntity.mTimeOfEvent = mTimeOfEvent;
            mTrackerEntity.mSeekTo = mSeekTo;
            mTrackerEntity.mHost = mHost;
            mTrackerEntity.mHttpCode = mHttpCode;
            mTrackerEntity.mHttpOffset = mHttpOffset;
            mTrackerEntity.mIp = mIp;
            mTrackerEntity.mNetType = mNetType;
            mTrackerEntity.mUrl = mUrl;
            mTrackerEntity.mDuration = mDuration;
            mTrackerEntity.mBitrate = mBitrate;
            mTrackerEntity.mFps = mFps;
            mTrackerEntity.mWidth = mWidth;
            mTrackerEntity.mHeight = mHeight;
            mTrackerEntity.mVcodec = mVcodec;
            mTrackerEntity.mVcodeDecoder = mVcodeDecoder;
            mTrackerEntity.mAcodec = mAcodec;
            mTrackerEntity.mSeekDiff = mSeekDiff;
            mTrackerEntity.mAccurateSeekToTargetTime = mAccurateSeekToTargetTime;
            mTrackerEntity.mExtraString = mExtraString;
            mTrackerEntity.mExtraCount = mExtraCount;
            mTrackerEntity.mContentLength = mContentLength;
            mTrackerEntity.mFileSize = mFileSize;
            mTrackerEntity.mSeekFlag = mSeekFlag;
            mTrackerEntity.mRetryParse = mRetryParse;
            mTrackerEntity.mFirstHttpFail = mFirstHttpFail;
            mTrackerEntity.mVdecFps = mVdecFps;
            mTrackerEntity.mVrenderFps = mVrenderFps;
            mTrackerEntity.mDropFrameRate = mDropFrameRate;
            mTrackerEntity.mTcpSpeed = mTcpSpeed;
            mTrackerEntity.mEnterMode = mEnterMode;
            mTrackerEntity.mHWErrorCode = mHWErrorCode;
            mTrackerEntity.mPlayerSpeed = mPlayerSpeed;
            mTrackerEntity.mSignalStrength = mSignalStrength;
            mTrackerEntity.mRetryHttpCounter = mRetryHttpCounter;
            mTrackerEntity.mSegmentIndex = mSegmentIndex;
            mTrackerEntity.mStartFirstRender = mStartFirstRender;
            mTrackerEntity.mPlayedTime = mPlayedTime;
            mTrackerEntity.mJumpFrom = mJumpFrom;
            mTrackerEntity.mAbgroup = mAbgroup;
            mTrackerEntity.mCacheDeficitBytes = mCacheDeficitBytes;
            mTrackerEntity.mCacheCheckCount = mCacheCheckCount;
            mTrackerEntity.mCacheDeficitCount = mCacheDeficitCount;
            mTrackerEntity.mCacheCurBitrate = mCacheCurBitrate;
            mTrackerEntity.mCacheNetRetryCount = mCacheNetRetryCount;
            mTrackerEntity.mSpyAbgroup = "0";
            mTrackerEntity.mDashNextVideoId = String.valueOf(mDashNextVideoId);
            mTrackerEntity.mDashCurVideoId = String.valueOf(mDashCurVideoId);
            mTrackerEntity.mRetryCount = mRetryCount;
            mTrackerEntity.mDnsCached = mDnsCached;
            mTrackerEntity.mDnsIsIp = mDnsIsIp;
            mTrackerEntity.mVideoCachedDuration = mVideoCachedDuration;
            mTrackerEntity.mAudioCachedDuration = mAudioCachedDuration;
            mTrackerEntity.mVideoCachedBytes = mVideoCachedBytes;
            mTrackerEntity.mAudioCachedBytes = mAudioCachedBytes;
            mTrackerEntity.mVideoCachedPackets = mVideoCachedPackets;
            mTrackerEntity.mAudioCachedPackets = mAudioCachedPackets;
            mTrackerEntity.mIjkInitTime = mIjkInitTime;
            mTrackerEntity.mIjkFirstHttpTime = mIjkFirstHttpTime;
            mTrackerEntity.mMaxBufCacheTime = mMaxBufCacheTime;
            mTrackerEntity.mVideoPkgDuration = mVideoPkgDuration;
            mTrackerEntity.mVideoDecodePkgDuration = mVideoDecodePkgDuration;
            mTrackerEntity.mCpuName = mCpuName;
        }
    }

    // ---------------------------------- get buvid && cid methods -----------------------------------------
    private String getBuvid() {
        // Device id used as the first part of the session hash in willPrepare.
        return EnvironmentPrefHelper.getInstance().getBuvid();
    }

    /**
     * Returns the cached id when it is nonzero; a 0 in the resolve params leaves it 0, so it is
     * read again on the next event.
     */
    private int getCid(PlayerParams playerParams) {
        if (mCid == 0) {
            mCid = playerParams.mVideoParams.obtainResolveParams().mCid;
        }
        return mCid;
    }

    /**
     * Read from the player params with false as default; enterMode uses the stored result from the
     * last prepare call, not a fresh read.
     */
    private boolean isAutoPlay(PlayerParams playerParams) {
        ParamsAccessor paramsAccessor = ParamsAccessor.getInstance(playerParams);
        return paramsAccessor.get(KEY_IS_AUTO_PLAY, false);
    }

    /**
     * Same pattern as isAutoPlay, for the auto-landscape key.
     */
    private boolean isAutoLandscape(PlayerParams playerParams) {
        ParamsAccessor paramsAccessor = ParamsAccessor.getInstance(playerParams);
        return paramsAccessor.get(KEY_IS_AUTO_LANDSCAPE, false);
    }

    /**
     * Current playback speed from the params, 1.0 when absent; read on most events so speed
     * changes show up in later reports.
     */
    private float getPlaybackSpeed(PlayerParams playerParams) {
        ParamsAccessor paramsAccessor = ParamsAccessor.getInstance(playerParams);
        return paramsAccessor.get(KEY_PLAYBACK_SPEED, 1.0f);
    }

    /**
     * Produces a coarse level as a string: on Wi-Fi, the RSSI mapped to 0 to 9; on mobile, a fixed
     * level for a few network type codes; "0" when there is no application, no active network, no
     * Wi-Fi info or an unlisted code.
     */
    private String getSignalStrength() {
        String signalStrength = "0";

        final Application application = AppContextHolder.getApplication();
        if (application == null) {
            return signalStrength;
        }

        final Context context = application.getApplicationContext();
        final NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null) {
            return signalStrength;
        }

        if (NetworkUtils.isWifi(info)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // getConnectionInfo can throw NullPointerException on some devices; it is caught
                // and logged so the level falls back to "0".
                WifiInfo wifiInfo = null;
                try {
                    wifiInfo = wifiManager.getConnectionInfo();
                } catch (NullPointerException e) {
                    BLog.e(TAG, "getConnectionInfo", e);
                }
                if (wifiInfo != null) {
                    // calculateSignalLevel with 10 levels returns 0 to 9, so stronger signals give
                    // larger numbers.
                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 10);
                    signalStrength = String.valueOf(level);
                }
            }
        } else {
            // map the mobile network type code to a signal strength level
            int networkType = MobileNetworkDetector.getInstance().getMobileNetworkType();
            // Only codes 2, 22, 32 and 42 are mapped, to "3", "3", "6" and "9" respectively; any
            // other code keeps "0".
            if (networkType == 2 || networkType == 22) {
                signalStrength = "3";
            } else if (networkType == 32) {
                signalStrength = "6";
            } else if (networkType == 42) {
                signalStrength = "9";
            }
        }

        return signalStrength;
    }

    /**
     * Multi-line dump of the main fields and will-timestamps, used in the debug log lines; it is
     * built on each logged event even when debug output is off.
     */
    @Override
    public String toString() {
        String msg = "IjkPlayerTracker============================================================================\n" +
                "mEvent =                " + mEvent + "\n" +
                "mMode =                 " + mMode + "\n" +
                "mCid =                  " + mCid + "\n" +
                "mSession =              " + mSession + "\n" +
                "mTimeOfSession =        " + mTimeOfSession + "\n" +
                "mTimeOfVideo =          " + mTimeOfVideo + "\n" +
                "mError =                " + mError + "\n" +
                "mTimeOfEvent =          " + mTimeOfEvent + "\n" +
                "mSeekTo =               " + mSeekTo + "\n" +
                "mHost =                 " + mHost + "\n" +
                "mHttpCode =             " + mHttpCode + "\n" +
                "mHttpOffset =           " + mHttpOffset + "\n" +
                "mIp =                   " + mIp + "\n" +
                "mUrl =                  " + mUrl + "\n" +
                "mDuration =             " + mDuration + "\n" +
                "mBitrate =              " + mBitrate + "\n" +
                "mFps =                  " + mFps + "\n" +
                "mWidth =                " + mWidth + "\n" +
                "mHeight =               " + mHeight + "\n" +
                "mVcodec =               " + mVcodec + "\n" +
                "mVcodeDecoder =         " + mVcodeDecoder + "\n" +
                "mAcodec =               " + mAcodec + "\n" +
                "mSessionCreateTime =    " + mSessionCreateTime + "\n" +
                "mWillPrepareTime =      " + mWillPrepareTime + "\n" +
                "mWillPrerollTime =      " + mWillPrerollTime + "\n" +
                "mWillSeekToTime =       " + mWillSeekToTime + "\n" +
                "mSeekToTargetTime =     " + mSeekToTargetTime + "\n" +
                "mWillShutDownTime =     " + mWillShutDownTime + "\n" +
                "mWillHttpOpenTime =     " + mWillHttpOpenTime + "\n" +
                "mWillHttpSeekTime =     " + mWillHttpSeekTime + "\n" +
                "mSeekDiff =             " + mSeekDiff + "\n" +
                "mExtraCount =           " + mExtraCount + "\n" +
                "mExtraString =          " + mExtraString + "\n" +
                "mContentLength =        " + mContentLength + "\n" +
                "mFileSize =             " + mFileSize + "\n" +
                "mSeekFlag =             " + mSeekFlag + "\n" +
                "mRetryParse =           " + mRetryParse + "\n" +
                "mFirstHttpFail =        " + mFirstHttpFail + "\n" +
                "mVdecFps =              " + mVdecFps + "\n" +
                "mVrenderFps =           " + mVrenderFps + "\n" +
                "mDropFrameRate =        " + mDropFrameRate + "\n" +
                "mTcpSpeed =             " + mTcpSpeed + "\n" +
                "mCpuName =              " + mCpuName + "\n" +
                "===========================================================================================\n" +
                "\n\n\n";

        return msg;
    }
}
