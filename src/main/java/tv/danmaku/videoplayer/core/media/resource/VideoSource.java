/*
 * Describes one playable video stream (URL, backup URLs, size, codec, container format, frame
 * rate, HDR flag, DRM info, bandwidth and two lengths) behind the IVideoSource interface. The
 * protected constructor sets only the URL and defaults. The nested Builder collects values, and
 * build() copies them into a new VideoSource. The Builder also normalises raw strings: fractional
 * frame rates become integer strings, and format names map to a Format by substring.
 */
package tv.danmaku.videoplayer.core.media.resource;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource;

public class VideoSource implements IVideoSource {

    /**
     * build() appends the Builder's list into this list, so later changes to the Builder don't
     * reach a built source.
     */
    private List<String> mBackupUrls = new ArrayList<>();
    private int mBandWidth;
    private IVideoSource.Codec mCodec;
    private String mDescription;
    private String mDrmKid;
    private int mDrmType;
    private long mDuration;
    private Format mFormat;
    private String mFrameRate;
    private int mHeight;
    private int mId;
    private boolean mIsHdr;
    private long mTimeLength;
    private String mUrl;
    private int mWidth;

    /**
     * These defaults match the Builder's field initialisers, so both paths agree; other numeric
     * fields stay 0 and strings stay null.
     */
    protected VideoSource(String url) {
        this.mUrl = url;
        this.mId = 0;
        this.mDuration = 0L;
        this.mIsHdr = false;
        this.mFormat = Format.FORMAT_UNKNOWN;
        this.mCodec = Codec.CODEC_H264;
    }

    @Override
    public List<String> getBackupUrls() {
        // Returns this object's own list, so a caller that changes it changes this source.
        return this.mBackupUrls;
    }

    @Override
    public int getBandWidth() {
        return this.mBandWidth;
    }

    @Override
    public IVideoSource.Codec getCodec() {
        return this.mCodec;
    }

    @Override
    public String getDescription() {
        return this.mDescription;
    }

    @Override
    public String getDrmKid() {
        return this.mDrmKid;
    }

    @Override
    public int getDrmType() {
        return this.mDrmType;
    }

    @Override
    public long getDuration() {
        return this.mDuration;
    }

    @Override
    public Format getFormat() {
        return this.mFormat;
    }

