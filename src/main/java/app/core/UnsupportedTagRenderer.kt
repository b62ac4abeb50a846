/*
 * Fallback renderer that shows a TextView naming the node's tag as unsupported, in white 18sp text
 * at 40% opacity.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

class UnsupportedTagRenderer : DynamicViewRenderer<TextView> {
    /**
     * Returns false for every event, so this renderer handles none.
     */
    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean = false

    override fun bindView(dynamicContext: DynamicContext, view: TextView, sapNode: SapNode) {
        view.text = "Unsupported tag `${sapNode.tag}`!"
        view.setTextColor(Color.WHITE)
        view.textSize = 18f
        view.alpha = 0.4f
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): TextView = TextView(context)
}
