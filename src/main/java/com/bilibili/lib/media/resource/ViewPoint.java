/*
 * Models a point or range on a video's timeline with text, an image URL and a logo URL, and
 * presents it through the IHighEnergy getters. Its type field drives both getStyle and the shape
 * of getSegment. The same six fields are carried in the same order through JSON and through a
 * Parcel.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.JsonModel;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPoint implements Parcelable, JsonModel, IHighEnergy {

    /**
     * 0 为一个区间，1为特殊点
     */
    public int type = 0;

    /**
     * 起始时间
     */
    public int from = 0;

    /**
     * 结束时间
     */
    public int to = 0;

    /**
     * 内容
     */
    public String content;

    /**
     * 图片地址
     */
    public String imgUrl;

    public String logoUrl;

    public ViewPoint() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObj) throws JSONException {
        // Absent keys give 0 for the numbers and the empty string for the texts.
        type = jsonObj.optInt("type");
        from = jsonObj.optInt("from");
        to = jsonObj.optInt("to");
        content = jsonObj.optString("content");
        imgUrl = jsonObj.optString("img_url");
        logoUrl = jsonObj.optString("logo_url");
    }

    @NonNull
    @Override
    public long[] getSegment() {
        // Type 1 yields only the start: for example, from 30 and to 90 give {30}. Any other type,
        // including unexpected values, gives {from, to}, here {30, 90}.
        if (type == 1) {
            return new long[]{from};
        }else {
            return new long[]{from, to};
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
                .put("type", type)
                .put("from", from)
                .put("to", to)
                .put("content", content)
                .put("img_url", imgUrl)
                .put("logo_url", logoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.from);
        dest.writeInt(this.to);
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.logoUrl);
    }

    protected ViewPoint(Parcel in) {
        this.type = in.readInt();
        this.from = in.readInt();
        this.to = in.readInt();
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.logoUrl = in.readString();

    }

    public static final Creator<ViewPoint> CREATOR = new Creator<ViewPoint>() {
        @Override
        public ViewPoint createFromParcel(Parcel source) {
            return new ViewPoint(source);
        }

        @Override
        public ViewPoint[] newArray(int size) {
            return new ViewPoint[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "ViewPoint{" +
                "mType=" + type +
                ", mFrom=" + from +
                ", mTo=" + to +
                ", mContent='" + content + '\'' +
                '}';
    }

    @Override
    public int getStyle() {
        return type;
    }

    @Nullable
    @Override
    public String getText() {
        return content;
    }

    @Override
    public int id() {
        //no id
        return 0;
    }

    @Nullable
    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Nullable
    @Override
    public String getLogoUrl() {
        return logoUrl;
    }
}
