/*
 * Result of an order status check: a state string, plus expiry text for display and for a toast.
 */
package com.galrator.tv.yst.api.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CheckOrderResult {
    public String state;
    @JSONField(name = "expire_time_text")
    public String expireTime;
    @JSONField(name = "expire_time_toast")
    public String expireTimeToast;
}
