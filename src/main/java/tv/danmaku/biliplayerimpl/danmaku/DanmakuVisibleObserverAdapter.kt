/*
 * Adapts the player's visibility observer to the interactive layer's interface, forwarding the
 * visible flag and dropping isUserChange.
 */
package tv.danmaku.biliplayerimpl.danmaku

import tv.danmaku.biliplayerv2.service.interact.core.DanmakuVisibleObserver

class DanmakuVisibleObserverAdapter constructor(private val observer: tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver): DanmakuVisibleObserver {

    override fun onDanmakuVisibleChanged(visible: Boolean, isUserChange: Boolean) {
        observer.onDanmakuVisibleChanged(visible)
    }
}
