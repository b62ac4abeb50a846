package tv.danmaku.biliplayerv2.service.gesture

/**
 * A vertical drag on the right half of the player. percent: the drag since its start as a part
 * of the player's height (downwards positive).
 */
interface VerticalScrollRightListener {
    fun onScrollStart()

    fun onScroll(percent: Float)

    fun onScrollStop(percent: Float)

    fun onCancel()
}
