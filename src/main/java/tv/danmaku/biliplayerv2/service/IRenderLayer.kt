package tv.danmaku.biliplayerv2.service

import android.graphics.Rect
import android.view.View

/**
 * A view laid over the video in the render container (danmaku, marks, interactive layers).
 */
interface IRenderLayer {
    enum class Type {
        Normal,
        SurfaceView
    }

    fun view(): View

    fun type(): Type

    /**
     * 1: the view fills the render container. 2: the view takes the size of the video's view port
     * and places itself in [onViewPortUpdate].
     */
    fun align(): Int = 1

    /**
     * Whether the layer should stay out when the container can't give it its own type.
     */
    fun interruptWhenTypeNotCompatible(): Boolean = false

    /**
     * The video's view port in the container, and the container's size.
     */
    fun onViewPortUpdate(viewPort: Rect, width: Int, height: Int) {}
}
