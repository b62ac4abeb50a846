/*
 * Parses one membership order's state from JSON: ids and token as strings, an int sku type and
 * status, and a nested VipToastInfo.
 */
package com.galrator.tv.yst.api.vip;

import com.alibaba.fastjson.annotation.JSONField;

public class VipOrderState {
    /**用户mid*/
    @JSONField(name = "mid")
    public String mid;
    /**订单号*/
    @JSONField(name = "order_no")
    public String orderNo;
    /**优惠券信息*/
    @JSONField(name = "coupon_token")
    public String couponToken;
    /**支付文案*/
    @JSONField(name = "pay_text")
    public String payText;

    /**
     * An int here, while VipPanel.Content parses sku_type as a String.
     */
    @JSONField(name = "sku_type")
    public int skuType;
    @JSONField(name = "status")
    public int status;
    /**订单token*/
    @JSONField(name = "token")
    public String token;
    /**toast 提示*/
    @JSONField(name = "toast_info")
    public VipToastInfo toastInfo;

}
