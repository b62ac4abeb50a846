/*
 * Resolves video parameters from the given params object. It returns nothing, so any result can
 * only appear as a side effect; failures throw ResolveException.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;

public interface IVideoParamsResolver {

    void resolveParams(Context context, IVideoParamsResolverParams resolverParams) throws ResolveException;
}
