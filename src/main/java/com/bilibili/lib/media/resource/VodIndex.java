package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.core.JsonSerializable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The playable qualities of a video on demand: one PlayIndex per quality, in the order the
 * resolver lists them ("video_list" in JSON).
 */
public class VodIndex implements JsonSerializable, Parcelable {
    public static final Creator<VodIndex> CREATOR = new Creator<VodIndex>() {
        public VodIndex createFromParcel(Parcel parcel) {
            return new VodIndex(parcel);
        }

        public VodIndex[] newArray(int i) {
            return new VodIndex[i];
        }
    };

    public ArrayList<PlayIndex> mVodList = new ArrayList<>();

    public VodIndex() {
    }

    protected VodIndex(Parcel parcel) {
        ArrayList<PlayIndex> list = parcel.createTypedArrayList(PlayIndex.CREATOR);
        if (list != null) {
            mVodList = list;
        }
    }

    public boolean isEmpty() {
        return mVodList == null || mVodList.isEmpty();
    }

    @Nullable
    public PlayIndex getFirstPlayIndex() {
        return isEmpty() ? null : mVodList.get(0);
    }

    @Nullable
    public PlayIndex getLastPlayIndex() {
        return isEmpty() ? null : mVodList.get(mVodList.size() - 1);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        mVodList = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("video_list");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                PlayIndex index = new PlayIndex();
                index.fromJsonObject(item);
                mVodList.add(index);
            }
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONArray array = new JSONArray();
        if (mVodList != null) {
            for (PlayIndex index : mVodList) {
                if (index != null) {
                    array.put(index.toJsonObject());
                }
            }
        }
        return new JSONObject().put("video_list", array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mVodList);
    }

    public String toString() {
        return "VodIndex{mVodList=" + mVodList + '}';
    }
}
