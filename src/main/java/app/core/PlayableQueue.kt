package app.core

import tv.danmaku.biliplayerv2.service.core.IPlayable

interface PlayableQueue {
    fun setIndex(index: Int)

    /**
     * May return null when there is no current playable.
     */
    fun getCurrentPlayable(): IPlayable?

    fun getItem(index: Int): PlayerState2

    fun replaceItem(
        oldItem: PlayerState2,
        newItem: PlayerState2,
    )
}
