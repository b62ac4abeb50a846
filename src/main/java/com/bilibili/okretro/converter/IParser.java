package com.bilibili.okretro.converter;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.d;

public interface IParser<T> extends d {
    /**
     * 将 ResponseBody 转化为所需要的对象
     *
     * @param responseBody 返回结果
     * @return 将 ResponseBody 转化为所需要的对象
     */
    @NonNull
    T convert(ResponseBody responseBody) throws IOException, RuntimeException;

    /**
     * Overrides the untyped convert inherited from d; implementations must never return null.
     */
    @NonNull
    @Override
    Object convert(Object value) throws IOException;
}
