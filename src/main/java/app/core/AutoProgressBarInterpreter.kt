/*
 * Binds a dynamic-view node's ring and progress attributes onto a CircleProgressView. createView
 * builds the view from the parent Context, and bindView passes every bind to applyProgressNode.
 * There, the node's play value decides whether the view is cancelled, left alone, or restyled and
 * then started or set. Errors in the restyling branch are logged and swallowed, so a bad node can
 * leave the view partly styled instead of failing the bind.
 */
package app.core

import android.content.Context
import android.graphics.Color
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.galrator.tv.yst.widget.CircleProgressView
import tv.danmaku.android.log.BLog

class AutoProgressBarInterpreter : DynamicInterpreter<CircleProgressView> {


    private fun applyProgressNode(
        context: DynamicContext,
        view: CircleProgressView,
        node: SapNode
    ) {
        // A play value of 0 cancels the view. A value of 2, or any value other than 0 or 1, leaves
        // it untouched. Only 1 applies the attributes below.
        when (node.getPlay()) {
            2 -> return
            0 -> {
                view.cancel()
                return
            }
            1 -> {
                try {
                    val progressColor = node.getProgressColor()
                    // A color is set only when a non-empty string is given; otherwise the view
                    // keeps its current color. Color.parseColor throws on a malformed value, which
                    // lands in the catch below after the earlier fields were already assigned.
                    if (!progressColor.isNullOrEmpty()) {
                        view.progressColor = Color.parseColor(progressColor)
                    }
                    val ringColor = node.getRingColor()
                    if (!ringColor.isNullOrEmpty()) {
                        view.ringColor = Color.parseColor(ringColor)
                    }
                    // Missing radius and width values reset to 0f instead of keeping the view's
                    // previous setting.
                    view.ringRadius = node.getRingRadius()?.toFloat() ?: 0f
                    view.ringWidth = node.getRingWidth()?.toFloat() ?: 0f
                    val innerColor = node.getInnerColor()
                    if (!innerColor.isNullOrEmpty()) {
                        view.innerColor = Color.parseColor(innerColor)
                    }
                    view.innerRadius = node.getInnerRadius()?.toFloat() ?: 0f
                    view.progress = node.getProgress()
                        ?: 0
                    view.startAngle = node.getStartAngle()
                        ?: 0
                    view.startProgress =
                        node.getStartProgress() ?: 0
                    // The maximum comes from the node's end progress and defaults to 100, e.g.
                    // start 20 and end 100 gives a 20 to 100 range.
                    view.maxProgress =
                        node.getEndProgress() ?: 100
                    view.isAnimate =
                        node.isAnimate() ?: false
                    view.duration =
                        node.getDuration() ?: 0
                    // With animation on, start() is called; otherwise the progress just assigned
                    // is applied once more through setProgress.
                    if (view.isAnimate) {
                        view.start()
                    } else {
                        view.setProgress(view.progress)
                    }
                } catch (e: Exception) {
                    BLog.d("AutoProgressBarNodeInterpreter", e.message, e)
                }
                return
            }
            else -> return
        }
    }

    override fun bindView(
        context: DynamicContext,
        view: CircleProgressView,
        node: SapNode
    ) {
        applyProgressNode(context, view, node)
    }

    override fun dispatchEvent(
        tag: String,
        sapNode: SapNode
    ): Boolean {
        // The event counts as handled only for the exact tag "autoprogressbar"; the node is not
        // consulted.
        return tag == "autoprogressbar"
    }

    override fun unbindView(
        context: DynamicContext,
        view: CircleProgressView,
        node: SapNode
    ) {
        super.unbindView(context, view, node)
    }


    override fun createView(
        context: DynamicContext,
        parent: Context
    ): CircleProgressView {
        return CircleProgressView(parent)
    }
}
