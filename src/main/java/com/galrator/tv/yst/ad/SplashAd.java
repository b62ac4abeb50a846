/*
 * Holds one splash-screen ad as parsed from JSON, where each @JSONField annotation maps a
 * snake_case key onto a field, and serves it to reporting code through IReportInfo. The cardType
 * string drives every type predicate. It also decides whether getResourceUrl and getResourceHash
 * point at the image or the video. Report getters either return a field of this object directly or
 * pass this to a matching static method on BcmInfoDefaults. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.galrator.tv.yst.ad;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.core.BcmInfoDefaults;
import app.core.SplashAdHelper;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.cm.report.IReportInfo;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.ad.SplashConfig;
import com.galrator.tv.yst.api.ad.TopLive;
import com.galrator.tv.yst.api.ad.TopVideo;
import com.galrator.tv.yst.support.TvUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class SplashAd implements Serializable, IReportInfo {
    /**
     * Card type codes are kept as strings and compared with cardType by equals, so a code must
     * match exactly, with no numeric parsing.
     */
    public static final String NORMAL_TYPE = "60";
    public static final String SPECIAL_SHAPE_TYPE = "61";
    public static final String INLINE_TYPE = "62";
    public static final String PICTURE_TYPE = "130";
    public static final String TOPLIVE_TYPE = "161";
    public static final String TOPVIDEO_TYPE = "162";
    /**
     * These values mirror the cm_mark meanings noted on cmMark; showAdBadge compares cmMark with
     * AD_BADGE.
     */
    public static final int NONE_BADGE = 0;
    public static final int AD_BADGE = 1;
    public static final int RECOMMEND_BADGE = 2;

    /**
     * Keeping this value fixed lets Java serialization read earlier serialized instances; changing
     * it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3061906618177687682L;
    /**
     * Reported as the creative id by getCreativeId; getId does not read this field but delegates
     * to BcmInfoDefaults.
     */
    public long id;
    /**
     * Returned by getSrcId.
     */
    public long source;
    public String uri;
    public String title;

    public String videoPath;
    /**
     * 图片资源地址
     */
    public String thumb;

    /**
     * 请求id
     */
    public String requestId;
    @JSONField(name = "ad_cb")
    public String adCb;
    @JSONField(name = "client_ip")
    public String clientIp;

    @Nullable
    @Override
    public String getIp() {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the
        // device's local address from TvUtils; the annotation still allows a null result.
        return TextUtils.isEmpty(clientIp) ? TvUtils.INSTANCE.getLocalIpAddress() : clientIp;
    }

    /**
     * 开屏获取请求id
     */
    public String splashRequestId;

    @JSONField(name = "top_view")
    public SplashConfig topView;

    /**
     * 广告类型
     */
    @JSONField(name = "card_type")
    public String cardType;

    /**
     * cm_mark  0 不展示角标 1 广告角标 2 推荐角标
     */
    @JSONField(name = "cm_mark")
    public int cmMark;

    /**
     * 点击上报链接
     */
    @JSONField(name = "click_urls")
    public List<String> clickUrls;
    /**
     * 展示链接
     */
    @JSONField(name = "show_urls")
    public List<String> showUrls;

    @JSONField(name = "video_url")
    public String videoUrl;

    @JSONField(name = "video_hash")
    public String videoHash;

    @JSONField(name = "stime")
    public long startTime;

    @JSONField(name = "etime")
    public long endTime;

    @JSONField(name = "is_topview")
    public boolean isTopView;

    @JSONField(name = "is_ad")
    public boolean isAd;

    @JSONField(name = "resource_id")
    public long resourceId;

    @JSONField(name = "top_view_id")
    public int topViewId;

    @JSONField(name = "referral_bottom_text")
    public String referralBottomText;

    @JSONField(name = "referral_top_text")
    public String referralTopText;

    @JSONField(name = "referral_url")
    public String referralUrl;

    @JSONField(name = "referral_bg_img")
    public String referralBgUrl;
    @JSONField(name = "referral_act_img")
    public String referralEffectUrl;

    @JSONField(name = "referral_pop_time")
    public long referralPopTime;

    @JSONField(name = "referral_pop_active_time")
    public long referralActiveTime;

    @JSONField(name = "logo_url")
    public String logoUrl;

    public int duration;

    public int noSkipTime;

    @JSONField(name = "inline_card")
    public AutoPlayCard inlineCard;

    @JSONField(name = "enable_pre_download")
    public boolean enablePreDownload;
    @JSONField(name = "enable_background_download")
    public boolean enableBackgroundDownload;

    public boolean extraGroup;

    public boolean isOnline;

    @JSONField(name = "top_live")
    public TopLive topLive;

    @JSONField(name = "top_video")
    public TopVideo topVideo;

    @JSONField(name = "up_mid")
    public long upMid;

    @JSONField(name = "up_avatar")
    public String upAvatar;

    @JSONField(name = "up_name")
    public String upName;

    /**
     * Each predicate calls equals on the constant, so a null cardType yields false instead of
     * throwing.
     */
    public boolean isNormal() {
        return NORMAL_TYPE.equals(cardType);
    }

    public boolean isPictureType() {
        return PICTURE_TYPE.equals(cardType);
    }

    public boolean isTopLive() {
        return TOPLIVE_TYPE.equals(cardType);
    }

    public boolean isTopVideo() {
        return TOPVIDEO_TYPE.equals(cardType);
    }

    public String getResourceHash() {
        // Picture cards have no hash and return an empty string; for example cardType "130" gives
        // "", while any other type gives videoHash, which may be null.
        return isPictureType() ? "" : videoHash;
    }

    public String getResourceUrl() {
        // Uses the same cardType test as getResourceHash, so a URL and its hash always describe
        // the same resource kind: a scaled thumb image for picture cards, otherwise videoUrl.
        return isPictureType() ? SplashAdHelper.getScaledImageUrl(thumb) : videoUrl;
    }

    public boolean canGotoPage() {
        // True only when uri is non-null and non-empty.
        return !TextUtils.isEmpty(uri);
    }

    public boolean isSpecialType() {
        return SPECIAL_SHAPE_TYPE.equals(cardType);
    }

    public boolean isValid() {
        // Only the normal and special-shape codes pass, so a picture, top-live or top-video card
        // returns false here even though it has its own predicate; for example cardType "162"
        // gives false.
        return NORMAL_TYPE.equals(cardType) || SPECIAL_SHAPE_TYPE.equals(cardType);
    }

    public boolean showAdBadge() {
        // cmMark 1 gives true; 0, 2 or any other value gives false.
        return AD_BADGE == cmMark;
    }

    @Nullable
    @Override
    public String getAdCb() {
        return this.adCb;
    }

    @Override
    public long getAdIndex() {
        // Delegated getters hand this object to BcmInfoDefaults, so their result depends on that
        // helper rather than on fields declared here.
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

    @Nullable
    @Override
    public List<String> getClickUrls() {
        return this.clickUrls;
    }

    @Override
    public String getCmFromTrackId() {
        return BcmInfoDefaults.getCmFromTrackId(this);
    }

    @Override
    public long getCmMark() {
        // Does not return the cmMark field directly; the value comes from BcmInfoDefaults.
        return BcmInfoDefaults.getCmMark(this);
    }

    @Override
    public long getCreativeId() {
        // The creative id is this card's id field.
        return this.id;
    }

    @Override
    public long getCreativeType() {
        return BcmInfoDefaults.getCreativeType(this);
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
    public boolean getIsAd() {
        return this.isAd;
    }

    @Override
    public boolean getIsAdLoc() {
        // Every splash ad reports itself as occupying an ad slot, whatever isAd holds.
        return true;
    }

    @Override
    public boolean getIsButtonShow() {
        return BcmInfoDefaults.getIsButtonShow(this);
    }

    @Override
    public long getProductId() {
        return BcmInfoDefaults.getProductId(this);
    }

    @Override
    public int getReplaceStrategy() {
        return BcmInfoDefaults.getReplaceStrategy(this);
    }

    @Nullable
    @Override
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

    @Nullable
    @Override
    public List<String> getShowUrls() {
        return this.showUrls;
    }

    @Override
    public long getSrcId() {
        // The source field doubles as the reported source id.
        return source;
    }

    @Override
    public String getTrackId() {
        return BcmInfoDefaults.getTrackId(this);
    }

    @Override
    public long getUpMid() {
        return this.upMid;
    }

    @Override
    public String toString() {
        // Prints only id, videoUrl, thumb and cardType; the report URLs and other fields are left
        // out.
        return "SplashAd{" +
                "id=" + id +
                ", videoUrl='" + videoUrl + '\'' +
                ", thumb='" + thumb + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
