/*
 * Presents a base MediaSource plus an optional ordered list of segment sources as one source. URL,
 * track, listener and playback calls all go to the base source alone. The segments only feed the
 * total duration and the time-to-segment lookups. Config params and metadata go to the base and to
 * every segment added so far, so segments added after those calls do not receive them.
 */
package tv.danmaku.videoplayer.core.media.resource;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource;
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;
import tv.danmaku.videoplayer.core.api.media.resource.MediaConfigParams;
import tv.danmaku.videoplayer.core.api.media.resource.MetaData;
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerTracker;

public class ListMediaSource extends MediaSource {
    private MediaSource mBaseSource;
    /**
     * Stays null until the first addSegmentSource call; while null, getDuration uses the base
     * source's duration.
     */
    private List<MediaSource> mSegmentList;

    public ListMediaSource(MediaSource source) {
        mBaseSource = source;
    }

    public void addSegmentSource(MediaSource source) {
        if (mSegmentList == null) {
            mSegmentList = new ArrayList<>();
        }
        mSegmentList.add(source);
    }

    /**
     * Sums the segment durations; for example, segments of 10000, 20000 and 15000 give 45000.
     */
    @Override
    public long getDuration() {
        if (mSegmentList == null) {
            return mBaseSource.getDuration();
        }
        long duration = 0;
        for (MediaSource source : mSegmentList) {
            duration += source.getDuration();
        }
        return duration;
    }

    /**
     * Keeps a running end time and returns the index of the first segment that ends after
     * timeMills. With segments of 10000, 20000 and 15000, a time of 25000 passes 10000 and stops
     * at 30000, giving 1. A time of 45000 or more matches no segment and is clamped to the last
     * index, 2. With no segments the result is -1.
     */
    public int getOrderByTime(long timeMills) {
        if (mSegmentList == null || mSegmentList.isEmpty()) {
            return -1;
        }
        boolean find = false;
        int i = 0;
        long playTime = 0;
        for (MediaSource segment : mSegmentList) {
            playTime += segment.getDuration();
            if (timeMills < playTime) {
                find = true;
                break;
            }
            i++;
        }
        if (!find) {
            i = mSegmentList.size() - 1;
        }
        return i;
    }

    /**
     * Adds up the durations of the segments before order, so with the segments above, order 2
     * gives 30000 and order 0 gives 0. An order equal to or above the segment count fails the
     * inner check every time and yields 0. A positive order needs at least one addSegmentSource
     * call first, because the size check reads the list.
     */
    public int getStartTime(int order) {
        int startTime = 0;
        for (int i = 0; i < order; i++) {
            if (order < mSegmentList.size()) {
                startTime += mSegmentList.get(i).getDuration();
            }
        }
        return startTime;
    }

    @Override
    public void setMediaConfigParams(MediaConfigParams configParams) {
        mBaseSource.setMediaConfigParams(configParams);
        if (mSegmentList != null) {
            for (MediaSource source : mSegmentList) {
                source.setMediaConfigParams(configParams);
            }
        }
    }

    @Override
    public void setMetaData(MetaData metaData) {
        mBaseSource.setMetaData(metaData);
        if (mSegmentList != null) {
            for (MediaSource source : mSegmentList) {
                source.setMetaData(metaData);
            }
        }
    }

    @Override
    public AudioSource getAudioSource() {
        return mBaseSource.getAudioSource();
    }

    @Override
    public VideoSource getVideoSource() {
        return mBaseSource.getVideoSource();
    }

    @Override
    public int getExpectedAudioId() {
        return mBaseSource.getExpectedAudioId();
    }

    @Override
    public int getExpectedVideoId() {
        return mBaseSource.getExpectedVideoId();
    }

    @Override
    public String getFrameRate() {
        return mBaseSource.getFrameRate();
    }

    @Override
    public MediaConfigParams getMediaConfigParams() {
        return mBaseSource.getMediaConfigParams();
    }

    @Nullable
    @Override
    public AndroidMediaPlayerTracker getMediaPlayerTracker() {
        return mBaseSource.getMediaPlayerTracker();
    }

    @Override
    public MetaData getMetaData() {
        return mBaseSource.getMetaData();
    }

    public List<MediaSource> getSegmentList() {
        return mSegmentList;
    }

    @Override
    public String getUrl() {
        return mBaseSource.getUrl();
    }

    @Override
    public IVideoSource.Format getVideoFormat() {
        return mBaseSource.getVideoFormat();
    }

    @Override
    public boolean isPrepared() {
        return mBaseSource.isPrepared();
    }

    /**
     * Only the base source is seeked, started or stopped; this class never passes these calls to
     * the segment sources.
     */
    @Override
    public void seekTo(long msec) {
        mBaseSource.seekTo(msec);
    }

    @Override
    public void setExpectedAudioId(int audioId) {
        mBaseSource.setExpectedAudioId(audioId);
    }

    @Override
    public void setExpectedVideoId(int videoId) {
        mBaseSource.setExpectedVideoId(videoId);
    }

    @Override
    public void setOnErrorListener(IMediaSource.OnErrorListener errorListener) {
        mBaseSource.setOnErrorListener(errorListener);
    }

    @Override
    public void setOnTrackerListener(IMediaPlayer.OnTrackerListener onTrackerListener) {
        mBaseSource.setOnTrackerListener(onTrackerListener);
    }

    @Override
    public void start() {
        mBaseSource.start();
    }

    @Override
    public void stop() {
        mBaseSource.stop();
    }

    @Override
    public boolean useProxy() {
        return mBaseSource.useProxy();
    }
}
