/*
 * Static fallbacks for several IPlayerContextResolver methods. Each void method has an empty body,
 * and getResolverProviderByTag returns null for every tag.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.os.Handler;

public abstract class IPlayerContextResolverDefaults {
    public static void addResolverProvider(IPlayerContextResolver resolver, String tagAd, IResolverProvider resolverProvider) {
    }

    public static IResolverProvider getResolverProviderByTag(IPlayerContextResolver resolver, String tagAd) {
        return null;
    }

    public static void release(IPlayerContextResolver resolver) {

    }

    public static void setPlayerSdkProvider(IPlayerContextResolver resolver, IPlayerSDKResolverProvider provider) {
    }

    public static void resolveDanmakuSubtitle(IPlayerContextResolver resolver, Handler handler) {
    }
}
