/*
 * Places the player control layer, shifting it vertically to follow the viewport.
 */
package app.core

import android.graphics.Rect
import android.view.View
import tv.danmaku.biliplayerv2.panel.BuiltInLayer

class ControlLayer(view: View) : BaseLayer(
    view,
    BuiltInLayer.LayerControl.index
) {
    override fun updateViewPort(viewPort: Rect, viewWidth: Int, viewHeight: Int) {
        // E.g. viewHeight 1000 with a viewport 600 tall at top 100 gives -300.
        view.translationY = -(viewHeight - viewPort.height()).toFloat() + viewPort.top
    }
}
