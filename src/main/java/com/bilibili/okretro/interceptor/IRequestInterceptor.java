package com.bilibili.okretro.interceptor;

import okhttp3.Request;

/**
 * Rewrites a request before it is sent: headers, common parameters, signature.
 */
public interface IRequestInterceptor {
    Request intercept(Request request);
}
