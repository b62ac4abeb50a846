/*
 * Holds the candidate video and audio streams for one playback and, when a local server can be
 * created, serves them through it as a proxy URL. The streams are picked lazily from their lists
 * on the first getVideoSource or getAudioSource call, using the expected ids and the config
 * params, and the pick is then cached. start() moves from idle to preparing and starts the server,
 * whose URL is stored together with the prepared state under mDataLock. stop() goes back to idle
 * and drops the server. Server errors and TS info reach the registered listeners only after
 * setLocalServerListener has linked this object to the server.
 */
package tv.danmaku.videoplayer.core.media.resource;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.api.media.resource.IAudioSource;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;
import tv.danmaku.videoplayer.core.api.media.resource.MediaConfigParams;
import tv.danmaku.videoplayer.core.api.media.resource.MetaData;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerTracker;
import tv.danmaku.videoplayer.core.media.remux.ILocalServer;
import tv.danmaku.videoplayer.core.media.remux.LocalServerManager;

public class MediaSource implements IMediaSource, ILocalServer.OnErrorListener, ILocalServer.OnTSInfoListener {
    private static final String TAG = "MediaSource";

    /**
     * Error is set only when startServer throws. From error, start() does nothing until stop()
     * resets the state to idle.
     */
    private enum State {
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_ERROR
    }

    private int mExpectedVideoId;
    private int mExpectedAudioId;
    private MetaData mMetaData;
    private VideoSource mVideoSource;
    private AudioSource mAudioSource;
    private List<VideoSource> mVideoList;
    private List<AudioSource> mAudioList;

    private boolean mUseProxy;
    private MediaConfigParams mConfigParams = new MediaConfigParams();
    /**
     * Volatile so that a reset by stop() on another thread is seen by the recheck in
     * startLocalServer.
     */
    private volatile State mState = State.STATE_IDLE;
    private ILocalServer mLocalServer;
    private String mProxyUrl;
    /**
     * Held while the proxy URL is stored and the state becomes prepared, and while getUrl reads
     * that URL.
     */
    private final Object mDataLock = new Object();
    private AndroidMediaPlayerTracker mMediaPlayerTracker;
    private IMediaPlayer.OnTrackerListener mTrackerListener;
    private IMediaSource.OnErrorListener mErrorListener = null;
    private IMediaSource.OnTSInfoListener mTsInfoListener = null;
    private boolean hasSetLocalServerListener = false;

    public MediaSource(VideoSource videoSource, AudioSource audioSource) {
        mVideoSource = videoSource;
        mAudioSource = audioSource;
        mUseProxy = false;
        // Only this constructor creates the server at once; the no-argument one leaves it to the
        // first getUrl, isPrepared or start call.
        createLocalServer();
    }

    public MediaSource() {
        mVideoSource = null;
        mAudioSource = null;
        mUseProxy = false;
    }

    /**
     * Synchronized on this so that concurrent callers create at most one server. If the factory
     * returns null, getUrl gives the direct video URL, isPrepared reports true and start goes
     * straight to prepared.
     */
    private void createLocalServer() {
        synchronized (this) {
            if (mLocalServer == null) {
                mLocalServer = LocalServerManager.createLocalServer(this);
            }
        }
    }

    public void addVideoSource(VideoSource source) {
        if (mVideoList == null) {
            mVideoList = new ArrayList<>();
        }
        mVideoList.add(source);
    }

    public void addAudioSource(AudioSource source) {
        if (mAudioList == null) {
            mAudioList = new ArrayList<>();
        }
        mAudioList.add(source);
    }

    /**
     * This query and the next two return 0 or an empty string when no server exists, for example
     * after stop().
     */
    @Override
    public int getBufferingReason() {
        if (mLocalServer != null) {
            return mLocalServer.getBufferingReason();
        }
        return 0;
    }

    @Override
    public String getPlayDumpInfo() {
        if (mLocalServer != null) {
            return mLocalServer.getPlayDumpInfo();
        }
        return "";
    }

    @Override
    public long getTcpSpeed() {
        if (mLocalServer != null) {
            return mLocalServer.getTcpSpeed();
        }
        return 0;
    }

    /**
     * After stop() has cleared the server, this call creates a new one. Before the source is
     * prepared it returns an empty string, so callers should check isPrepared first.
     */
    @Override
    public String getUrl() {
        createLocalServer();
        if (mLocalServer == null) {
            return getVideoSource().getUrl();
        }
        if (mState == State.STATE_PREPARED) {
            synchronized (mDataLock) {
                return mProxyUrl;
            }
        }
        return "";
    }

    @Override
    public boolean isPrepared() {
        createLocalServer();
        return mLocalServer == null || mState == State.STATE_PREPARED;
    }

    @Override
    public void onError(String origin, int errorCode, String errorMsg) {
        if (mErrorListener != null) {
            mErrorListener.onError(origin, errorCode, errorMsg);
        }
    }

    @Override
    public void onTSInfo(String url, int width, long duration) {
        if (mTsInfoListener != null) {
            mTsInfoListener.onTSInfo(url, width, duration);
        }
    }

