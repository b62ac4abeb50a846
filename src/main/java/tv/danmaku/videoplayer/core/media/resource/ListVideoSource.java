/*
 * Wraps a parent source, taking its URL, format, codec, id, bandwidth and other metadata from it,
 * and may hold an ordered list of segment sources. Segment durations are summed to give the total
 * duration, to map a time to a segment index and to find where a segment starts; with no segments
 * the parent's duration is used.
 */
package tv.danmaku.videoplayer.core.media.resource;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;

public class ListVideoSource extends VideoSource {

    private VideoSource mParentSource;
    /**
     * Created by the first addSegmentSource and null until then; getSegmentList hands out this
     * same list.
     */
    private List<VideoSource> mSegmentList;

    public ListVideoSource(VideoSource source) {
        super(source.getUrl());
        mParentSource = source;
    }

    public void addSegmentSource(VideoSource source) {
        if (mSegmentList == null) {
            mSegmentList = new ArrayList<>();
        }
        mSegmentList.add(source);
    }

    public List<VideoSource> getSegmentList() {
        return mSegmentList;
    }

    /**
     * Returns the first index whose running duration total exceeds time; durations 10, 20, 30 with
     * time 25 give 1, time 60 or more gives the last index 2, and no segments give -1.
     */
    public int getOrderByTime(long time) {
        if (mSegmentList == null || mSegmentList.isEmpty()) return -1;
        int i = 0;
        long sizeOfTime = 0;
        boolean find = false;
        for (VideoSource source : mSegmentList) {
            sizeOfTime += source.getDuration();
            if (time < sizeOfTime) {
                find = true;
                break;
            }
            i++;
        }
        if (!find) return mSegmentList.size() - 1;
        return i;
    }
    /**
     * Sums durations of the segments before order, so order 0 gives 0, as does any order at or
     * past the list size; needs at least one added segment, and the compound assignment narrows
     * the long durations to int.
     */
    public int getStartTime(int order) {
        int startTime = 0;
        for (int i = 0; i < order && order < mSegmentList.size(); i++) {
            startTime += mSegmentList.get(i).getDuration();
        }
        return startTime;
    }
    @Override
    public String getUrl() {
        return mParentSource.getUrl();
    }

    @Override
    public List<String> getBackupUrls() {
        return mParentSource.getBackupUrls();
    }

    @Override
    public IVideoSource.Format getFormat() {
        return mParentSource.getFormat();
    }

    @Override
    public IVideoSource.Codec getCodec() {
        return mParentSource.getCodec();
    }

    @Override
    public int getId() {
        return mParentSource.getId();
    }

    @Override
    public int getBandWidth() {
        return mParentSource.getBandWidth();
    }

    @Override
    public String getDescription() {
        return mParentSource.getDescription();
    }

    @Override
    public String getFrameRate() {
        return mParentSource.getFrameRate();
    }

    @Override
    public boolean isHdr() {
        return mParentSource.isHdr();
    }

    @Override
    public long getDuration() {
        if (mSegmentList == null) {
            return mParentSource.getDuration();
        }
        long duration = 0;
        for (VideoSource source : mSegmentList) {
            duration += source.getDuration();
        }
        return duration;
    }
}
