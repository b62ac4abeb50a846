/*
 * Implements one link of an interceptor chain that resolves a MediaResource. Each link holds the
 * shared interceptor list, its own position and the parameters it was built with. proceed builds
 * the next link from the caller's parameters and hands it to the interceptor at the current
 * position. That interceptor can call proceed on the link it receives to move further down the
 * chain.
 */
package app.core;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor;
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;
import com.bilibili.lib.media.resolver.params.TokenParam;
import com.bilibili.lib.media.resource.MediaResource;

import java.util.List;

public final class MediaResourceChainImpl implements MediaResourceInterceptor.MediaResourceChain {
    private Context context;
    private final List<MediaResourceInterceptor> interceptors;
    private final int index;
    private ResolveResourceExtra resourceExtra;
    private ResolveMediaResourceParams sourceParams;
    private TokenParam tokenParam;

    public MediaResourceChainImpl(int index, List<MediaResourceInterceptor> interceptors,
                                  Context context, ResolveMediaResourceParams sourceParams, TokenParam tokenParam, ResolveResourceExtra resourceExtra) {
        this.index = index;
        this.interceptors = interceptors;
        this.context = context;
        this.resourceExtra = resourceExtra;
        this.sourceParams = sourceParams;
        this.tokenParam = tokenParam;
    }

    @Override
    public MediaResource proceed(ResolveMediaResourceParams sourceParams, TokenParam tokenParam, ResolveResourceExtra resourceExtra)
            throws ResolveException, InterruptedException {

        // Calling proceed on the link past the last interceptor throws AssertionError, so the
        // final interceptor must return a result itself. With two interceptors, link 0 calls
        // interceptor 0 with link 1, link 1 calls interceptor 1 with link 2, and link 2 throws.
        if (this.index >= this.interceptors.size()) {
            throw new AssertionError();
        }

        MediaResourceChainImpl next = new MediaResourceChainImpl(this.index + 1, this.interceptors, this.context,
                sourceParams, tokenParam, resourceExtra);
        return this.interceptors.get(this.index).intercept(next);
    }

    /**
     * Starts the chain from the parameters given to this link's constructor.
     */
    public MediaResource proceedWithSource() throws ResolveException, InterruptedException {
        return this.proceed(sourceParams, tokenParam, resourceExtra);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public ResolveResourceExtra getResourceExtra() {
        return this.resourceExtra;
    }

    @Override
    public ResolveMediaResourceParams getSourceParams() {
        return this.sourceParams;

    }

    @Override
    public TokenParam getTokenParam() {
        return this.tokenParam;
    }
}