    @Override
    public void onTsEnd(String url, int width, int mis1, int mis2) {
        if (mTsInfoListener != null) {
            mTsInfoListener.onTsEnd(url, width, mis1, mis2);
        }
    }

    @Override
    public void seekTo(long msec) {
        if (mLocalServer != null) {
            mLocalServer.seekTo(msec);
        }
    }

    @Override
    public void setLocalServerListener() {
        // The listeners are registered once; any later call only logs and returns.
        if (mLocalServer == null || hasSetLocalServerListener) {
            BLog.d(TAG, "setLocalServerListener fault," + " mLocalServer == null: " + (mLocalServer == null)
                    + ", hasSetLocalServerListener is: " + hasSetLocalServerListener);
            return;
        }
        mLocalServer.setOnErrorListener(this);
        mLocalServer.setOnTSInfoListener(this);
        hasSetLocalServerListener = true;
    }

    /**
     * Only the first call has an effect, because later calls find the tracker already built and
     * ignore their listener.
     */
    public void setOnTrackerListener(IMediaPlayer.OnTrackerListener listener) {
        if (mMediaPlayerTracker == null) {
            mTrackerListener = listener;
            mMediaPlayerTracker = new AndroidMediaPlayerTracker(this, mTrackerListener);
        }
    }

    @Override
    public void setPlayBackRate(float speed) {
        if (mLocalServer != null) {
            mLocalServer.setPlayBackRate(speed);
        }
    }

    @Override
    public void setPlayProgress(String videoName, long curPos, long totalDuration) {
        if (mLocalServer != null) {
            mLocalServer.setPlayProgress(videoName, curPos, totalDuration);
        }
    }

    @Override
    public void start() {
        // Repeated calls are ignored until stop() sets the state back to idle.
        if (mState != State.STATE_IDLE) {
            return;
        }
        createLocalServer();
        if (mLocalServer != null) {
            mState = State.STATE_PREPARING;
            mUseProxy = true;
            startLocalServer();
        } else {
            mState = State.STATE_PREPARED;
        }
    }

    @Override
    public void stop() {
        if (mState == State.STATE_IDLE) {
            return;
        }
        // Setting idle before stopping the server makes a startLocalServer still in progress
        // discard the URL it gets back. Clearing the error listener first keeps errors raised
        // during shutdown from reaching this object.
        mState = State.STATE_IDLE;
        if (mLocalServer != null) {
            long start = System.currentTimeMillis();
            mLocalServer.setOnErrorListener(null);
            mLocalServer.stopServer();
            BLog.d(TAG, "stopServer cost: " + (System.currentTimeMillis() - start));
        }
        mLocalServer = null;
    }

    @Override
    public AudioSource getAudioSource() {
        // The choice is made once and cached. Only sources whose id equals mExpectedAudioId are
        // eligible, or every source when that id is 0. The first eligible source with the wanted
        // format wins; if none has it, the last eligible one is kept. For example, with id 0,
        // Dolby off and the list [Dolby id 1, AAC id 2], the result is AAC id 2. If no source is
        // eligible the result is null, and the search runs again on the next call.
        if (mAudioSource == null && mAudioList != null && !mAudioList.isEmpty()) {
            IAudioSource.Format format = IAudioSource.Format.FORMAT_AAC;
            if (mConfigParams.mDolbyEnabled) {
                format = IAudioSource.Format.FORMAT_DOLBY;
            }
            AudioSource selected = null;
            for (AudioSource source : mAudioList) {
                if (mExpectedAudioId != 0 && mExpectedAudioId != source.getId()) {
                    continue;
                }
                if (source.getFormat() == format) {
                    selected = source;
                    break;
                }
                selected = source;
            }
            mAudioSource = selected;
        }
        return mAudioSource;
    }

    //优先选取与目标一致的清晰度，其次选取最接近的较低清晰度，最后选取最接近的较高清晰度
    private VideoSource findTargetVideoSource(int target) {
        int higherId = Integer.MAX_VALUE;
        int minId = -1;
        VideoSource higher = null;
        VideoSource min = null;
        VideoSource equal = null;
        IVideoSource.Codec preferCodec = IVideoSource.Codec.CODEC_H264;
        // H.265 is preferred only when both HEVC flags are set.
        if (mConfigParams.mHevcEnabled && mConfigParams.mHlsHevcEnabled) {
            preferCodec = IVideoSource.Codec.CODEC_H265;
        }
        // A same-id source with the preferred codec ends the loop at once. A same-id source with
        // another codec is kept, but the search goes on and a later match can replace it. For
        // example, with target 64, ids 16, 32, 80 and 112 and no match, 32 is returned; with only
        // 80 and 112, the result is 80.
        for (VideoSource source : mVideoList) {
            int curId = source.getId();
            if (curId == target) {//码率一致优先选取优选的编码格式，其次选取非优选编码格式
                if (source.getCodec() == preferCodec) {
                    equal = source;
                    break;
                } else {
                    equal = source;
                    continue;
                }
            }
            // curId must be strictly below higherId, so a later source with the same id as the
            // current pick is not considered and the first one listed stays.
            if (curId > target && curId < higherId) {
                if (source.getCodec() == preferCodec
                        || higher == null
                        || higher.getId() > curId) {
                    higher = source;
                }
                higherId = curId;
                continue;
            }
            if (curId < target && curId > minId) {
                if (source.getCodec() == preferCodec
                        || min == null
                        || min.getId() < curId) {
                    min = source;
                }
                minId = curId;
            }
        }
        //优先返回相同的码率
        if (equal != null) {
            return equal;
        }
        //其次返回低码率
        if (min != null) {
            return min;
        }
        //高码率
        return higher;
    }

