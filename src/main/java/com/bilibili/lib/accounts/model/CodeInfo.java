/*
 * Fastjson-mapped reply that holds a code string, a hint and an in_reg_audit integer.
 */
package com.bilibili.lib.accounts.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CodeInfo {

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "hint")
    public String hint;

    @JSONField(name = "in_reg_audit")
    public int inRegAudit;
}
