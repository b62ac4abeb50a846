/*
 * Places its view over a viewport rectangle. It moves the view by the rectangle's left and top
 * through translation, sets its layout size to the rectangle, then calls relayout().
 */
package app.core

import android.graphics.Rect
import android.view.View

import tv.danmaku.biliplayerv2.panel.BuiltInLayer

internal class ViewPortLayer(view: View) :
    BaseLayer(view, BuiltInLayer.LayerFunction.index) {

    /**
     * viewWidth and viewHeight are not read; only viewPort sets position and size.
     */
    override fun updateViewPort(viewPort: Rect, viewWidth: Int, viewHeight: Int) {
        view.translationY = viewPort.top.toFloat()
        view.translationX = viewPort.left.toFloat()

        view.layoutParams.width = viewPort.width()
        view.layoutParams.height = viewPort.height()

        relayout()
    }
}
