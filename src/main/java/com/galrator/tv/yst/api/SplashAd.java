/*
 * Holds one ad entry that fastjson fills from JSON, with @JSONField mapping snake_case keys onto
 * the camelCase fields. The helper predicates classify the entry from cardType and cmMark,
 * comparing each against the string and int constants below. The IReportInfo getters mostly hand
 * back stored fields, but getIsAdLoc and getIp are worked out on each call and have no field
 * behind them. The class is Serializable, so instances can be written out and read back as long as
 * serialVersionUID stays the same.
 */
package com.galrator.tv.yst.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.cm.report.IReportInfo;
import com.galrator.tv.yst.support.TvUtils;

import java.io.Serializable;
import java.util.List;

public class SplashAd implements Serializable, IReportInfo {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 3061906618177687682L;

    public static final String NORMAL_TYPE = "60";
    public static final String SPECIAL_SHAPE_TYPE = "61";
    //列表页内视频广告
    public static final String INLINE_TYPE = "62";

    //无标签
    public static final int NONE_BADGE = 0;
    //标签的AD标签
    public static final int AD_BADGE = 1;
    //稿件类的"推广"标签
    public static final int RECOMMEND_BADGE = 2;

    public String uri;
    public long id;
    public String title; // 广告名称
    @JSONField(name = "cm_mark")
    public int cmMark; //对应的广告标识
    public String thumb; // 缩略图
    @JSONField(name = "video_url")
    public String videoUrl; // 视频地址
    public int noSkipTime;
    @JSONField(name = "video_hash")
    public String videoHash;
    @JSONField(name = "card_type")
    public String cardType; // 卡片类型
    @JSONField(name = "is_ad")
    public boolean isAd; // 是否是广告
    public long source;
    @JSONField(name = "etime")
    public long endTime; //显示截止时间
    @JSONField(name = "stime")
    public long startTime;
    @JSONField(name = "show_urls")
    public List<String> showUrls;
    @JSONField(name = "click_urls")
    public List<String> clickUrls;
    @JSONField(name = "is_topview")
    public boolean isTopView; // 是否是Topview
    @JSONField(name = "top_view_id")
    public int topViewId;
    @JSONField(name = "logo_url")
    public String logoUrl;
    public String splashRequestId;
    public String requestId;
    @JSONField(name = "ad_cb")
    public String adCb;
    @JSONField(name = "enable_pre_download")
    public boolean enablePreDownload; //是否支持提前下载
    @JSONField(name = "enable_background_download")
    public boolean enableBackgroundDownload; //是否支持后台下载
    public String videoPath;

    @JSONField(name = "referral_url")
    public String referralUrl;//短视频/视频列表广告调起链接

    @JSONField(name = "referral_bg_img")
    public String referralBgUrl;//机尾卡片背景图

    @JSONField(name = "referral_pop_time")
    public long referralPopTime;//短视频/视频列表内卡片延迟弹出时间（倒计时到0时）

    @JSONField(name = "referral_act_img")
    public String referralEffectUrl;//机尾卡片入场、离场特效图

    @JSONField(name = "referral_pop_active_time")
    public long referralActiveTime;//短视频/视频列表卡片常驻时间

    @JSONField(name = "resource_id")
    public long resourceId;

    @JSONField(name = "up_mid")
    public long upMid;

    @JSONField(name = "up_name")
    public String upName;

    @JSONField(name = "up_avatar")
    public String upAvatar;

    /**
     * TextUtils.isEmpty treats null and "" alike, so there is a page to open only when uri has at
     * least one character.
     */
    public boolean canGotoPage() {
        return !TextUtils.isEmpty(uri);
    }

    public boolean isNormal() {
        // The constant is the receiver, so a null cardType gives false instead of throwing.
        return NORMAL_TYPE.equals(cardType);
    }

    /**
     * Only "60" and "61" count as valid, so INLINE_TYPE "62", null or any other card type is
     * rejected.
     */
    public boolean isValid() {
        return NORMAL_TYPE.equals(cardType) || SPECIAL_SHAPE_TYPE.equals(cardType);
    }

    public boolean isSpecialType() {
        return SPECIAL_SHAPE_TYPE.equals(cardType);
    }

    /**
     * Only cmMark 1 shows the badge; RECOMMEND_BADGE (2) and NONE_BADGE (0) both give false.
     */
    public boolean showAdBadge() {
        return AD_BADGE == cmMark;
    }

    @Override
    public String toString() {
        // Prints only id, videoUrl and cardType, so log output leaves out the URL lists and timing
        // fields.
        return "SplashAd{" +
                "id=" + id +
                ", videoUrl='" + videoUrl + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }

    @Nullable
    @Override
    public List<String> getShowUrls() {
        return showUrls;
    }

    @Nullable
    @Override
    public String getAdCb() {
        return adCb;
    }

    @Nullable
    @Override
    public String getRequestId() {
        return requestId;
    }


    @Override
    public long getSrcId() {
        // The report source id comes from the source field, which is bound by its own name because
        // it has no @JSONField.
        return this.source;
    }

    @Nullable
    @Override
    public List<String> getClickUrls() {
        return clickUrls;
    }


    @Override
    public boolean getIsAd() {
        return isAd;
    }

    @Override
    public long getResourceId() {
        return resourceId;
    }

    @Override
    public long getCreativeId() {
        // The creative id is the ad's own id field.
        return this.id;
    }

    @Override
    public boolean getIsAdLoc() {
        // Returns true for every instance, whatever the field values.
        return true;
    }

    @Nullable
    @Override
    public String getIp() {
        // The address is looked up each time this is called and is never stored on the object, so
        // it is not serialized with it.
        return TvUtils.INSTANCE.getLocalIpAddress();
    }
}
