/*
 * Reply model of getPhoneAuthCode, holding the captcha_key value.
 */
package com.bilibili.lib.passport;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PhoneAuthCode {
    @JSONField(name = "captcha_key")
    public String captchaKey;
}
