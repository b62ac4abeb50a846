/*
 * Carries a login reply that fastjson fills from the oauth2_login and bind_status keys.
 */
package com.bilibili.lib.account.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AuthLoginRsp {
    @JSONField(name = "oauth2_login")
    public AuthInfo oauth2Login;
    @JSONField(name = "bind_status")
    public int bindStatus;
}
