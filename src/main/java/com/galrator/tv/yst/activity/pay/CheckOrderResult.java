/*
 * Order check reply parsed by fastjson: a state plus expire text and toast read from snake_case
 * keys.
 */
package com.galrator.tv.yst.activity.pay;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CheckOrderResult {
    @JSONField(name = "expire_time_text")
    public String expireTime;
    @JSONField(name = "expire_time_toast")
    public String expireTimeToast;
    public String state;
}
