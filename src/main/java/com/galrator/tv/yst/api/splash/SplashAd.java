/*
 * Splash ad model that fastjson parses and Java can serialize; it also answers the AdReportInfo
 * queries used in ad reporting. cardType selects the kind through the three string constants, and
 * cmMark selects the badge. The getters return stored fields, fall back to AdReportInfoDefaults,
 * or fetch the IP from TvUtils on each call.
 */
package com.galrator.tv.yst.api.splash;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.ad.common.reporter.commercial.AdReportInfo;
import com.bilibili.ad.common.reporter.commercial.AdReportInfoDefaults;
import com.galrator.tv.yst.support.TvUtils;

import java.io.Serializable;
import java.util.List;

public class SplashAd implements Serializable, AdReportInfo {

    private static final long serialVersionUID = 3061906618177687681L;

    /**
     * Values for cmMark; showAdBadge checks only AD_BADGE.
     */
    public static final int NONE_BADGE = 0;
    public static final int AD_BADGE = 1;
    public static final int RECOMMEND_BADGE = 2;

    /**
     * cardType values, compared as strings. isValid accepts "60" and "61" only, so "62" makes it
     * false.
     */
    public static final String NORMAL_TYPE = "60";
    public static final String SPECIAL_SHAPE_TYPE = "61";
    public static final String INLINE_TYPE = "62";

    public int id;
    @JSONField(name = "card_type")
    public String cardType;
    @JSONField(name = "ad_cb")
    public String adCb;
    @JSONField(name = "is_ad")
    public boolean isAd;
    @JSONField(name = "cm_mark")
    public int cmMark;
    @JSONField(name = "resource_id")
    public int resourceId;
    @JSONField(name = "top_view_id")
    public int topViewId;
    @JSONField(name = "up_mid")
    public int upMid;
    @JSONField(name = "is_topview")
    public boolean isTopView;
    @JSONField(name = "enable_pre_download")
    public boolean enablePreDownload;
    @JSONField(name = "enable_background_download")
    public boolean enableBackgroundDownload;
    /**
     * showUrls and clickUrls stay null when absent from the JSON, and the getters return them as
     * stored.
     */
    @JSONField(name = "show_urls")
    public List<String> showUrls;
    @JSONField(name = "click_urls")
    public List<String> clickUrls;
    public String thumb;
    @JSONField(name = "video_url")
    public String videoUrl;
    public String uri;
    @JSONField(name = "logo_url")
    public String logoUrl;
    public String title;
    @JSONField(name = "up_avatar")
    public String upAvatar;
    @JSONField(name = "up_name")
    public String upName;
    @JSONField(name = "referral_url")
    public String referralUrl;
    @JSONField(name = "referral_pop_time")
    public long referralPopTime;
    @JSONField(name = "referral_pop_active_time")
    public long referralActiveTime;
    @JSONField(name = "stime")
    public long startTime;
    @JSONField(name = "etime")
    public long endTime;
    public String requestId;
    public int source;

    public String videoPath;


    /**
     * Calling equals on the constant returns false, rather than throwing, when cardType is null.
     */
    public boolean isNormal() {
        return NORMAL_TYPE.equals(cardType);
    }

    public boolean isSpecialType() {
        return SPECIAL_SHAPE_TYPE.equals(cardType);
    }

    /**
     * True for "60" or "61"; "62", null or any other value gives false.
     */
    public boolean isValid() {
        return NORMAL_TYPE.equals(cardType) || SPECIAL_SHAPE_TYPE.equals(cardType);
    }


    public boolean showAdBadge() {
        return AD_BADGE == cmMark;
    }

    /**
     * getAvId, getCreativeType, getServerType and getTrackId all defer to AdReportInfoDefaults
     * with this ad.
     */
    @Override
    public long getAvId() {
        return AdReportInfoDefaults.getAvId(this);
    }

    @Override
    public long getCreativeType() {
        return AdReportInfoDefaults.getCreativeType(this);
    }

    @Nullable
    @Override
    public String getAdCb() {
        return adCb;
    }

    @Override
    public boolean getIsAd() {
        return isAd;
    }

    /**
     * Returns true whatever the fields hold.
     */
    @Override
    public boolean getIsAdLoc() {
        return true;
    }

    @Override
    public long getServerType() {
        return AdReportInfoDefaults.getServerType(this);
    }

    @Nullable
    @Override
    public String getTrackId() {
        return AdReportInfoDefaults.getTrackId(this);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getResourceId() {
        return resourceId;
    }

    /**
     * Read from TvUtils on every call, not stored with the ad.
     */
    @Nullable
    @Override
    public String getIp() {
        return TvUtils.Companion.getIp();
    }

    @Nullable
    @Override
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    @Override
    public List<String> getShowUrls() {
        return showUrls;
    }

    @Nullable
    @Override
    public List<String> getClickUrls() {
        return clickUrls;
    }

    /**
     * The source id reuses resourceId and the creative id reuses id, so resourceId 5 reports src
     * id 5.
     */
    @Override
    public long getSrcId() {
        return resourceId;
    }

    @Override
    public long getCreativeId() {
        return id;
    }

    @Override
    public long getCmMark() {
        return cmMark;
    }

    /**
     * Prints only id, videoUrl and cardType.
     */
    @Override
    public String toString() {
        return "SplashAd{" +
                "id=" + id +
                ", videoUrl='" + videoUrl + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
