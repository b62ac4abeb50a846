/*
 * A view layer at the built-in render layer index. Both viewport callbacks pass only the rectangle
 * to the render container service and ignore x and y.
 */
package app.core

import android.graphics.Rect
import android.view.View

import tv.danmaku.biliplayerv2.panel.BuiltInLayer
import tv.danmaku.biliplayerv2.service.IRenderContainerService

class RenderContainerLayer(
    view: View,
    private val renderService: IRenderContainerService
) : BaseLayer(view, BuiltInLayer.LayerRender.index) {
    override fun onViewPortUpdate(viewPort: Rect, x: Int, y: Int) {
        renderService.updateViewPort(viewPort)
    }

    override fun updateViewPort(viewPort: Rect, x: Int, y: Int) {
        renderService.updateViewPort(viewPort)
    }
}
