// Stand-in for the ijk player engine (native, not served by any registry): a clock-driven player state machine written from its callers; it decodes nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Plays an item or a URL by the clock: prepareAsync prepares shortly after on the thread that
 * made the player, start/pause/seekTo move a position that advances with the clock at the set
 * speed, and the player completes when the position reaches the duration. The duration comes
 * from the item's asset (segment lengths, or size over bandwidth), or else from the http server's
 * answer (streamLength); a live item, or a plain URL whose server tells none, has none and plays on.
 * The video size is the standard size of the playing quality.
 */
public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** Decoders reported by getVideoDecoder(). */
    private static final int DECODER_AVCODEC = 1;
    private static final int DECODER_MEDIACODEC = 2;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_ERROR = -1;
    private static final int STATE_RELEASED = -2;

    /** onInfo what of a state change: extra is the new state (3 prepared, 4 started, 5 paused, 6 completed, 7 stopped). */
    private static final int MEDIA_INFO_STATE_CHANGED = 10105;
    private static final long PREPARE_DELAY_MS = 100L;
    private static final long TICK_MS = 250L;

    public interface OnSeiDataWriteListener {
        int onSeiDataWrite(IMediaPlayer mp, byte[] data, int size, long pts, long dts);
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public static class IjkMediaPlayerBuildParams {
        Context mContext;
        IjkLibLoader mLibLoader;
        boolean mNeedNoUIActivity;
        boolean mEnableExternalRender;

        public IjkMediaPlayerBuildParams setContext(Context context) {
            mContext = context;
            return this;
        }

        public IjkMediaPlayerBuildParams setLibLoader(IjkLibLoader libLoader) {
            mLibLoader = libLoader;
            return this;
        }

        public IjkMediaPlayerBuildParams setNeedNoUIActivity(boolean need) {
            mNeedNoUIActivity = need;
            return this;
        }

        public IjkMediaPlayerBuildParams setEnableExternalRender(boolean enable) {
            mEnableExternalRender = enable;
            return this;
        }
    }

    private final Handler mHandler;
    private final Map<String, String> mOptions = new HashMap<>();
    private int mState = STATE_IDLE;
    private IjkMediaPlayerItem mItem;
    private String mDataSource;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    private boolean mScreenOnWhilePlaying;
    private boolean mLooping;
    private boolean mAudioOnly;
    private boolean mRenderStarted;
    private boolean mStartOnPrepared;
    private float mSpeed = 1.0f;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;
    private long mDuration;
    /** Position at mBaseTime; while started, the position runs on from there. */
    private long mBasePosition;
    private long mBaseTime;
    private long mSeekLoadDuration;
    private int mLiveDelay;
    private boolean mDashAuto;
    private int mSwitchTargetQn;
    private int mMirror;
    private IjkAudioFilterParams mAudioFilters;
    private OnSeiDataWriteListener mSeiDataWriteListener;
    private OnNativeInvokeListener mNativeInvokeListener;
    private OnReportStartQnListener mReportStartQnListener;
    private OnUseDefaultQnListener mUseDefaultQnListener;

    private final Runnable mPrepareTask = this::onPreparedByEngine;
    private final Runnable mTickTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public IjkMediaPlayer(IjkMediaPlayerBuildParams params) {
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public IjkMediaPlayer(IjkLibLoader libLoader, Context context) {
        this(new IjkMediaPlayerBuildParams().setContext(context).setLibLoader(libLoader));
    }

    // ------------------------------------------------------------------ options and sources

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            mStartOnPrepared = !"0".equals(value);
        }
    }

    public void nativeSetLogLevel(int level) {
        mOptions.put("log-level", String.valueOf(level));
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri != null ? uri.toString() : null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        setDataSource("fd:" + fd);
    }

    @Override
    public void setDataSource(String path) {
        checkNotReleased();
        mItem = null;
        mDataSource = path;
        mState = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return mItem != null ? mItem.getUrl() : mDataSource;
    }

    public void setIjkMediaPlayerItem(IjkMediaPlayerItem item) {
        checkNotReleased();
        mItem = item;
        mDataSource = item != null ? item.getUrl() : null;
        mState = STATE_INITIALIZED;
    }

    public IjkMediaPlayerItem getIjkMediaPlayerItem() {
        return mItem;
    }

    /**
     * Swaps in another item on a prepared player; it prepares and, if the player was playing or
     * the item says so, plays from the item's position.
     */
    public void replaceCurrentItem(IjkMediaPlayerItem item) {
        checkNotReleased();
        boolean wasPlaying = mState == STATE_STARTED;
        mHandler.removeCallbacks(mTickTask);
        mItem = item;
        mDataSource = item != null ? item.getUrl() : null;
        mStartOnPrepared |= wasPlaying;
        prepareAsync();
    }

    public void insertIjkMediaPlayerItem(IjkMediaPlayerItem item, IjkMediaPlayerItem after) {
        if (item != null) {
            item.start();
        }
    }

    public int cancelIjkMediaPlayerItem(IjkMediaPlayerItem item) {
        if (item == null) {
            return -1;
        }
        item.stop();
        return 0;
    }

    public void removeIjkMediaPlayerItem(IjkMediaPlayerItem item) {
        if (item == null || item != mItem) {
            return;
        }
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mTickTask);
        mBasePosition = currentPosition();
        mItem = null;
        mState = STATE_IDLE;
    }

    // ------------------------------------------------------------------ state machine

    @Override
    public void prepareAsync() {
        checkNotReleased();
        if (mItem == null && mDataSource == null) {
            throw new IllegalStateException("prepareAsync() without a data source");
        }
        mState = STATE_PREPARING;
        notifyState();
        mRenderStarted = false;
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.postDelayed(mPrepareTask, PREPARE_DELAY_MS);
    }

    private void onPreparedByEngine() {
        if (mState != STATE_PREPARING) {
            return;
        }
        IjkMediaPlayerItem item = mItem;
        if (item != null && item.isReleased()) {
            mState = STATE_ERROR;
            if (!notifyOnError(MEDIA_ERROR_UNKNOWN, 0)) {
                notifyOnCompletion();
            }
            return;
        }
        mDuration = item != null ? item.getDuration() : 0;
        if (mDuration == 0 && (item == null || !item.isLive())) {
            mDuration = streamLength(getDataSource());
        }
        mBasePosition = item != null ? clamp(item.getPlayPosition()) : 0;
        mBaseTime = SystemClock.elapsedRealtime();
        mState = STATE_PREPARED;
        if (item != null) {
            item.start();
        }
        notifyOnVideoSizeChanged(getVideoWidth(), getVideoHeight(), 1, 1);
        if (item != null && mReportStartQnListener != null) {
            mReportStartQnListener.onReportStartQn(this, item.getCurQn());
        }
        notifyOnPrepared();
        notifyState();
        boolean startOnPrepared = mStartOnPrepared || (item != null && item.getConfig().mStartOnPrepared);
        if (startOnPrepared && mState == STATE_PREPARED) {
            start();
        }
    }

    @Override
    public void start() {
        checkNotReleased();
        if (mState == STATE_COMPLETED) {
            mBasePosition = 0;
        } else if (mState != STATE_PREPARED && mState != STATE_PAUSED && mState != STATE_STARTED) {
            return;
        }
        if (mState != STATE_STARTED) {
            mBaseTime = SystemClock.elapsedRealtime();
            mState = STATE_STARTED;
            notifyOnPlayerClockChangedListener(mSpeed, mBasePosition);
            notifyState();
        }
        if (!mRenderStarted) {
            mRenderStarted = true;
            final Bundle bundle = new Bundle();
            bundle.putLong("timestamp", System.currentTimeMillis());
            mHandler.post(() -> {
                if (mState == STATE_STARTED || mState == STATE_PAUSED) {
                    notifyOnInfo(MEDIA_INFO_AUDIO_RENDERING_START, 0, bundle);
                    if (!mAudioOnly) {
                        notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0, bundle);
                    }
                }
            });
        }
        scheduleTick();
    }

    @Override
    public void pause() {
        if (mState != STATE_STARTED) {
            return;
        }
        mBasePosition = currentPosition();
        mBaseTime = SystemClock.elapsedRealtime();
        mState = STATE_PAUSED;
        mHandler.removeCallbacks(mTickTask);
        notifyOnPlayerClockChangedListener(0.0f, mBasePosition);
        notifyState();
    }

    @Override
    public void stop() {
        if (mState == STATE_RELEASED) {
            return;
        }
        mBasePosition = currentPosition();
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mTickTask);
        mState = STATE_STOPPED;
        notifyState();
    }

    public void seekTo(long msec, boolean accurate) {
        seekTo(msec);
    }

    @Override
    public void seekTo(long msec) {
        if (mState != STATE_PREPARED && mState != STATE_STARTED && mState != STATE_PAUSED
                && mState != STATE_COMPLETED) {
            if (mItem != null) {
                mItem.setPlayPosition(msec);
            }
            return;
        }
        long from = currentPosition();
        mBasePosition = clamp(msec);
        mBaseTime = SystemClock.elapsedRealtime();
        mSeekLoadDuration = Math.abs(mBasePosition - from);
        if (mState == STATE_COMPLETED) {
            mState = STATE_PAUSED;
        }
        mHandler.post(() -> {
            notifyOnSeekComplete();
            notifyOnPlayerClockChangedListener(mState == STATE_STARTED ? mSpeed : 0.0f, currentPosition());
        });
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mTickTask);
        mItem = null;
        mDataSource = null;
        mDuration = 0;
        mBasePosition = 0;
        mRenderStarted = false;
        mState = STATE_IDLE;
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mTickTask);
        mState = STATE_RELEASED;
        mItem = null;
        mSurface = null;
        mSurfaceHolder = null;
        resetListeners();
        mSeiDataWriteListener = null;
        mNativeInvokeListener = null;
        mReportStartQnListener = null;
        mUseDefaultQnListener = null;
    }

    /** Tells the listeners the state the player is now in, as the engine does on each change. */
    private void notifyState() {
        notifyOnInfo(MEDIA_INFO_STATE_CHANGED, mState, null);
    }

    private void scheduleTick() {
        mHandler.removeCallbacks(mTickTask);
        mHandler.postDelayed(mTickTask, TICK_MS);
    }

    /** While playing: report buffering and finish at the end. */
    private void tick() {
        if (mState != STATE_STARTED) {
            return;
        }
        long position = currentPosition();
        if (mDuration > 0) {
            long buffered = Math.min(mDuration, position + getBufferWindow());
            notifyOnBufferingUpdate((int) (buffered * 100 / mDuration));
            if (position >= mDuration) {
                if (mLooping) {
                    mBasePosition = 0;
                    mBaseTime = SystemClock.elapsedRealtime();
                } else {
                    mBasePosition = mDuration;
                    mState = STATE_COMPLETED;
                    notifyOnPlayerClockChangedListener(0.0f, mDuration);
                    notifyOnCompletion();
                    notifyState();
                    return;
                }
            }
        }
        scheduleTick();
    }

    private long currentPosition() {
        if (mState != STATE_STARTED) {
            return mBasePosition;
        }
        long elapsed = SystemClock.elapsedRealtime() - mBaseTime;
        return clamp(mBasePosition + (long) (elapsed * mSpeed));
    }

    /**
     * The play length of an http stream whose length the item doesn't tell, as its server gives it (the
     * X-Content-Duration header, in seconds, of a HEAD request), where a real engine reads it from the stream's
     * header; 0 (plays on) when the server gives none.
     */
    private static long streamLength(String url) {
        if (url == null || !url.startsWith("http")) {
            return 0;
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod("HEAD");
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try {
                String seconds = c.getHeaderField("X-Content-Duration");
                return seconds == null ? 0 : (long) (Double.parseDouble(seconds) * 1000);
            } finally {
                c.disconnect();
            }
        } catch (java.io.IOException | RuntimeException e) {
            return 0;
        }
    }

    private long clamp(long position) {
        if (position < 0) {
            return 0;
        }
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    private long getBufferWindow() {
        return mItem != null ? mItem.getBufferWindow() : 0;
    }

    private void checkNotReleased() {
        if (mState == STATE_RELEASED) {
            throw new IllegalStateException("player released");
        }
    }

    // ------------------------------------------------------------------ facts

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public boolean isPlayable() {
        return mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_COMPLETED;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition();
    }

    public long getRealCurrentPosition() {
        return currentPosition();
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        mBasePosition = currentPosition();
        mBaseTime = SystemClock.elapsedRealtime();
        mSpeed = speed;
        if (mState == STATE_STARTED) {
            notifyOnPlayerClockChangedListener(mSpeed, mBasePosition);
        }
    }

    public float getSpeed(float defaultSpeed) {
        return mSpeed > 0 ? mSpeed : defaultSpeed;
    }

    /**
     * The standard frame size of the playing quality; 0 while nothing is prepared or for audio.
     */
    @Override
    public int getVideoWidth() {
        return isPlayable() && !mAudioOnly ? QualitySize.width(currentQn()) : 0;
    }

    @Override
    public int getVideoHeight() {
        return isPlayable() && !mAudioOnly ? QualitySize.height(currentQn()) : 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    private int currentQn() {
        return mItem != null ? mItem.getCurQn() : 0;
    }

    /** How far the playing stream is loaded ahead of the position, in ms. */
    public long getVideoCachedDuration() {
        if (!isPlayable()) {
            return 0;
        }
        long ahead = getBufferWindow();
        return mDuration > 0 ? Math.max(0, Math.min(ahead, mDuration - currentPosition())) : ahead;
    }

    public long getAudioCachedDuration() {
        return getVideoCachedDuration();
    }

    public long getBufferingVideoCachedDuration() {
        return getVideoCachedDuration();
    }

    public long getVideoCachedBytes() {
        IjkMediaAsset.MediaAssetStream stream = mItem != null ? mItem.getVideoStream() : null;
        return stream != null ? getVideoCachedDuration() * stream.getBandWidth() / 8000L : 0;
    }

    public long getAudioCachedBytes() {
        IjkMediaAsset.MediaAssetStream stream = mItem != null ? mItem.getAudioStream() : null;
        return stream != null ? getAudioCachedDuration() * stream.getBandWidth() / 8000L : 0;
    }

    public long getAsyncStatisticBufForwards() {
        return getVideoCachedBytes() + getAudioCachedBytes();
    }

    public long getBitRate() {
        return mItem != null ? mItem.getBandWidth() : 0;
    }

    /** Bytes per second read while loading; nothing is read while paused or stopped. */
    public long getTcpSpeed() {
        return mState == STATE_STARTED ? getBitRate() / 8 : 0;
    }

    public long getSeekLoadDuration() {
        return mSeekLoadDuration;
    }

    /** The stand-in draws no frames, so it renders none per second and drops none. */
    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public float getDropFrameRate() {
        return 0f;
    }

    public long getVideoRenderErrorCode() {
        return 0;
    }

    public long getPlayerErrorCode() {
        return mState == STATE_ERROR ? MEDIA_ERROR_UNKNOWN : 0;
    }

    public int getVideoDecoder() {
        boolean hw = mItem != null && mItem.getConfig().mEnableHwCodec;
        return hw ? DECODER_MEDIACODEC : DECODER_AVCODEC;
    }

    public String getTrackerUrl(boolean backup) {
        return getDataSource();
    }

    /**
     * The DASH streams of the item: their counts, the video quality ids and the playing one.
     */
    public Bundle getDashStreamInfo() {
        if (mItem == null || mItem.getAsset() == null) {
            return null;
        }
        List<Integer> videoIds = new ArrayList<>();
        int audioCount = 0;
        for (IjkMediaAsset.MediaAssetStream stream : mItem.getAsset().getStreams()) {
            if (stream.getStreamType() == IjkMediaAsset.StreamType.DASH_AUDIO) {
                audioCount++;
            } else if (!videoIds.contains(stream.getQualityId())) {
                videoIds.add(stream.getQualityId());
            }
        }
        int[] ids = new int[videoIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = videoIds.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("video_id_array", ids);
        bundle.putInt("video_stream_nb", ids.length);
        bundle.putInt("audio_stream_nb", audioCount);
        bundle.putInt("cur_video_id", mItem.getCurQn());
        return bundle;
    }

    @Override
    public IjkTrackInfo[] getTrackInfo() {
        if (mItem == null || !isPlayable()) {
            return null;
        }
        List<IjkTrackInfo> tracks = new ArrayList<>();
        IjkMediaAsset.MediaAssetStream video = mItem.getVideoStream();
        if (video != null && !mAudioOnly) {
            Map<String, String> format = new HashMap<>();
            format.put("ijk-codec-name-ui", video.getVideoCodecType().name().toLowerCase());
            tracks.add(new IjkTrackInfo(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO, format));
        }
        IjkMediaAsset.MediaAssetStream audio = mItem.getAudioStream();
        if (audio != null) {
            Map<String, String> format = new HashMap<>();
            format.put("ijk-codec-name-ui", audio.getAudioCodecType().name().toLowerCase());
            tracks.add(new IjkTrackInfo(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO, format));
        }
        return tracks.toArray(new IjkTrackInfo[0]);
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        boolean hw = getVideoDecoder() == DECODER_MEDIACODEC;
        info.mVideoDecoder = hw ? "MediaCodec" : "avcodec";
        info.mVideoDecoderImpl = hw ? "HW" : "SW";
        info.mAudioDecoder = "avcodec";
        info.mAudioDecoderImpl = "SW";
        if (mItem != null) {
            IjkMediaMeta meta = new IjkMediaMeta();
            IjkMediaAsset.MediaAssetStream video = mItem.getVideoStream();
            if (video != null) {
                meta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
                meta.mVideoStream.mCodecName = video.getVideoCodecType().name().toLowerCase();
                meta.mVideoStream.mBitrate = video.getBandWidth();
            }
            IjkMediaAsset.MediaAssetStream audio = mItem.getAudioStream();
            if (audio != null) {
                meta.mAudioStream = new IjkMediaMeta.IjkStreamMeta();
                meta.mAudioStream.mCodecName = audio.getAudioCodecType().name().toLowerCase();
                meta.mAudioStream.mBitrate = audio.getBandWidth();
            }
            info.mMeta = meta;
        }
        return info;
    }

    // ------------------------------------------------------------------ quality and streams

    public void setDashAuto(boolean auto) {
        mDashAuto = auto;
    }

    public void setDashAuto(boolean auto, int minQn, int maxQn) {
        mDashAuto = auto;
    }

    public void setDashAuto(boolean auto, int minQn, int maxQn, int qn) {
        mDashAuto = auto;
        if (!auto && qn > 0) {
            mSwitchTargetQn = qn;
        }
    }

    public void setSwitchNonAutoTargetQn(int qn) {
        mSwitchTargetQn = qn;
    }

    /** Switches the playing video stream to that quality if the asset has it. */
    public void switchDashVideoStream(int qn) {
        if (mItem == null || mItem.getAsset() == null) {
            return;
        }
        IjkMediaAsset.MediaAssetStream stream = mItem.getAsset().findVideoStream(qn);
        if (stream != null && stream.getQualityId() == qn) {
            mItem.setCurQn(qn);
            notifyOnVideoSizeChanged(getVideoWidth(), getVideoHeight(), 1, 1);
        }
    }

    public void switchDashAudioStream(String id) {
        if (mItem == null) {
            return;
        }
        try {
            mItem.setCurAudioId(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not an audio id of this item
        }
    }

    public void setAudioOnly(boolean audioOnly) {
        mAudioOnly = audioOnly;
    }

    public boolean isAudioOnly() {
        return mAudioOnly;
    }

    public void setAudioFilters(IjkAudioFilterParams params) {
        mAudioFilters = params;
    }

    public void setLiveDelayTime(int delay) {
        mLiveDelay = delay;
    }

    public void setMirror(int type, boolean mirror) {
        mMirror = mirror ? type + 1 : 0;
    }

    // ------------------------------------------------------------------ output

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        mSurface = sh != null ? sh.getSurface() : null;
    }

    public void setDisplaySync(SurfaceHolder sh) {
        setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        mSurfaceHolder = null;
    }

    public void setSurfaceSync(Surface surface) {
        setSurface(surface);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOnWhilePlaying = screenOn;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    // ------------------------------------------------------------------ listeners of the fork

    public void setOnSeiDataWriteListener(OnSeiDataWriteListener listener) {
        mSeiDataWriteListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        mNativeInvokeListener = listener;
    }

    public void setOnReportStartQnListener(OnReportStartQnListener listener) {
        mReportStartQnListener = listener;
    }

    public void setOnUseDefaultQnListener(OnUseDefaultQnListener listener) {
        mUseDefaultQnListener = listener;
    }

    /**
     * Standard frame sizes of the quality ids.
     */
    private static final class QualitySize {
        static int width(int qn) {
            int h = height(qn);
            return h == 0 ? 0 : h * 16 / 9;
        }

        static int height(int qn) {
            switch (qn) {
                case 6:
                    return 240;
                case 15:
                case 16:
                    return 360;
                case 32:
                    return 480;
                case 48:
                case 64:
                case 74:
                    return 720;
                case 80:
                case 112:
                case 116:
                    return 1080;
                case 120:
                case 125:
                case 126:
                    return 2160;
                case 127:
                    return 4320;
                default:
                    return 0;
            }
        }
    }
}
