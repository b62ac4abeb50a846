/*
 * Models a tag entry tied to a single timestamp, with a picture, a numeric id and a title, and
 * exposes it through the IHighEnergy getters as a one-point marker. It reads and writes JSON under
 * the keys timestamp, pic, tag_id and title. It crosses a Parcel in the same field order that its
 * Parcel constructor reads.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TagInfo implements Parcelable, JsonModel, IHighEnergy {

    public long mTimeStamp;
    public String mPic;
    public int mTagId;
    public String title;

    public TagInfo() {
        mTimeStamp = 0;
        mTagId = 0;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        // Missing keys fall back to 0 or the empty string rather than keeping earlier values.
        mTimeStamp = jsonObj.optLong("timestamp", 0);
        mPic = jsonObj.optString("pic", "");
        mTagId = jsonObj.optInt("tag_id", 0);
        title = jsonObj.optString("title", "");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("timestamp", mTimeStamp)
                .put("pic", mPic)
                .put("tag_id", mTagId)
                .put("title", title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mTimeStamp);
        dest.writeString(this.mPic);
        dest.writeInt(this.mTagId);
        dest.writeString(this.title);
    }

    protected TagInfo(Parcel in) {
        this.mTimeStamp = in.readLong();
        this.mPic = in.readString();
        this.mTagId = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TagInfo{" +
                "mTimeStamp=" + mTimeStamp +
                ", mPic='" + mPic + '\'' +
                ", mTagId=" + mTagId + '\'' +
                ", title=" + title +
                '}';
    }

    @Override
    public int getStyle() {
        return 3;
    }

    @Nullable
    @Override
    public String getText() {
        return title;
    }

    @Override
    public int id() {
        return mTagId;
    }

    @Nullable
    @Override
    public String getImgUrl() {
        return mPic;
    }

    @Nullable
    @Override
    public String getLogoUrl() {
        return mPic;
    }

    @NonNull
    @Override
    public long[] getSegment() {
        return new long[]{mTimeStamp};
    }
}
