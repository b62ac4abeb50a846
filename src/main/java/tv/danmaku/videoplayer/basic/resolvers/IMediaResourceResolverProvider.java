/*
 * Factory returning an IMediaResourceResolver chosen from a context and resolver params.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

public interface IMediaResourceResolverProvider {

    IMediaResourceResolver provide(Context context, IMediaResourceResolverParams resolverParams);
}
