/*
 * Builds and binds the TV list node. createView makes a SapNodeRecyclerView whose linear layout
 * manager takes over focus moves, and bindView applies a node's direction, scroll bar flag,
 * spacing and children to it. Each child goes to a SapNodeViewAdapter together with its index. The
 * layout manager's state is saved into SapNodeStore when scrolling stops and is restored on a
 * later bind of the same node. Focus moves past either end of the list are held on the focused
 * item, and other moves scroll the target item to the list's centre.
 */
package com.galrator.tv.ystdynamicview.render

import android.content.Context
import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ScreenUtil
import app.core.DynamicInterpreter
import app.core.SapNodeStore
import app.core.ViewTagIds
import app.core.getGainFocusCustom
import app.core.getScrollToPosition
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.galrator.tv.yst.widget.TvRecyclerView

class TvListNodeInterpreter : DynamicInterpreter<TvRecyclerView> {

    /**
     * 添加间距
     */
    private fun applyItemDecorations(
        context: DynamicContext,
        view: RecyclerView,
        sapNode: SapNode,
    ) {
        // 清除旧的间距装饰器
        val itemDecorationCount = view.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            view.removeItemDecorationAt(i)
        }

        // 获取间距属性
        val styles = sapNode.styles
        // Each value is read as a dp number, and a missing or non-numeric style becomes 0.
        val lineSpacing = styles["lineSpacing"]?.toFloatOrNull() ?: 0f
        val leftSpacing = styles["leftSpacing"]?.toFloatOrNull() ?: 0f
        val rightSpacing = styles["rightSpacing"]?.toFloatOrNull() ?: 0f
        val topSpacing = styles["topSpacing"]?.toFloatOrNull() ?: 0f
        val bottomSpacing = styles["bottomSpacing"]?.toFloatOrNull() ?: 0f

        // The cast holds for views made by createView. The dp conversion uses the view's own
        // Android Context, not the DynamicContext passed in.
        val tvRecyclerView = view as TvRecyclerView
        val dynamicContext = tvRecyclerView.context
        val isVertical = tvRecyclerView.isVertical()

