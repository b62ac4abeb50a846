package com.bilibili.lib.account.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The official verification of a user ("official_verify"): its type (-1 when the user is not
 * verified) and the description shown with it.
 */
@Keep
public class OfficialVerify {
    @JSONField(name = "type")
    public int type = -1;
    @JSONField(name = "desc")
    public String desc;
}
