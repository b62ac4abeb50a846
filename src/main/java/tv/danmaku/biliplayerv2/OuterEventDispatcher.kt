package tv.danmaku.biliplayerv2

import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext

/**
 * Hands the player's events to the page that hosts it: errors, state changes and danmaku
 * visibility, to each listener the host added.
 */
class OuterEventDispatcher {

    interface OuterEventListener {
        fun onPlayerError(what: Int, extra: Int) {}

        fun onPlayerStateChanged(state: Int, cause: PlayCause) {}

        fun onDanmakuVisibleChanged(visible: Boolean) {}
    }

    private val listeners = CopyOnWriteArrayList<OuterEventListener>()

    fun addListener(listener: OuterEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: OuterEventListener) {
        listeners.remove(listener)
    }

    fun dispatchPlayerError(mp: IMediaPlayControlContext?, what: Int, extra: Int) {
        listeners.forEach { it.onPlayerError(what, extra) }
    }

    fun dispatchPlayerStateChanged(state: Int, cause: PlayCause) {
        listeners.forEach { it.onPlayerStateChanged(state, cause) }
    }

    fun dispatchDanmakuVisibleChanged(visible: Boolean) {
        listeners.forEach { it.onDanmakuVisibleChanged(visible) }
    }
}
