/*
 * Maps a JSON object whose account_info member holds the mail and phone binding, verification and
 * hidden-value fields. fastjson binds them straight to public fields.
 */
package com.bilibili.lib.accountinfo.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UserSafeInfo {
    /**
     * This stays null when the JSON has no account_info member, so check it before reading the
     * nested flags.
     */
    @JSONField(name = "account_info")
    public AccountInfoBean account_info;

    @Keep
    public static class AccountInfoBean {
        @JSONField(name = "mail_verify")
        public boolean mail_verify;
        @JSONField(name = "bind_mail")
        public boolean bind_mail;
        @JSONField(name = "hide_mail")
        public String hide_mail;
        @JSONField(name = "bind_tel")
        public boolean bind_tel;
        @JSONField(name = "hide_tel")
        public String hide_tel;
        @JSONField(name = "tel_verify")
        public boolean tel_verify;
    }
}
