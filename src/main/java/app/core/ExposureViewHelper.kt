package app.core

import android.view.View

/**
 * Finds the exposure data of a view in a dynamic-view tree: the renderer that owns the view (see
 * [StyleParser.findNodeRenderer]) and the exposure info of the node it shows.
 */
object ExposureViewHelper {
    fun getRenderer(view: View): NodeView<*>? = StyleParser.findNodeRenderer(view)

    /** Null for a view no renderer owns, one not bound yet, or a node without exposure data. */
    fun getExposureInfo(view: View): ExposureInfo? {
        val renderer = getRenderer(view) ?: return null
        if (!renderer.isNodeBound) return null
        return ExposureHelper.getExposureInfo(renderer.sapNode)
    }
}
