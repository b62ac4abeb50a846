/*
 * Turns a wrapped MediaResourceInterceptor into another interceptor. Each intercept call, with its
 * chain, goes together with the delegate to InterceptorHelper.interceptWith. Resolve and interrupt
 * exceptions pass through unchanged.
 */
package app.core;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor;
import com.bilibili.lib.media.resource.MediaResource;

public final class DelegatingMediaInterceptor
        implements MediaResourceInterceptor
{
    private final MediaResourceInterceptor delegate;

    public DelegatingMediaInterceptor(MediaResourceInterceptor delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public MediaResource intercept(MediaResourceInterceptor.MediaResourceChain chain)
            throws ResolveException, InterruptedException
    {
        return InterceptorHelper.interceptWith(this.delegate, chain);
    }
}
