/*
 * A QR code record parsed from JSON: expiry, token, link and auth code, plus a local isUsed flag
 * that starts false.
 */
package com.galrator.tv.yst.api.vip;

import com.alibaba.fastjson.annotation.JSONField;

public class VipQrcode {

    /**过期时间*/
    @JSONField(name = "expire_at")
    public long expireAt;
    @JSONField(name = "token")
    public String token;
    /**二维码链接*/
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "auth_code")
    public String authCode;

    /**
     * 是否使用过
     */
    public boolean isUsed;

    /**
     * Leaves out authCode, and expireAt prints as the raw long.
     */
    @Override
    public String toString() {
        return "VipQrcode{" +
                "expireAt=" + expireAt +
                ", token='" + token + '\'' +
                ", url='" + url + '\'' +
                ", isUsed=" + isUsed +
                '}';
    }
}
