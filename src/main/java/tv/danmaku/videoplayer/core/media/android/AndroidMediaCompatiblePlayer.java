/*
 * Plays media from an IMediaSource through the Android media player. setDataSource attaches
 * listeners and starts the source, preparePlayer prepares with the source's URL, and release or
 * reset stop the source and cancel pending work. A TS info listener tracks the current segment
 * index and whether the download finished. onInfo uses these to drop a buffering start after the
 * download completed, or to arm a 20-second watchdog that reports an error if buffering stays on
 * one segment. mStopped gates the flow: preparation proceeds only from the stopped state, and
 * stopInner returns to it.
 */
package tv.danmaku.videoplayer.core.media.android;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bilibili.api.BiliConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;

public class AndroidMediaCompatiblePlayer extends AndroidMediaPlayer {
    private static final String TAG = "tv.danmaku.videoplayer.core.media.android." +
                                      "AndroidMediaCompatiblePlayer";

    private static final int MAX_BUFFER_TIME = 20000;    // 20 second

    private Handler                    mHandler = null;
    private Context                    mContext = null;
    /**
     * Volatile so a write on one thread is visible to the retry runnable and to callers on other
     * threads.
     */
    private volatile boolean           mStopped;
    private int                        mCurrentIndex = -1;
    /**
     * -1 means no buffering is being watched; otherwise it is the segment index current when
     * buffering started or was last checked.
     */
    public  int                        mBufferStartIndex = -1;
    public  boolean                    mDownloadCompleted = false;

    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStopped) {
                // Example: buffering starts at segment 5. If after 20000 ms the index is still 5,
                // an error is reported. If it moved to 7, the start index becomes 7 and the check
                // runs again in another 20000 ms.
                if (mBufferStartIndex == mCurrentIndex) {
                    BLog.efmt(TAG, "mBufferStartIndex = %d, buffering too long, restart...",
                                                             mBufferStartIndex);
                    notifyError(40400, 4);
                } else if (mBufferStartIndex != -1) {
                    mBufferStartIndex = mCurrentIndex;
                    mHandler.postDelayed(mRetryRunnable, MAX_BUFFER_TIME);
                }
            }
        }
    };

    private final IMediaSource.OnTSInfoListener mTsInfoListener = new IMediaSource.OnTSInfoListener() {
        @Override
        public void onTSInfo(String taskId, int tsIndex, long fileSize) {
           BLog.dfmt(TAG, "onTsInfo(), taskId: %s, tsIndex: %d", taskId, tsIndex);

           mCurrentIndex = tsIndex;
           mDownloadCompleted = false;
        }

        @Override
        public void onTsEnd(String taskId, int totalNum, int endStatus, int endType) {
            // Example: totalNum 9 with endStatus 10 and endType 0 marks the download complete.
            if (totalNum == endStatus - 1 && endType == 0) {
                mDownloadCompleted = true;
            }
        }
    };

    public AndroidMediaCompatiblePlayer(Context context) {
        super(context);
        // mStopped starts true so that the first preparePlayer passes its state guard.
        mMediaSource = null;
        mStopped = true;
        mContext = context;
    }

    @Override
    protected void preparePlayer() throws IllegalStateException
    {
        BLog.i(TAG, "prepareAsync enter..player: " + this);

        if (!mStopped) {
            BLog.w(TAG, "prepareAsync(), state error!");
            return;
        }

        // A local copy keeps the null check and later use on the same object.
        IMediaSource source = mMediaSource;

        // Cleared before the null check, so even a failed prepare resets the completion flag.
        mDownloadCompleted = false;

        if (source == null) {
            BLog.e(TAG, "preparePlayer(), source is null");
            return;
        }

        if (mHandler == null) {
            Looper looper;
            // The handler binds to the calling thread's looper, or to the main looper otherwise;
            // the retry runnable runs on that thread.
            if ((looper = Looper.myLooper()) == null) { // no looper on this thread,
                looper = Looper.getMainLooper();        // fall back to the main one
            }
            mHandler = new Handler(looper);
        }

        // Must be cleared before prepareInner, which returns early while stopped.
        mStopped = false;

        this.prepareInner(source.getUrl());
    }

    @Override
    protected void releasePlayer() {
        BLog.i(TAG, "release ..player: " + this);
        super.releasePlayer();
        this.stopInner();
    }

    @Override
    protected void resetPlayer() {
        BLog.i(TAG, "reset ..player: " + this);
        super.resetPlayer();
        this.stopInner();
    }

    @Override
    public void setDataSource(IMediaSource source) {
        // Listeners are attached before start() so that events the source emits right after
        // starting reach this player.
        source.setOnErrorListener(this);
        source.setOnTsInfoListener(mTsInfoListener);
        source.start();
        mMediaSource = source;
        super.setDataSource(source);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, IllegalStateException {
        Uri uri = Uri.parse(path);
        IMediaSource mediaSource = mMediaSource;
        Map<String, String> headers = null;
        // DASH playback on Xiaomi devices needs extra headers
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            // Only Xiaomi devices playing a DASH source take the header path; every other case
            // falls through to super.setDataSource(path).
            boolean isDashplay = mediaSource != null
                    && mediaSource.getVideoFormat() == IVideoSource.Format.FORMAT_DASH;
            if (isDashplay) {
                headers = new HashMap<>();
                headers.put("User-Agent", BiliConfig.getAppDefaultUA());
                headers.put("media-source", "80");
                // Returns here so the plain path-based super call is skipped.
                setDataSource(mContext, uri, headers);
                return;
            }
        }
        super.setDataSource(path);
    }

    @Override
    //------------------------
    // for onInfo
    //------------------------
    public boolean onInfo(IMediaPlayer mp, int what, int extra, Bundle obj) {

        switch (what){
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                IMediaSource source = mMediaSource;

                // When the download has finished and the source config enables this option,
                // returning true skips both the watchdog and super.onInfo.
                if (mDownloadCompleted && (source != null && source.getMediaConfigParams().mOptBufferingStart)) {
                    BLog.w(TAG, "MEDIA_INFO_BUFFERING_START invalid, ignore...");
                    return true;
                }

                BLog.d(TAG, "MEDIA_INFO_BUFFERING_START....");
                mBufferStartIndex = mCurrentIndex;

                if (mHandler != null) {
                    // Removing first keeps at most one watchdog pending.
                    mHandler.removeCallbacks(mRetryRunnable);
                    mHandler.postDelayed(mRetryRunnable, MAX_BUFFER_TIME);
                }
            } break;

            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                BLog.d(TAG, "MEDIA_INFO_BUFFERING_END....");
                // With -1 the runnable neither reports nor reschedules.
                mBufferStartIndex = -1;

                if (mHandler != null) {
                    mHandler.removeCallbacks(mRetryRunnable);
                }
            } break;
        }

        return super.onInfo(mp, what, extra, obj);
    }

    private void prepareInner(String url) {
        BLog.i(TAG, "prepareAsyncInner ..player: " + this);

        // A null or empty URL reports error 40400 with extra 1 instead of preparing.
        if (url == null || url.isEmpty()) {
            BLog.e(TAG, "prepareAsyncInner(), url = " + url);
            notifyError(40400, 1);
            return;
        }

        if (mStopped) {
            BLog.w(TAG, "prepareAsyncInner(), player is stopped.");
            return ;
        }

        try {
            // Exceptions from the base prepare are turned into error 40400 with extra 2 rather
            // than passed to the caller.
            super.preparePlayer();
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(40400, 2);
        }
    }

    //-------------------------------
    // inner method
    //-------------------------------
    private void stopInner() {
        // Set first so a retry runnable that is already running sees the stopped state.
        mStopped  = true;

        IMediaSource source = mMediaSource;
        if (source != null) {
            // Listeners are detached before stop() so later source events no longer update this
            // player's index or completion flag.
            source.setOnErrorListener(null);
            source.setOnTsInfoListener(null);
            source.stop();
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mRetryRunnable);
        }
    }
}
