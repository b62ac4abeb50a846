/*
 * Fills a VerticalPagerView from a SapNode. Each child node is rendered through the context's
 * render factory and added in order with extra top spacing, and then pager animation settings are
 * read from the node's styles. Rebinding clears the earlier children first, and only the viewpager
 * event is claimed.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import com.bilibili.dynamicview2.view.widget.VerticalPagerView
import kotlin.math.roundToInt

class VerticalPagerRenderer : DynamicViewRenderer<VerticalPagerView> {
    override fun createView(
        dynamicContext: DynamicContext,
        context: Context
    ): VerticalPagerView {
        return VerticalPagerView(context)
    }

    override fun bindView(
        context: DynamicContext,
        view: VerticalPagerView,
        sapNode: SapNode
    ) {
        // Without this, rebinding the same view would append a second set of children.
        if (view.childCount > 0) {
            view.removeAllViews()
        }
        // Spacing is given in density-independent units; for example, "8" at density 2.0 gives 16f
        // pixels, rounded when added to each margin, and missing or unparsable spacing gives 0.
        val cardSpacing =
            (StyleAttributes(sapNode.stylesMap).getItemSpacing()?.parseFloatOrNull() ?: 0f) * context.density
        sapNode.children.forEach { child ->
            val itemView = child.renderChild(context)
            view.addView(itemView)
            DensityUtils.applyDensity(itemView as NodeViewHost, child, context.density)
            // The cast requires MarginLayoutParams on each child after addView; the spacing is
            // added on top of whatever margin applyDensity set.
            val margin = (itemView.layoutParams as ViewGroup.MarginLayoutParams)
            margin.topMargin += cardSpacing.roundToInt()
        }

        view.applyPagerStyles(sapNode.stylesMap)
    }

    override fun dispatchEvent(eventType: String, sapNode: SapNode): Boolean {
        if (eventType == "viewpager") {
            return true
        }
        return false
    }

    private fun VerticalPagerView.applyPagerStyles(styles: Map<String, String>) {
        AnimationStyles(styles).alphaFactor?.parseFloatOrNull()?.let { alphaFactor = it }
        loop = AnimationStyles(styles).canLoop
        autoPlay = AnimationStyles(styles).autoPlay
        AnimationStyles(styles).loopInterval?.toIntOrNull()?.let { interval = it }
        AnimationStyles(styles).alphaFactor?.parseFloatOrNull()?.let { alphaFactor = it }
        AnimationStyles(styles).scrollDuration?.parseFloatOrNull()?.let {
            // Scroll duration is read in seconds and stored in milliseconds; for example, 0.35
            // becomes 350.
            duration = (1000f * it).roundToInt()
        }
    }

    private fun SapNode.renderChild(
        dynamicContext: DynamicContext
    ): View {
        val renderCommand = dynamicContext.sapNodeRenderFactory.createView(this, dynamicContext)
        renderCommand.bindNode(dynamicContext, this)
        return renderCommand.rootView
    }
}
