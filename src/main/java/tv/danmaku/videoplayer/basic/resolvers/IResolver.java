/*
 * Generic resolver that produces a T from a context, a Bundle of arguments keyed by the ARG_
 * constants, and optional extra parameters; failures throw ResolveException.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;
import android.os.Bundle;

import com.bilibili.lib.media.resolver.exception.ResolveException;

public interface IResolver<T> {

    String ARG_AID = "aid";
    String ARG_CID = "cid";
    String ARG_QUALITY = "quality";
    String ARG_FROM = "from";

    T resolve(Context context, Bundle args, Object... frameAdaptorParams) throws ResolveException;
}
