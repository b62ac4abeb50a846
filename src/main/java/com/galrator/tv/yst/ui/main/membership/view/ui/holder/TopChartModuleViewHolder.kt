/*
 * Steers D-pad focus inside a top-chart module that pairs a tab list (rvTitleTab) with an item
 * list (rvMembershipTopChart), and reports item exposure when bound. onInterceptFocusSearch
 * decides which directions this holder claims, onFocusSearch picks the target inside the module,
 * and getDefaultFocusView picks the entry view when focus arrives from outside. The shared lookups
 * getSelectedTabView and getFirstVisibleItemView return null when their list, adapter or laid-out
 * holder is missing, so each caller either falls back to the other list or yields null. rvTitleTab
 * is never assigned here, so tab lookups only work once the owner sets it.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.view.FocusFinder
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.EmptyRemindItem
import app.core.RecommendHolder
import app.core.TopChartModule
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.tab.ModuleTitleTabAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.lib.util.isContained
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.tab.databinding.TabRecyclerViewItemMembershipModuleTopChartBinding

class TopChartModuleViewHolder(itemView: View) :
    BaseMembershipViewHolder<TabRecyclerViewItemMembershipModuleTopChartBinding>(
        itemView,
        TabRecyclerViewItemMembershipModuleTopChartBinding::class.java
    ) {

    var listener: TopChartModule? = null

    /**
     * While null, bind and handleCurrentVisibleItems report nothing.
     */
    var exposeHelper: RecyclerViewItemExposeHelper? = null


    var rvTitleTab: RecyclerView? = null
    var globalFocusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null


    /**
     * Returns null when nothing is fully visible, because getOrNull(-1) gives null and no holder
     * exists at -1. It also returns null when the first fully visible entry is an EmptyRemindItem,
     * which pushes callers to the tab side.
     */
    private fun getFirstVisibleItemView(): View? {
        // 获取第一个完全可见的 item
        val rvMemberShip = binding?.rvMembershipTopChart
        val layoutManager = rvMemberShip?.layoutManager as? LinearLayoutManager
        layoutManager?.findFirstCompletelyVisibleItemPosition()?.let { position ->
            val adapter = rvMemberShip?.adapter as? MultiTypeAdapter
            val item = adapter?.items?.getOrNull(position)
            if (item !is EmptyRemindItem) {
                val firstCompletelyVisibleItemPosition = position
                val viewHolder = rvMemberShip?.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition)
                return viewHolder?.itemView
            }
        }
        return null
    }

    /**
     * A missing adapter or a missing selection index is treated as no selection. The view is also
     * null when the selected tab is scrolled out of layout.
     */
    private fun getSelectedTabView(): View? {
        // 获取左侧选中项 TAB
        val tabAdapter = rvTitleTab?.adapter as? ModuleTitleTabAdapter
        val selectedIndex = tabAdapter?.findSelectedIndex().nullOr(-1)
        if (selectedIndex >= 0) {
            val firstCompletelyVisibleItemPosition = selectedIndex
            val viewHolder = rvTitleTab?.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition)
            return viewHolder?.itemView
        }
        return null
    }

    /**
     * 根据方向在一进入时轮板时快速取得 ItemView 的焦点
     */
    private fun resolveFocusByDirection(direction: Int): View? {
        // Only UP prefers the item list. LEFT, RIGHT and DOWN try the selected tab first and use
        // the first visible item as the fallback.
        when (direction) {
            FOCUS_LEFT -> {
                return getSelectedTabView() ?: getFirstVisibleItemView()
            }
            FOCUS_UP -> {
                return getFirstVisibleItemView() ?: getSelectedTabView()
            }
            FOCUS_RIGHT -> {
                return getSelectedTabView() ?: getFirstVisibleItemView()
            }
            FOCUS_DOWN -> {
                return getSelectedTabView() ?: getFirstVisibleItemView()
            }
            else -> return null
        }
    }

    override fun onFocusSearch(
        focused: View?,
        direction: Int,
        args: FocusSearchArgs
    ): View? {
        when (direction) {
            FOCUS_UP -> {
                // Up 的时候根据焦点来源并返回对应的单个
                if (binding?.rvMembershipTopChart?.hasFocus().orFalse()) {
                    // 当前焦点在右侧，则移动到选中模块 TAB 区域
                    return getSelectedTabView()
                }
                return super.onFocusSearch(focused, direction, args)
            }
            FOCUS_LEFT, FOCUS_RIGHT -> {
                // Left / Right 的时候在焦点所在的列表内查找下一个焦点
                val recyclerView = when {
                    rvTitleTab?.hasFocus().orFalse() -> {
                        rvTitleTab
                    }
                    binding?.rvMembershipTopChart?.hasFocus().orFalse() -> {
                        binding?.rvMembershipTopChart
                    }
                    else -> {
                        // 其它 View 不存在处理
                        null
                    }
                } ?: return null
                // If focus is missing or outside the list, the position is 0. A NO_POSITION of -1
                // during a layout change also counts as the left edge.
                val holderPosition =
                    focused?.let { recyclerView.findContainingViewHolder(it) }?.bindingAdapterPosition ?: 0
                if (direction == FOCUS_LEFT && holderPosition <= 0) {
                    // 标记是否触发边界
                    args.edgeTouched = true
                    return focused
                } else if (direction == FOCUS_RIGHT && holderPosition >= (recyclerView.adapter?.itemCount ?: 0) - 1) {
                    args.edgeTouched = true
                    return focused
                }

                // The search is bounded to the focused list, so focus cannot jump across to the
                // other list sideways.
                val nextFocus =
                    FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
                if (nextFocus == null) {
                    args.edgeTouched = true
                    return focused
                }
                return nextFocus
            }
            FOCUS_DOWN -> {
                if (rvTitleTab?.hasFocus().orFalse()) {
                    // 当前焦点在左侧 TAB，则移动到第一个完全可见的 item
                    return getFirstVisibleItemView()
                }
                return super.onFocusSearch(focused, direction, args)
            }
            else -> return super.onFocusSearch(focused, direction, args)
        }
    }

    override fun onInterceptFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): Boolean {
        when (direction) {
            FOCUS_LEFT -> {
                return true
            }
            FOCUS_UP -> {
                // UP is claimed while focus is already inside this module, so moving from the list
                // to the tab stays local.
                if (focused?.isContained(itemView).orFalse()) {
                    return true
                } else {
                    // 获取第一个完全可见的 item
                    val rvMemberShip = binding?.rvMembershipTopChart
                    val layoutManager = rvMemberShip?.layoutManager as? LinearLayoutManager
                    layoutManager?.findFirstCompletelyVisibleItemPosition()?.let { position ->
                        val adapter = rvMemberShip?.adapter as? MultiTypeAdapter
                        val item = adapter?.items?.getOrNull(position)
                        // Coming from outside, UP is claimed only when the top visible entry is an
                        // empty reminder. A missing layout manager returns false.
                        return item is EmptyRemindItem
                    }
                    return false
                }
            }
            FOCUS_RIGHT -> {
                return true
            }
            FOCUS_DOWN -> {
                return true
            }
            else -> return super.onInterceptFocusSearch(focused, direction, args)
        }
    }

    override fun getDefaultFocusView(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        return resolveFocusByDirection(direction)
    }

    /**
     * The item and payload are ignored. Binding only triggers an exposure pass over the currently
     * visible items.
     */
    override fun bind(item: RecommendHolder, payload: Set<Any>) {
        // 上报模块曝光
        exposeHelper?.handleCurrentVisibleItems()
    }

    override fun isMultipleFocus(): Boolean {
        return true
    }

    /**
     * Lets the owner re-run exposure reporting, for example after scrolling, without rebinding. It
     * does nothing while exposeHelper is null.
     */
    fun handleCurrentVisibleItems() {
        exposeHelper?.handleCurrentVisibleItems()
    }
}
