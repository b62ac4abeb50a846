/*
 * Wrapper model whose token_info object is parsed into an AccessToken.
 */
package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TvAccessToken {
    @JSONField(name = "token_info")
    public AccessToken accessToken;
}
