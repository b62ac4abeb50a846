package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the server says about a token (oauth2/info): its account, access key and the seconds it is
 * still valid.
 */
@Keep
public class OAuthInfo {
    @JSONField(name = "mid")
    public long mid;
    @JSONField(name = "access_token")
    public String accessToken;
    @JSONField(name = "expires_in")
    public long expiresIn;
}
