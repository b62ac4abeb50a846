/*
 * JSON model mapping a single "code" field to a string.
 */
package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class QRAuthCode {

    @JSONField(name = "code")
    public String code;
}
