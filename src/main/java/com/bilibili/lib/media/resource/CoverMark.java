/*
 * Pairs a cover URL with an optional list of Cover marks, parsed from and written to JSON and a
 * Parcel. An absent or empty mark list is held as null. It is also left out of the JSON output, so
 * the "covermarks" key appears only when there is at least one mark.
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

public class CoverMark implements JsonSerializable, Parcelable {
    public static final Creator<CoverMark> CREATOR = new Creator<CoverMark>() {
        public CoverMark createFromParcel(Parcel parcel) {
            return new CoverMark(parcel);
        }

        public CoverMark[] newArray(int i) {
            return new CoverMark[i];
        }
    };
    /**
     * Null when the JSON had no "covermarks" array or an empty one; otherwise it holds one Cover
     * per object entry.
     */
    private List<Cover> covermarks;
    public String url;

    public CoverMark() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads url first, then the list, matching writeToParcel.
     */
    protected CoverMark(Parcel parcel) {
        this.url = parcel.readString();
        this.covermarks = parcel.createTypedArrayList(Cover.CREATOR);
    }

    public List<Cover> getCovermarks() {
        return this.covermarks;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        this.url = jsonObject.optString("url");
        this.covermarks = parseCovermarks(jsonObject.optJSONArray("covermarks"));
    }

    /**
     * The "url" key is always written. "covermarks" is added only when toJsonArray returns an
     * array, which it does only for a non-empty list.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", this.url);
        JSONArray jsonArray = toJsonArray(this.covermarks);
        if (jsonArray != null) {
            jsonObject.put("covermarks", jsonArray);
        }
        return jsonObject;
    }

    /**
     * Returns null for a null or empty list and skips null entries. A list of [cover, null]
     * becomes a one-element array.
     */
    private JSONArray toJsonArray(List<Cover> list) throws JSONException {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Cover cover : list) {
            if (cover != null) {
                array.put(cover.toJsonObject());
            }
        }
        return array;
    }

    /**
     * A null or empty array yields null rather than an empty list. Entries that are not JSON
     * objects are skipped, so [{…}, 5, {…}] yields two Covers. The raw ArrayList holds only Cover
     * instances.
     */
    private List<Cover> parseCovermarks(JSONArray jsonArray) throws JSONException {
        int length = jsonArray == null ? 0 : jsonArray.length();
        if (length == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < length; i++) {
            JSONObject coverObject = jsonArray.optJSONObject(i);
            if (coverObject != null) {
                Cover cover = new Cover();
                cover.fromJsonObject(coverObject);
                arrayList.add(cover);
            }
        }
        return arrayList;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeTypedList(this.covermarks);
    }

    /**
     * Stores the caller's list directly; later changes to it show through getCovermarks.
     */
    public void setCovermarks(List<Cover> list) {
        this.covermarks = list;
    }

    public String toString() {
        return "CoverMark{url='" + this.url + "', covermarks=" + this.covermarks + '}';
    }
}
