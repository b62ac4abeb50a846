/*
 * Copies the outgoing request into a builder, lets addHeader add headers to it, and returns the
 * rebuilt request.
 */
package com.bilibili.okretro.interceptor;

import okhttp3.Request;

/**
 * 添加Header的拦截器
 */
public class HeaderRequestInterceptor extends DefaultRequestInterceptor {

    @Override
    public final Request intercept(Request originalRequest) {
        Request.Builder builder = originalRequest.newBuilder();
        addHeader(builder);
        return builder.build();
    }

}
