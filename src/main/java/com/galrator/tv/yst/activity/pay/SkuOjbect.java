/*
 * A purchasable item parsed by fastjson. It combines the order fields also found in
 * OrderCreateResult with catalogue fields such as product name, month count, prices, purchase
 * limits, coupon token and price unit. Unannotated fields bind through the library's default name
 * matching, and annotated ones through their snake_case keys. toString lists every field for
 * logging.
 */
package com.galrator.tv.yst.activity.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SkuOjbect {
    public String type;
    public String createIp;
    public long customerId;
    public int deviceType;
    public String extParams;
    public String feeType;
    public String notifyUrl;
    public long orderCreateTime;
    public long orderExpire;
    public String orderId;
    public String originalAmount;
    public String payAmount;
    public String productId;
    public int serviceType;
    public String showTitle;
    public String sign;
    public String signType;
    public long timestamp;
    public String traceId;
    public long uid;
    public String version;
    @JSONField(name = "show_ext")
    public OrderCreateResult.ShowText showExt;

    @Keep
    public static class ShowText {
        @JSONField(name = "original_amount_name")
        public String amountName;
        @JSONField(name = "pay_amount_name")
        public String payName;
        @JSONField(name = "show_device")
        public String showDevice;

    }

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
    @JSONField(name = "price")
    public long price;

    @JSONField(name = "vip_discount_amount")
    public String vipDiscountAmount;
    @JSONField(name = "user_paid")
    public int paid;

    @JSONField(name = "status")
    public int status;
    @JSONField(name = "superscript")
    public String superscript;

    //角标
    @JSONField(name = "right_superscript")
    public String specialSuperscript;

    @JSONField(name = "origin_price")
    public long originPrice;

    @JSONField(name = "remark")
    public String remark;

    @JSONField(name = "sub_type")
    public int subType;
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
     * A boxed Long with no JSON name, so it stays null rather than 0 when never set, and toString
     * then prints null.
     */
    public Long ExpireTime;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers printed bare; a null string
        // appears as 'null'. showExt has no toString of its own, so Object's default form is
        // printed. Example: type "vip" and id 3 give {type:'vip', ..., id:3, ...}.
        return "{" +
                "type:'" + type + '\'' +
                ", createIp:'" + createIp + '\'' +
                ", customerId:" + customerId +
                ", deviceType:" + deviceType +
                ", extParams:'" + extParams + '\'' +
                ", feeType:'" + feeType + '\'' +
                ", notifyUrl:'" + notifyUrl + '\'' +
                ", orderCreateTime:" + orderCreateTime +
                ", orderExpire:" + orderExpire +
                ", orderId:'" + orderId + '\'' +
                ", originalAmount:'" + originalAmount + '\'' +
                ", payAmount:'" + payAmount + '\'' +
                ", productId:'" + productId + '\'' +
                ", serviceType:" + serviceType +
                ", showTitle:'" + showTitle + '\'' +
                ", sign:'" + sign + '\'' +
                ", signType:'" + signType + '\'' +
                ", timestamp:" + timestamp +
                ", traceId:'" + traceId + '\'' +
                ", uid:" + uid +
                ", version:'" + version + '\'' +
                ", showExt:" + showExt +
                ", displayAccount:'" + displayAccount + '\'' +
                ", id:" + id +
                ", platform:" + platform +
                ", vipProductId:'" + vipProductId + '\'' +
                ", productName:'" + productName + '\'' +
                ", month:" + month +
                ", price:" + price +
                ", vipDiscountAmount:'" + vipDiscountAmount + '\'' +
                ", paid:" + paid +
                ", status:" + status +
                ", superscript:'" + superscript + '\'' +
                ", specialSuperscript:'" + specialSuperscript + '\'' +
                ", originPrice:" + originPrice +
                ", remark:'" + remark + '\'' +
                ", subType:" + subType +
                ", maxNum:" + maxNum +
                ", image:'" + image + '\'' +
                ", link:'" + link + '\'' +
                ", suitType:" + suitType +
                ", buyNum:" + buyNum +
                ", qrTip:'" + qrTip + '\'' +
                ", couponToken:'" + couponToken + '\'' +
                ", priceUnit:'" + priceUnit + '\'' +
                ", ExpireTime:" + ExpireTime +
                '}';
    }
}
