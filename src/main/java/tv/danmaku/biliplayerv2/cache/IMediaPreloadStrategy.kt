/*
 * Describes a preload plan as an anchor, a level and a range around the current item, plus a start
 * time. It also supplies the resolve task provider for a playable and the playable params for a
 * position and offset, paired with an Int.
 */
package tv.danmaku.biliplayerv2.cache

import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

interface IMediaPreloadStrategy {
    enum class PreloadAnchor {
        ANCHOR_FIRST_FRAME,
        ANCHOR_PLAYABLE_TIME,
        ANCHOR_MEDIA_END,
        ANCHOR_NOW
    }

    enum class PreloadLevel {
        LEVEL_NONE,
        LEVEL_PLAY_URL,
        LEVEL_MEDIA_ITEM
    }

    enum class PreloadAround {
        PA_CURRENT,
        PA_FORWARD_ONE,
        PA_FORWARD_TWO,
        PA_AROUND_TWO,
        PA_AROUND_THREE,
        PA_AROUND_FOUR
    }

    val anchor: PreloadAnchor

    val level: PreloadLevel

    val around: PreloadAround

    val startTime: Long

    fun getResolveTaskProvider(playableParams: Video.PlayableParams): IResolveTaskProvider?
    fun getPlayableParams(position: Int, offset: Int): Pair<Video.PlayableParams?, Int>

    fun isAdditional(): Boolean
}
