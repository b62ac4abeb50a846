// Stand-in for the ijk player engine's player item: one media to play (asset, config, start position) that can preload, written from its callers.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

/**
 * What a player plays. The item knows its asset and config; once started it "loads" ahead of the
 * play position, as far as its buffer holds. Scheme 1 is a live stream: it has no end.
 */
public class IjkMediaPlayerItem {
    public static final int SCHEME_LIVE = 1;

    public enum PlayerItemPriority {
        PLAYER_FOR_CURRENT_PRIORITY,
        PRIORITY_1,
        PRIORITY_2,
        PRIORITY_3,
        PRIORITY_4,
        PRIORITY_5,
        PRIORITY_6,
        PRIORITY_7
    }

    /**
     * Asked by the engine when the current asset cannot be loaded.
     */
    public interface IjkMediaPlayerItemAssetUpdateListener {
        IjkMediaAsset onAssetUpdate(IjkAssetUpdateReason reason);

        /**
         * May replace a URL before it is loaded over a metered network; null keeps it.
         */
        default String onMeteredNetworkUrlHook(String url, IjkNetworkUtils.NetWorkType type) {
            return null;
        }
    }

    /** Buffer when the config gives none: 30 s ahead of the play position. */
    private static final long DEFAULT_BUFFER_MS = 30_000L;

    private final Context mContext;
    private final Looper mLooper;
    private final int mScheme;
    private IjkMediaAsset mAsset;
    private IjkMediaConfigParams mConfig;
    private IjkMediaPlayerItemAssetUpdateListener mAssetUpdateListener;
    private IMediaPlayer.OnTrackerListener mTrackerListener;
    private PlayerItemPriority mPriority = PlayerItemPriority.PRIORITY_7;
    private int mBufferWhenIdle;
    private long mPlayPosition;
    private int mCurQn;
    private int mCurAudioId;
    private boolean mStarted;
    private long mStartedAt;
    private boolean mReleased;
    private int mExpectLatency;
    private String mTrackerSession;
    private String mTrackerFrom;

    public IjkMediaPlayerItem(IjkLibLoader libLoader, Context context, Looper looper, int scheme) {
        mContext = context;
        mLooper = looper;
        mScheme = scheme;
    }

    public void init(IjkMediaAsset asset, IjkMediaConfigParams config) {
        mAsset = asset;
        mConfig = config != null ? config : new IjkMediaConfigParams();
        mCurQn = asset != null ? asset.getDefaultVideoId() : 0;
        mCurAudioId = asset != null ? asset.getDefaultAudioId() : 0;
        if (mPlayPosition == 0 && mConfig.mStartOfPostion > 0) {
            mPlayPosition = mConfig.mStartOfPostion;
        }
    }

    public void initIjkMediaPlayerTracker(String session, int trackerMode, String extra, int extraInt,
                                          String reportFrom, int flag, long cid, String buvid) {
        initIjkMediaPlayerTracker(session, trackerMode, extra, extraInt, reportFrom, flag, cid, buvid, null);
    }

    public void initIjkMediaPlayerTracker(String session, int trackerMode, String extra, int extraInt,
                                          String reportFrom, int flag, long cid, String buvid, String resourceFrom) {
        mTrackerSession = session;
        mTrackerFrom = resourceFrom;
    }

    public void setAssetUpdateListener(IjkMediaPlayerItemAssetUpdateListener listener) {
        mAssetUpdateListener = listener;
    }

    public void setOnTrackerListener(IMediaPlayer.OnTrackerListener listener) {
        mTrackerListener = listener;
    }

    public void setPlayerItemPriority(PlayerItemPriority priority, int bufferWhenIdle) {
        mPriority = priority;
        mBufferWhenIdle = bufferWhenIdle;
    }

    public void setPlayPosition(long position) {
        mPlayPosition = Math.max(0, position);
    }

    public void setExpectLatency(int latency, int enable, int flag) {
        mExpectLatency = enable != 0 ? latency : 0;
    }

