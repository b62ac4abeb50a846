package com.bilibili.okretro.converter;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public interface IParser<T> extends Converter<ResponseBody, T> {
    /**
     * 将 ResponseBody 转化为所需要的对象
     *
     * @param responseBody 返回结果
     * @return 将 ResponseBody 转化为所需要的对象
     */
    @NonNull
    @Override
    T convert(ResponseBody responseBody) throws IOException, RuntimeException;
}
