package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The authorization code that authorizeByApp gives another app for the signed-in account.
 */
@Keep
public class AuthorizeCode {
    @JSONField(name = "code")
    public String code;
}
