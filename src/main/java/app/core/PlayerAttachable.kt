package app.core

import com.bilibili.danmaku.lite.player.DmPlayer

/**
 * A view that draws the danmaku of one attached player at a time.
 */
interface PlayerAttachable {
    val attachedPlayer: DmPlayer?
    val isAttached: Boolean

    /** Detaches any earlier player first. */
    fun attach(player: DmPlayer)

    fun detach()
}
