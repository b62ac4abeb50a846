/*
 * Renders nodes tagged "reddot" as a small single-line centred counter badge. The count comes from
 * the node's "number" prop and is capped at "99+". The badge becomes invisible when there is
 * nothing to show or the node is marked hidden. bind attaches a click handler to the first
 * clickable descendant. That handler sets the node's hidden flag and asks the view's renderer to
 * reapply node data, so later badge text comes out empty.
 */
package com.bilibili.dynamicview2.view.interpreter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.glue.NodeInterpreter
import app.glue.ResourceIds
import app.glue.getString
import app.glue.isHidden
import app.glue.rendererOf
import app.glue.setOnClick
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.internal.descendants
import com.bilibili.dynamicview2.sapling.SapNode
import kotlin.math.roundToInt

class RedDotInterpreter : NodeInterpreter<AppCompatTextView> {
    override fun matchesTag(tag: String, sapNode: SapNode): Boolean {
        return tag == "reddot"
    }

    override fun createView(context: DynamicContext, androidContext: Context): AppCompatTextView {
        return AppCompatTextView(androidContext).apply {
            ellipsize = TextUtils.TruncateAt.END
            setLines(1)
            setSingleLine()
            setTextColor(0xffffffff.toInt())
            gravity = Gravity.CENTER
            textSize = 10f
            // Density times 15 turns 15dp into pixels, e.g. density 3 gives a 45px minimum for
            // both height and width.
            val sides = androidContext.resources.displayMetrics.density * 15f
            minHeight = sides.roundToInt()
            minWidth = sides.roundToInt()
        }
    }

    private fun findClickChild(sapNode: SapNode): SapNode? {
        // Only the first descendant with a "click" event gets the handler; with none, no handler
        // is attached.
        return sapNode.descendants.firstOrNull { it.events["click"] != null }
    }

    private fun getBadgeText(sapNode: SapNode): String {
        if (sapNode.isHidden) {
            return ""
        }
        // A missing or non-numeric value counts as 0, e.g. "abc" gives "", "150" gives "99+", and
        // "-3" gives "".
        val count = sapNode.props.getString("number")?.toIntOrNull() ?: 0
        return when {
            count > 99 -> "99+"
            count > 0 -> "$count"
            else -> ""
        }
    }

    override fun bind(context: DynamicContext, view: AppCompatTextView, sapNode: SapNode) {
        findClickChild(sapNode)?.setOnClick {
            // hide current
            sapNode.isHidden = true
            // isHidden is set first so the data reapplied here makes getBadgeText return "".
            view.rendererOf()?.applyNodeData()
        }

        val badgeText = getBadgeText(sapNode)
        view.text = badgeText
        view.setBackgroundResource(ResourceIds.badgeBackground)

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        view.visibility = if (badgeText.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
