/*
 * Describes one media segment: its main URL, duration, byte size, optional metadata URL, audio and
 * video head strings, backup URLs and a nested extra-info object. Instances come from a chain of
 * constructors, from JSON through the JsonModel pair, or from a Parcel. The JSON and parcel paths
 * each have their own keys and field order, so a change to one field has to be made in every path
 * that carries it.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonModel;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Segment implements JsonModel, Parcelable {
    /**
     * 分段文件地址
     */
    public String mUrl;

    /**
     * 分段的播放时长
     */
    public long mDuration;

    /**
     * 分段文件的字节大小
     */
    public long mBytes;

    public String mMetaUrl;

    public String mAudioHead;

    public String mVideoHead;

    public ArrayList<String> mBackupUrls;

    public ExtraInfo mExtraInfo;

    public Segment() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        mUrl = jsonObj.optString("url");
        mDuration = jsonObj.optInt("duration");
        mBytes = jsonObj.optInt("bytes");
        mMetaUrl = jsonObj.optString("meta_url");
        mExtraInfo = JsonUtils.parseObject(jsonObj.optJSONObject("extra_info"), ExtraInfo.class);
        mVideoHead = jsonObj.optString("vhead");
        mAudioHead = jsonObj.optString("ahead");
        if (jsonObj.has("backup_urls")) {
            JSONArray backUpUrls = jsonObj.getJSONArray("backup_urls");
            for (int i = 0; i < backUpUrls.length(); i++) {
                if (mBackupUrls == null) {
                    mBackupUrls = new ArrayList<>();
                }
                mBackupUrls.add(backUpUrls.getString(i));
            }
        }

    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject()
                .put("url", mUrl)
                .put("duration", mDuration)
                .put("bytes", mBytes)
                .put("meta_url", mMetaUrl)
                .put("ahead", mAudioHead)
                .put("vhead", mVideoHead)
                .put("extra_info", JsonUtils.toJsonValue(mExtraInfo));
        // Backup URLs are written only when the list exists, so a segment parsed from an empty or
        // absent array comes back out without the key.
        if (mBackupUrls != null) {
            JSONArray backupUrls = new JSONArray();
            for (String url : mBackupUrls) {
                backupUrls.put(url);
            }
            object.put("backup_urls", backupUrls);
        }
        return object;

    }

    /**
     * The shorter constructors fill the missing values with 0 for duration and bytes and null for
     * the metadata URL, and all of them end in the four-argument form.
     */
    public Segment(String url) {
        this(url, 0);
    }

    public Segment(String url, long duration) {
        this(url, duration, 0);
    }

    public Segment(String url, long duration, long bytes) {
        this(url, duration, bytes, null);
    }

    public Segment(String url, long duration, long bytes, String metaUrl) {
        this.mUrl = url;
        this.mDuration = duration;
        this.mBytes = bytes;
        this.mMetaUrl = metaUrl;
    }

    /**
     * Copies only the four values the four-argument constructor takes; the heads, backup URLs and
     * extra info stay null in the copy.
     */
    public Segment(Segment segment) {
        this(segment.mUrl, segment.mDuration, segment.mBytes, segment.mMetaUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUrl);
        dest.writeLong(this.mDuration);
        dest.writeLong(this.mBytes);
        dest.writeString(this.mMetaUrl);
        dest.writeString(this.mAudioHead);
        dest.writeString(this.mVideoHead);
        dest.writeStringList(this.mBackupUrls);
    }

    protected Segment(Parcel in) {
        this.mUrl = in.readString();
        this.mDuration = in.readLong();
        this.mBytes = in.readLong();
        this.mMetaUrl = in.readString();
        this.mAudioHead = in.readString();
        this.mVideoHead = in.readString();
        this.mBackupUrls = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    /**
     * Always returns the main URL; backup URLs are not consulted.
     */
    public String getPreferredUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "mUrl='" + mUrl + '\'' +
                '}';
    }

    /**
     * Holds the local proxy type. fromJsonObject uses getString, so a missing "local_proxy_type"
     * key throws JSONException instead of falling back to a default.
     */
    public static class ExtraInfo implements JsonModel {
        public String localProxyType;

        @Override
        public void fromJsonObject(JSONObject jsonObj) throws JSONException {
            localProxyType = jsonObj.getString("local_proxy_type");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            return new JSONObject()
                    .put("local_proxy_type", localProxyType);
        }
    }

}
