/*
 * Holds a Dolby audio variant: a type string and its own list of DashMediaIndex audio entries,
 * convertible to and from JSON and a Parcel. Unlike the neighbouring resource classes, it does not
 * implement JsonSerializable. Its fromJsonObject builds and returns a new instance, which
 * DashResource.parseDolby takes as the parsed result.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DolbyItem implements Parcelable{

    public static final String COMMON = "COMMON";
    public static final String ATMOS = "ATMOS";

    public List<DashMediaIndex> audio;
    public String type;

    public DolbyItem() {
    }

    /**
     * The check is case-insensitive, so "atmos" passes here, while isAtmosType compares exactly
     * and returns false for it.
     */
    public boolean isValidType(){
        return (type != null && (type.toUpperCase().equals(COMMON) || type.toUpperCase().equals(ATMOS)));
    }
    public boolean isCommonType(){
        if (type == null){
            return false;
        }
        return type.equals(COMMON);
    }
    public boolean isAtmosType(){
        if (type == null){
            return false;
        }
        return type.equals(ATMOS);
    }
    /**
     * Returns null when there is no audio entry, so callers must check before use.
     */
    public DashMediaIndex getFirstAudio(){
        if (audio == null || audio.isEmpty()){
            return null;
        }
        return audio.get(0);
    }
    /**
     * Works the same as DashResource.parseIndexList: null for a missing or empty array, and
     * non-object entries are skipped.
     */
    private List<DashMediaIndex> parseAudioList(JSONArray json) throws JSONException {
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
     * Leaves the receiver unchanged and returns a new object, or null for null input. A missing
     * type becomes an empty string, which fails isValidType.
     */
    public DolbyItem fromJsonObject(JSONObject json) throws JSONException {
        if(json == null){
            return null;
        }
        DolbyItem item = new DolbyItem();
        item.type = json.optString("type","");
        item.audio = parseAudioList(json.optJSONArray("audio"));
        return item;
    }

    /**
     * audio is written only when non-null; type is written as stored.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type",type);
        if (null != audio) {
            json.put("audio", toJsonArray(audio));
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(audio);
        parcel.writeString(type);
    }

    protected DolbyItem(Parcel in) {
       audio = in.createTypedArrayList(DashMediaIndex.CREATOR);
       type = in.readString();
    }

    public static final Creator<DolbyItem> CREATOR = new Creator<DolbyItem>() {
        @Override
        public DolbyItem createFromParcel(Parcel in) {
            return new DolbyItem(in);
        }

        @Override
        public DolbyItem[] newArray(int size) {
            return new DolbyItem[size];
        }
    };

    @Override
    public String toString() {
        return "DolbyItem{" +
                "audio=" + audio +
                ", type=" + type +
                '}';
    }
}
