/*
 * A ListAdapter that shows SapNodes paired with their list positions. Each distinct node tag gets
 * its own view type, assigned lazily the first time it is asked for. onCreateViewHolder builds a
 * view from any current node of that type through the node's DynamicContext render factory, and
 * onBindViewHolder rebinds holders with whichever node sits at the position.
 */
package com.galrator.tv.ystdynamicview.render

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.SapNodeStore
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import kotlin.collections.IndexedValue

class SapNodeViewAdapter : ListAdapter<IndexedValue<SapNode>, SapNodeViewHolder>(diffItemCallback) {

    companion object {
        private val diffItemCallback = object : DiffUtil.ItemCallback<IndexedValue<SapNode>>() {
            override fun areItemsTheSame(
                oldItem: IndexedValue<SapNode>,
                newItem: IndexedValue<SapNode>
            ): Boolean {
                // Items match by position, so a different node at the same index is diffed as a
                // content change, not a move.
                return oldItem.index == newItem.index
            }

            override fun areContentsTheSame(
                oldItem: IndexedValue<SapNode>,
                newItem: IndexedValue<SapNode>
            ): Boolean {
                // Data-class equality compares both the index and the SapNode.
                return oldItem == newItem
            }

        }
    }

    /**
     * Entries are never removed, so a tag keeps its number across submitted lists.
     */
    private var nextViewType = 0
    private val viewTypeMap = HashMap<String, Int>()

    override fun getItemViewType(position: Int): Int {
        val tag = currentList[position].value.tag
        val key = viewTypeMap[tag]
        // Tags "a", "b", "a" get types 0, 1, 0.
        return if (key == null) {
            val viewType = nextViewType++
            viewTypeMap[tag] = viewType
            viewType
        } else {
            key
        }
    }

    override fun onBindViewHolder(holder: SapNodeViewHolder, position: Int) {
        val sapNode = currentList[position].value
        // The !! throws if SapNodeStore holds no context for the node.
        holder.bind(SapNodeStore.contextOf(sapNode)!!, sapNode)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SapNodeViewHolder {
        // Relies on getItemViewType having registered the tag first; first throws if no current
        // item maps to viewType.
        return currentList.first { viewTypeMap[it.value.tag] == viewType }.value.let {
            val dynamicContext = SapNodeStore.contextOf(it)!!
            SapNodeViewHolder(
                dynamicContext.sapNodeRenderFactory.createView(
                    it,
                    dynamicContext
                )
            )
        }
    }
}