    public void addMediaAssetStream(IjkMediaAsset.MediaAssetStream stream) {
        if (mAsset != null && stream != null) {
            mAsset.addStream(stream);
        }
    }

    /** Starts loading ahead of the play position. */
    public void start() {
        if (mReleased || mStarted) {
            return;
        }
        mStarted = true;
        mStartedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        mStarted = false;
    }

    public void reset() {
        mStarted = false;
        mPlayPosition = mConfig != null ? mConfig.mStartOfPostion : 0;
    }

    public void release() {
        mReleased = true;
        mStarted = false;
    }

    /**
     * Frames skipped to catch up with a live stream; the stand-in engine never skips any.
     */
    public long getLiveSkipFrameCount() {
        return 0;
    }

    public int getCurQn() {
        return mCurQn;
    }

    /**
     * How much is loaded ahead of the play position: nothing before start, then what is left to
     * play, as far as the buffer reaches.
     */
    public long getPlayableDuration() {
        if (!mStarted || mReleased) {
            return 0;
        }
        long window = getBufferWindow();
        long duration = getDuration();
        if (duration <= 0) {
            return window;
        }
        return Math.max(0, Math.min(window, duration - mPlayPosition));
    }

    // ---- used by the engine

    IjkMediaAsset getAsset() {
        return mAsset;
    }

    IjkMediaConfigParams getConfig() {
        return mConfig != null ? mConfig : new IjkMediaConfigParams();
    }

    long getPlayPosition() {
        return mPlayPosition;
    }

    boolean isLive() {
        return mScheme == SCHEME_LIVE;
    }

    boolean isReleased() {
        return mReleased;
    }

    void setCurQn(int qn) {
        mCurQn = qn;
    }

    int getCurAudioId() {
        return mCurAudioId;
    }

    void setCurAudioId(int id) {
        mCurAudioId = id;
    }

    IMediaPlayer.OnTrackerListener getTrackerListener() {
        return mTrackerListener;
    }

    IjkMediaPlayerItemAssetUpdateListener getAssetUpdateListener() {
        return mAssetUpdateListener;
    }

    IjkMediaAsset.MediaAssetStream getVideoStream() {
        return mAsset != null ? mAsset.findVideoStream(mCurQn) : null;
    }

    IjkMediaAsset.MediaAssetStream getAudioStream() {
        return mAsset != null ? mAsset.findAudioStream(mCurAudioId) : null;
    }

    /** The first URL of the playing stream, or null. */
    String getUrl() {
        IjkMediaAsset.MediaAssetStream stream = getVideoStream();
        if (stream == null || stream.getMediaAssertSegments().isEmpty()) {
            return null;
        }
        return stream.getMediaAssertSegments().get(0).getUrl();
    }

    /** Play length in ms, 0 for live or when unknown. */
    long getDuration() {
        if (isLive()) {
            return 0;
        }
        IjkMediaAsset.MediaAssetStream stream = getVideoStream();
        return stream != null ? stream.getPlayDuration() : 0;
    }

    int getBandWidth() {
        IjkMediaAsset.MediaAssetStream video = getVideoStream();
        IjkMediaAsset.MediaAssetStream audio = getAudioStream();
        return (video != null ? video.getBandWidth() : 0) + (audio != null ? audio.getBandWidth() : 0);
    }

    /** How far ahead the buffer reaches, in ms: its size in bytes at the stream's bandwidth. */
    long getBufferWindow() {
        IjkMediaConfigParams config = getConfig();
        int bandWidth = getBandWidth();
        if (config.mPlayerMaxBufferSize > 0 && bandWidth > 0) {
            return config.mPlayerMaxBufferSize * 8000L / bandWidth;
        }
        return DEFAULT_BUFFER_MS;
    }

    @Override
    public String toString() {
        return "IjkMediaPlayerItem(qn=" + mCurQn + ", scheme=" + mScheme + ", priority=" + mPriority + ")";
    }
}
