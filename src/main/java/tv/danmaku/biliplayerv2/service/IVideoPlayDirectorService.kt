/*
 * Returns the director's current playable params cast to the reified T, after checking T's type.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.videoplayer.core.api.log.PlayerLog

inline fun <reified T : Video.PlayableParams> IVideosPlayDirectorService.getCurrentTvPlayableParams(): T {
    // Only direct subclasses pass, so a subclass of a subclass also throws.
    if (T::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e(
            "BiliPlayerV2",
            "error playable params ,clazz:${T::class.java}"
        )
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }
    return currentPlayableParamsV2 as T
}
