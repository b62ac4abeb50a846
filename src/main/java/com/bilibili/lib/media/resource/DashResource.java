/*
 * Groups the video and audio stream lists of a DASH response with an optional DolbyItem, and
 * converts the whole tree to and from JSON and a Parcel. fromJsonObject reads the video, audio and
 * dolby keys and hands each entry to DashMediaIndex or DolbyItem. toJsonObject reverses this,
 * omitting keys whose list is null or empty. hasAv1Codec, isValidVideoId and existDolby only
 * inspect the already parsed state.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashResource implements JsonSerializable, Parcelable {
    /**
     * A list is null when its JSON array was missing or empty. A non-empty array whose entries are
     * all non-objects gives an empty list instead.
     */
    private List<DashMediaIndex> videoList;
    private List<DashMediaIndex> audioList;
    private DolbyItem dolby;

    public DashResource() {
    }

    /**
     * Returns null rather than an empty array so toJsonObject can skip the key; null items are
     * skipped.
     */
    private JSONArray toJsonArray(List<DashMediaIndex> list) throws JSONException {
        if (null == list || list.isEmpty()) return null;
        JSONArray array = new JSONArray();
        for (DashMediaIndex item : list) {
            if (null != item) {
                array.put(item.toJsonObject());
            }
        }
        return array;
    }
    /**
     * DolbyItem.fromJsonObject returns a fresh instance, so the object created here only serves as
     * the receiver and is not the result.
     */
    private DolbyItem parseDolby(JSONObject json) throws JSONException {
        if (null == json){
            return null;
        }
        return new DolbyItem().fromJsonObject(json);
    }
    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array.
     */
    private List<DashMediaIndex> parseIndexList(JSONArray json) throws JSONException {
        int len = json == null ? 0 : json.length();
        if (len == 0){
            return null;
        }
        List<DashMediaIndex> list = new ArrayList<>();
        for (int i = 0; i < len; ++i) {
            JSONObject item = json.optJSONObject(i);
            if (null != item) {
                DashMediaIndex index = new DashMediaIndex();
                index.fromJsonObject(item);
                list.add(index);
            }
        }
        return list;
    }
    /**
     * True only when dolby has a COMMON or ATMOS type in any letter case and at least one audio
     * entry.
     */
    public boolean existDolby(){
        return dolby != null && dolby.isValidType() && dolby.audio != null && !dolby.audio.isEmpty();
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        videoList = parseIndexList(json.optJSONArray("video"));
        audioList = parseIndexList(json.optJSONArray("audio"));
        dolby = parseDolby(json.optJSONObject("dolby"));
    }

    /**
     * Scans videoList for any entry whose codec id equals CODEC_ID_AV1; returns false for a null
     * or empty list.
     */
    public boolean hasAv1Codec() {
        if (videoList == null || videoList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < videoList.size(); ++i) {
            if (videoList.get(i).getCodecId() == DashMediaIndex.CODEC_ID_AV1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether any video entry carries the given id. Audio entries are not searched.
     */
    public boolean isValidVideoId(int videoId) {
        if (videoList == null || videoList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < videoList.size(); ++i) {
            if (videoList.get(i).getId() == videoId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray array = toJsonArray(videoList);
        if (null != array) {
            json.put("video", array);
        }
        array = toJsonArray(audioList);
        if (null != array) {
            json.put("audio", array);
        }
        if (null != dolby) {
            json.put("dolby", dolby.toJsonObject());
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(videoList);
        parcel.writeTypedList(audioList);
        parcel.writeParcelable(dolby,i);
    }
    protected DashResource(Parcel in) {
        videoList = in.createTypedArrayList(DashMediaIndex.CREATOR);
        audioList = in.createTypedArrayList(DashMediaIndex.CREATOR);
        // Passes DolbyItem's class loader so readParcelable can resolve the nested Parcelable
        // class.
        dolby = in.readParcelable(DolbyItem.class.getClassLoader());
    }

    public static final Creator<DashResource> CREATOR = new Creator<DashResource>() {
        @Override
        public DashResource createFromParcel(Parcel in) {
            return new DashResource(in);
        }

        @Override
        public DashResource[] newArray(int size) {
            return new DashResource[size];
        }
    };

    public List<DashMediaIndex> getAudioList() {
        return audioList;
    }

    public DolbyItem getDolby() {
        return dolby;
    }

    public List<DashMediaIndex> getVideoList() {
        return videoList;
    }

    public void setAudioList(List<DashMediaIndex> audioList) {
        this.audioList = audioList;
    }

    public void setDolby(DolbyItem dolby) {
        this.dolby = dolby;
    }

    public void setVideoList(List<DashMediaIndex> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        return "DashResource{" +
                "mVideoList=" + videoList +
                ", mAudioList=" + audioList +
                ", mDolby=" + dolby +
                '}';
    }
}
