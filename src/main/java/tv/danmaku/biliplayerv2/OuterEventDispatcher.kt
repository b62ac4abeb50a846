package tv.danmaku.biliplayerv2

import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext

/**
 * Hands the player's events to the page that hosts it: errors, state changes and danmaku
 * visibility go to the callback the host set on the container (none set: nothing is told).
 */
class OuterEventDispatcher {

    var callback: OuterPlayerStateCallback? = null

    fun dispatchPlayerError(mp: IMediaPlayControlContext?, what: Int, extra: Int) {
        callback?.onPlayerError(mp, what, extra)
    }

    fun dispatchPlayerStateChanged(state: Int, cause: PlayCause) {
        callback?.onPlayerStateChanged(state, cause)
    }

    fun dispatchDanmakuVisibleChanged(visible: Boolean) {
        callback?.onDanmakuVisibleChanged(visible)
    }
}