    @Override
    public VideoSource getVideoSource() {
        // The choice is not redone, so the expected id and the config params must be set before
        // the first call. With the default expected id 0 and only positive ids, nothing is equal
        // or lower, so the lowest id is picked.
        if (mVideoSource == null && mVideoList != null && !mVideoList.isEmpty()) {
            mVideoSource = findTargetVideoSource(mExpectedVideoId);
            if (mVideoSource != null) {
                BLog.ifmt(TAG, "find video: qn= %d, codec= %s", mVideoSource.getId(), mVideoSource.getCodec().toString());
            }
        }
        return mVideoSource;
    }

    @Override
    public long getDuration() {
        // This getter, getFrameRate and getVideoFormat read the field directly. Until a source is
        // passed in or chosen by getVideoSource, they return 0, "0" or an unknown format.
        return mVideoSource != null ? mVideoSource.getDuration() : 0;
    }

    public int getExpectedAudioId() {
        return mExpectedAudioId;
    }

    public int getExpectedVideoId() {
        return mExpectedVideoId;
    }

    @Override
    public String getFrameRate() {
        return mVideoSource != null ? mVideoSource.getFrameRate() : "0";
    }

    @Override
    public MediaConfigParams getMediaConfigParams() {
        return mConfigParams;
    }

    @Nullable
    public AndroidMediaPlayerTracker getMediaPlayerTracker() {
        return mMediaPlayerTracker;
    }

    @Override
    public MetaData getMetaData() {
        return mMetaData;
    }

    @Override
    public IVideoSource.Format getVideoFormat() {
        return mVideoSource != null ? mVideoSource.getFormat() : IVideoSource.Format.FORMAT_UNKNOWN;
    }

    public void setExpectedAudioId(int expectedAudioId) {
        mExpectedAudioId = expectedAudioId;
    }

    public void setExpectedVideoId(int expectedVideoId) {
        mExpectedVideoId = expectedVideoId;
    }

    public void setMediaConfigParams(MediaConfigParams configParams) {
        mConfigParams = configParams;
    }

    public void setMetaData(MetaData metaData) {
        mMetaData = metaData;
    }

    @Override
    public void setOnErrorListener(IMediaSource.OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnTsInfoListener(IMediaSource.OnTSInfoListener listener) {
        mTsInfoListener = listener;
    }

    @Override
    public String toString() {
        return "MediaSource{" +
                "mExpectedVideoId=" + mExpectedVideoId +
                ", mExpectedAudioId=" + mExpectedAudioId +
                ", mMetaData=" + mMetaData +
                ", mVideoSource=" + mVideoSource +
                ", mAudioSource=" + mAudioSource +
                ", mVideoList=" + mVideoList +
                ", mAudioList=" + mAudioList +
                ", mConfigParams=" + mConfigParams +
                '}';
    }

    @Override
    public boolean useProxy() {
        return mUseProxy;
    }

    private void startLocalServer() {
        // Proceeds only while preparing, which start() sets just before calling this method.
        if (mState != State.STATE_PREPARING) {
            BLog.w(TAG, "state error: mState: " + mState);
            return;
        }
        if (mLocalServer == null) {
            return;
        }
        try {
            BLog.i(TAG, "startServer...");
            // The tracker hooks run around startServer only when setOnTrackerListener has created
            // a tracker.
            if (getMediaPlayerTracker() != null) {
                getMediaPlayerTracker().onLocalServerStarting();
            }
            String proxyUrl = mLocalServer.startServer();
            if (getMediaPlayerTracker() != null) {
                getMediaPlayerTracker().onLocalServerStarted();
            }
            // stop() may have reset the state while startServer ran; in that case the URL is
            // dropped and the state stays idle.
            if (mState != State.STATE_PREPARING) {
                BLog.w(TAG, "startServer end, but state invalid: " + mState);
                return;
            }
            synchronized (mDataLock) {
                mProxyUrl = proxyUrl;
                mState = State.STATE_PREPARED;
            }
            BLog.i(TAG, "startServer end, mProxyUrl: " + mProxyUrl);
        } catch (IOException e) {
            // After an IOException the state stays error, so further start() calls do nothing
            // until stop() is called.
            mState = State.STATE_ERROR;
            e.printStackTrace();
        }
    }
}
