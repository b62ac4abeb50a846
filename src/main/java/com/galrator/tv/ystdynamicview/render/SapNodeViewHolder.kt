/*
 * Holds a NodeView whose rootView is the item view, and bind hands each node and its context to
 * that renderer.
 */
package com.galrator.tv.ystdynamicview.render

import androidx.recyclerview.widget.RecyclerView
import app.core.NodeView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

class SapNodeViewHolder(private val render: NodeView<*>) :
    RecyclerView.ViewHolder(render.rootView) {

    fun bind(dynamicContext: DynamicContext, sapNode: SapNode) {
        render.bindNode(dynamicContext, sapNode)
    }
}
