/*
 * Immutable bundle of the expected video, its pointer, its playable params, a cached source and a
 * progress in milliseconds.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.cache.CachedSource

class PreparedTransientVideoTarget(
    val expectedVideo: Video,
    val expectedPointer: CurrentVideoPointer,
    val playableParams: Video.PlayableParams,
    val source: CachedSource,
    val progressMs: Int,
)
