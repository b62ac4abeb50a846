/*
 * Fastjson-mapped SMS reply; the field names repeat the JSON keys is_new, captcha_key and
 * recaptcha_url exactly.
 */
package com.bilibili.lib.accounts.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SmsInfo {

    @JSONField(name = "is_new")
    public boolean is_new;

    @JSONField(name = "captcha_key")
    public String captcha_key;

    @JSONField(name = "recaptcha_url")
    public String recaptcha_url;
}
