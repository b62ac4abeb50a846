/*
 * Plays one segment of a multi-segment playlist on the Android media player and reports positions
 * on the whole playlist's timeline. setSegment stores the segment's order and start offset, starts
 * the source with this player as its error listener, then hands it to setDataSource.
 * getCurrentPosition adds the start offset, and release stops and detaches the source.
 */
package tv.danmaku.videoplayer.core.media.android.list;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayer;

public class AndroidMediaSegmentPlayer extends AndroidMediaPlayer {

    public static final String TAG = AndroidMediaSegmentPlayer.class.getName();

    private IMediaSource mSegment;

    /**
     * -1 means no segment has been set yet.
     */
    private int mOrder = -1;
    private long mStartTime;

    public AndroidMediaSegmentPlayer(Context context) {
        super(context);
    }

    /**
     * Drops the error listener before stopping, so the stopped source no longer reports into this
     * player.
     */
    private void stopInner() {
        IMediaSource segment = mSegment;
        if (segment != null) {
            segment.setOnErrorListener(null);
            segment.stop();
        }
        mSegment = null;
    }

    @Override
    public long getCurrentPosition() {
        if (mSegment == null) {
            return -1;
        }
        long position = super.getCurrentPosition();
        if (position == -1) {
            return -1;
        }
        // 总时长是否准备好
        long duration = super.getDuration();
        // Without a known duration there is no position to report.
        if (duration <= 0) { return -1; }
        // 是否需要进行计算
        if (mOrder > 0 && position - duration >= 0) { return position; }
        return mStartTime + position;
    }

    @Override
    public void release() {
        super.release();
        // The player is released before its segment source is stopped.
        stopInner();
    }

    /**
     * @param order             所处的次序
     * @param startTime         segment在播放列表中的开始起始点
     * @param source            对应于segment的正常播放的source
     * @param startWhenPrepared 准备完成后是否自动开始播放
     * @param startPosition     起播point
     */
    public final void setSegment(Context context, int order, long startTime, IMediaSource source, boolean startWhenPrepared, long startPosition)
            throws IllegalArgumentException, IllegalStateException, IOException {
        mOrder = order;
        mStartTime = startTime;

        // setDataSource ------------------------------------------>>>
        mSegment = source;
        source.setOnErrorListener(this);
        source.start();

        String url = source.getUrl();
        BLog.dfmt(TAG, "set item [%d] %d(%d) %s", order, startTime, source.getDuration(), url);

        // These are set on the source before setDataSource receives it.
        source.getMediaConfigParams().mStartPosition = startPosition;
        source.getMediaConfigParams().mStartWhenPrepared = startWhenPrepared;
        setDataSource(source);
        // setDataSource ------------------------------------------<<<
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra, Bundle infoBundle) {
        // Passes info events to this player's listeners and returns their result.
        return notifyOnInfo(what, extra, infoBundle);
    }

    public final int getOrder() {
        return mOrder;
    }

    public final IMediaSource getSegment() {
        return mSegment;
    }

    public final long getStartTime() {
        return mStartTime;
    }

    public final boolean hasSegment() {
        return mSegment != null;
    }

}
