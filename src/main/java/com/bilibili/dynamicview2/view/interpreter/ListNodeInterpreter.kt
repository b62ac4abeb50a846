/*
 * Renders a node as a scrolling list whose items are the node's children. createView builds a
 * NodeRecyclerView with a linear layout manager and an index-keyed diffing adapter. bindView sets
 * orientation and scroll bars, swaps in a scroll listener that saves layout state into the node,
 * rebuilds spacing decorations, restores any saved state and submits the children. The adapter
 * gives each child tag its own view type and builds item views through the render factory of the
 * context stored on each child. NodeRecyclerView hands drawing, drawable state and measuring to a
 * DynamicBackground that it creates on first use.
 */
package com.bilibili.dynamicview2.view.interpreter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.core.DynamicInterpreter
import app.core.DynamicBackground
import app.core.NodeView
import app.core.NodeViewHelpers
import app.core.NodeViewHost
import app.core.PackedMeasureSpecs
import app.core.ViewTagIds
import app.core.associatedContext
import app.core.parseFloatOrNull
import app.core.recyclerViewState
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import kotlin.math.roundToInt

class ListNodeInterpreter : DynamicInterpreter<RecyclerView> {

    /**
     * Clears old decorations first so that rebinding never stacks them. A spacing style that is
     * missing or does not parse counts as 0, and nonzero values are converted to pixels and
     * rounded.
     */
    private fun addSpacingDecorations(dynamicContext: DynamicContext, recyclerView: RecyclerView, sapNode: SapNode) {
        val itemDecorationCount = recyclerView.itemDecorationCount
        // The count is read before the loop, and index 0 is removed each time because every
        // removal shifts the rest down.
        for (ignored in 0 until itemDecorationCount) {
            recyclerView.removeItemDecorationAt(0)
        }
        val lineSpacingStyle = sapNode.styles["lineSpacing"]
        val lineSpacing = lineSpacingStyle?.parseFloatOrNull() ?: 0F

        val leftSpacingStyle = sapNode.styles["leftSpacing"]
        val leftSpacing = leftSpacingStyle?.parseFloatOrNull() ?: 0F

        val rightSpacingStyle = sapNode.styles["rightSpacing"]
        val rightSpacing = rightSpacingStyle?.parseFloatOrNull() ?: 0F

        if (lineSpacing == 0F && leftSpacing == 0F && rightSpacing == 0F) {
            return
        }
        recyclerView.addItemDecoration(
            SpacingDecoration(
                dynamicContext.templateDimensionToPx(lineSpacing).roundToInt(),
                dynamicContext.templateDimensionToPx(leftSpacing).roundToInt(),
                dynamicContext.templateDimensionToPx(rightSpacing).roundToInt()
            )
        )
    }

