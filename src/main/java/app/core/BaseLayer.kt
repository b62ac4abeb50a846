package app.core

import android.graphics.Rect
import android.view.View

/**
 * One layer of the player's panel: its view and its place ([index], one of BuiltInLayer's) in the
 * panel's stack. The panel tells each layer where the video's viewport now lies; the layer moves
 * or sizes its view to match.
 */
abstract class BaseLayer(val view: View, val index: Int) {

    /**
     * The viewport changed; by default the layer fits its view to it through [updateViewPort].
     */
    open fun onViewPortUpdate(viewPort: Rect, layerWidth: Int, layerHeight: Int) {
        updateViewPort(viewPort, layerWidth, layerHeight)
    }

    /**
     * Fits the view to [viewPort] inside a layer of the given size.
     */
    abstract fun updateViewPort(viewPort: Rect, layerWidth: Int, layerHeight: Int)

    /**
     * Lays the view out again after its layout params were changed in place.
     */
    protected fun relayout() {
        view.requestLayout()
    }
}
