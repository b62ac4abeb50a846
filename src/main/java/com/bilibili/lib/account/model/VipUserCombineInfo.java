/*
 * Fastjson response model that bundles coupon count, personal-card display data and VIP status in
 * one object, each part as a nested @Keep class bound to its JSON sub-object by public fields.
 */
package com.bilibili.lib.account.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class VipUserCombineInfo {
    @Keep
    public static class CouponInfo {
        /**
         * Held as a String, not a number, so callers must parse it before doing arithmetic.
         */
        @JSONField(name = "coupon_num")
        public String couponNum;
    }

    @Keep
    public static class AssetInfo {
        @JSONField(name = "icon_text")
        public String iconText;
        /**
         * An int, so a missing "pop_num" key leaves it at 0 rather than null.
         */
        @JSONField(name = "pop_num")
        public int popNum;
        /**
         * The field is spelled jumpurl but binds to "jump_url".
         */
        @JSONField(name = "jump_url")
        public String jumpurl;
    }

    @Keep
    public static class PersonalCard {
        @JSONField(name = "pic_url")
        public String picUrl;
        @JSONField(name = "logo")
        public String logo;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "vip_jump_url")
        public String vipJumpUrl;
        @JSONField(name = "vip_icon_text")
        public String vipIconText;
        @JSONField(name = "order_icon_text")
        public String orderIconText;
        @JSONField(name = "assert")
        public AssetInfo assertInfo;
        @JSONField(name = "internal_link_id")
        public String internalLinkId;
    }

    @Keep
    public static class VipInfo {
        @JSONField(name = "status")
        public int status;
        @JSONField(name = "vip_type")
        public int vipType;
        @JSONField(name = "mid")
        public long mid;
        /**
         * A long, like mid, so it defaults to 0 when the key is absent.
         */
        @JSONField(name = "overdue_time")
        public long overdueTime;
        @JSONField(name = "pay_type")
        public int payType;
        @JSONField(name = "pay_channel_id")
        public String payChannelId;

        @Override
        public String toString() {
            // The label reads TvVipInfo, and payType and payChannelId are left out of the output.
            return "TvVipInfo{" +
                    "mid=" + mid +
                    ", overdueTime=" + overdueTime +
                    ", status=" + status +
                    ", vipType=" + vipType +
                    '}';
        }
    }

    public VipUserCombineInfo() {
    }

    /**
     * These three top-level parts stay null when their key is missing, so readers must null-check
     * each one.
     */
    @JSONField(name = "coupon_info")
    public CouponInfo couponInfo;
    @JSONField(name = "personal_card")
    public PersonalCard personalCard;
    @JSONField(name = "vip_info")
    public VipInfo vipInfo;
}
