/*
 * Holds one DASH stream entry, either video or audio. It keeps the entry's URLs, bandwidth, codec
 * id, size, checksum, dimensions, aspect ratio and DRM strings, and converts them to and from JSON
 * and an Android Parcel. Both input paths, fromJsonObject and the Parcel constructor, first fill
 * the raw fields and then call parseSar and parseBiliDrmKid. As a result, sarNum, sarDen and
 * biliDrmKid are rebuilt from sar and biliDrmUri instead of being stored. resetBaseUrl is captured
 * from JSON and travels through the Parcel, but toJsonObject never writes it back. DashResource
 * and DolbyItem build lists of these entries from JSON arrays.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.JsonSerializable;

import com.bilibili.commons.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashMediaIndex implements JsonSerializable, Parcelable {
    private int id;
    private String baseUrl;
    private List<String> backupUrl;
    private String frameRate;
    private int bandWidth;
    private int codecId;  // 通过这个值解析视频编码
    private long bytes;
    private String md5;
    private boolean noRexCode;
    private int width;
    private int height;
    private String sar; // sample aspect ratio
    private String biliDrmUri;
    private String widevinePssh;
    /**
     * Numerator and denominator split from sar by parseSar. Both default to 1, and neither is
     * written to JSON or the Parcel.
     */
    private int sarNum;
    private int sarDen;
    /**
     * Copy of baseUrl taken when JSON is parsed. setBaseUrl leaves it untouched, so it keeps the
     * parsed URL after baseUrl is replaced.
     */
    private String resetBaseUrl;
    /**
     * Part of biliDrmUri after the fixed prefix, filled by parseBiliDrmKid. It stays null on a new
     * instance when the URI is absent or lacks the prefix.
     */
    private String biliDrmKid;

    /**
     * Values compared against codecId; DashResource.hasAv1Codec checks for CODEC_ID_AV1.
     */
    public static final int CODEC_ID_AV1 = 13;
    public static final int CODEC_ID_H265 = 12;
    public static final int CODEC_ID_H264 = 7;

    public DashMediaIndex() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one must go at
     * the same position in the other, or every later read shifts. The derived SAR and kid fields
     * are recomputed at the end rather than read.
     */
    protected DashMediaIndex(Parcel in) {
        id = in.readInt();
        baseUrl = in.readString();
        frameRate = in.readString();
        backupUrl = in.createStringArrayList();
        bandWidth = in.readInt();
        codecId = in.readInt();
        bytes = in.readLong();
        md5 = in.readString();
        // noRexCode travels as one byte, where nonzero means true.
        noRexCode = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        sar = in.readString();
        biliDrmUri = in.readString();
        widevinePssh = in.readString();
        resetBaseUrl = in.readString();
        parseSar();
        parseBiliDrmKid();
    }

    /**
     * Removes the prefix from biliDrmUri, so a URI made of the prefix followed by abc gives a kid
     * of abc. An empty or non-matching URI leaves biliDrmKid as it was.
     */
    private void parseBiliDrmKid() {
        if (null != biliDrmUri && biliDrmUri.startsWith("uri:bili://")) {
            biliDrmKid = biliDrmUri.substring("uri:bili://".length());
        }
    }

    /**
     * Resets to 1:1 first, then splits sar on the colon. "16:9" yields sarNum 16 and sarDen 9. An
     * empty sar, a string that is not exactly two colon-separated parts such as "16/9", or a
     * non-numeric first part keeps the 1:1 defaults.
     */
    private void parseSar() {
        sarNum = 1;
        sarDen = 1;
        if (StringUtils.isEmpty(sar)) {
            return;
        }

        String[] spl = sar.split(":");
        if (spl.length == 2) {
            try {
                sarNum = Integer.parseInt(spl[0]);
                sarDen = Integer.parseInt(spl[1]);
            } catch (NumberFormatException ignore) {
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("base_url", baseUrl);
        // backup_url is added only for a non-empty list, and empty entries are dropped. A list
        // holding only empty strings therefore produces an empty array.
        if (null != backupUrl && !backupUrl.isEmpty()) {
            JSONArray backs = new JSONArray();
            for (String url : backupUrl) {
                if (!TextUtils.isEmpty(url)) backs.put(url);
            }
            json.put("backup_url", backs);
        }
        json.put("frame_rate", frameRate);
        json.put("bandwidth", bandWidth);
        json.put("codecid", codecId);
        json.put("size", bytes);
        json.put("md5", md5);
        json.put("no_rexcode", noRexCode);
        json.put("width", width);
        json.put("height", height);
        json.put("sar", sar);
        json.put("bilidrm_uri", biliDrmUri);
        json.put("widevine_pssh", widevinePssh);
        return json;
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        id = json.optInt("id");
        baseUrl = json.optString("base_url");
        // Accepts the camelCase key when the snake_case one is absent or empty.
        if (TextUtils.isEmpty(baseUrl)) baseUrl = json.optString("baseUrl");
        resetBaseUrl = baseUrl;
        frameRate = json.optString("frame_rate");
        JSONArray backs = json.optJSONArray("backup_url");
        if (null == backs) backs = json.optJSONArray("backupUrl");
        int len = (backs == null ? 0 : backs.length());
        // With no array or an empty one, backupUrl is not assigned and keeps its earlier value,
        // which is null on a new instance. Otherwise it is replaced by a new list holding only the
        // non-empty entries.
        if (len > 0) {
            backupUrl = new ArrayList<>();
            for (int i = 0; i < len; ++i) {
                String back = backs.optString(i);
                if (!TextUtils.isEmpty(back)) backupUrl.add(back);
            }
        }
        bandWidth = json.optInt("bandwidth");
        codecId = json.optInt("codecid");
        bytes = json.optLong("size");
        md5 = json.optString("md5");
        noRexCode = json.optBoolean("no_rexcode");
        width = json.optInt("width");
        height = json.optInt("height");
        sar = json.optString("sar");
        biliDrmUri = json.optString("bilidrm_uri");
        widevinePssh = json.optString("widevine_pssh");
        // Must run after sar and biliDrmUri are assigned, because both derived values come from
        // them.
        parseSar();
        parseBiliDrmKid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(baseUrl);
        dest.writeString(frameRate);
        dest.writeStringList(backupUrl);
        dest.writeInt(bandWidth);
        dest.writeInt(codecId);
        dest.writeLong(bytes);
        dest.writeString(md5);
        dest.writeByte((byte) (noRexCode ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(sar);
        dest.writeString(biliDrmUri);
        dest.writeString(widevinePssh);
        dest.writeString(resetBaseUrl);
    }

    public static final Creator<DashMediaIndex> CREATOR = new Creator<DashMediaIndex>() {
        @Override
        public DashMediaIndex createFromParcel(Parcel in) {
            return new DashMediaIndex(in);
        }

        @Override
        public DashMediaIndex[] newArray(int size) {
            return new DashMediaIndex[size];
        }
    };

    public List<String> getBackupUrl() {
        return backupUrl;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBiliDrmKid() {
        return biliDrmKid;
    }

    public long getBytes() {
        return bytes;
    }

    public int getCodecId() {
        return codecId;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getMd5() {
        // Returns an empty string instead of null, so callers can use the result without a null
        // check.
        return md5 == null ? "" : md5;
    }

    public boolean getNoRexCode() {
        return noRexCode;
    }

    public String getResetBaseUrl() {
        return resetBaseUrl;
    }

    public int getSarDen() {
        return sarDen;
    }

    public int getSarNum() {
        return sarNum;
    }

    public String getWidevinePssh() {
        return widevinePssh;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Leaves out the URLs and DRM strings.
        return "DashMediaIndex{" +
                "mId=" + id +
                ", frameRate=" + frameRate +
                ", mBandWidth=" + bandWidth +
                ", mCodecId=" + codecId +
                ", mBytes=" + bytes +
                ", mMd5='" + md5 + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mSarNum=" + sarNum +
                ", mSarDen=" + sarDen +
                '}';
    }

    public void setBackupUrl(List<String> backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    /**
     * Changes only baseUrl; resetBaseUrl and the backup list keep their values.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNoRexCode(boolean noRexCode) {
        this.noRexCode = noRexCode;
    }
}
