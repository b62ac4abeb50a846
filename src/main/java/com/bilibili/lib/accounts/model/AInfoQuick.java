/*
 * Quick-login result that adds fastjson-mapped fields is_new, count, hint and in_reg_audit on top
 * of AuthInfo's token, cookie, url and status fields.
 */
package com.bilibili.lib.accounts.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

// 快速登录
@Keep
public class AInfoQuick extends AuthInfo {

    @JSONField(name = "is_new")
    public boolean isNew;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "hint")
    public String hint;

    @JSONField(name = "in_reg_audit")
    public int inRegAudit;
}
