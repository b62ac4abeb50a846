/*
 * Record of identifiers and origin strings for one playback. It has no setters; the nested Builder
 * collects the optional values and copies them into a new instance on build.
 */
package tv.danmaku.videoplayer.core.api.media.resource;

import org.jetbrains.annotations.NotNull;

public class MetaData {

    private String mAid;//投稿内容ID
    private String mCid;//投稿内容产生的稿件ID
    private String mFrom;//播放的上游位置
    private String mResourceFrom;//播放的上游位置
    private String mUserAgent;

    /**
     * Protected, so code outside the package that is not a subclass gets instances through
     * Builder. Only aid and cid are set here; build assigns the rest.
     */
    protected MetaData(String aid, String cid) {
        mAid = aid;
        mCid = cid;
    }

    public String getAid() {
        return mAid;
    }

    public String getCid() {
        return mCid;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getResourceFrom() {
        return mResourceFrom;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists only aid, cid and from; resource origin and user agent are not part of the text.
        final StringBuilder sb = new StringBuilder("MetaData{");
        sb.append("mAid='").append(mAid).append('\'');
        sb.append(", mCid='").append(mCid).append('\'');
        sb.append(", mFrom='").append(mFrom).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {
        private String mAid;//投稿内容ID
        private String mCid;//投稿内容产生的稿件ID
        private String mFrom;//播放的上游位置
        private String mResourceFrom;//播放的上游位置
        private String mUserAgent;

        /**
         * Aid and cid are required up front; the other fields stay null unless their setters are
         * called.
         */
        public Builder(String aid, String cid) {
            mAid = aid;
            mCid = cid;
        }

        /**
         * Setters return this so calls chain, e.g. new Builder(a, c).setFrom(f).build().
         */
        public Builder setFrom(String from) {
            mFrom = from;
            return this;
        }

        public Builder setResourceFrom(String from) {
            mResourceFrom = from;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        /**
         * Each call makes a new MetaData from the builder's current values, so one builder can
         * produce several instances that differ if setters run between calls.
         */
        public MetaData build() {
            MetaData metadata = new MetaData(mAid, mCid);
            metadata.mUserAgent = mUserAgent;
            metadata.mFrom = mFrom;
            metadata.mResourceFrom = mResourceFrom;
            return metadata;
        }


    }
}
