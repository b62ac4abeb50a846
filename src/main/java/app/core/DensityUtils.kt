package app.core

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.bilibili.dynamicview2.sapling.SapNode
import kotlin.math.roundToInt

object DensityUtils {

    fun dpToPx(dp: Int): Int {
        // Uses the system display density, not a Context. For example, 3 dp × 2.625 = 7.875, which
        // rounds to 8 px.
        return (Resources.getSystem().displayMetrics.density * dp).roundToInt()
    }

    /**
     * Puts the node's own size and offset (template dimensions "width", "height", "left", "top")
     * on the host's layout params, scaled by [density]. Values that are not plain numbers, such
     * as percentages, leave the params as they are.
     */
    fun applyDensity(host: NodeViewHost, sapNode: SapNode, density: Float) {
        // A list item is bound before RecyclerView gives it params; it gets margin params here,
        // which RecyclerView converts (keeping size and margins) when it adds the item.
        (host as? View)?.let { if (it.layoutParams == null) it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        val params = host.nodeViewLayoutParams
        val styles = StyleMap(sapNode.styles)
        styles.width?.parseFloatOrNull()?.let { params.width = (it * density).roundToInt() }
        styles.height?.parseFloatOrNull()?.let { params.height = (it * density).roundToInt() }
        if (params is ViewGroup.MarginLayoutParams) {
            styles.left?.parseFloatOrNull()?.let { params.leftMargin = (it * density).roundToInt() }
            styles.top?.parseFloatOrNull()?.let { params.topMargin = (it * density).roundToInt() }
        }
    }

}
