/*
 * Factory that returns an IVideoParamsResolver for a context and resolver params.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

public interface IVideoParamsResolverProvider {

    IVideoParamsResolver provide(Context context, IVideoParamsResolverParams resolverParams);
}