    private fun applyScrollDirection(recyclerView: RecyclerView, sapNode: SapNode) {
        // The cast relies on the LinearLayoutManager set in createView. Any value other than
        // "horizontal", including a missing style, gives a vertical list.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (sapNode.styles["scrollDirection"] == "horizontal") {
            layoutManager.orientation = RecyclerView.HORIZONTAL
        } else {
            layoutManager.orientation = RecyclerView.VERTICAL
        }
    }

    private fun applyScrollBarVisibility(recyclerView: RecyclerView, sapNode: SapNode) {
        // Compared with the string "1", so any other value, or no value, turns both bars off.
        val isScrollBarVisible = sapNode.props["showScrollBar"] == "1"
        recyclerView.isVerticalScrollBarEnabled = isScrollBarVisible
        recyclerView.isHorizontalScrollBarEnabled = isScrollBarVisible
    }

    /**
     * The listener is kept in a view tag so that the one from an earlier bind can be found and
     * removed, and passing null only clears it.
     */
    private fun bindExposureScrollListener(recyclerView: RecyclerView, scrollListener: RecyclerView.OnScrollListener?) {
        val oldExposureScrollListener = recyclerView
            .getTag(ViewTagIds.dynamic_view_recycler_view_exposure_scroll_listener) as RecyclerView.OnScrollListener?
        if (oldExposureScrollListener != null) {
            recyclerView.removeOnScrollListener(oldExposureScrollListener)
        }
        recyclerView.setTag(ViewTagIds.dynamic_view_recycler_view_exposure_scroll_listener, scrollListener)
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun bindView(dynamicContext: DynamicContext, view: RecyclerView, sapNode: SapNode) {
        applyScrollDirection(view, sapNode)
        applyScrollBarVisibility(view, sapNode)
        // The listener captures this node and saves the layout manager state only once scrolling
        // stops, so the next bind of the same node can restore the position.
        bindExposureScrollListener(view,
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        sapNode.recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()
                    }
                }
            }
        )
        addSpacingDecorations(dynamicContext, view, sapNode)
        // The restore runs after orientation and decorations are applied to the same layout
        // manager.
        val recyclerViewState = sapNode.recyclerViewState
        if (recyclerViewState != null) {
            view.layoutManager?.onRestoreInstanceState(recyclerViewState)
        }

        // Each child must carry the context before the list is submitted, because the adapter
        // reads it with !! when it creates and binds holders.
        val items = sapNode.children.mapIndexed { index, childNode ->
            childNode.associatedContext = dynamicContext
            IndexedValue(index, childNode)
        }
        (view.adapter as SapNodeViewAdapter).submitList(items)
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): RecyclerView =
        NodeRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            overScrollMode = View.OVER_SCROLL_NEVER
            adapter = SapNodeViewAdapter()
            // Turns off item animations for list updates.
            itemAnimator = null
        }

    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        // Claims only events whose tag is "list".
        return tag == "list"
    }

    /**
     * Wraps a renderer whose root view becomes the item view, and applies density after the node
     * is bound.
     */
    private class NodeViewHolder(
        private val renderer: NodeView<*>
    ) : RecyclerView.ViewHolder(renderer.rootView) {

        fun bind(dynamicContext: DynamicContext, sapNode: SapNode) {
            renderer.bindNode(dynamicContext, sapNode)
            DensityUtils.applyDensity(renderer.nodeContainer, sapNode, dynamicContext.density)
        }
    }

    /**
     * Adds only left and right offsets, with top and bottom always 0, whatever the orientation.
     */
    private class SpacingDecoration(
        private val itemPadding: Int,
        private val leftPadding: Int,
        private val rightPadding: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)

            val lastItemIndex = state.itemCount - 1
            // With itemPadding 10, each side gets 5, so adjacent items sit 10 apart. With 11,
            // integer division still gives 5 per side.
            val spliPadding = itemPadding / 2
            // A view with no adapter position (-1) matches neither end and gets half spacing on
            // both sides.
            if (itemPosition == 0) {
                outRect.set(leftPadding, 0, spliPadding, 0)
            } else if (itemPosition == lastItemIndex) {
                outRect.set(spliPadding, 0, rightPadding, 0)
            } else {
                outRect.set(spliPadding, 0, spliPadding, 0)
            }
        }
    }

    /**
     * Items are indexed nodes, so DiffUtil treats the same position as the same item and redraws
     * it only when the index or the node's equals differs.
     */
    private class SapNodeViewAdapter :
        ListAdapter<IndexedValue<SapNode>, NodeViewHolder>(diffItemCallback) {

        /**
         * View types are never reset, so a tag keeps the type it first got for the adapter's life.
         */
        private var nextViewType = 0

        private val viewTypesByTag = HashMap<String, Int>()

        companion object {
            private val diffItemCallback = object : DiffUtil.ItemCallback<IndexedValue<SapNode>>() {
                override fun areItemsTheSame(oldItem: IndexedValue<SapNode>, newItem: IndexedValue<SapNode>) =
                    oldItem.index == newItem.index

                override fun areContentsTheSame(oldItem: IndexedValue<SapNode>, newItem: IndexedValue<SapNode>) =
                    oldItem == newItem
            }
        }

        override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
            val sapNode = currentList[position].value
            holder.bind(sapNode.associatedContext!!, sapNode)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
            // View types are assigned per tag, so any current item with this view type can build the renderer.
            val sapNode = currentList.first { viewTypesByTag[it.value.tag] == viewType }.value
            val associatedContext = sapNode.associatedContext!!
            val holder = NodeViewHolder(associatedContext.sapNodeRenderFactory.createView(sapNode, associatedContext))
            // Items take default layout params from the hosting list's layout manager, which
            // matches the current orientation.
            holder.itemView.layoutParams = (parent as RecyclerView).layoutManager!!.generateDefaultLayoutParams()
            return holder
        }

        override fun getItemViewType(position: Int): Int {
            val tag = currentList[position].value.tag
            // getItemViewType runs before onCreateViewHolder, so the lookup there finds the tag.
            // Tags "text", "image", "text" map to 0, 1, 0.
            return viewTypesByTag.getOrPut(tag) { nextViewType++ }
        }
    }
}

private class NodeRecyclerView(context: Context) : RecyclerView(context), NodeViewHost {

    /**
     * Stays null until nodeViewHelper is first read.
     */
    private var helper: DynamicBackground? = null

    /**
     * The helper draws before the list and its children, and its foreground is drawn after them so
     * that it lands on top.
     */
    override fun draw(canvas: Canvas) {
        nodeViewHelper.draw(canvas)
        super.draw(canvas)
        nodeViewHelper.drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        nodeViewHelper.refreshState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return nodeViewHelper.createDrawableState(
            extraSpace,
            super.onCreateDrawableState(nodeViewHelper.layerType + extraSpace)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper packs the adjusted width and height measure specs into one value.
        val measureSpecs = nodeViewHelper.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec)
        // Unpacks the two specs returned by the helper before handing them on.
        super.onMeasure(PackedMeasureSpecs.widthSpec(measureSpecs), PackedMeasureSpecs.heightSpec(measureSpecs))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        nodeViewHelper.releaseStrategy()
    }

    override val nodeViewHelper: DynamicBackground
        get() = helper ?: DynamicBackground(this).also { helper = it }

    override var nodeViewRenderer: NodeView<*>?
        get() = NodeViewHelpers.getRenderer(this)
        set(value) = NodeViewHelpers.setRenderer(this, value)

    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams
}
