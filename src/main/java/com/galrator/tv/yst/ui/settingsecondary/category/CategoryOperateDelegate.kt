/*
 * Binds one category module row of a settings list, where each row holds a nested five-column grid
 * of sub-items backed by CategoryOperationAdapter. The first bind of a row builds the grid's
 * adapter, layout manager and spacing. Later binds only retag the row and replace its items. Drag,
 * focus, click and sub-item editing events from the grid go to listeners on the enclosing
 * CategoryManagementAdapter, tagged with the row's position and its current module data. Exposure
 * tracking is attached on every bind and reports visible sub-items through that same outer
 * adapter.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.CategoryAdjustViewData
import app.core.CategoryItemViewData
import app.core.CategoryOperateViewData
import app.core.DimenRes
import app.core.EditingState
import app.core.ItemActionCallback
import app.core.LayoutRes
import app.core.MovingPhase
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.settingsecondary.category.sub.CategoryOperationAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension

internal class CategoryOperateDelegate : ItemViewDelegate<CategoryOperateViewData, ModuleViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ModuleViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.ystui_settings_category_action_area_item_layout, null)
        return ModuleViewHolder(view)
    }

    //holder持有的是inflate出来的view，即ystui_settings_category_action_area_item_layout对应的view
    override fun onBindViewHolder(holder: ModuleViewHolder, item: CategoryOperateViewData) {
        holder.binding?.rvActionSet?.apply {
            // The module currently bound to this holder, read by the callbacks below.
            tag = item
            // The adapter, callbacks, layout manager and decoration are created only once per
            // grid. The closures capture the item from that first bind, so they read the view's
            // tag to reach whichever module is bound now, and fall back to the captured item only
            // when the tag is missing.
            if (adapter == null) {
                adapter = CategoryOperationAdapter().apply {
                    callback = object : ItemActionCallback {
                        // When a move finishes, the adapter's reordered items are copied back into
                        // the module, so a later rebind shows the new order rather than the old
                        // one.
                        override fun onItemAction(phase: MovingPhase?, fromPosition: Int, targetPosition: Int, fromItem: View?, targetItem: View?) {
                            //移动结束后，用列表当前的数据更新模块数据
                            if (phase == MovingPhase.AFTER_MOVING) {
                                (holder.binding?.rvActionSet?.tag as? CategoryOperateViewData)?.subViewData = (adapter as? CategoryOperationAdapter)?.items
                            }
                            // The target view is looked up in this grid by its adapter position
                            // and forwarded in place of the targetItem that was passed in.
                            val targetHolder = findViewHolderForAdapterPosition(targetPosition)
                            (this@CategoryOperateDelegate.adapter as? CategoryManagementAdapter)?.headerListener?.onItemAction(phase, fromPosition, targetPosition, fromItem, targetHolder?.itemView)
                        }

                        // The moduleIndex and moduleData received from the sub-adapter are
                        // ignored. They are replaced by this row's position in the outer list and
                        // the module currently bound to it.
                        override fun onSubItemAction(state: EditingState?, position: Int, data: Any?, moduleIndex: Int, moduleData: Any?) {
                            (this@CategoryOperateDelegate.adapter as? CategoryManagementAdapter)?.headerListener?.onSubItemAction(state, position, data, holder.bindingAdapterPosition, holder.binding?.rvActionSet?.tag as? CategoryOperateViewData ?: item)
                        }
                    }
                    // As with onSubItemAction, the incoming moduleIndex and moduleData are
                    // replaced by the row's position and the bound module.
                    itemFocusHandler = { hasFocus, target, position, userData, moduleIndex, moduleData ->
                        //回传moduleIndex
                        (this@CategoryOperateDelegate.adapter as? CategoryManagementAdapter)?.checkChangeListener?.invoke(hasFocus, target, position, userData, holder.bindingAdapterPosition, holder.binding?.rvActionSet?.tag as? CategoryOperateViewData ?: item)
                    }
                    itemClickHandler = { position, userData, moduleIndex, moduleData ->
                        //回传moduleIndex
                        (this@CategoryOperateDelegate.adapter as? CategoryManagementAdapter)?.positionChangeListener?.invoke(position, userData, holder.bindingAdapterPosition, holder.binding?.rvActionSet?.tag as? CategoryOperateViewData ?: item)
                    }
                }
                // The decoration below reads this span count to decide which cells sit in the last
                // row or column.
                layoutManager = GridLayoutManager(holder.itemView.context, 5)
                // Spacing goes only to the right and bottom of each cell, and the amount depends
                // on the cell's data type. Example with 5 spans and 7 items: totalRow = (7-1)/5 =
                // 1, so positions 5 and 6 get no bottom space. Position 4 has column 4 and gets no
                // right space.
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        parent.findContainingViewHolder(view)?.also {
                            val adapterPos = it.bindingAdapterPosition
                            val data = (parent.adapter as? CategoryOperationAdapter)?.items
                            val subViewData = data?.getOrNull(adapterPos)
                            val grid = parent.layoutManager as? GridLayoutManager
                            val spanCount = nullOr(grid?.spanCount, 1)
                            val dataSize = data?.size?:0
                            val totalRow = (dataSize - 1) / spanCount
                            val isLastRow = adapterPos / spanCount == totalRow
                            val isLastColumn = adapterPos % spanCount == spanCount - 1
                            val spaceField = when (subViewData) {
                                is CategoryItemViewData -> {
                                    res2Dimension(DimenRes.px_30)
                                }

                                is CategoryAdjustViewData -> {
                                    res2Dimension(DimenRes.px_12)
                                }

                                else -> {
                                    0
                                }
                            }
                            // For the last row or last column, null is passed so the 0 fallback
                            // applies.
                            val bottomSpace = nullOr(if (isLastRow) null else spaceField, 0)
                            val rightSpace = nullOr(if (isLastColumn) null else spaceField, 0)
                            outRect.set(0, 0, rightSpace, bottomSpace)
                        }
                    }
                })
            }
            // This runs on every bind, so exposure keys and callbacks follow the item now bound.
            bindExposeHelper(holder, item)

            // The grid's items are replaced with the module's sub-items, or with an empty list
            // when subViewData is not a List.
            adapter?.also {
                (it as? CategoryOperationAdapter)?.apply {
                    set(item.subViewData as? List<Any> ?: listOf())
                }
            }
            (this@apply.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * The helper is created once per holder and shares the outer adapter's pointEmbedmentSet, or a
     * new empty set if that adapter is absent. The earlier scroll listener is removed before a new
     * one bound to the current item is attached.
     */
    private fun bindExposeHelper(holder: ModuleViewHolder, item: CategoryOperateViewData) {
        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper((adapter as? CategoryManagementAdapter)?.pointEmbedmentSet ?: HashSet<Any>())
        }
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(holder.binding?.rvActionSet) { position ->
            val childHolder = holder.binding?.rvActionSet?.findViewHolderForAdapterPosition(position)
            notifyItemExposed(childHolder?.itemView, item, this, position, holder)
        }
        holder.exposeHelper?.setKeyGetter(ItemExposeKeyGetter(item, holder))
    }

    companion object {
        /**
         * Exposure is reported through the outer adapter's itemClickListener. The call returns
         * without reporting when the position lies outside the module's sub-items.
         */
        private fun notifyItemExposed(
            childItemView: View?,
            item: CategoryOperateViewData,
            delegate: CategoryOperateDelegate,
            position: Int,
            holder: ModuleViewHolder
        ) {
            val childData =
                (item.subViewData as? List<Any>)?.getOrNull(position) ?: return
            (delegate.adapter as? CategoryManagementAdapter)?.itemClickListener?.invoke(
                childItemView,
                item,
                holder.bindingAdapterPosition,
                childData,
                position
            )
        }
    }

}