        // A vertical list uses only lineSpacing, topSpacing and bottomSpacing and ignores
        // leftSpacing and rightSpacing; the horizontal branch does the reverse.
        if (isVertical) {
            // When all three values are zero, no decoration is added, so the list is left with
            // none after the clearing above.
            if (lineSpacing == 0f && topSpacing == 0f && bottomSpacing == 0f) {
                return
            }

            val spacingPxVertical = ScreenUtil.dpToPx(dynamicContext, lineSpacing)
            val topSpacingPxVertical = ScreenUtil.dpToPx(dynamicContext, topSpacing)
            val bottomSpacingPxVertical = ScreenUtil.dpToPx(dynamicContext, bottomSpacing)
            view.addItemDecoration(
                VerticalSpacingDecoration(
                    spacingPxVertical,
                    topSpacingPxVertical,
                    bottomSpacingPxVertical
                )
            )
        } else {
            if (lineSpacing == 0f && leftSpacing == 0f && rightSpacing == 0f) {
                return
            }

            val spacingPxHorizontal = ScreenUtil.dpToPx(dynamicContext, lineSpacing)
            val leftSpacingPxHorizontal = ScreenUtil.dpToPx(dynamicContext, leftSpacing)
            val rightSpacingPxHorizontal = ScreenUtil.dpToPx(dynamicContext, rightSpacing)
            view.addItemDecoration(
                HorizontalSpacingDecoration(
                    spacingPxHorizontal,
                    leftSpacingPxHorizontal,
                    rightSpacingPxHorizontal
                )
            )
        }
    }

    private fun applyOrientation(
        view: RecyclerView,
        sapNode: SapNode
    ) {
        // The cast holds for lists from createView, which installs a LinearLayoutManager subclass.
        // Any scrollDirection other than exactly "vertical", including a missing one, gives a
        // horizontal list.
        val layoutManager = view.layoutManager as LinearLayoutManager
        when (sapNode.styles["scrollDirection"]) {
            "vertical" -> layoutManager.orientation = LinearLayoutManager.VERTICAL
            else -> layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    private fun applyScrollBarVisibility(
        view: RecyclerView,
        sapNode: SapNode
    ) {
        // Only the exact prop value "1" turns scroll bars on; any other value, or none, turns them
        // off in both directions.
        val showScrollBar = sapNode.props["showScrollBar"] == "1"
        view.isVerticalScrollBarEnabled = showScrollBar
        view.isHorizontalScrollBarEnabled = showScrollBar
    }

    /**
     * Looks for the next focusable view inside the list in the given direction. When one exists, a
     * posted task scrolls the item holding it so that the item's centre meets the list's centre,
     * and true is returned at once, before that scroll runs. Vertical example: item top 300,
     * height 100 and list height 600 give 300 + 50 - 300 = 50, a 50px scroll down. When
     * FocusFinder returns null, the method returns false and nothing scrolls.
     */
    private fun focusNextAndCenter(view: TvRecyclerView, focused: View?, direction: Int): Boolean {
        val nextFocus: View? = FocusFinder.getInstance().findNextFocus(view, focused, direction)

        if (nextFocus != null) {
            view.post {
                // findContainingItemView gives null when the found view is not inside an item of
                // this list, and then nothing scrolls.
                val targetView = view.findContainingItemView(nextFocus)
                targetView?.let {
                    // 滚动到居中位置
                    if (view.isVertical()) {
                        val scrollY =
                            it.top + it.height / 2 - view.height / 2
                        view.smoothScrollBy(0, scrollY)
                    } else {
                        val scrollX =
                            it.left + it.width / 2 - view.width / 2
                        view.smoothScrollBy(scrollX, 0)
                    }
                }
            }
            return true // 拦截焦点请求，由我们处理
        }

        return false // 允许默认行为
    }

    /**
     * Moves by one adapter position along the list's axis only. In a vertical list, FOCUS_UP from
     * 3 gives 2 and FOCUS_DOWN gives 4. FOCUS_LEFT or FOCUS_RIGHT give null there, and the method
     * then returns false without scrolling.
     */
    private fun scrollToNextFocusPosition(
        view: RecyclerView,
        direction: Int,
        position: Int,
    ): Boolean {
        val tvRecyclerView = view as TvRecyclerView

        val targetPosition = if (tvRecyclerView.isVertical()) {
            when (direction) {
                View.FOCUS_UP -> position - 1
                View.FOCUS_DOWN -> position + 1
                else -> null
            }
        } else {
            when (direction) {
                View.FOCUS_LEFT -> position - 1
                View.FOCUS_RIGHT -> position + 1
                else -> null
            }
        }

        return targetPosition?.let { next ->
            view.scrollToPosition(next)
            // scrollToPosition brings the target into the layout first, so on the posted pass its
            // view holder can be found, focused and then smoothly centred with the same arithmetic
            // as focusNextAndCenter. If the holder is still absent then, nothing gets focus,
            // although true has already been returned.
            view.post {
                val target = view.findViewHolderForAdapterPosition(next)
                target?.itemView?.let { targetView ->
                    targetView.requestFocus()

                    if (tvRecyclerView.isVertical()) {
                        val scrollY =
                            targetView.top + targetView.height / 2 - tvRecyclerView.height / 2
                        view.smoothScrollBy(0, scrollY)
                    } else {
                        val scrollX =
                            targetView.left + targetView.width / 2 - tvRecyclerView.width / 2
                        view.smoothScrollBy(scrollX, 0)
                    }
                }
            }
            return true
        } ?: false
    }

    /**
     * createView installs this on every list, and it answers each intercepted key event with 2,
     * whatever the key or the focused view.
     */
    class ConsumeKeyInterceptor : TvRecyclerView.OnInterceptListener {

        override fun onIntercept(
            event: KeyEvent,
            recyclerView: TvRecyclerView,
            focused: View
        ) = 2

    }

    /**
     * The current listener is kept in a view tag, so a rebind can find and remove the one added
     * last time. Without this, each bind would add another listener tied to an older node. Passing
     * null removes the old listener and clears the tag.
     */
    private fun replaceScrollListener(
        view: RecyclerView,
        newListener: RecyclerView.OnScrollListener?
    ) {
        // Remove old listener if exists
        val oldListener =
            view.getTag(ViewTagIds.dynamic_view_recycler_view_exposure_scroll_listener) as RecyclerView.OnScrollListener?
        oldListener?.let { view.removeOnScrollListener(it) }

        // Store and add new listener
        view.setTag(ViewTagIds.dynamic_view_recycler_view_exposure_scroll_listener, newListener)
        newListener?.let { view.addOnScrollListener(it) }
    }

    override fun bindView(dynamicContext: DynamicContext, view: TvRecyclerView, sapNode: SapNode) {
        // 初始化方向
        applyOrientation(view, sapNode)

        applyScrollBarVisibility(view, sapNode)

        // Whenever scrolling comes to rest, the layout manager's saved state is stored against
        // this node, and the restore below reads it back on a later bind of the same node.
        replaceScrollListener(view, object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager

                    // Save the current scroll position
                    SapNodeStore.storeParcelable(
                        sapNode,
                        layoutManager?.onSaveInstanceState()
                    )
                }
            }
        })

        // 设置间距装饰器
        applyItemDecorations(dynamicContext, view, sapNode)

        val savedState = SapNodeStore.parcelableOf(sapNode)
        // Restore the scroll position if available
        if (savedState != null) {
            // LinearLayoutManager keeps a restored state and applies it at its next layout pass
            // rather than at once.
            view.layoutManager?.onRestoreInstanceState(savedState)
        }

        view.gainFocusCustom = sapNode.getGainFocusCustom()

        val childNodes: List<SapNode> = sapNode.children
        // Store context for each child node and prepare data
        val indexedData = childNodes.mapIndexed { index, node ->
            // 保留每个子节点的上下文信息
            SapNodeStore.storeContext(node, dynamicContext)
            IndexedValue(index, node)
        }

        val adapter = view.adapter as SapNodeViewAdapter
        adapter.submitList(indexedData)

        sapNode.getScrollToPosition()?.let {
            // The range check uses the submitted size. With 5 children only positions 0 to 4
            // scroll, and an empty list gives 0..-1, so it never scrolls.
            if (it in 0..indexedData.size - 1) {
                // Scroll to the specified position
                view.smoothScrollToPosition(it)
            }
        }
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): TvRecyclerView {

        val tvRecyclerView = SapNodeRecyclerView(context).apply {
            // With hasFixedSize false, adapter changes may change the list's own size and trigger
            // a new layout.
            setHasFixedSize(false)

            // The anonymous manager reaches the list as this@apply, so its focus hooks can query
            // it and scroll it directly.
            layoutManager = object : LinearLayoutManager(context) {
                override fun onFocusSearchFailed(
                    focused: View,
                    direction: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): View? {
                    // Runs when the layout manager found no view to move to. It first tries the
                    // in-list search of focusNextAndCenter. If that finds nothing, the focused
                    // item's position drives scrollToNextFocusPosition.
                    if (focusNextAndCenter(this@apply, focused, direction)) {
                        return super.onFocusSearchFailed(focused, direction, recycler, state)
                    }

                    val focusPosition =
                        this@apply.findContainingViewHolder(focused)?.bindingAdapterPosition
                    focusPosition?.let {
                        if (scrollToNextFocusPosition(
                                this@apply,
                                direction,
                                focusPosition
                            )
                        ) {
                            // Returning focused keeps focus where it is, while the posted task
                            // scrolls the next item in and focuses it.
                            return focused
                        }
                    }


                    return super.onFocusSearchFailed(focused, direction, recycler, state)
                }

                // Runs before the normal focus search. At the first or last item, a move outward
                // along the list's axis returns focused, so focus stays on that item instead of
                // leaving the list. For example, with 5 items in a horizontal list, FOCUS_RIGHT at
                // position 4 matches 4 + 1 == 5.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val focusPosition =
                        this@apply.findContainingViewHolder(focused)?.bindingAdapterPosition
                    focusPosition?.let {
                        when (orientation) {
                            LinearLayoutManager.HORIZONTAL -> {
                                if (direction == View.FOCUS_LEFT && focusPosition == 0) {
                                    return focused
                                }
                                // With no adapter, itemCount is null and the comparison is false,
                                // so only the first-item check can hold focus.
                                if (direction == View.FOCUS_RIGHT && focusPosition + 1 == this@apply.adapter?.itemCount) {
                                    return focused
                                }
                            }

                            LinearLayoutManager.VERTICAL -> {
                                if (direction == View.FOCUS_UP && focusPosition == 0) {
                                    return focused
                                }
                                if (direction == View.FOCUS_DOWN && focusPosition + 1 == this@apply.adapter?.itemCount) {
                                    return focused
                                }
                            }
                        }

                        if (focusNextAndCenter(
                                this@apply,
                                focused,
                                direction
                            )
                        ) {
                            return super.onInterceptFocusSearch(focused, direction)
                        }

                        // Reached only when focusNextAndCenter found no next view inside the list.
                        // Returning focused then keeps focus put until the posted task focuses the
                        // item scrolled to.
                        if (scrollToNextFocusPosition(
                                this@apply,
                                direction,
                                it
                            )
                        ) {
                            return focused
                        }
                    }

                    return super.onInterceptFocusSearch(focused, direction)
                }

                override fun onRequestChildFocus(
                    parent: RecyclerView,
                    state: RecyclerView.State,
                    child: View,
                    focused: View?
                ): Boolean {
                    return super.onRequestChildFocus(parent, state, child, focused)
                }
            }
            setOnInterceptListener(ConsumeKeyInterceptor())
            // Turns off the edge glow that would show when the list is pulled past its ends.
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            // bindView casts the adapter back to SapNodeViewAdapter on every bind, so this adapter
            // type must be kept.
            adapter = SapNodeViewAdapter()
        }

        return tvRecyclerView
    }

    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        return tag == "tvlist"
    }

    // 添加水平间距装饰器
    private class HorizontalSpacingDecoration(
        private val spacing: Int,
        private val leftOffset: Int,
        private val rightOffset: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Offsets are in pixels. The first item gets leftOffset before it, the last gets
            // rightOffset after it, and each gap between neighbours gets half of spacing from each
            // side. With spacing 10 every inner edge gets 5, so gaps are 10. With spacing 9,
            // integer division gives 4 + 4 = 8. With a single item, position 0 matches the first
            // branch, so rightOffset is not applied.
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            // 平均分配间距到item周围
            val halfSpacing = spacing / 2

            when (position) {
                0 -> {
                    // 第一个item左侧使用leftOffset，右侧使用halfSpacing
                    outRect.set(leftOffset, 0, halfSpacing, 0)
                }

                itemCount - 1 -> {
                    // 最后一个item右侧使用rightOffset，左侧使用halfSpacing
                    outRect.set(halfSpacing, 0, rightOffset, 0)
                }

                else -> {
                    // 中间item左右两侧各分配一半间距
                    outRect.set(halfSpacing, 0, halfSpacing, 0)
                }
            }
        }
    }

    // 添加垂直间距装饰器
    private class VerticalSpacingDecoration(
        private val spacing: Int,
        private val topOffset: Int,
        private val bottomOffset: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Works like HorizontalSpacingDecoration, but on the vertical axis. topOffset goes
            // above the first item, bottomOffset below the last, and half of spacing on every
            // inner edge, with left and right always 0. With one item only the first branch
            // applies, so bottomOffset is not used.
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            // 平均分配间距到item周围
            val halfSpacing = spacing / 2

            when (position) {
                0 -> {
                    // 第一个item顶部使用topOffset，底部使用halfSpacing
                    outRect.set(0, topOffset, 0, halfSpacing)
                }

                itemCount - 1 -> {
                    // 最后一个item底部使用bottomOffset，顶部使用halfSpacing
                    outRect.set(0, halfSpacing, 0, bottomOffset)
                }

                else -> {
                    // 中间item上下两侧各分配一半间距
                    outRect.set(0, halfSpacing, 0, halfSpacing)
                }
            }
        }
    }
}
