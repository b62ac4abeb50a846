/*
 * Factory that produces an IResolver<T> from a context and a Bundle of resolve arguments.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;
import android.os.Bundle;

public interface IResolverProvider<T> {

    IResolver<T> provide(Context context, Bundle resolveArgs);
}
