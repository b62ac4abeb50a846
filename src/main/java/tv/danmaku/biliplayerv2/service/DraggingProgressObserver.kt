/*
 * Callback for the drag position and duration, and for whether the user is dragging.
 */
package tv.danmaku.biliplayerv2.service

interface DraggingProgressObserver {
    fun onDraggingProgressChanged(position: Int, duration: Int)

    fun onDraggingByUserChanged(isDraggingByUser: Boolean)
}
