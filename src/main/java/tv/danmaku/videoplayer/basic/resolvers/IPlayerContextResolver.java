/*
 * Coordinates resolving what a player needs. Params, media resource, danmaku and SDK resolvers are
 * set beforehand, and resolve then works from a params holder using the given Handler. Extra
 * providers can be registered and looked up by string tag. cancel and release end the work.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.danmaku.videoplayer.basic.context.PlayerParamsHolder;

public interface IPlayerContextResolver {

    /**
     * A tag key for use with addResolverProvider and getResolverProviderByTag.
     */
    String RESOLVER_TAG_AD = "resolver_tag_ad";

    void setParamsResolver(@Nullable IVideoParamsResolver paramsResolver);

    void setMediaResourceResolverProvider(@NonNull IMediaResourceResolverProvider resolverProvider);

    void setDanmakuResolver(@Nullable IDanmakuResolver danmakuResolver);

    void setPlayerSdkProvider(IPlayerSDKResolverProvider sdkProvider);

    void setPlayerSdkResolver(@Nullable IPlayerSDKResolver playerSDKResolver);

    void resolve(Context context, Handler handler, PlayerParamsHolder paramsHolder);

    void resolveDanmakuSubtitle(Handler handler);

    IResolverProvider getResolverProviderByTag(String tag);

    void addResolverProvider(String tag, IResolverProvider resolverProvider);

    void cancel();

    void release();
}
