package tv.danmaku.biliplayerv2.service.gesture

/**
 * A vertical drag on the left half of the player. distance: pixels moved since the last call
 * (downwards positive); at the stop, the whole drag.
 */
interface VerticalScrollLeftListener {
    fun onScrollStart()

    fun onScroll(distance: Float)

    fun onScrollStop(distance: Float)

    fun onCancel()
}
