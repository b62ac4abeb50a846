package tv.danmaku.videoplayer.core.media.android.list;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.videoplayer.core.api.log.PlayerLog;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.media.AbstractMediaPlayer;
import tv.danmaku.videoplayer.core.media.resource.ListMediaSource;
import tv.danmaku.videoplayer.core.media.resource.MediaSource;

/**
 * Plays a media source made of segments (a {@link ListMediaSource}) with the system player: one
 * {@link AndroidMediaSegmentPlayer} per segment, the next one opened when a segment completes, so
 * the segments play as one video. Positions are on the whole list's timeline. A plain media
 * source plays as a list of one.
 */
public class AndroidMediaListPlayer extends AbstractMediaPlayer implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnPlayerClockChangedListener {

    private static final String TAG = "AndroidMediaListPlayer";

    private final Context mContext;
    private IMediaSource mSource;
    private List<? extends IMediaSource> mSegments = Collections.emptyList();
    private AndroidMediaSegmentPlayer mPlayer;
    private int mOrder = -1;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mDispatchRenderStart;
    private boolean mLooping;
    private boolean mScreenOn;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;
    private float mSpeed = 1.0f;
    private float mLeftVolume = 1.0f;
    private float mRightVolume = 1.0f;

    public AndroidMediaListPlayer(Context context) {
        mContext = context;
    }

    public static AndroidMediaListPlayer create(Context context) {
        return new AndroidMediaListPlayer(context);
    }

    @Override
    public void setDataSource(IMediaSource mediaSource) {
        releaseSegmentPlayer();
        mSource = mediaSource;
        mPrepared = false;
        mPlaying = false;
        if (mediaSource instanceof ListMediaSource && ((ListMediaSource) mediaSource).getSegmentList() != null
                && !((ListMediaSource) mediaSource).getSegmentList().isEmpty()) {
            mSegments = ((ListMediaSource) mediaSource).getSegmentList();
        } else if (mediaSource != null) {
            mSegments = Collections.singletonList(mediaSource);
        } else {
            mSegments = Collections.emptyList();
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        throw new UnsupportedOperationException("the list player plays media sources");
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        throw new UnsupportedOperationException("the list player plays media sources");
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException("the list player plays media sources");
    }

    @Override
    public void setDataSource(String path) {
        throw new UnsupportedOperationException("the list player plays media sources");
    }

    @Override
    public String getDataSource() {
        return mPlayer != null ? mPlayer.getDataSource() : (mSource != null ? mSource.getUrl() : null);
    }

    @Override
    public void setDispatchRenderStart(boolean dispatch) {
        mDispatchRenderStart = dispatch;
        if (mPlayer != null) {
            mPlayer.setDispatchRenderStart(dispatch);
        }
    }

    private long startTimeOf(int order) {
        if (mSource instanceof ListMediaSource && mSegments.size() > 1) {
            return ((ListMediaSource) mSource).getStartTime(order);
        }
        return 0;
    }

    private int orderAt(long position) {
        if (mSource instanceof ListMediaSource && mSegments.size() > 1) {
            return Math.max(0, ((ListMediaSource) mSource).getOrderByTime(position));
        }
        return 0;
    }

    @Override
    public void prepareAsync() {
        if (mSegments.isEmpty()) {
            throw new IllegalStateException("prepareAsync() without a data source");
        }
        long start = mSource.getMediaConfigParams() != null ? mSource.getMediaConfigParams().mStartPosition : 0;
        boolean startWhenPrepared = mSource.getMediaConfigParams() != null && mSource.getMediaConfigParams().mStartWhenPrepared;
        int order = orderAt(start);
        openSegment(order, start - startTimeOf(order), startWhenPrepared);
    }

    /**
     * Plays segment [order] from [offset] ms into it.
     */
    private void openSegment(int order, long offset, boolean startWhenPrepared) {
        releaseSegmentPlayer();
        IMediaSource segment = mSegments.get(order);
        AndroidMediaSegmentPlayer player = new AndroidMediaSegmentPlayer(mContext);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnPlayerClockChangedListener(null, this);
        player.setDispatchRenderStart(mDispatchRenderStart);
        if (mSurfaceHolder != null) {
            player.setDisplay(mSurfaceHolder);
        } else if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setScreenOnWhilePlaying(mScreenOn);
        player.setVolume(mLeftVolume, mRightVolume);
        mPlayer = player;
        mOrder = order;
        try {
            player.setSegment(mContext, order, startTimeOf(order), segment, startWhenPrepared, Math.max(0, offset));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            PlayerLog.e(TAG, "open segment " + order + " failed: " + e.getMessage());
            notifyOnError(MEDIA_ERROR_IO, order);
        }
    }

    private void releaseSegmentPlayer() {
        AndroidMediaSegmentPlayer player = mPlayer;
        mPlayer = null;
        if (player != null) {
            player.resetListeners();
            player.release();
        }
    }

    @Override
    public void start() {
        mPlaying = true;
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        }
    }

    @Override
    public void pause() {
        mPlaying = false;
        if (mPlayer != null && mPrepared) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        mPlaying = false;
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (mSegments.isEmpty()) {
            return;
        }
        int order = orderAt(msec);
        if (order == mOrder && mPlayer != null) {
            mPlayer.seekTo(msec - startTimeOf(order));
        } else {
            openSegment(order, msec - startTimeOf(order), mPlaying);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        return position < 0 ? startTimeOf(mOrder) : position;
    }

    @Override
    public long getDuration() {
        return mSource != null ? mSource.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public boolean isPlayable() {
        return mPrepared;
    }

    @Override
    public void release() {
        releaseSegmentPlayer();
        resetListeners();
        mSource = null;
        mSegments = Collections.emptyList();
        mPrepared = false;
    }

    @Override
    public void reset() {
        releaseSegmentPlayer();
        mSource = null;
        mSegments = Collections.emptyList();
        mOrder = -1;
        mPrepared = false;
        mPlaying = false;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
        mSurface = null;
        if (mPlayer != null) {
            mPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        mSurfaceHolder = null;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mScreenOn = screenOn;
        if (mPlayer != null) {
            mPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    @Override
    public int getVideoWidth() {
        return mPlayer != null ? mPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPlayer != null ? mPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getVideoSarNum() {
        return mPlayer != null ? mPlayer.getVideoSarNum() : 1;
    }

    @Override
    public int getVideoSarDen() {
        return mPlayer != null ? mPlayer.getVideoSarDen() : 1;
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer != null ? mPlayer.getAudioSessionId() : 0;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mPlayer != null ? mPlayer.getMediaInfo() : null;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return mPlayer != null ? mPlayer.getTrackInfo() : null;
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

    // ------------------------------------------------------------------ segment events

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }
        mPlayer.setSpeed(mSpeed);
        if (!mPrepared) {
            mPrepared = true;
            notifyOnPrepared();
        }
        if (mPlaying) {
            mPlayer.start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mp != mPlayer) {
            return;
        }
        if (mOrder + 1 < mSegments.size()) {
            openSegment(mOrder + 1, 0, true);
        } else if (mLooping) {
            openSegment(0, 0, true);
        } else {
            mPlaying = false;
            notifyOnCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return notifyOnError(what, extra);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle bundle) {
        return notifyOnInfo(what, extra, bundle);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        notifyOnBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        notifyOnSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        notifyOnVideoSizeChanged(width, height, sarNum, sarDen);
    }

    @Override
    public void onPlayerClockChanged(IMediaPlayer mp, float speed, long time) {
        notifyOnPlayerClockChanged(speed, getCurrentPosition());
    }
}
