/*
 * Fastjson fills these public fields from the JSON keys token_info, cookie_info, url, status and
 * message; @Keep stops shrinking from renaming them, which would break that mapping.
 */
package com.bilibili.lib.accounts.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

// 用户登录结果信息
@Keep
public class AuthInfo {

    @JSONField(name = "token_info")
    public TokenInfo accessToken;

    @JSONField(name = "cookie_info")
    public CookieInfo cookieInfo;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "message")
    public String msg;
}
