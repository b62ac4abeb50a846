/*
 * Resolves a MediaResource for the given player params at a requested quality, reporting failure
 * by throwing ResolveException.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resource.MediaResource;

import tv.danmaku.videoplayer.basic.context.PlayerParams;

/**
 * 提供{@link MediaResource}
 *
 */
public interface IMediaResourceResolver {

    MediaResource resolve(Context context, PlayerParams params, int quality) throws ResolveException;
}
