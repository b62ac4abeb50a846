/*
 * Holds a created payment order as parsed by fastjson: amounts as strings, ids, signing data,
 * timestamps and a ShowText block of display labels. Only showExt has an explicit JSONField name,
 * and every other top-level field is matched by its own Java name.
 */
package com.galrator.tv.yst.api.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class OrderCreateResult {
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
    public String productId;
    public int serviceType;
    public String showTitle;
    @JSONField(name = "show_ext")
    public ShowText showExt;
    public String sign;
    public String signType;
    public long timestamp;
    public String traceId;
    public int uid;
    public String version;
    public String displayAccount;

    /**
     * Display labels for the order; SkuOjbect reuses this class for its own showExt.
     */
    @Keep
    public static class ShowText {
        @JSONField(name = "amount_title")
        public String amountTitle;

        @JSONField(name = "original_amount_name")
        public String amountName;

        @JSONField(name = "pay_amount_name")
        public String payName;

        /**
         * Reads amount_name, which is a separate key from original_amount_name (that one is read
         * into amountName).
         */
        @JSONField(name = "amount_name")
        public String newAmountName;

        @JSONField(name = "show_device")
        public String showDevice;

    }
}
