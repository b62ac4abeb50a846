/*
 * Builds and binds ProgressBar views for dynamic-view nodes. createView themes the bar and fixes
 * its max at 100. bindView reads a progress fraction from the node's props and scales it to that
 * range. It also resolves indicator and track colours from the styles into state resources. It
 * then installs a fresh LayerDrawable whose only layer, tagged android.R.id.progress, is a custom
 * drawable. ProgressBar drives that layer's level from the progress value. The drawable paints the
 * track across its full bounds, then the indicator across the part given by the level.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ContextThemeWrapper
import android.widget.ProgressBar
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.sapling.SapNode

class ProgressBarViewFactory : DynamicInterpreter<ProgressBar> {

    override fun createView(dynamicContext: DynamicContext, context: Context): ProgressBar {
        val ctx = context
        val progressBar = ProgressBar(
            ContextThemeWrapper(
                ctx,
                ProgressBarIds.DynamicViewProgressBarTheme
            )
        )
        // The max of 100 matches the scaling in bindProgress, so a fraction of 0.42 becomes
        // progress 42.
        progressBar.max = 100
        return progressBar
    }

    override fun bindView(dynamicContext: DynamicContext, view: ProgressBar, sapNode: SapNode) {
        val props = sapNode.propsMap
        bindProgress(dynamicContext, view, props, sapNode)
    }

    /**
     * Claims only events tagged "progress".
     */
    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        return tag == "progress"
    }

    private fun bindProgress(
        dynamicContext: DynamicContext,
        progressBar: ProgressBar,
        props: Map<String, Any?>,
        sapNode: SapNode
    ) {
        val progress = ReportProps(props).progress
        // A missing progress counts as 0. toInt truncates, so 0.425 times 100 gives 42.5 and then
        // 42.
        progressBar.progress = ((progress ?: 0F) * 100).toInt()

        val styles = sapNode.stylesMap
        val indicatorColor = StyleAttributes(styles).getProgressColor()?.let {
            dynamicContext.parseColorStatefulResource(it)
        }
        val trackColor = StyleAttributes(styles).getTrackColor()?.let {
            dynamicContext.parseColorStatefulResource(it)
        }

        // Each bind creates a new drawable holding this node's colours, replacing the previous
        // one.
        val progressDrawable = DualColorProgressDrawable(indicatorColor, trackColor)
        val layerDrawable = LayerDrawable(arrayOf(progressDrawable)).apply {
            // Tagging the layer with android.R.id.progress lets ProgressBar find it and set its
            // level from the progress.
            setId(0, android.R.id.progress)
        }

        progressBar.progressDrawable = layerDrawable
    }

    private class DualColorProgressDrawable(
        private val indicatorColor: StateResources<Int>?,
        private val trackColor: StateResources<Int>?,
    ) : Drawable() {
        /**
         * Both colours start at 0, which means alpha 0, until onStateChange resolves them.
         */
        private var indicatorValue = 0
        private var trackValue = 0
        private val paint: Paint = Paint()
        /**
         * A scratch rect for the indicator area, reused on each draw. In draw, the local name
         * bounds shadows it, and this.bounds refers to this field.
         */
        private val bounds: Rect = Rect()

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            // Compares the top alpha byte of each colour. The result is opaque only if both are
            // fully opaque, transparent only if both have alpha 0, and translucent otherwise.
            val min = minOf((indicatorValue ushr 24) and 0xff, (trackValue ushr 24) and 0xff)
            val max = maxOf((indicatorValue ushr 24) and 0xff, (trackValue ushr 24) and 0xff)
            return if (min == 255) {
                PixelFormat.OPAQUE
            } else if (max == 0) {
                PixelFormat.TRANSPARENT
            } else {
                PixelFormat.TRANSLUCENT
            }
        }

        override fun onStateChange(state: IntArray): Boolean {
            // A missing resource or no matching state gives 0.
            indicatorValue = indicatorColor?.findMatching(state) ?: 0
            trackValue = trackColor?.findMatching(state) ?: 0
            return true
        }

        /**
         * Returning true makes each level change from ProgressBar redraw the bar.
         */
        override fun onLevelChange(level: Int): Boolean = true

        override fun isStateful(): Boolean {
            // Stateful only when at least one colour resource exists, so state changes reach
            // onStateChange.
            return indicatorColor != null || trackColor != null
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun draw(canvas: Canvas) {
            val bounds = getBounds()
            // Despite their names, right and bottom hold the width and height.
            val right = bounds.width()
            val bottom = bounds.height()
            if (right == 0 || bottom == 0) {
                return
            }

            paint.color = trackValue
            canvas.drawRect(bounds, paint)

            // Level runs from 0 to 10000. With width 300, level 4200 and left 0, the indicator
            // ends at x 126.
            val w = ((bounds.width() * level) / 10000) + bounds.left
            this.bounds.set(bounds.left, bounds.top, w, bounds.bottom)
            paint.color = indicatorValue
            canvas.drawRect(this.bounds, paint)
        }
    }
}
