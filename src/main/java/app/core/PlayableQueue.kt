package app.core

import tv.danmaku.biliplayerv2.service.core.IPlayable

interface PlayableQueue {
    /**
     * Reports a fragment state code (202 preparing ... 208 error) of the current item.
     */
    fun changeFragmentState(state: Int)

    /**
     * May return null when there is no current playable.
     */
    val currentPlayable: IPlayable?

    fun getItem(index: Int): PlaybackState2

    fun replaceItem(
        oldItem: PlaybackState2,
        newItem: PlaybackState2,
    )
}