    @Override
    public String getFrameRate() {
        // A Builder that never called setFrameRate leaves this null; reporting "0" here matches
        // what setFrameRate stores for empty input.
        String frameRate = this.mFrameRate;
        if (frameRate == null) {
            return "0";
        }
        return frameRate;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    @Override
    public int getId() {
        return this.mId;
    }

    public long getTimeLength() {
        return this.mTimeLength;
    }

    @Override
    public String getUrl() {
        return this.mUrl;
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public boolean isHdr() {
        return this.mIsHdr;
    }

    @NotNull
    @Override
    public String toString() {
        // DRM type and kid, bandwidth and time length are not included.
        return "VideoSource{mId=" + this.mId + ", mDuration=" + this.mDuration + ", mIsHdr=" + this.mIsHdr + ", mFormat=" + this.mFormat + ", mCodec=" + this.mCodec + ", mWidth=" + this.mWidth + ", mHeight=" + this.mHeight + ", mDescription='" + this.mDescription + "', mFrameRate='" + this.mFrameRate + "', mUrl='" + this.mUrl + "', mBackupUrls=" + this.mBackupUrls + '}';
    }

    public static class Builder {
        private List<String> mBackupUrls = new ArrayList<>();
        private int mBandWidth;
        private IVideoSource.Codec mCodec = Codec.CODEC_H264;
        private String mDescription;
        private String mDrmKid;
        private int mDrmType;
        private long mDuration;
        private Format mFormat = Format.FORMAT_UNKNOWN;
        private String mFrameRate;
        private int mHeight;
        private int mId;
        private boolean mIsHdr;
        private long mTimeLength;
        private String mUrl;
        private int mWidth;

        public Builder(String url) {
            this.mUrl = url;
        }

        /**
         * Each call makes an independent source with its own copy of the backup list, so one
         * Builder can be tweaked and built again without affecting earlier results.
         */
        public VideoSource build() {
            VideoSource video = new VideoSource(this.mUrl);
            video.mId = this.mId;
            video.mDuration = this.mDuration;
            video.mIsHdr = this.mIsHdr;
            video.mFormat = this.mFormat;
            video.mCodec = this.mCodec;
            video.mWidth = this.mWidth;
            video.mHeight = this.mHeight;
            video.mDescription = this.mDescription;
            video.mFrameRate = this.mFrameRate;
            video.mBackupUrls.addAll(this.mBackupUrls);
            video.mDrmType = this.mDrmType;
            video.mDrmKid = this.mDrmKid;
            video.mBandWidth = this.mBandWidth;
            video.mTimeLength = this.mTimeLength;
            return video;
        }

        /**
         * Replaces rather than appends; a null list just empties the stored list.
         */
        public Builder setBackupUrls(List<String> list) {
            this.mBackupUrls.clear();
            if (list != null) {
                this.mBackupUrls.addAll(list);
            }
            return this;
        }

        /**
         * Type and kid are always set together, overwriting any earlier pair.
         */
        public Builder setDrmInfo(int type, String kid) {
            this.mDrmType = type;
            this.mDrmKid = kid;
            return this;
        }

        public Builder setFormat(Format format) {
            this.mFormat = format;
            return this;
        }

        /**
         * Null or empty input stores "0". Input without exactly one slash, such as "29.97", is
         * kept verbatim. Non-integer parts around a slash make parseInt throw
         * NumberFormatException.
         */
        public Builder setFrameRate(String frameRate) {
            if (!TextUtils.isEmpty(frameRate)) {
                // "num/den" fractions are reduced to an integer rate
                String[] numbers = frameRate.split("/");
                if (numbers.length == 2) {
                    // Integer division truncates: "30000/1001" gives 29 and "60/1" gives "60".
                    this.mFrameRate = String.valueOf(Integer.parseInt(numbers[0]) / Integer.parseInt(numbers[1]));
                } else {
                    this.mFrameRate = frameRate;
                }
            } else {
                this.mFrameRate = "0";
            }
            return this;
        }

        public Builder setSize(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        /**
         * Both setFormat overloads write the same field, so the last call wins. Matching is
         * case-insensitive and by substring, tried in the order mp4, flv, m3u8. For example,
         * "video/MP4" gives FORMAT_MP4, "hls" stays FORMAT_UNKNOWN because only "m3u8" maps to
         * HLS, and null or empty also gives unknown.
         */
        public Builder setFormat(String format) {
            Format fmt = Format.FORMAT_UNKNOWN;
            if (!TextUtils.isEmpty(format)) {
                String lowerFormat = format.toLowerCase();
                if (lowerFormat.contains("mp4")) {
                    fmt = Format.FORMAT_MP4;
                } else if (lowerFormat.contains("flv")) {
                    fmt = Format.FORMAT_FLV;
                } else if (lowerFormat.contains("m3u8")) {
                    fmt = Format.FORMAT_HLS;
                }
            }
            this.mFormat = fmt;
            return this;
        }

        public Builder setBandWidth(int bandWidth) {
            this.mBandWidth = bandWidth;
            return this;
        }

        public Builder setCodec(IVideoSource.Codec codec) {
            this.mCodec = codec;
            return this;
        }

        public Builder setDescription(String description) {
            this.mDescription = description;
            return this;
        }

        public Builder setDuration(long duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder setId(int id) {
            this.mId = id;
            return this;
        }

        public Builder setIsHdr(boolean isHdr) {
            this.mIsHdr = isHdr;
            return this;
        }

        /**
         * Kept apart from setDuration; build() copies both values.
         */
        public Builder setTimeLength(long durationLength) {
            this.mTimeLength = durationLength;
            return this;
        }
    }
}
