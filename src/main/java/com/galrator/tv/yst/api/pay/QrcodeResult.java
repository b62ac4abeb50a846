/*
 * A QR code URL and its expiry time, read from the code_url and expired_time keys.
 */
package com.galrator.tv.yst.api.pay;

import com.alibaba.fastjson.annotation.JSONField;

public class QrcodeResult {
    @JSONField(name = "expired_time")
    public long expiredTime;
    @JSONField(name = "code_url")
    public String codeUrl;
}
