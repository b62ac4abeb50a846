/*
 * Reuses the default header and URL-signing steps but calls them for every HTTP method, so POST
 * requests are signed in the query too. The body hook is emptied, and both overrides are final, so
 * subclasses cannot bring body signing back.
 */
package com.bilibili.okretro.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 所有请求都只在url上签名,不处理post body上的签名
 */
public class SignOnUrlRequestInterceptor extends DefaultRequestInterceptor {

    @Override
    protected final void addCommonParamToBody(HttpUrl url, RequestBody body, Request.Builder builder) {

    }

    @Override
    public final Request intercept(Request request) {
        Request.Builder builder = request.newBuilder();
        addHeader(builder);
        addCommonParamToUrl(request.url(), builder);
        return builder.build();
    }
}
