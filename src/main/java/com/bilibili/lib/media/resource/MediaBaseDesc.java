/*
 * Holds a media item's two text descriptions, a detail part with a description and a tag list, and
 * a brief part with a description and a badge, so they can be read from and written to JSON and
 * passed between Android components as a Parcel. The outer class delegates each part to the nested
 * class's own JSON and Parcel methods under the keys "detail_desc" and "brief_desc". For each
 * class, the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonUtils;
import app.core.JsonSerializable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaBaseDesc implements JsonSerializable, Parcelable {
    public static final Parcelable.Creator<MediaBaseDesc> CREATOR = new Parcelable.Creator<MediaBaseDesc>() {
        @Override
        public MediaBaseDesc createFromParcel(Parcel in) {
            return new MediaBaseDesc(in);
        }

        @Override
        public MediaBaseDesc[] newArray(int size) {
            return new MediaBaseDesc[size];
        }
    };
    public DetailDesc detailDesc;
    public BriefDesc briefDesc;

    /**
     * Reads detailDesc before briefDesc to match writeToParcel; swapping either side would hand
     * each part the other's bytes.
     */
    protected MediaBaseDesc(Parcel in) {
        this.detailDesc = in.readParcelable(DetailDesc.class.getClassLoader());
        this.briefDesc = in.readParcelable(BriefDesc.class.getClassLoader());
    }

    @Override
    public void fromJsonObject(JSONObject obj) throws JSONException {
        // optJSONObject yields null when the key is absent or not an object, and that result is
        // passed straight to JsonUtils.
        detailDesc = (DetailDesc) JsonUtils.parseObject(obj.optJSONObject("detail_desc"), DetailDesc.class);
        briefDesc = (BriefDesc) JsonUtils.parseObject(obj.optJSONObject("brief_desc"), BriefDesc.class);
    }

    public MediaBaseDesc() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Each part is converted by JsonUtils and stored under the same key that fromJsonObject
        // reads, so a round trip keeps both parts.
        return new JSONObject()
                .put("detail_desc", JsonUtils.toJson(this.detailDesc))
                .put("brief_desc", JsonUtils.toJson(this.briefDesc))
                ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.detailDesc, flags);
        dest.writeParcelable(this.briefDesc, flags);
    }

    public static class BriefDesc implements JsonSerializable, Parcelable {
        public static final Parcelable.Creator<BriefDesc> CREATOR = new Parcelable.Creator<BriefDesc>() {
            @Override
            public BriefDesc createFromParcel(Parcel in) {
                return new BriefDesc(in);
            }

            @Override
            public BriefDesc[] newArray(int size) {
                return new BriefDesc[size];
            }
        };
        public String desc;
        public String badge;

        public BriefDesc() {
        }

        protected BriefDesc(Parcel in) {
            this.desc = in.readString();
            this.badge = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void fromJsonObject(JSONObject obj) {
            // The null fallback leaves a field null when its key is missing rather than setting it
            // to an empty string.
            desc = obj.optString("desc", null);
            badge = obj.optString("badge", null);
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            // With org.json, putting a null value removes the key, so a null desc or badge is left
            // out of the output.
            return new JSONObject()
                    .put("desc", desc)
                    .put("badge", badge)
                    ;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.badge);
        }
    }

    public static class DetailDesc implements JsonSerializable, Parcelable {
        public static final Parcelable.Creator<DetailDesc> CREATOR = new Parcelable.Creator<DetailDesc>() {
            @Override
            public DetailDesc createFromParcel(Parcel in) {
                return new DetailDesc(in);
            }

            @Override
            public DetailDesc[] newArray(int size) {
                return new DetailDesc[size];
            }
        };
        public String desc;
        public ArrayList<String> tags = new ArrayList<>();

        public DetailDesc() {
        }

        @Override
        public void fromJsonObject(JSONObject obj) throws JSONException {
            desc = obj.optString("desc", null);
            // The JSON key is "tag" in the singular, both when reading here and when writing in
            // toJsonObject.
            JSONArray tagsJson = obj.optJSONArray("tag");
            if (tagsJson != null) {
                for (int i = 0; i < tagsJson.length(); i++) {
                    // Entries are appended without clearing the list first, so a second call adds
                    // to any tags already present; optString turns non-strings into text, so ["a",
                    // 1] becomes "a" and "1".
                    tags.add(tagsJson.optString(i));
                }
            }
        }

        protected DetailDesc(Parcel in) {
            this.desc = in.readString();
            // Must come after readString to match the write order; createStringArrayList returns a
            // new list, replacing the empty one from the field initializer.
            this.tags = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            return new JSONObject()
                    .put("desc", desc)
                    .put("tag", new JSONArray(tags))
                    ;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeStringList(this.tags);
        }
    }
}
