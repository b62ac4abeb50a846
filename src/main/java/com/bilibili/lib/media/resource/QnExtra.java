/*
 * Describes one quality level: its number, the VIP and login requirements, icons, preview
 * settings, an optional tips block, prefix and suffix icons, and an extra string. fromJsonObject
 * and toJsonObject map the fields to snake_case keys, with the tips block under "hq_extra_info";
 * nested objects go through JsonUtils. The Parcel constructor and readFromParcel both read in the
 * order writeToParcel writes, so all three must change together.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QnExtra implements Parcelable, JsonSerializable {
    public int qn;
    public boolean needVip;
    public boolean needLogin;
    public String icon;
    public String icon2;
    /**
     * Stored under the "is_preview" key in JSON, not under its field name.
     */
    public boolean isPreviewVideo;
    public int previewTime;
    public QnIcon prefix;
    public QnIcon suffix;
    public QnTips qnTips;
    public String extra;

    public QnExtra() {
    }

    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        qn = data.optInt("qn");
        needVip = data.optBoolean("need_vip");
        needLogin = data.optBoolean("need_login");
        icon = data.optString("icon");
        icon2 = data.optString("icon2");
        // A missing key gives false; the other booleans and ints here also fall back to false or
        // 0, and strings to empty.
        isPreviewVideo = data.optBoolean("is_preview", false);
        previewTime = data.optInt("preview_time");
        // The tips object is read from the "hq_extra_info" key; it and the two icons come back
        // from JsonUtils.parseObject and are cast to their types.
        qnTips = (QnTips) JsonUtils.parseObject(data.optJSONObject("hq_extra_info"), QnTips.class);
        prefix = (QnIcon) JsonUtils.parseObject(data.optJSONObject("prefix"), QnIcon.class);
        suffix = (QnIcon) JsonUtils.parseObject(data.optJSONObject("suffix"), QnIcon.class);
        extra = data.optString("extra");
    }

    /**
     * Refills an existing instance from a parcel by reading the same sequence as the Parcel
     * constructor, so any change to writeToParcel must be mirrored in both.
     */
    public void readFromParcel(Parcel in) {
        qn = in.readInt();
        needVip = in.readByte() != 0;
        needLogin = in.readByte() != 0;
        icon = in.readString();
        icon2 = in.readString();
        isPreviewVideo = in.readByte() != 0;
        previewTime = in.readInt();
        qnTips = in.readParcelable(QnTips.class.getClassLoader());
        prefix = in.readParcelable(QnIcon.class.getClassLoader());
        suffix = in.readParcelable(QnIcon.class.getClassLoader());
        extra = in.readString();
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qn", qn);
        jsonObject.put("need_vip", needVip);
        jsonObject.put("need_login", needLogin);
        jsonObject.put("icon", icon);
        jsonObject.put("icon2", icon2);
        jsonObject.put("is_preview", isPreviewVideo);
        jsonObject.put("preview_time", previewTime);
        jsonObject.put("hq_extra_info", JsonUtils.toJsonObject(qnTips));
        jsonObject.put("prefix", JsonUtils.toJsonObject(prefix));
        jsonObject.put("suffix", JsonUtils.toJsonObject(suffix));
        jsonObject.put("extra", extra);
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{" +
                "qn:" + qn +
                ", needVip:" + needVip +
                ", needLogin:" + needLogin +
                ", icon:'" + icon + '\'' +
                ", icon2:'" + icon2 + '\'' +
                ", isPreviewVideo:" + isPreviewVideo +
                ", previewTime:" + previewTime +
                ", qnTips:" + qnTips +
                ", prefix:" + prefix +
                ", suffix:" + suffix +
                '}';
    }
    // Parcelable===============

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 or 0.
        dest.writeInt(this.qn);
        dest.writeByte(this.needVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.icon);
        dest.writeString(this.icon2);
        dest.writeByte(this.isPreviewVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.previewTime);
        // The nested tips and icons use writeParcelable, which records each object's class so
        // readParcelable can rebuild it with the given class loader.
        dest.writeParcelable(this.qnTips, flags);
        dest.writeParcelable(this.prefix, flags);
        dest.writeParcelable(this.suffix, flags);
        dest.writeString(this.extra);
    }

    protected QnExtra(Parcel in) {
        this.qn = in.readInt();
        this.needVip = in.readByte() != 0;
        this.needLogin = in.readByte() != 0;
        this.icon = in.readString();
        this.icon2 = in.readString();
        this.isPreviewVideo = in.readByte() != 0;
        this.previewTime = in.readInt();
        // Each nested object is read with its own class loader, in the tips, prefix, suffix order
        // used when writing.
        this.qnTips = in.readParcelable(QnTips.class.getClassLoader());
        this.prefix = in.readParcelable(QnIcon.class.getClassLoader());
        this.suffix = in.readParcelable(QnIcon.class.getClassLoader());
        this.extra = in.readString();
    }

    public static final Creator<QnExtra> CREATOR = new Creator<QnExtra>() {
        @Override
        public QnExtra createFromParcel(Parcel source) {
            return new QnExtra(source);
        }

        @Override
        public QnExtra[] newArray(int size) {
            return new QnExtra[size];
        }
    };
}
