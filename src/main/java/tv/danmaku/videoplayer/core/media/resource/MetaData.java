/*
 * Carries identifying data for a media item. The builder's constructor requires aid and cid, while
 * user agent, Marlin token and source tag are optional and stay null unless set. Builder gathers
 * these values with chained setters, and build copies them into a new MetaData. MetaData's fields
 * are private and have only getters, so a built instance keeps the values it was given.
 */
package tv.danmaku.videoplayer.core.media.resource;

import org.jetbrains.annotations.NotNull;

public class MetaData {
    private String mAid;
    private String mCid;
    private String mFrom;
    private String mMarlinToken;
    private String mUserAgent;

    public static class Builder {
        private String mAid;
        private String mCid;
        private String mFrom;
        private String mMarlinToken;
        private String mUserAgent;

        public Builder(String aid, String cid) {
            this.mAid = aid;
            this.mCid = cid;
        }

        public Builder setUserAgent(String userAgent) {
            this.mUserAgent = userAgent;
            return this;
        }

        public Builder setMarlinToken(String marlinToken) {
            this.mMarlinToken = marlinToken;
            return this;
        }

        public Builder setFrom(String from) {
            this.mFrom = from;
            return this;
        }

        /**
         * Each call creates a fresh instance from the builder's current values, so one builder can
         * produce several MetaData objects that share the same fields.
         */
        public MetaData build() {
            MetaData metaData = new MetaData(this.mAid, this.mCid);
            metaData.mUserAgent = this.mUserAgent;
            metaData.mMarlinToken = this.mMarlinToken;
            metaData.mFrom = this.mFrom;
            return metaData;
        }
    }

    /**
     * Protected so that outside this package, instances come from Builder or from subclasses.
     */
    protected MetaData(String aid, String cid) {
        this.mAid = aid;
        this.mCid = cid;
    }

    public String getAid() {
        return this.mAid;
    }

    public String getCid() {
        return this.mCid;
    }

    public String getMarlinToken() {
        return this.mMarlinToken;
    }

    public String getUserAgent() {
        return this.mUserAgent;
    }

    public String getFrom() {
        return this.mFrom;
    }

    /**
     * Leaves out the Marlin token and user agent, showing only aid, cid and source tag.
     */
    @NotNull
    public String toString() {
        return "MetaData{mAid='" + this.mAid + '\'' + ", mCid='" + this.mCid + '\'' + ", mFrom='" + this.mFrom + '\'' + '}';
    }
}
