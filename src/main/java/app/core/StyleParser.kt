/*
 * Static helpers for rendering dynamic view nodes. They locate a view's node renderer, detach a
 * view from its parent, read and write boolean style strings, and turn border-radius styles into
 * pixel values. parseBorderRadii reads the shorthand radius first, then lets each per-corner value
 * override it. The String extension at the end forwards to parseBoolean.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.widget.NodeContainerLayout

internal object StyleParser {
    @JvmStatic
    fun findNodeRenderer(view: View): NodeView<*>? {
        // A host view supplies its own renderer. Any other view uses its parent only if that
        // parent is a NodeContainerLayout; otherwise the result is null.
        val root = when (view) {
            is NodeViewHost -> view
            else -> view.parent as? NodeContainerLayout
        }
        return root?.nodeViewRenderer
    }

    @JvmStatic
    fun detachFromParent(view: View) = view.apply {
        // Returns the view itself either way; a view without a ViewGroup parent is left unchanged.
        val parent = parent as? ViewGroup
        parent?.removeView(this)
    }

    @JvmStatic
    fun parseBoolean(value: String?, default: Boolean) = when (value?.lowercase()) {
        // Text is lowercased first, so "TRUE" gives true. Unrecognised text such as "on" falls
        // back to default, as null does.
        null -> default
        "no", "false", "0" -> false
        "yes", "true", "1" -> true
        else -> default
    }

    /**
     * Writes the "1"/"0" form, which parseBoolean reads back.
     */
    @JvmStatic
    fun booleanToString(value: Boolean) = if (value) "1" else "0"

    @JvmStatic
    fun parseBorderRadii(node: SapNode, dynamicContext: DynamicContext): FloatArray {
        // Order is top-left, top-right, bottom-right, bottom-left, matching the per-corner writes
        // below. Corners with no style stay 0.
        val borderRadiusArray = floatArrayOf(0f, 0f, 0f, 0f)
        StyleAttributes(node.stylesMap).getBorderRadius()?.let {
            // The value is parsed with 0 as the default and an error name for parseFloatOrDefault,
            // then converted from template units to pixels.
            borderRadiusArray[0] =
                dynamicContext.templateDimensionToPx(
                    it.parseFloatOrDefault(
                        dynamicContext,
                        0f,
                        "BorderRadiusFormatException",
                        it
                    )
                )
            borderRadiusArray[1] = borderRadiusArray[0]
            borderRadiusArray[2] = borderRadiusArray[0]
            borderRadiusArray[3] = borderRadiusArray[0]
        }
        // Corner values run after the shorthand. With radius 8 and top-left 4, top-left ends at 4
        // and the other three at 8, each converted to pixels.
        StyleAttributes(node.stylesMap).getBorderTopLeftRadius()?.let {
            borderRadiusArray[0] =
                dynamicContext.templateDimensionToPx(
                    it.parseFloatOrDefault(
                        dynamicContext,
                        0f,
                        "TopLeftRadiusFormatException",
                        it
                    )
                )
        }
        StyleAttributes(node.stylesMap).getBorderTopRightRadius()?.let {
            borderRadiusArray[1] =
                dynamicContext.templateDimensionToPx(
                    it.parseFloatOrDefault(
                        dynamicContext,
                        0f,
                        "TopRightRadiusFormatException",
                        it
                    )
                )
        }
        StyleAttributes(node.stylesMap).getBorderBottomRightRadius()?.let {
            borderRadiusArray[2] =
                dynamicContext.templateDimensionToPx(
                    it.parseFloatOrDefault(
                        dynamicContext,
                        0f,
                        "BottomRightRadiusFormatException",
                        it
                    )
                )
        }
        StyleAttributes(node.stylesMap).getBorderBottomLeftRadius()?.let {
            borderRadiusArray[3] =
                dynamicContext.templateDimensionToPx(
                    it.parseFloatOrDefault(
                        dynamicContext,
                        0f,
                        "BottomLeftRadiusFormatException",
                        it
                    )
                )
        }
        return borderRadiusArray
    }
}

/** [StyleParser.parseBoolean] on this text. */
fun String?.parseBoolean(default: Boolean): Boolean = StyleParser.parseBoolean(this, default)
