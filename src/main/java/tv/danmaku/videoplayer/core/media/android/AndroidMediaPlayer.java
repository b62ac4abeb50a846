/*
 * Wraps AndroidCoreMediaPlayer behind the AbstractMediaPlayer API and registers itself for each of
 * the core player's callbacks. Those callbacks arrive in the on* methods, which first feed the
 * tracker from getMediaPlayerTracker and then forward to the base class's notify* methods. That
 * tracker exists only when the source is a MediaSource. Setup goes through a setDataSource
 * overload, optionally via an IMediaSource that also supplies the start position, the auto-start
 * flag and the config applied in preparePlayer. Play-state values reported through onInfo are
 * cached in mCurrentState, which setSpeed and start read so that a speed change is deferred while
 * paused. Many calls catch exceptions from the core player and either just log them or report an
 * error code through notifyError.
 */
package tv.danmaku.videoplayer.core.media.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bilibili.api.BiliConfig;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.AndroidCoreMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.videoplayer.core.api.log.PlayerLog;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.media.AbstractMediaPlayer;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;

/**
 * 封装AndroidCoreMediaPlayer，由于部分函数有返回值，不方便listener直接对应
 *
 * 使用tracker来负责打点上报
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnPlayerClockChangedListener, IMediaSource.OnErrorListener {
    public static final String TAG = AndroidMediaPlayer.class.getName();
    private Context mContext;
    private AndroidCoreMediaPlayer mMediaPlayer;
    /**
     * Path accepted by setDataSource(String). While it is non-null, later calls to that method
     * return early, until reset or resetPlayer clears it.
     */
    private String mDataSource = null;
    // 起播位置
    private long mStartPosition = 0;
    /**
     * When true, onPrepared calls start() itself. It is set from the IMediaSource config or from
     * setStartWhenPrepared.
     */
    private boolean mStartWhenPrepared = false;
    // 当前播放器的状态
    private int mCurrentState = 0;
    /**
     * Speed stored while the state is 5; 0 means nothing is pending. start applies it after
     * player.start() and then resets it to 0.
     */
    private float mPendingSpeed = 0.0f;
    /**
     * Optional source. When set, it receives speed, progress and seek updates and supplies the
     * live flag and player config in preparePlayer.
     */
    protected IMediaSource mMediaSource;

    public AndroidMediaPlayer(Context context) {
        mContext = context;
        // Times only the construction of the core player, for the log line below.
        long place_before = System.currentTimeMillis();
        mMediaPlayer = new AndroidCoreMediaPlayer();
        long cost = System.currentTimeMillis() - place_before;
        PlayerLog.i(TAG, "create native player cost: " + cost);
        // Registered in the constructor so that every core callback, including those during
        // prepare, reaches this wrapper.
        setPlayerListener();
    }

    /**
     * 设置起播时间
     *
     * @param startPosition
     */
    private void modifyStartPosition(long startPosition) {
        // Positions of 5000 ms or less collapse to 0, so playback starts from the beginning. For
        // example, 4000 gives 0, while 6000 stays 6000.
        if (startPosition <= 5 * 1000) {
            mStartPosition = 0;
        } else {
            mStartPosition = startPosition;
        }
    }

    /**
     * 设置监听
     */
    private void setPlayerListener() {
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPlayerClockChangedListener(null, this);
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    private void setReportAndDthSpeed(float speed) {
        // Pushes the speed only to the tracker and the media source, each if present. The core
        // player is not touched here.
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().setPlaybackRate(speed);
        }
        if (mMediaSource != null) {
            mMediaSource.setPlayBackRate(speed);
        }
    }

    /**
     * 查询当前播放区间位置
     *
     * @return
     */
    @Override
    public long getCurrentPosition() {
        try {
            long position = mMediaPlayer.getCurrentPosition();
            // Each position query also reports progress, the source URL and the duration to the
            // media source, so polling this method drives the source's progress updates.
            if (mMediaSource != null)
                mMediaSource.setPlayProgress(mMediaSource.getUrl(), position, mMediaPlayer.getDuration());
            return position;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks a failed query, distinct from any valid position.
        return -1L;
    }

    /**
     * 查询播放区间
     *
     * @return
     */
    @Override
    public long getDuration() {
        try {
            return mMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to 0 when the core player throws, like the size and aspect getters below.
        return 0;
    }

    /**
     * 获取负责打点上报的tracker
     * @return
     */
    protected AndroidMediaPlayerTracker getMediaPlayerTracker() {
        // A tracker exists only when the source is a MediaSource. With a plain IMediaSource or no
        // source this returns null, so every caller here null-checks it.
        IMediaSource mediaSource = getMediaSource();
        if (mediaSource instanceof MediaSource) {
            return ((MediaSource) mediaSource).getMediaPlayerTracker();
        }
        return null;
    }

    /**
     * 获取视频高度
     *
     * @return
     */
    @Override
    public int getVideoHeight() {
        try {
            return mMediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 同 getVideoSarNum
     * @return
     */
    @Override
    public int getVideoSarDen() {
        // Denominator that pairs with getVideoSarNum. Returns 0 on failure.
        try {
            return mMediaPlayer.getVideoSarDen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取视频aspect，宽高比的分子
     * @return
     */
    @Override
    public int getVideoSarNum() {
        try {
            return mMediaPlayer.getVideoSarNum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取视频宽度
     *
     * @return
     */
    @Override
    public int getVideoWidth() {
        try {
            return mMediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 判断播放器是否在播放状态
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        // A failing core call reads as not playing.
        try {
            return mMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 播放错误回调通知
     *
     * @param what
     * @param extra
     */
    protected boolean notifyError(int what, int extra) {
        // Logs the error and reports it with the current position to the tracker, if there is one.
        // It then returns notifyOnError's result, which onError hands back to the core player.
        BLog.e(TAG, "notifyError: what= " + what + ", extra= " + extra);
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().onError(what, extra, getCurrentPosition());
        }
        return notifyOnError(what, extra);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        notifyOnBufferingUpdate(percent);
    }

    @Override
    public void onPlayerClockChanged(IMediaPlayer iMediaPlayer, float speed, long position) {
        notifyOnPlayerClockChanged(speed, position);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        BLog.i(TAG, "onCompletion()");
        // As in the other callbacks, the tracker is told before listeners are notified.
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().onCompletion();
        }
        notifyOnCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        BLog.i(TAG, "onError()");
        return notifyError(what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle bundle) {
        // Only this info code gets special handling. Every other code goes to the tracker with the
        // current position and then to listeners.
        if (what == 10105) {
            // 播放状态变化通知，extra为新状态
            mCurrentState = extra;
            // Maps state values to tracker calls: 5 to pause, 4 to start, 3 to onPrepared with the
            // duration, 2 to prepareAsync, and -1 and 7 to stop with the position. Other values
            // only update mCurrentState.
            switch (extra) {
                case 5:
                    if (getMediaPlayerTracker() != null) {
                        getMediaPlayerTracker().pause();
                    }
                    break;
                case 4:
                    if (getMediaPlayerTracker() != null) {
                        getMediaPlayerTracker().start();
                    }
                    break;
                case 3:
                    if (getMediaPlayerTracker() != null) {
                        getMediaPlayerTracker().onPrepared(getDuration());
                    }
                    break;
                case 2:
                    if (getMediaPlayerTracker() != null) {
                        getMediaPlayerTracker().prepareAsync();
                    }
                    break;
                case -1:
                case 7:
                    if (getMediaPlayerTracker() != null) {
                        getMediaPlayerTracker().stop(getCurrentPosition());
                    }
                    break;
                default:
                    break;
            }
            // Decides forwarding separately: states 3, 4, 5, 6 and 8 go on to notifyOnInfo, and
            // any other state returns false silently. For example, state 2 reaches the tracker but
            // not listeners, while 6 reaches listeners but triggers no tracker call.
            switch (extra) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                    break;
                default:
                    return false;
            }
        } else {
            if (getMediaPlayerTracker() != null) {
                getMediaPlayerTracker().onInfo(what, extra, getCurrentPosition());
            }
        }

        // The bundle from the core player is dropped; listeners receive null.
        return notifyOnInfo(what, extra, null);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        BLog.i(TAG, "onPrepared()");
        // Auto-start runs before listeners hear of preparation, so the flag from the source or
        // setStartWhenPrepared takes effect without any listener action.
        if (mStartWhenPrepared) {
            start();
        }
        notifyOnPrepared();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        BLog.i(TAG, "onSeekComplete()");
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().onSeekCompletion();
        }
        notifyOnSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        BLog.i(TAG, "onVideoSizeChanged(), width: " + width + ", height: " + height);
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().onVideoSizeChanged(width, height);
        }
        notifyOnVideoSizeChanged(width, height, sar_num, sar_den);
    }

    // Send pause command.
    @Override
    public void pause() throws IllegalStateException {
        BLog.i(TAG, "pause()");
        try {
            // A failure here is only printed; no error code is reported.
            mMediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Prepares the player for playback, asynchronously.
    @Override
    public void prepareAsync() throws IllegalStateException {
        BLog.i(TAG, "prepareAsync()");
        try {
            preparePlayer();
        } catch (Exception e) {
            BLog.e(TAG, "prepare Async exception e: " + Arrays.toString(e.getStackTrace()));
            // Anything escaping preparePlayer is reported as 40401 with extra 2, apart from the
            // 40001 that preparePlayer reports itself.
            notifyError(40401, 2);
        }
    }

    // 由MediaSource包装时，先设置本地server监听和播放器配置
    protected void preparePlayer() throws JSONException {
        try {
            boolean isLive = false;
            if (mMediaSource != null) {
                // The source listener and the player config are set up before setPlayParam and
                // prepareAsync, so they are in place when preparation begins.
                mMediaSource.setLocalServerListener();
                isLive = mMediaSource.getMediaConfigParams().mIsLive;
                AndroidCoreMediaPlayer.setPlayerConfig(mMediaSource.getMediaConfigParams().mConfigJson);
                BLog.d(TAG, "setPlayerConfig: " + mMediaSource.getMediaConfigParams().mConfigJson);
            } else {
                // Without a source, isLive stays false and an empty config is passed.
                AndroidCoreMediaPlayer.setPlayerConfig("");
            }
            // mStartPosition has already been clamped by modifyStartPosition and is passed here
            // with the live flag.
            mMediaPlayer.setPlayParam(mStartPosition, isLive);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            BLog.e(TAG, "preparePlayer error: " + Arrays.toString(e.getStackTrace()));
            notifyError(40001, 0);
        }
    }

    // Releases resources associated with this player.
    @Override
    public void release() {
        BLog.i(TAG, "release()");
        // Times the release only for the log line.
        long startTime = System.currentTimeMillis();
        releasePlayer();
        long endTime = System.currentTimeMillis();
        BLog.i(TAG, "release(), end...cost time: " + (endTime - startTime));
    }

    protected void releasePlayer() {
        try {
            mMediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        BLog.i(TAG, "reset()");
        try {
            // Clearing mDataSource lets setDataSource(String) accept a new path. Errors as well as
            // Exceptions are caught and only logged.
            resetPlayer();
            mDataSource = null;
        } catch (Exception e) {
            BLog.d(TAG, "reset:" + e.getMessage());
            e.printStackTrace();
        } catch (Error e) {
            BLog.d(TAG, "reset:" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void resetPlayer() {
        // Cleared before the core reset, so the path is dropped even if that reset throws.
        mDataSource = null;
        try {
            mMediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to specified time position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     */
    @Override
    public void seekTo(long msec) throws IllegalStateException {
        BLog.i(TAG, "seekTo(), position: " + msec);
        // Tracker, source and core player are told of the seek in that order. A core failure is
        // only logged, after the other two have already moved.
        IMediaSource mediaSource = mMediaSource;
        if (getMediaPlayerTracker() != null) {
            getMediaPlayerTracker().seekTo(msec);
        }
        if (mediaSource != null) {
            mediaSource.seekTo(msec);
        }
        try {
            mMediaPlayer.seekTo(msec);
        } catch (Exception e) {
            BLog.e(TAG, "seekTo() error:");
            e.printStackTrace();
        }
    }

    /**
     * Sets the data source (file-path or url) to use.
     *
     * @param context The Context to use when resolving the Uri.
     * @param uri     the Content URI of the data you want to play
     * @param headers the headers associated with the http request for the stream you want to play
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        BLog.i(TAG, "playing url: " + uri);
        try {
            mMediaPlayer.setDataSource(context, uri, headers);
        } catch(Exception e) {
            e.printStackTrace();
            // The failure is not rethrown. Each setDataSource overload reports 40000 with its own
            // extra, 1 to 7, so the failing entry point can be told apart.
            notifyError(40000, 7);
        }
    }

    /**
     * 为播放器设置Surface对象，若不设置则无法显示画面
     *
     * @param sh SurfaceHolder
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            mMediaPlayer.setDisplay(sh);
        } catch (Exception e) {
            BLog.e(TAG, "setDisplay error: " + Arrays.toString(e.getStackTrace()));
            // setDisplay reports extra 1 and setSurface reports extra 0 under the same code.
            notifyError(40002, 1);
        }
    }

    /**
     * 设置播放速度
     * 暂停状态下只记录mPendingSpeed，由start函数重新设置倍速。
     *
     * @param speed
     */
    @Override
    public void setSpeed(float speed) {
        BLog.i(TAG, "setSpeed(), speed: " + speed + ", state: " + mCurrentState);
        // In state 5, the value onInfo reports to the tracker as pause, the speed is stored for
        // start and reported but not applied to the core player. Otherwise it applies at once:
        // setSpeed(1.5f) in state 4 calls mMediaPlayer.setSpeed(1.5f).
        if (mCurrentState == 5) {
            mPendingSpeed = speed;
            setReportAndDthSpeed(speed);
        } else {
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSpeed(speed);
                }
                // The tracker and source learn the speed only if the core call did not throw.
                setReportAndDthSpeed(speed);
            } catch (Exception e) {
                BLog.e(TAG, "setSpeed error: " + Arrays.toString(e.getStackTrace()));
            }
        }
    }

    /**
     * Sets auto-start and the start position together; the position goes through the same 5000 ms
     * clamp.
     */
    protected void setStartWhenPrepared(boolean prepared, long startPosition) {
        mStartWhenPrepared = prepared;
        modifyStartPosition(startPosition);
    }

    /**
     * 为播放器设置Surface对象，若不设置则无法显示画面
     *
     * @param surface, Surface
     */
    @Override
    public void setSurface(Surface surface) {
        try {
            mMediaPlayer.setSurface(surface);
        } catch (Exception e) {
            BLog.e(TAG, "setSurface error: " + Arrays.toString(e.getStackTrace()));
            notifyError(40002, 0);
        }
    }

    /**
     * 设置播放视频的音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        BLog.i(TAG, "player setVolume()");
        try {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动播放器，并自动播放视频
     *
     */
    @Override
    public void start() throws IllegalStateException {
        BLog.i(TAG, "start(), mPendingSpeed: " + mPendingSpeed + ", mCurrentState: " + mCurrentState);
        try {
            AndroidCoreMediaPlayer player = mMediaPlayer;
            if (player == null) {
                BLog.w(TAG, "player == null, do nothing");
                return;
            }

            // mCurrentState is still 5 here, because the new state arrives later through onInfo.
            // For example, setSpeed(2f) while paused, then start(), runs player.start(), sets
            // speed 2 and resets the pending value to 0, so it is used once.
            if (mCurrentState == 5 && mPendingSpeed > 0) {
                player.start();
                player.setSpeed(mPendingSpeed);
                mPendingSpeed = 0.0f;
            } else {
                player.start();
            }
        } catch (Exception e) {
            BLog.e(TAG, "start(), error:" + Arrays.toString(e.getStackTrace()));
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        BLog.i(TAG, "stop()");
        stopPlayer();
    }

    protected void stopPlayer() {
        try {
            IMediaSource mediaSource = mMediaSource;
            if (null != mediaSource) {
                // The source's error listener is detached before stopping, so source errors after
                // the stop no longer reach onError(String, int, String).
                mediaSource.setOnErrorListener(null);
            }
            mMediaPlayer.stop();
        } catch (Exception e) {
            BLog.e(TAG, "stopPlayer error: " + Arrays.toString(e.getStackTrace()));
        }
    }

    @Override
    public void onError(String uri, int status, String msg) {
        // Source errors go straight to notifyOnError as 40405 with the source status. They bypass
        // notifyError, so they are not logged or given to the tracker.
        notifyOnError(40405, status);
    }

    @Override
    public void setAudioStreamType(int type) {
        // Like the one-line pass-throughs further down, this lets core player exceptions propagate
        // instead of catching them.
        mMediaPlayer.setAudioStreamType(type);
    }

    /**
     * Sets the data source (file-path or url) to use.
     *
     * @param context The Context to use when resolving the Uri.
     * @param uri     the Content URI of the data you want to play
     */
    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        BLog.i(TAG, "setDataSource uri: " + mMediaPlayer + " " + uri);
        try {
            String scheme = uri.getScheme();
            // http and https URIs get a User-Agent header and go through the three-argument
            // overload, whose own failures are reported with extra 7. Other schemes, or none, go
            // straight to the core player.
            if (!TextUtils.isEmpty(scheme) && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", BiliConfig.getAppDefaultUA());
                setDataSource(context, uri, headers);
            } else {
                mMediaPlayer.setDataSource(context, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(40000, 6);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        BLog.i(TAG, "setDataSource FileDescriptor:" + fd);
        try {
            mMediaPlayer.setDataSource(fd);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(40000, 5);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        // Only the first path since the last reset is accepted; a second call logs and returns.
        if (mDataSource != null) {
            BLog.e(TAG, "setDataSource()");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            // An empty or null path throws instead of reporting an error code. mDataSource stays
            // null, so a retry is still accepted.
            throw new IllegalArgumentException("url is empty or null.");
        }
        // Stored before the scheme dispatch, so it stays set even if the core call then fails.
        mDataSource = path;
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        BLog.i(TAG, "setDataSource url:" + path);
        try {
            if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
                String source = uri.getPath();
                mMediaPlayer.setDataSource(source);
            } else if (!TextUtils.isEmpty(scheme) && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", BiliConfig.getAppDefaultUA());
                setDataSource(mContext, uri, headers);
            } else {
                mMediaPlayer.setDataSource(path);
            }
        } catch(Exception e) {
            e.printStackTrace();
            notifyError(40000, 4);
        }
    }

    /**
     * 通过IMediaSource来设置数据源
     *
     * @param mediaSource
     */
    @Override
    public void setDataSource(IMediaSource mediaSource) {
        // The start position and auto-start come from the source config. The URL is loaded only if
        // the source reports it is prepared; otherwise only a warning is logged.
        mediaSource.setOnErrorListener(this);
        mMediaSource = mediaSource;
        modifyStartPosition(mediaSource.getMediaConfigParams().mStartPosition);
        mStartWhenPrepared = mediaSource.getMediaConfigParams().mStartWhenPrepared;
        if (mediaSource.isPrepared()) {
            try {
                setDataSource(mediaSource.getUrl());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Each exception type maps to its own extra, 1 to 3, under code 40000.
                notifyError(40000,1);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                notifyError(40000,2);
            } catch (IOException e) {
                e.printStackTrace();
                notifyError(40000,3);
            }
        } else {
            BLog.w(TAG, "setDataSource(), source is not prepared!");
        }
    }

    public static AndroidMediaPlayer create(Context context) {
        return new AndroidMediaPlayer(context);
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public String getDataSource() {
        // Null until setDataSource(String) passes its checks, and null again after reset.
        return mDataSource;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaPlayer.getMediaInfo();
    }

    public IMediaSource getMediaSource() {
        return mMediaSource;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return mMediaPlayer.getTrackInfo();
    }

    /**
     * 是否循环播放
     *
     * @return
     */
    @Override
    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    /**
     * 设置在后台也播放声音
     *
     * @param enable
     */
    @Override
    public void setKeepInBackground(boolean enable) {
        mMediaPlayer.setKeepInBackground(enable);
    }

    /**
     * 设置是否循环播放
     *
     * @param isLooping
     */
    @Override
    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    /**
     * 设置屏幕是否一直亮屏，防止休眠
     *
     * @param screenOn
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setDispatchRenderStart(boolean disable) {

    }

}
