/*
 * Describes one DASH stream (video or audio track, base URL, quality, codec and frame rate) whose
 * fields can be set only through the nested Builder. The Builder creates the instance at once with
 * the required type and URL, chained setters fill in the optional values, and build hands the
 * instance over and drops its own reference.
 */
package tv.danmaku.videoplayer.core.media.resource;

import android.support.annotation.NonNull;

public class DashStream {
    public static final int CODEC_H264 = 7;
    public static final int CODEC_H265 = 12;
    private int mQualityId;
    /**
     * Quality and codec stay 0 when their Builder setters are never called; the frame rate stays
     * null.
     */
    private int mCodecId;
    private String mFrameRate;
    private StreamType mStreamType;
    private String mBaseUrl;

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public int getCodecId() {
        return mCodecId;
    }

    public String getFrameRate() {
        return mFrameRate;
    }

    public int getQualityId() {
        return mQualityId;
    }

    public StreamType getStreamType() {
        return mStreamType;
    }

    @Override
    public String toString() {
        return "DashStream{" +
                "mQualityId=" + mQualityId +
                ", mCodecId=" + mCodecId +
                ", mStreamType=" + mStreamType +
                ", mFrameRate=" + mFrameRate +
                ", mBaseUrl='" + mBaseUrl + '\'' +
                '}';
    }

    public enum StreamType {
        STREAM_VIDEO,
        STREAM_AUDIO
    }

    public static class Builder {
        private DashStream target;

        /**
         * The stream type and URL are fixed here; the annotations only mark them as required, and
         * nothing checks them.
         */
        public Builder(@NonNull StreamType streamType, @NonNull String baseUrl) {
            target = new DashStream();
            target.mStreamType = streamType;
            target.mBaseUrl = baseUrl;
        }

        public DashStream build() {
            DashStream the = target;
            // Clearing the reference makes any later setter or second build throw a
            // NullPointerException, so each Builder yields exactly one stream.
            target = null;
            return the;
        }

        public Builder setCodecId(int codecId) {
            target.mCodecId = codecId;
            return this;
        }

        public Builder setFrameRate(String frameRate) {
            target.mFrameRate = frameRate;
            return this;
        }

        public Builder setQualityId(int qualityId) {
            target.mQualityId = qualityId;
            return this;
        }
    }
}
