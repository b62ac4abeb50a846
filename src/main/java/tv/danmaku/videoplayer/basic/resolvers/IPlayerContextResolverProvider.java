/*
 * Factory that creates an IPlayerContextResolver for a context and the params holder it will work
 * on.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;

public interface IPlayerContextResolverProvider {

    IPlayerContextResolver provide(Context context, PlayerParamsHolder paramsHolder);
}
