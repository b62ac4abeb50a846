/*
 * Describes one audio stream as an id, a format, a main URL, backup URLs and a bandwidth, read
 * through the IAudioSource getters. Objects are made by the nested Builder, which gathers values
 * through chained setters and copies them into a new instance in build(). The class has no setters
 * of its own, so its fields stay fixed once built.
 */
package tv.danmaku.videoplayer.core.media.resource;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.videoplayer.core.api.media.resource.IAudioSource;

public class AudioSource implements IAudioSource {
    private int mId;
    private Format mFormat;
    private String mUrl;
    private List<String> mBackupUrls = new ArrayList<>();
    private int mBandWidth;

    /**
     * Sets id 0 and AAC as defaults, but build() overwrites both, so a builder never given a
     * format yields a null format.
     */
    protected AudioSource(String url) {
        mUrl = url;
        mId = 0;
        mFormat = Format.FORMAT_AAC;
    }

    public static class Builder {
        private int mId;
        private Format mFormat;
        private String mUrl;
        private List<String> mBackupUrls = new ArrayList<>();
        private int mBandWidth;

        public Builder(String url) {
            mUrl = url;
        }

        public Builder setId(int id) {
            mId = id;
            return this;
        }

        public Builder setFormat(Format format) {
            mFormat = format;
            return this;
        }

        /**
         * Copies the entries into the builder's own list and replaces any earlier ones; null
         * leaves the list empty.
         */
        public Builder setBackupUrls(List<String> backupUrls) {
            mBackupUrls.clear();
            if (backupUrls != null) {
                mBackupUrls.addAll(backupUrls);
            }
            return this;
        }

        public Builder setBandWidth(int bandWidth) {
            mBandWidth = bandWidth;
            return this;
        }

        public AudioSource build() {
            AudioSource source = new AudioSource(mUrl);
            source.mId = mId;
            source.mFormat = mFormat;
            // Backup URLs are copied into the new object's own list, so later builder calls do not
            // change sources already built.
            source.mBackupUrls.addAll(mBackupUrls);
            source.mBandWidth = mBandWidth;
            return source;
        }
    }

    @Override
    public List<String> getBackupUrls() {
        return mBackupUrls;
    }

    @Override
    public int getBandWidth() {
        return mBandWidth;
    }

    @Override
    public Format getFormat() {
        return mFormat;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "AudioSource{" +
                "mId=" + mId +
                ", mFormat=" + mFormat +
                ", mUrl='" + mUrl + '\'' +
                ", mBackupUrls=" + mBackupUrls +
                '}';
    }
}
