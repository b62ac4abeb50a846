package com.bilibili.lib.account.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The account that supervises this device in teenager mode (x/tv/teenager/supervisor).
 */
@Keep
public class SupervisorAccountInfo {
    @JSONField(name = "mid")
    public long mid;
    @JSONField(name = "name")
    public String name;
}
