/*
 * Resolves a MediaResource by passing the request through a chain of interceptors. The client
 * keeps a fixed list of interceptors added through its Builder, plus an optional token resolver.
 * Each resolve call copies that list and appends a built-in MediaResolveInterceptor, wrapped in a
 * DelegatingMediaInterceptor, as the last link. It then starts a chain at index 0 with the
 * application context, the params, a freshly resolved token and the extra data. newBuilder seeds a
 * Builder with the same interceptors and token resolver so a changed client can be derived.
 */
package com.bilibili.lib.media.resolver;

import android.content.Context;

import app.core.DelegatingMediaInterceptor;
import app.core.MediaResolveInterceptor;
import app.core.MediaResourceChainImpl;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resource.ITokenParamsResolver;
import com.bilibili.lib.media.resource.MediaResource;

import java.util.ArrayList;
import java.util.List;

public class MediaResolveClient {
    private final List<MediaResourceInterceptor> interceptors;
    private final ITokenParamsResolver tokenParamsResolver;

    private MediaResolveClient(Builder builder) {
        // Copied so that later changes to the Builder do not alter a client that is already built.
        this.interceptors = new ArrayList<>(builder.interceptors);
        tokenParamsResolver = builder.tokenParamsResolver;
    }

    private List<MediaResourceInterceptor> buildInterceptors() {
        // A fresh copy per call keeps the built-in interceptor from piling up in the shared list;
        // user interceptors run first, in the order they were added.
        List<MediaResourceInterceptor> copyInterceptors = new ArrayList<>(interceptors);
        copyInterceptors.add(new DelegatingMediaInterceptor(new MediaResolveInterceptor()));
        return copyInterceptors;
    }

    private TokenParam resolveTokenParam() {
        // Evaluated once per resolve call; without a resolver the chain receives a null token.
        return tokenParamsResolver != null ? tokenParamsResolver.resolve() : null;
    }

    public MediaResource resolve(Context context, ResolveMediaResourceParams params, ResolveResourceExtra extra
    ) throws ResolveException, InterruptedException {
        MediaResourceChainImpl chain = new MediaResourceChainImpl(0, buildInterceptors(), context.getApplicationContext(),
                params, resolveTokenParam(), extra);
        return chain.proceedWithSource();
    }

    public Builder newBuilder() {
        return new MediaResolveClient.Builder(this);
    }

    public static final class Builder {
        /**
         * The first two constructors replace this list, but Builder(MediaResolveClient) relies on
         * it already existing before addAll.
         */
        private List<MediaResourceInterceptor> interceptors = new ArrayList<>();
        private ITokenParamsResolver tokenParamsResolver;

        public Builder() {
            this.interceptors = new ArrayList<>();
            this.tokenParamsResolver = null;
        }

        public Builder(ITokenParamsResolver accountResolver) {
            this.interceptors = new ArrayList<>();
            this.tokenParamsResolver = accountResolver;
        }

        public Builder(MediaResolveClient client) {
            this.interceptors.addAll(client.interceptors);
            this.tokenParamsResolver = client.tokenParamsResolver;
        }

        public Builder addMediaSourceInterceptor(MediaResourceInterceptor interceptor) {
            // Null interceptors are skipped so the chain never holds a null link.
            if (interceptor != null) {
                this.interceptors.add(interceptor);
            }
            return this;
        }

        public MediaResolveClient build() {
            return new MediaResolveClient(this);
        }
    }

}
