/*
 * Shows a node tagged "list" with a "scrollDirection" style of "horizontal" as a RecyclerView with
 * a LinearLayoutManager. createView builds the empty view. bindView then sets orientation and
 * scroll bars, turns the node's children into adapter items, replaces the scroll listener, adds
 * spacing and restores any saved scroll position. Items get view types from their cellId prop, and
 * each type's holder is created from the first item of that type. Scroll position is carried
 * between binds through dynamicContext.viewStates: the listener saves it when scrolling stops, and
 * bindView reads it back.
 */
package com.bilibili.app.comm.dynamicview.interpreter

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.DensityUtils
import bl.NodeRender
import bl.ScrollStateHandler
import com.bilibili.app.comm.dynamicview.DynamicContext
import com.bilibili.app.comm.dynamicview.DynamicKeys
import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.sapling.SapNodeAccess
import com.bilibili.app.comm.dynamicview.sapling.SapPropReader
import com.bilibili.app.comm.dynamicview.sapling.SapRect

class ListNodeInterpreter : NodeInterpreter<RecyclerView> {

    /**
     * One handler per interpreter instance; every list bound by this instance reports to it when
     * scrolling comes to rest.
     */
    private val scrollCallback = ScrollStateHandler()

    private fun setupAdapter(
        context: DynamicContext,
        view: RecyclerView,
        node: SapNode,
        compact: Boolean
    ) {
        val firstLevelChildren = node.children
        val cellList = ArrayList<SapNode>()
        // A first-level child that has a cellId is itself the cell. A child without one is a
        // wrapper, and its first child becomes the cell. A wrapper with no children is dropped.
        firstLevelChildren.forEach {
            val cellNode = when (SapPropReader.cellId(SapNodeAccess.propsOf(it))) {
                null -> it.children.firstOrNull() ?: return@forEach
                else -> it
            }
            cellList.add(cellNode)
        }
        val cellIdIndexMap = mutableMapOf<String, Int>()
        var currentIndex = 0
        cellList.forEach {
            val cellId = SapPropReader.cellId(SapNodeAccess.propsOf(it)) ?: "defaultCellId"
            // Types are numbered in order of first appearance. For example, cellIds A, B, A and
            // then none give types 0, 1, 0, 2. All cells without a cellId share the defaultCellId
            // type.
            if (cellId !in cellIdIndexMap) {
                cellIdIndexMap[cellId] = currentIndex++
            }
            //处理SapNode的偏移，将位置重置到原点
            val walkNode = it
            // Keeps the width and height but drops any x/y offset, so the cell draws at the
            // top-left of its own item view. This changes the SapNode in place.
            walkNode.frame = SapRect(
                0f,
                0f,
                walkNode.frame.width,
                walkNode.frame.height
            )

        }
        // The !! holds because the loop above put every cellId into the map, using the same
        // defaultCellId fallback.
        val adapter = NodeAdapter(cellList.map { SapNodeItem(it, cellIdIndexMap[SapPropReader.cellId(SapNodeAccess.propsOf(it)) ?: "defaultCellId"]!!) }, context, compact)
        view.adapter = adapter
    }

