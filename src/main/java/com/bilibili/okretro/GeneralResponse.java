package com.bilibili.okretro;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSON envelope of an API answer: {code, message, ttl, data}. Code 0 means success.
 */
public class GeneralResponse<T> extends BaseResponse {
    @JSONField(name = "ttl")
    public int ttl;

    @JSONField(name = "data")
    public T data;

    @Override
    public String toString() {
        return "GeneralResponse{code=" + code + ", message='" + message + "', ttl=" + ttl + ", data=" + data + '}';
    }
}
