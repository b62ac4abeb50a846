/*
 * Created order reply as parsed by fastjson: ids, string amounts, timestamps, signing fields and a
 * nested block of display strings. Only showExt and the ShowText fields carry explicit JSON names;
 * the rest bind through the library's default name matching. @Keep stops shrinking from renaming
 * or removing these members, so reflective binding still finds them.
 */
package com.galrator.tv.yst.activity.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class OrderCreateResult {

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
    public ShowText showExt;
    public String displayAccount;


    /**
     * Display strings for the pay screen, each read from a snake_case key. Several Java names
     * differ from their keys: amountName reads "original_amount_name", while newAmountName reads
     * "amount_name".
     */
    @Keep
    public static class ShowText {

        @JSONField(name = "amount_title")
        public String amountTitle;
        @JSONField(name = "amount_name")
        public String newAmountName;
        @JSONField(name = "show_pay_amount")
        public String showPayAmount;
        @JSONField(name = "show_original_amount")
        public String showOriginalAmount;
        @JSONField(name = "original_amount_name")
        public String amountName;
        @JSONField(name = "pay_amount_name")
        public String payName;
        @JSONField(name = "expire_desc")
        public String expireDesc;
        @JSONField(name = "qrcode_msg")
        public String qrcodeMsg;
        @JSONField(name = "price_suffix")
        public String priceSuffix;
        @JSONField(name = "guide_cornermark_msg")
        public String guideCornermarkMsg;
        @JSONField(name = "guide_big_msg")
        public String guideBigMsg;
        @JSONField(name = "guide_small_msg")
        public String guideSmallMsg;
        @JSONField(name = "show_device")
        public String showDevice;
    }
}
