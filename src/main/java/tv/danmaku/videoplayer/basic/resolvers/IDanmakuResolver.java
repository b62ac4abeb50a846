/*
 * Loads a danmaku document for the given player params, passing a dumpMode flag to the
 * implementation.
 */
package tv.danmaku.videoplayer.basic.resolvers;

import android.content.Context;

import tv.danmaku.videoplayer.basic.context.PlayerParams;
import tv.danmaku.videoplayer.core.danmaku.IDanmakuDocument;

public interface IDanmakuResolver {

    IDanmakuDocument loadDanmaku(Context context, PlayerParams params, boolean dumpMode);
}
