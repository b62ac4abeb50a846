/*
 * Model returned by arAuthUrl and arAuthUrlNew, mapping url and auth_code; toString prints both
 * under the label QRLoginUrl.
 */
package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class QRAuthUrl {

    @JSONField(name = "url")
    public String url;
    @JSONField(name = "auth_code")
    public String authCode;

    @Override
    public String toString() {
        return "QRLoginUrl{" +
                "url='" + url + '\'' +
                ", authCode='" + authCode + '\'' +
                '}';
    }
}
