/*
 * Renders a count badge as a single-line white text view whose text comes from a node's "number"
 * prop, capped at "99+". Binding attaches a click action to the first node from ancestors() that
 * has a "click" event. That click marks the notice cleared in ClickHandlerFactory and asks the
 * view's renderer to re-apply node data, so a later bind gets empty text and hides the badge.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.internal.ancestors
import com.bilibili.dynamicview2.sapling.SapNode
import kotlin.math.roundToInt

class ReddotBadgeBinder : DynamicViewRenderer<AppCompatTextView> {
    override fun bindView(dynamicContext: DynamicContext, view: AppCompatTextView, node: SapNode) {
        findClickableNode(node)?.let {
            ClickHandlerFactory.addClickAction(it) {
                dismissNotice(node, view)
            }
        }

        val badgeText = getBadgeText(node)
        view.text = badgeText
        view.setBackgroundResource(
            DrawableIds.dynamic_shape_badge_action_notice_white
        )
        // INVISIBLE rather than GONE keeps the badge's layout space when there is no count.
        view.visibility = if (TextUtils.isEmpty(badgeText)) View.INVISIBLE else View.VISIBLE
    }

    // First node related to this one that has a "click" event registered.
    private fun findClickableNode(sapNode: SapNode): SapNode? {
        return sapNode.ancestors()
            .firstOrNull { it.events["click"] != null }
    }

    private fun getBadgeText(sapNode: SapNode): String {
        return if (ClickHandlerFactory.isNoticeCleared(sapNode)) {
            ""
        } else {
            // A missing or non-numeric value falls back to 0, which gives empty text; for example
            // "150" becomes "99+" and "7" stays "7".
            val num = sapNode.props.getString("number")?.toIntOrNull() ?: 0
            when {
                num > 99 -> "99+"
                num > 0 -> num.toString()
                else -> ""
            }
        }
    }

    private fun dismissNotice(sapNode: SapNode, view: AppCompatTextView) {
        ClickHandlerFactory.setNoticeCleared(sapNode, true)
        StyleParser.findNodeRenderer(view)?.applyNodeData()
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            setLines(1)
            setSingleLine()
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            textSize = 10F
            // This sets a 15dp minimum in both directions; for example, a density of 2.0 gives 30
            // px.
            val sizePx = (15F * context.resources.displayMetrics.density).roundToInt()
            minHeight = sizePx
            minWidth = sizePx
        }
    }

    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        // Only events tagged "reddot" are claimed.
        return tag == "reddot"
    }
}
