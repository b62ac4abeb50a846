/*
 * Carries TV VIP account data that fastjson binds from JSON, matching each key named in @JSONField
 * to its public field.
 */
package com.bilibili.lib.account;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TvVipInfo {
    @JSONField(name = "mid")
    public int mid;
    @JSONField(name = "vip_type")
    public int vipType;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "overdue_time")
    public long overdueTime;
    @JSONField(name = "pay_type")
    public int payType;
    @JSONField(name = "pay_channel_id")
    public String payChannelId;
}
