/*
 * A single process-wide LiveData of InteractionDolby values that also carries the VideoParams of
 * the video those values belong to. getInstance always returns the same object, so every observer
 * and setter shares one LiveData and one videoParams field. Callers can compare a new request with
 * the stored one through VideoParams.isContentEquals.
 */
package com.galrator.tv.yst.player.feature.menu;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrator.tv.yst.api.interactiondb.InteractionDolby;

public class InteractionDolbyLiveData extends MutableLiveData<InteractionDolby> {
    /**
     * A plain field, not LiveData state: setting it notifies no observers, and it is not published
     * with postValue or setValue.
     */
    private VideoParams videoParams;

    /**
     * The private constructor means the only instance is the one getInstance returns.
     */
    private InteractionDolbyLiveData() {
    }

    public static InteractionDolbyLiveData getInstance() {
        return InteractionDolbyLiveData.SingletonHolder.instance;
    }

    public VideoParams getVideoParams() {
        return this.videoParams;
    }

    public void setVideoParams(VideoParams videoParams) {
        this.videoParams = videoParams;
    }

    private static class SingletonHolder {
        /**
         * The JVM initializes this holder once, on first access from getInstance, under
         * class-initialization locking, so the instance is created lazily and exactly once.
         */
        public static final InteractionDolbyLiveData instance = new InteractionDolbyLiveData();
    }

    public static class VideoParams {
        private String accessKey;
        private long aid;
        private long cid;
        private String type;
        private long epid;

        public VideoParams(String accessKey, long aid, long cid, long epid, String type) {
            this.accessKey = accessKey;
            this.aid = aid;
            this.cid = cid;
            this.epid = epid;
            this.type = type;
        }

        /**
         * Null gives false. The strings go through TextUtils.equals, so two null accessKeys or
         * types count as equal. All five fields must match, so params that differ only in epid are
         * not equal.
         */
        public boolean isContentEquals(VideoParams videoParams) {
            if(videoParams == null) {
                return false;
            }
            return TextUtils.equals(videoParams.accessKey, this.accessKey) &&
                    this.cid == videoParams.cid &&
                    this.aid == videoParams.aid &&
                    this.epid == videoParams.epid &&
                    TextUtils.equals(videoParams.type, this.type);
        }

        public String getAccessKey() {
            return this.accessKey;
        }

        public long getAid() {
            return this.aid;
        }

        public long getCid() {
            return this.cid;
        }

        public long getEpid() {
            return this.epid;
        }

        public String getType() {
            return this.type;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public void setAid(long aid) {
            this.aid = aid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public void setEpid(long epid) {
            this.epid = epid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
