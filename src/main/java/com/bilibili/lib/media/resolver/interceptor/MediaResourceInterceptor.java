/*
 * Defines one link of the resolve chain: intercept receives a MediaResourceChain, can read its
 * params, token, extra data and context, and either returns a MediaResource itself or calls
 * proceed to hand possibly changed values to the next link.
 */
package com.bilibili.lib.media.resolver.interceptor;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resource.MediaResource;

public interface MediaResourceInterceptor {
    MediaResource intercept(MediaResourceChain chain) throws ResolveException, InterruptedException ;

    interface MediaResourceChain {
        MediaResource proceed(ResolveMediaResourceParams request, TokenParam tokenParam, ResolveResourceExtra extra
        ) throws ResolveException, InterruptedException ;

        ResolveMediaResourceParams getSourceParams();

        TokenParam getTokenParam();

        ResolveResourceExtra getResourceExtra();

        Context getContext();
    }
}
