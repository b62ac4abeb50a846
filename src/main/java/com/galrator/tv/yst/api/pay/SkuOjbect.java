/*
 * Describes one purchasable SKU as listed in SkuResult. It merges order fields that mirror
 * OrderCreateResult with product and pricing fields such as month, price, originPrice,
 * superscripts, coupon token and QR tip. Fastjson fills the fields, and those without a JSONField
 * name are matched by their Java name. toString dumps every field in one line for inspection.
 */
package com.galrator.tv.yst.api.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SkuOjbect {
    public String type;
    public String createIp;
    public int customerId;
    public int deviceType;
    public String extParams;
    public String feeType;
    public String notifyUrl;
    public long orderCreateTime;
    public int orderExpire;
    public String orderId;
    public String originalAmount;
    public String payAmount;
    /**
     * productId has no JSONField name, while the product_id key is bound to vipProductId further
     * down.
     */
    public String productId;
    public int serviceType;
    public String showTitle;
    public String sign;
    public String signType;
    public long timestamp;
    public String traceId;
    public int uid;
    public String version;
    @JSONField(name = "show_ext")
    public OrderCreateResult.ShowText showExt;
    public String displayAccount;
    @JSONField(name = "id")
    public long id;
    @JSONField(name = "platform")
    public int platform;
    @JSONField(name = "product_id")
    public String vipProductId;
    @JSONField(name = "product_name")
    public String productName;
    @JSONField(name = "month")
    public int month;
    /**
     * price and originPrice are longs, while originalAmount and payAmount above are strings. They
     * come from different keys, and nothing here converts one pair into the other.
     */
    @JSONField(name = "price")
    public long price;
    @JSONField(name = "vip_discount_amount")
    public String vipDiscountAmount;
    /**
     * user_paid lands in an int named paid, not in a boolean.
     */
    @JSONField(name = "user_paid")
    public int paid;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "superscript")
    public String superscript;
    @JSONField(name = "right_superscript")
    public String specialSuperscript;
    @JSONField(name = "origin_price")
    public long originPrice;
    @JSONField(name = "remark")
    public String remark;
    @JSONField(name = "sub_type")
    public int subType;
    /**
     * max_num and buy_num are plain ints, and nothing in this class compares buyNum with maxNum.
     */
    @JSONField(name = "max_num")
    public int maxNum;
    @JSONField(name = "image")
    public String image;
    @JSONField(name = "link")
    public String link;
    @JSONField(name = "suit_type")
    public int suitType;
    @JSONField(name = "buy_num")
    public int buyNum;
    @JSONField(name = "qr_text")
    public String qrTip;
    @JSONField(name = "coupon_token")
    public String couponToken;
    @JSONField(name = "price_unit")
    public String priceUnit;
    /**
     * ExpireTime is a boxed Long, so it stays null when absent instead of 0, and toString prints
     * null for it.
     */
    public Long ExpireTime;

    /**
     * Concatenates every field in declaration order in a JSON-like form. Strings are wrapped in
     * single quotes with no escaping. showExt prints through Object's default toString, because
     * ShowText has no override.
     */
    @Override
    public String toString() {
        return "{type:'" + type + "', createIp:'" + createIp + "', customerId:" + customerId + ", deviceType:"
                + deviceType + ", extParams:'" + extParams + "', feeType:'" + feeType + "', notifyUrl:'" + notifyUrl
                + "', orderCreateTime:" + orderCreateTime + ", orderExpire:" + orderExpire + ", orderId:'" + orderId
                + "', originalAmount:'" + originalAmount + "', payAmount:'" + payAmount + "', productId:'" + productId
                + "', serviceType:" + serviceType + ", showTitle:'" + showTitle + "', sign:'" + sign + "', signType:'"
                + signType + "', timestamp:" + timestamp + ", traceId:'" + traceId + "', uid:" + uid + ", version:'"
                + version + "', showExt:" + showExt + ", displayAccount:'" + displayAccount + "', id:" + id
                + ", platform:" + platform + ", vipProductId:'" + vipProductId + "', productName:'" + productName
                + "', month:" + month + ", price:" + price + ", vipDiscountAmount:'" + vipDiscountAmount + "', paid:"
                + paid + ", status:" + status + ", superscript:'" + superscript + "', specialSuperscript:'"
                + specialSuperscript + "', originPrice:" + originPrice + ", remark:'" + remark + "', subType:" + subType
                + ", maxNum:" + maxNum + ", image:'" + image + "', link:'" + link + "', suitType:" + suitType
                + ", buyNum:" + buyNum + ", qrTip:'" + qrTip + "', couponToken:'" + couponToken + "', priceUnit:'"
                + priceUnit + "', ExpireTime:" + ExpireTime + "}";
    }

    /**
     * A narrower label set than OrderCreateResult.ShowText: it has no amount_title or amount_name.
     */
    @Keep
    public static class ShowText {
        @JSONField(name = "original_amount_name")
        public String amountName;

        @JSONField(name = "pay_amount_name")
        public String payName;

        @JSONField(name = "show_device")
        public String showDevice;
    }

}
