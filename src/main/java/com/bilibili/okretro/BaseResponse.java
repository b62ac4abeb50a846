package com.bilibili.okretro;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSON envelope of an API answer without data: {code, message}. Code 0 means success.
 */
public class BaseResponse {
    @JSONField(name = "code")
    public int code;

    @JSONField(name = "message")
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
