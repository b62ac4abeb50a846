package app.core

import android.graphics.Rect
import android.view.View
import tv.danmaku.biliplayerv2.panel.BuiltInLayer

class ToastLayer(view: View) :
    BaseLayer(view, BuiltInLayer.LayerToast.index) {
    /**
     * Example: a layer of height 1080 and a viewport with top 100 and height 600 give -380, which
     * puts the layer bottom at 700.
     */
    override fun updateViewPort(viewPort: Rect, layerWidth: Int, layerHeight: Int) {
        // Align the bottom of the layer with the bottom of the viewport
        view.translationY = -(layerHeight - viewPort.height()).toFloat() + viewPort.top
    }
}