    private class NodeAdapter(
        private val items: List<SapNodeItem>,
        private val context: DynamicContext,
        private val compact: Boolean
    ) : RecyclerView.Adapter<NodeViewHolder>() {

        override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
            val node = items[position].node
            holder.bindNode(context, node)
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].itemType
        }

        /**
         * RecyclerView passes only the type, so the render is built from the first node of that
         * type. Other cells of that type reuse it, and onBindViewHolder supplies each cell's own
         * node.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
            val node = items.first { it.itemType == viewType }.node
            return NodeViewHolder(context.createSapNodeRender(node, compact))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private class NodeViewHolder(
        private val render: NodeRender<*>
    ) : RecyclerView.ViewHolder(render.getView()) {
        fun bindNode(context: DynamicContext, node: SapNode) {
            render.bind(context,node)
        }
    }

    /**
     * Value equality over both node and itemType, with hashCode combining the same two fields.
     */
    private class SapNodeItem(
        val node: SapNode,
        val itemType: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SapNodeItem) return false
            if (node != other.node) return false
            if (itemType != other.itemType) return false
            return true
        }

        override fun hashCode(): Int {
            return node.hashCode() * 31 + itemType
        }

        override fun toString(): String {
            return "SapNodeItem(sapNode=$node, itemType=$itemType)"
        }
    }

    /**
     * The three styles are in dp. lineSpacing is the gap between items, while leftSpacing and
     * rightSpacing pad only the first and last item.
     */
    private fun applySpacing(view: RecyclerView, node: SapNode) {
        for (n in 0 until view.itemDecorationCount) {
            view.removeItemDecorationAt(n)
        }
        val styles = node.styles
        val spacing = styles["lineSpacing"]?.toFloatOrNull() ?: 0f
        val leftSpacing = styles["leftSpacing"]?.toFloatOrNull() ?: 0f
        val rightSpacing = styles["rightSpacing"]?.toFloatOrNull() ?: 0f
        // When all three are zero, or missing, or not numbers, no spacing decoration is added.
        if (spacing == 0f && leftSpacing == 0f && rightSpacing == 0f) {
            return
        }
        val context = view.context
        val _spacing = DensityUtils.dpToPx(spacing, context)
        val _leftSpacing = DensityUtils.dpToPx(leftSpacing, context)
        val _rightSpacing = DensityUtils.dpToPx(rightSpacing, context)
        view.addItemDecoration(SpacingItemDecoration(_spacing, _leftSpacing, _rightSpacing))
    }

    private class SpacingItemDecoration(
        private val spacing: Int,
        private val leftSpacing: Int,
        private val rightSpacing: Int,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Each side of a gap gets half the spacing. With 20px, two neighbours get 10px each, a
            // 20px gap. With 5px, integer division gives 2 + 2 = 4px. Only left and right offsets
            // are set, so the spacing works along the horizontal axis.
            val halfSpacing = spacing / 2
            // A single item matches position 0 first, so it gets leftSpacing and half spacing, not
            // rightSpacing. NO_POSITION (-1) falls through to the else case.
            when (position) {
                0 -> outRect.set(leftSpacing, 0, halfSpacing, 0)
                state.itemCount - 1 -> outRect.set(halfSpacing, 0, rightSpacing, 0)
                else -> outRect.set(halfSpacing, 0, halfSpacing, 0)
            }
        }
    }

    private fun applyOrientation(view: RecyclerView, node: SapNode) {
        // The cast relies on the LinearLayoutManager that createView installs.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val orientationKey = node.styles["scrollDirection"]
        // Only the exact value "vertical" gives a vertical list. Any other value, or a missing
        // style, gives a horizontal one.
        when (orientationKey) {
            "vertical" -> layoutManager.orientation = RecyclerView.VERTICAL
            else -> layoutManager.orientation = RecyclerView.HORIZONTAL
        }
    }

    private fun applyScrollBar(view: RecyclerView, node: SapNode) {
        // Only the exact string "1" turns scroll bars on, and both axes always get the same
        // setting.
        val visible = node.props["showScrollBar"] == "1"
        view.isVerticalScrollBarEnabled = visible
        view.isHorizontalScrollBarEnabled = visible
    }

    private fun setScrollListener(
        view: RecyclerView,
        listener: RecyclerView.OnScrollListener?
    ) {
        // The current listener is kept in a view tag. On rebind the old one is removed before the
        // new one is added, so each view holds at most one. Passing null only removes.
        val viewTag = DynamicKeys.scrollListenerTagKey
        (view.getTag(viewTag) as? RecyclerView.OnScrollListener)?.let {
            view.removeOnScrollListener(it)
        }
        view.setTag(viewTag, listener)
        listener?.let {
            view.addOnScrollListener(it)
        }
    }

    override fun isMatch(tag: String, sapNode: SapNode): Boolean {
        return tag == "list" && sapNode.styles["scrollDirection"] == "horizontal"
    }

    override fun bindView(dynamicContext: DynamicContext, view: RecyclerView, sapNode: SapNode, compact: Boolean) {
        applyOrientation(view, sapNode)
        applyScrollBar(view, sapNode)
        setupAdapter(dynamicContext, view, sapNode, compact)

        setScrollListener(view, object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The layout state is saved under a single key, so a DynamicContext holds one list
                // scroll position. The shared handler is then notified.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    val state = recyclerView.layoutManager?.onSaveInstanceState()
                    dynamicContext.viewStates[DynamicKeys.listViewStateKey] = state
                    scrollCallback.onScrollIdle(dynamicContext, recyclerView)
                }
            }
        })
        applySpacing(view, sapNode)

        // This is read after the new adapter is installed. Anything that is not a Parcelable is
        // ignored.
        val oldState = dynamicContext.viewStates[DynamicKeys.listViewStateKey] as? Parcelable
        if (oldState != null) {
            view.layoutManager?.onRestoreInstanceState(oldState)
        }

    }

    override fun createView(dynamicContext: DynamicContext, context: Context): RecyclerView {
        val view = RecyclerView(context)
        view.layoutManager = LinearLayoutManager(context)
        view.overScrollMode = View.OVER_SCROLL_NEVER
        return view
    }

    override fun applyStateStyle(dynamicContext: DynamicContext, view: RecyclerView, sapNode: SapNode) {
        // State styles go through the shared helper, with this interpreter passed in.
        InterpreterHelper.applyStateStyle(this, dynamicContext, view, sapNode)
    }
}
