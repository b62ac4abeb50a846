/*
 * Factory that builds an IDanmakuResolver from a context and resolver params.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

public interface IDanmakuResolverProvider {
    IDanmakuResolver provide(Context context, IDanmakuResolverParams danmakuResolverParams);
}
