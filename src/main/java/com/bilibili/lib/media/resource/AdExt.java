/*
 * Holds the ad reporting data for one ad item. It is filled from a JSON object, written back under
 * the same keys, and exposed through IReportInfo getters. Values parsed from JSON are returned
 * directly by their getters. Every other IReportInfo member is answered by BcmInfoDefaults, called
 * with this instance, so those results come from that helper rather than from any field here.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.core.BcmInfoDefaults;
import app.core.JsonSerializable;
import app.core.JsonUtils;

import com.bilibili.cm.report.IReportInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdExt implements Parcelable, JsonSerializable, IReportInfo {
    private String adCb;
    private long creativeId;
    private String clientIp;
    private boolean isAd;
    private boolean adLoc;
    private String requestId;
    private long resourceId;
    private long sourceId;
    /**
     * Each list holds tracking URLs parsed from its own JSON array key, for example play_3s_urls
     * into play3sUrls.
     */
    private List<String> showUrls;
    private List<String> play3sUrls;
    private List<String> play5sUrls;
    private List<String> play10sUrls;
    private List<String> play15sUrls;
    private List<String> process0Urls;
    /**
     * These are parsed as CustomSecondUrl objects from "custom_play_urls" and returned by
     * getCustomSecondUrls.
     */
    private List<CustomSecondUrl> customPlayUrls;

    public AdExt() {
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // The opt readers never throw for a missing key. A missing string becomes "", and a
        // missing number or boolean becomes 0 or false. So after parsing, adCb, clientIp and
        // requestId are non-null, even though their getters are marked @Nullable.
        this.adCb = jsonObject.optString("ad_cb");
        this.creativeId = jsonObject.optLong("creative_id");
        this.clientIp = jsonObject.optString("client_ip");
        this.isAd = jsonObject.optBoolean("is_ad");
        this.adLoc = jsonObject.optBoolean("ad_loc");
        this.requestId = jsonObject.optString("request_id");
        this.resourceId = jsonObject.optLong("resource_id");
        this.sourceId = jsonObject.optLong("source_id");
        // Each list field is whatever JsonUtils.toStringList returns for its array, and the array
        // itself is null when the key is absent.
        this.showUrls = JsonUtils.toStringList(jsonObject.optJSONArray("show_urls"));
        this.play3sUrls = JsonUtils.toStringList(jsonObject.optJSONArray("play_3s_urls"));
        this.play5sUrls = JsonUtils.toStringList(jsonObject.optJSONArray("play_5s_urls"));
        this.play10sUrls = JsonUtils.toStringList(jsonObject.optJSONArray("play_10s_urls"));
        this.play15sUrls = JsonUtils.toStringList(jsonObject.optJSONArray("play_15s_urls"));
        this.process0Urls = JsonUtils.toStringList(jsonObject.optJSONArray("process0_urls"));
        this.customPlayUrls = JsonUtils.toTypedList(jsonObject.optJSONArray("custom_play_urls"), CustomSecondUrl.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Writes every field back under the same key it was read from. With org.json, putting a
        // null value removes the key, so a null list leaves its key out of the output instead of
        // writing null.
        return new JSONObject().put("ad_cb", this.adCb).put("creative_id", this.creativeId).put("client_ip", this.clientIp).put("is_ad", this.isAd).put("ad_loc", this.adLoc).put("request_id", this.requestId).put("resource_id", this.resourceId).put("source_id", this.sourceId).put("show_urls", toJsonArray(this.showUrls)).put("play_3s_urls", toJsonArray(this.play3sUrls)).put("play_5s_urls", toJsonArray(this.play5sUrls)).put("play_10s_urls", toJsonArray(this.play10sUrls)).put("play_15s_urls", toJsonArray(this.play15sUrls)).put("process0_urls", toJsonArray(this.process0Urls)).put("custom_play_urls", JsonUtils.listToJsonArray(this.customPlayUrls));
    }

    /**
     * Wraps a string list in a JSONArray, passing null through so the caller's put omits the key.
     */
    private static JSONArray toJsonArray(List<String> list) {
        return list == null ? null : new JSONArray(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdExt(Parcel parcel) {
    }

    @Override
    @Nullable
    public String getAdCb() {
        return this.adCb;
    }

    /**
     * This and the other getters without a backing field delegate to BcmInfoDefaults, so their
     * values come from that helper, not from the parsed JSON.
     */
    @Override
    public long getAdIndex() {
        return BcmInfoDefaults.getAdIndex(this);
    }

    @Override
    public long getAvId() {
        return BcmInfoDefaults.getAvId(this);
    }

    @Override
    public long getCardIndex() {
        return BcmInfoDefaults.getCardIndex(this);
    }

    @Override
    public String getCardType() {
        return BcmInfoDefaults.getCardType(this);
    }

    @Override
    public String getClickUrl() {
        return BcmInfoDefaults.getClickUrl(this);
    }

    @Override
    public List getClickUrls() {
        return BcmInfoDefaults.getClickUrls(this);
    }

    @Override
    public String getCmFromTrackId() {
        return BcmInfoDefaults.getCmFromTrackId(this);
    }

    @Override
    public long getCmMark() {
        return BcmInfoDefaults.getCmMark(this);
    }

    @Override
    public long getCreativeId() {
        return this.creativeId;
    }

    @Override
    public long getCreativeType() {
        return BcmInfoDefaults.getCreativeType(this);
    }

    /**
     * Returns the list parsed from "custom_play_urls"; the getter name differs from the JSON key.
     */
    public List<CustomSecondUrl> getCustomSecondUrls() {
        return this.customPlayUrls;
    }

    @Override
    public String getFromTrackId() {
        return BcmInfoDefaults.getFromTrackId(this);
    }

    @Override
    public long getId() {
        return BcmInfoDefaults.getId(this);
    }

    @Override
    @Nullable
    public String getIp() {
        return this.clientIp;
    }

    @Override
    public boolean getIsAd() {
        return this.isAd;
    }

    @Override
    public boolean getIsAdLoc() {
        // Backed by the "ad_loc" boolean, which is false when the key is absent.
        return this.adLoc;
    }

    @Override
    public boolean getIsButtonShow() {
        return BcmInfoDefaults.getIsButtonShow(this);
    }

    public List<String> getPlay10sUrls() {
        return this.play10sUrls;
    }

    public List<String> getPlay15sUrls() {
        return this.play15sUrls;
    }

    public List<String> getPlay3sUrls() {
        return this.play3sUrls;
    }

    public List<String> getPlay5sUrls() {
        return this.play5sUrls;
    }

    public List<String> getProcess0Urls() {
        return this.process0Urls;
    }

    @Override
    public long getProductId() {
        return BcmInfoDefaults.getProductId(this);
    }

    @Override
    public int getReplaceStrategy() {
        return BcmInfoDefaults.getReplaceStrategy(this);
    }

    @Override
    @Nullable
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public long getResourceId() {
        return this.resourceId;
    }

    @Override
    public long getServerType() {
        return BcmInfoDefaults.getServerType(this);
    }

    @Override
    public long getShopId() {
        return BcmInfoDefaults.getShopId(this);
    }

    @Override
    public List getShow1sUrls() {
        return BcmInfoDefaults.getShow1sUrls(this);
    }

    @Override
    public String getShowUrl() {
        return BcmInfoDefaults.getShowUrl(this);
    }

    @Override
    @Nullable
    public List<String> getShowUrls() {
        return this.showUrls;
    }

    /**
     * Returns the value parsed from "source_id".
     */
    @Override
    public long getSrcId() {
        return this.sourceId;
    }

    @Override
    public String getTrackId() {
        return BcmInfoDefaults.getTrackId(this);
    }

    @Override
    public long getUpMid() {
        return BcmInfoDefaults.getUpMid(this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
    }

    /**
     * Parcel creation goes through the AdExt(Parcel) constructor, and arrays are sized by the
     * framework request.
     */
    public static final Parcelable.Creator<AdExt> CREATOR = new Parcelable.Creator<AdExt>() {
        @Override // android.os.Parcelable.Creator
        public AdExt createFromParcel(Parcel parcel) {
            return new AdExt(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AdExt[] newArray(int i) {
            return new AdExt[i];
        }
    };
}
