/*
 * Renders "viewpager" nodes as a VerticalPagerView. Each bind clears old pages, then renders every
 * child node through the context's render factory, using the spacing attribute as each page's top
 * margin. It then applies the loop, autoplay, interval, alpha and duration styles. The scroll
 * listener set at creation reports exposures through a single ExposureTracker held by the
 * interpreter, so every pager it creates shares that tracker.
 */
package com.bilibili.dynamicview2.view.interpreter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.glue.NodeInterpreter
import app.glue.alpha
import app.glue.attrs
import app.glue.autoPlay
import app.glue.duration
import app.glue.interval
import app.glue.loop
import app.glue.parseNumber
import app.glue.spacingString
import app.glue.styles
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.exposure.ExposureTracker
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import com.bilibili.dynamicview2.view.widget.VerticalPagerView
import kotlin.math.roundToInt

class VerticalPagerInterpreter : NodeInterpreter<VerticalPagerView> {

    /**
     * One tracker per interpreter, called from each pager's scroll listener with the
     * DynamicContext captured when that pager was created.
     */
    private val exposureHelper = ExposureTracker()

    override fun matchesTag(tag: String, node: SapNode): Boolean {
        return tag == "viewpager"
    }

    override fun createView(context: DynamicContext, androidContext: Context): VerticalPagerView {
        return VerticalPagerView(androidContext).apply {
            setOnScrollListener {
                exposureHelper.trackExposures(context, this)
            }
        }
    }

    private fun applyStyles(view: VerticalPagerView, styles: Map<String, String>) {
        // An alpha that parseNumber cannot read is skipped, leaving the view's previous factor.
        styles.alpha?.let { parseNumber(it) }?.let { view.setAlphaFactor(it) }
        view.setLoop(styles.loop)
        view.setAutoPlay(styles.autoPlay)
        // Interval must be whole-number text; "1.5" gives null from toIntOrNull and is skipped.
        styles.interval?.toIntOrNull()?.let { view.setInterval(it) }
        styles.alpha?.let { parseNumber(it) }?.let { view.setAlphaFactor(it) }
        // duration is given in seconds, the view expects milliseconds
        styles.duration?.let { parseNumber(it) }?.let { view.setDuration((it * 1000).roundToInt()) }
    }

    private fun createChildView(
        node: SapNode,
        context: DynamicContext,
        itemSpacing: Float,
    ): View {
        // Each child gets its own renderer, bound to the node before its root view is taken.
        val childView = context.sapNodeRenderFactory.create(node, context)
        childView.bindNode(context, node)
        val view = childView.rootView
        // The cast requires the root's layoutParams to be MarginLayoutParams; a spacing of 8.4
        // becomes a topMargin of 8px.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = itemSpacing.roundToInt()
        return view
    }

    override fun bind(context: DynamicContext, view: VerticalPagerView, node: SapNode) {
        // Pages are rebuilt from scratch on every bind, so a rebound view keeps none of its old
        // pages.
        if (view.childCount > 0) {
            view.removeAllViews()
        }
        // Stays null when the attribute is missing or unparsable, which falls back to 0f below.
        val itemSpacing = node.attrs.spacingString?.let { parseNumber(it) }
        view.apply {
            for (childNode in node.children) {
                addView(createChildView(childNode, context, itemSpacing ?: 0f))
            }
        }
        // Loop and autoplay are set on every bind. A missing interval, alpha or duration leaves
        // the value from an earlier bind in place.
        applyStyles(view, node.attrs.styles)
    }
}
