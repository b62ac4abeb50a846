// Stand-in for the ijk player engine's media asset: the streams (quality, codec, segments) an item can play, written from its callers.
package tv.danmaku.ijk.media.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IjkMediaAsset {
    public enum StreamType {
        NORMAL,
        DASH_VIDEO,
        DASH_AUDIO
    }

    public enum VideoCodecType {
        UNKNOWN,
        H264,
        H265,
        AV1
    }

    public enum AudioCodecType {
        UNKNOWN,
        EAC3
    }

    private final List<MediaAssetStream> mStreams;
    private final int mDefaultVideoId;
    private final int mDefaultAudioId;

    private IjkMediaAsset(Builder builder) {
        mStreams = new ArrayList<>(builder.mStreams);
        mDefaultVideoId = builder.mDefaultVideoId;
        mDefaultAudioId = builder.mDefaultAudioId;
    }

    public List<MediaAssetStream> getStreams() {
        return Collections.unmodifiableList(mStreams);
    }

    public int getDefaultVideoId() {
        return mDefaultVideoId;
    }

    public int getDefaultAudioId() {
        return mDefaultAudioId;
    }

    void addStream(MediaAssetStream stream) {
        mStreams.add(stream);
    }

    /**
     * The video (or normal) stream of that quality, else the first one.
     */
    MediaAssetStream findVideoStream(int qualityId) {
        MediaAssetStream first = null;
        for (MediaAssetStream stream : mStreams) {
            if (stream.getStreamType() == StreamType.DASH_AUDIO) {
                continue;
            }
            if (first == null) {
                first = stream;
            }
            if (stream.getQualityId() == qualityId) {
                return stream;
            }
        }
        return first;
    }

    MediaAssetStream findAudioStream(int qualityId) {
        MediaAssetStream first = null;
        for (MediaAssetStream stream : mStreams) {
            if (stream.getStreamType() != StreamType.DASH_AUDIO) {
                continue;
            }
            if (first == null) {
                first = stream;
            }
            if (stream.getQualityId() == qualityId) {
                return stream;
            }
        }
        return first;
    }

    public static class Builder {
        private final List<MediaAssetStream> mStreams;
        private final int mDefaultVideoId;
        private final int mDefaultAudioId;

        public Builder(List<MediaAssetStream> streams, int defaultVideoId, int defaultAudioId) {
            mStreams = streams != null ? streams : new ArrayList<>();
            mDefaultVideoId = defaultVideoId;
            mDefaultAudioId = defaultAudioId;
        }

        public IjkMediaAsset build() {
            return new IjkMediaAsset(this);
        }
    }

    /**
     * One piece of a stream: where to load it from (with backups), how long it plays and how big
     * it is. A duration of 0 means unknown.
     */
    public static class MediaAssertSegment {
        private final String mUrl;
        private final int mDuration;
        private final List<String> mBackupUrls;
        private final int mSize;

        private MediaAssertSegment(Builder builder) {
            mUrl = builder.mUrl;
            mDuration = builder.mDuration;
            mBackupUrls = builder.mBackupUrls;
            mSize = builder.mSize;
        }

        public String getUrl() {
            return mUrl;
        }

        public int getDuration() {
            return mDuration;
        }

        public List<String> getBackupUrls() {
            return mBackupUrls;
        }

        public int getSize() {
            return mSize;
        }

        public static class Builder {
            private final String mUrl;
            private final int mDuration;
            private List<String> mBackupUrls;
            private int mSize;

            public Builder(String url, int duration) {
                mUrl = url;
                mDuration = duration;
            }

            public Builder setBackupUrls(List<String> backupUrls) {
                mBackupUrls = backupUrls;
                return this;
            }

            public Builder setSize(int size) {
                mSize = size;
                return this;
            }

            public MediaAssertSegment build() {
                return new MediaAssertSegment(this);
            }
        }
    }

    /**
     * One stream of the asset: a video quality or an audio track, with its segments.
     */
    public static class MediaAssetStream {
        private final StreamType mStreamType;
        private final VideoCodecType mVideoCodecType;
        private final AudioCodecType mAudioCodecType;
        private final int mQualityId;
        private final int mDrmType;
        private final String mDrmKid;
        private final List<MediaAssertSegment> mSegments;
        private final int mBandWidth;

        private MediaAssetStream(Builder builder) {
            mStreamType = builder.mStreamType;
            mVideoCodecType = builder.mVideoCodecType;
            mAudioCodecType = builder.mAudioCodecType;
            mQualityId = builder.mQualityId;
            mDrmType = builder.mDrmType;
            mDrmKid = builder.mDrmKid;
            mSegments = builder.mSegments != null ? builder.mSegments : new ArrayList<>();
            mBandWidth = builder.mBandWidth;
        }

        public StreamType getStreamType() {
            return mStreamType;
        }

        public VideoCodecType getVideoCodecType() {
            return mVideoCodecType;
        }

        public AudioCodecType getAudioCodecType() {
            return mAudioCodecType;
        }

        public int getQualityId() {
            return mQualityId;
        }

        public int getDrmType() {
            return mDrmType;
        }

        public String getDrmKid() {
            return mDrmKid;
        }

        public List<MediaAssertSegment> getMediaAssertSegments() {
            return mSegments;
        }

        public int getBandWidth() {
            return mBandWidth;
        }

        /**
         * Play time in ms: the segments' durations, or, where those are unknown (DASH), the
         * stream's size over its bandwidth. 0 when neither is known.
         */
        long getPlayDuration() {
            long duration = 0;
            long bytes = 0;
            for (MediaAssertSegment segment : mSegments) {
                duration += segment.getDuration();
                bytes += segment.getSize();
            }
            if (duration > 0) {
                return duration;
            }
            if (bytes > 0 && mBandWidth > 0) {
                return bytes * 8000L / mBandWidth;
            }
            return 0;
        }

        public static class Builder {
            private final StreamType mStreamType;
            private final VideoCodecType mVideoCodecType;
            private final AudioCodecType mAudioCodecType;
            private final int mQualityId;
            private final int mDrmType;
            private final String mDrmKid;
            private List<MediaAssertSegment> mSegments;
            private int mBandWidth;

            public Builder(StreamType streamType, VideoCodecType codecType, int qualityId, int drmType, String drmKid) {
                mStreamType = streamType;
                mVideoCodecType = codecType;
                mAudioCodecType = AudioCodecType.UNKNOWN;
                mQualityId = qualityId;
                mDrmType = drmType;
                mDrmKid = drmKid;
            }

            public Builder(StreamType streamType, AudioCodecType codecType, int qualityId, int drmType, String drmKid) {
                mStreamType = streamType;
                mVideoCodecType = VideoCodecType.UNKNOWN;
                mAudioCodecType = codecType;
                mQualityId = qualityId;
                mDrmType = drmType;
                mDrmKid = drmKid;
            }

            public Builder setMediaAssertSegments(List<MediaAssertSegment> segments) {
                mSegments = segments;
                return this;
            }

            public Builder setBandWith(int bandWidth) {
                mBandWidth = bandWidth;
                return this;
            }

            public MediaAssetStream build() {
                return new MediaAssetStream(this);
            }
        }
    }
}
