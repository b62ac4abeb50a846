/*
 * Models the membership purchase panel parsed by fastjson: a User header, two price groups under
 * the JSON keys MVIP and ALL, and flags for guest transfer and panel style. Each Price holds a
 * list of Content entries, one per product, and each Content nests coupon, benefit pack and
 * promotion data. Nested classes are public and static so fastjson can build them without an outer
 * instance, and @Keep stops code shrinking from removing or renaming them.
 */
package com.galrator.tv.yst.api.vip;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class VipPanel {
    @JSONField(name = "user")
    public User user;

    /**
     * guestTransfer and newPanelStyle stay false when their keys are absent.
     */
    @JSONField(name = "guest_transfer")
    public boolean guestTransfer;

    @JSONField(name = "background_image")
    public String backgroundImage;

    /**
     * MVIP and ALL are matched by their uppercase keys as written; either Price stays null when
     * its key is missing.
     */
    @JSONField(name = "MVIP")
    public Price vip;

    @JSONField(name = "ALL")
    public Price all;

    @JSONField(name = "is_184_new_style")
    public boolean newPanelStyle;

    @Keep
    public static class Price {
        /**
         * fastjson fills this as a list in JSON order; it stays null when price_configs is
         * missing.
         */
        @JSONField(name = "price_configs")
        public List<Content> prices;
    }

    @Keep
    public static class Content {
        @JSONField(name = "coupon_token")
        public String couponToken;
        @JSONField(name = "coupon_window")
        public VipWindow couponWindow;
        @JSONField(name = "cornermark")
        public String cornermark;
        @JSONField(name = "right_superscript")
        public String specialSuperscript;
        @JSONField(name = "product_name")
        public String productName;
        @JSONField(name = "product_id")
        public String productId;
        /**
         * A raw long like originPrice; both are 0 when their keys are absent.
         */
        @JSONField(name = "price")
        public long price;
        @JSONField(name = "price_unit")
        public String priceUnit;
        @JSONField(name = "image")
        public String image;
        @JSONField(name = "remark")
        public String remark;
        @JSONField(name = "status")
        public int status;
        /**
         * 原价格
         */
        @JSONField(name = "origin_price")
        public long originPrice;
        /**
         * 可购买月数
         */
        @JSONField(name = "month")
        public int month;
        /**
         * 跳转链接
         */
        @JSONField(name = "link")
        public String link;
        @JSONField(name = "suit_type")
        public int suitType;
        /**
         * 角标文案
         */
        @JSONField(name = "superscript")
        public String superscript;
        /**
         * 面板类型
         */
        @JSONField(name = "panel_type")
        public String panelType;
        @JSONField(name = "id")
        public long id;
        @JSONField(name = "pid")
        public long pid;
        @JSONField(name = "platform")
        public int platform;
        /**
         * Integer, not int, so an absent focus key stays null and can be told apart from 0.
         */
        @JSONField(name = "focus")
        public Integer focus;

        @JSONField(name = "sub_type")
        public int subType;
        @JSONField(name = "qr_text")
        public String qrTip;

        @JSONField(name = "buy_num")
        public int buyNum;
        @JSONField(name = "max_num")
        public int maxNum;

        /**
         * A String here, unlike the int sku_type of VipOrderState.
         */
        @JSONField(name = "sku_type")
        public String skuType;

        /*优惠券*/
        @JSONField(name = "coupon_info")
        public CouponInfo couponInfo;

        /*权益包*/
        @JSONField(name = "benefit_pack")
        public BenefitPack benefitPack;

        /*促销样式：1 为促销卡片（promotion）*/
        @JSONField(name = "promotion_style")
        public int promotionStyle;
        @JSONField(name = "promotion")
        public Promotion promotion;
        /**
         * hasScrolled and onlyParent carry no JSON name and start false; fastjson would still set
         * them if a key spelled like the field arrives.
         */
        public boolean hasScrolled = false;
        public boolean onlyParent = false;

        @Override
        public String toString() {
            // Prints only id and productName; coupon, benefit pack and promotion data are left
            // out.
            return "Content{" +
                    "id=" + id +
                    ", productName='" + productName + '\'' +
                    '}';
        }
    }

    /**
     * A limited-time countdown of a price: type 1 or 2 shows it; the remaining time is end_time -
     * server_time (seconds), counted from when the panel arrived.
     */
    @Keep
    public static class Countdown {
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "server_time")
        public long serverTime;
        /**
         * Example: server_time 1000 and end_time 4600 leave 3600 seconds, one hour, from when the
         * panel arrived.
         */
        @JSONField(name = "end_time")
        public long endTime;
        @JSONField(name = "prefix_text")
        public String prefixText;
    }

    /**
     * The promotion card of a price (promotion_style 1): its image, the countdown and the colours
     * and texts drawn over it. Colours are "#RRGGBB"/"#AARRGGBB" strings; opacities are null when
     * the key is absent.
     */
    @Keep
    public static class Promotion {
        @JSONField(name = "image")
        public String image;
        /**
         * Promotion has its own server_time and end_time pair, parsed separately from Countdown.
         */
        @JSONField(name = "server_time")
        public long serverTime;
        @JSONField(name = "end_time")
        public long endTime;
        @JSONField(name = "countdown_text")
        public String countdownText;
        @JSONField(name = "countdown_color")
        public String countdownColor;
        @JSONField(name = "countdown_background_color")
        public String countdownBackgroundColor;
        /**
         * Separate from Content.originPrice; both are raw longs.
         */
        @JSONField(name = "origin_price")
        public long originPrice;
        @JSONField(name = "price_color")
        public String priceColor;
        @JSONField(name = "price_opacity")
        public Float priceOpacity;
        @JSONField(name = "equal_color")
        public String equalColor;
        @JSONField(name = "origin_price_color")
        public String originPriceColor;
        @JSONField(name = "origin_price_opacity")
        public Float originPriceOpacity;
        @JSONField(name = "remark")
        public String remark;
        @JSONField(name = "remark_opacity")
        public Float remarkOpacity;
        @JSONField(name = "badge")
        public String badge;
        @JSONField(name = "badge_color")
        public String badgeColor;
        @JSONField(name = "badge_background_color")
        public String badgeBackgroundColor;
    }

    @Keep
    public static class CouponInfo{
        @JSONField(name = "coupon_amount")
        public int couponAmount;
        @JSONField(name = "coupon_name")
        public String couponName;
        @JSONField(name = "coupon_token")
        public String couponToken;
        @JSONField(name = "expire_at")
        public String expireAt;
        /**
         * expireAt is kept as a String and expireTime as a long, both taken from the JSON without
         * conversion.
         */
        @JSONField(name = "expire_time")
        public long expireTime;
        @JSONField(name = "full_amount_text")
        public String fullAmountText;
        /**
         * Has no annotation, so fastjson binds it by the field name and the key must be exactly
         * server_time.
         */
        public long server_time;
        /**
         * 优惠券当前状态
         */
        @JSONField(name = "state")
        public int state;
        @JSONField(name = "use_description")
        public String useDescription;
        /**
         * Typed Object, so fastjson keeps whatever structure arrives, usually as a JSONArray or
         * JSONObject, and readers must cast it.
         */
        @JSONField(name = "use_limit_list")
        public Object useLimitList;
    }

    @Keep
    public static class BenefitPack {
        @JSONField(name = "benefit_pack_name")
        public String benefitPackName;
        @JSONField(name = "benefit_pack_description")
        public String benefitPackDescription;
        @JSONField(name = "benefit_pack_user_guide")
        public String benefitPackUserGuide;
        @JSONField(name = "benefit_pack_id")
        public long benefitPackId;
        @JSONField(name = "select_prize_num")
        public int selectPrizeNum;
        @JSONField(name = "benefit_pack_icon")
        public String benefitPackIcon;
        @JSONField(name = "prizes")
        public List<Prize> prizes;
        @JSONField(name = "redeem_start_time")
        public long redeemStartTime;
        @JSONField(name = "redeem_end_time")
        public long redeemEndTime;
    }

    @Keep
    public static class Prize {
        @JSONField(name = "prize_name")
        public String prizeName;
        @JSONField(name = "prize_icon")
        public String prizeIcon;
        @JSONField(name = "prize_id")
        public long prizeId;
        @JSONField(name = "prize_type")
        public int prizeType;

    }

    @Keep
    public static class User {
        @JSONField(name = "mid")
        public String mid;
        @JSONField(name = "vip_explain")
        public String vipExplain;
        @JSONField(name = "name")
        public String name;
        /**
         * status and overdueTime are Strings here, while TvVipInfo parses the same key names as an
         * int and a long.
         */
        @JSONField(name = "status")
        public String status;
        @JSONField(name = "overdue_time")
        public String overdueTime;
        @JSONField(name = "avatar")
        public String avatar;
    }
}
