/*
 * Fastjson maps an auth response onto this plain holder. JSONField names tie keys such as
 * token_info and cookie_info to fields whose names differ, while sso is matched by its own name.
 */
package com.bilibili.lib.account.model;

import app.core.AccountCookie;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.lib.passport.AccessToken;

public class AuthInfo {

    @JSONField(name = "token_info")
    public AccessToken accessToken;
    @JSONField(name = "cookie_info")
    public AccountCookie cookieInfo;
    public String[] sso;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "message")
    public String msg;
    @JSONField(name = "url")
    public String url;

    /**
     * Only the access token is printed. The other fields are left out of the string.
     */
    @Override
    public String toString() {
        return "AuthInfo{" +
                "accessToken=" + accessToken +
                '}';
    }


}
