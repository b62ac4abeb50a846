/*
 * Player state shared through SharableObject, with every field starting as null or false.
 */
package app.core

import tv.danmaku.videoplayer.core.api.share.SharableObject

/**
 * 播放器状态共享对象
 */
class SharedPlaybackState : SharableObject<Any>() {
    /**
     * Only code inside this class can assign it.
     */
    var detail: DanmakuConfig2? = null
        private set

    var playerState: SubtitlePair? = null

    var pending: Boolean? = null

    var reason: String? = null

    var prepared: Boolean = false
}
