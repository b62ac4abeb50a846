package tv.danmaku.biliplayerv2.view

/**
 * Told when the danmaku container's own visibility changes (View.VISIBLE, INVISIBLE or GONE).
 */
interface OnVisibilityChangedListener {
    fun onVisibilityChanged(visibility: Int)
}
