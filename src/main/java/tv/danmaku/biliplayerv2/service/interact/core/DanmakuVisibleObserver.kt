package tv.danmaku.biliplayerv2.service.interact.core

/**
 * Told when the interact layer's danmaku are shown or hidden; isUserChange is true when the viewer
 * switched them.
 */
interface DanmakuVisibleObserver {
    fun onDanmakuVisibleChanged(visible: Boolean, isUserChange: Boolean)
}
