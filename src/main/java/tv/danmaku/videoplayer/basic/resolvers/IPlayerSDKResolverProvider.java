/*
 * Factory that returns an IPlayerSDKResolver for a context and SDK params.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

public interface IPlayerSDKResolverProvider {

    IPlayerSDKResolver provide(Context context, IPlayerSDKParams sdkParams);
}
