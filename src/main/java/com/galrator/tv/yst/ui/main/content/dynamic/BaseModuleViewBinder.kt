/*
 * Binds the shared header of a module row: an optional title inflated on demand from a ViewStub,
 * an optional horizontal tab strip, and the row's top margin. Subclasses build holders through the
 * inflater-based onCreateViewHolder, and the delegate's context-based overload routes to it. Each
 * holder keeps its title view and its tab layout manager and adapter, so later binds only update
 * visibility, text and selection.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import app.core.IdRes6
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.main.content.dynamic.rank.TitleTabAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.ItemTitleRecyclerviewBinding

@Suppress("PropertyName")
abstract class BaseModuleViewBinder<T, VH : BaseModuleViewBinder.DynamicViewHolder> :
    ItemViewDelegate<ChoicenessModuleItemModel, VH>() {

    override fun onBindViewHolder(holder: VH, item: ChoicenessModuleItemModel) {
        val layoutParams = holder.recyclerView?.layoutParams as? MarginLayoutParams
        val title = item.title
        val tabs = item.tabs
        // The container hides only when there is neither a title nor a tab.
        if ((title.isNullOrBlank()) && (tabs.isNullOrEmpty())) {
            holder.binding?.llTitleContainer?.setVisible(false)
        } else {
            holder.binding?.llTitleContainer?.setVisible(true)
        }
        layoutParams?.topMargin = item.lineGap
        // This check uses isNullOrEmpty, so a title of "  " still inflates and shows tvTitle with
        // blank text.
        if (!item.title.isNullOrEmpty()) {
            // A ViewStub inflates only once and then leaves its parent, so the TextView is cached
            // in tvTitle for later binds.
            if (holder.tvTitle == null) {
                holder.tvTitle = holder.vsTitle.inflate() as? TextView
            }
            holder.tvTitle?.letVisible()
            holder.tvTitle?.text = item.title
        } else {
            holder.tvTitle?.letGone()
        }
        holder.binding?.rvTitleRankTab?.let { rvTitleRankTab ->
            if (tabs.isNullOrEmpty()) {
                rvTitleRankTab.setVisible(false)
            } else {
                // The layout manager and adapter are created on the first bind with tabs and kept
                // on later binds of the same holder.
                if (rvTitleRankTab.layoutManager == null) {
                    rvTitleRankTab.layoutManager =
                        object : LinearLayoutManager(rvTitleRankTab.context, LinearLayoutManager.HORIZONTAL, false) {
                            // Keeps D-pad focus inside the strip: moving left from position 0 or
                            // right from the last tab returns the focused view, so focus stays
                            // put, and other moves use the default search.
                            override fun onInterceptFocusSearch(
                                focused: View,
                                direction: Int
                            ): View? {
                                val holder = rvTitleRankTab.findContainingViewHolder(focused)
                                val position = holder?.bindingAdapterPosition
                                if (position == null) {
                                    return super.onInterceptFocusSearch(focused, direction)
                                }
                                return when (direction) {
                                    View.FOCUS_LEFT -> {
                                        if (position <= 0) focused else super.onInterceptFocusSearch(
                                            focused,
                                            direction
                                        )
                                    }

                                    View.FOCUS_RIGHT -> {
                                        val items = (rvTitleRankTab.adapter as? TitleTabAdapter)?.items
                                        // Example: with 3 tabs, position 2 >= 3 - 1 keeps focus;
                                        // without a TitleTabAdapter the size falls back to 0, so
                                        // every position keeps focus when moving right.
                                        if (position >= (items?.size ?: 0) - 1) focused else super.onInterceptFocusSearch(
                                            focused,
                                            direction
                                        )
                                    }

                                    else -> {
                                        super.onInterceptFocusSearch(focused, direction)
                                    }
                                }
                            }
                        }
                }
                if (rvTitleRankTab.adapter == null) {
                    rvTitleRankTab.adapter = TitleTabAdapter()
                }
                rvTitleRankTab.setVisible(true)
                (rvTitleRankTab.adapter as? TitleTabAdapter)?.let { adapter ->
                    val tabList = item.tabs ?: emptyList()
                    // Marks only the tab at selectedTabPosition as selected, on the item's own tab
                    // objects; an out-of-range position leaves none selected.
                    tabList.forEachIndexed { index, data ->
                        data.selected = index == item.selectedTabPosition
                    }
                    adapter.set(tabList)
                }
                rvTitleRankTab.scrollToPosition(item.selectedTabPosition)
            }
        }
    }

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH =
        onCreateViewHolder(LayoutInflater.from(context), parent)


    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    /**
     * The title stub and inner list are looked up by ID at construction, and tvTitle stays null
     * until the stub is first inflated.
     */
    open class DynamicViewHolder : BaseViewHolder<ItemTitleRecyclerviewBinding> {

        val vsTitle = itemView.findViewById<ViewStub>(IdRes6.vs_title)
        val recyclerView = itemView.findViewById<RecyclerView>(IdRes6.recycler_view)
        var tvTitle: TextView? = null
        var exposeHelper: RecyclerViewItemExposeHelper? = null

        constructor(view: View, pool: RecycledViewPool) : super(
            view, ItemTitleRecyclerviewBinding::class.java
        ) {
            // Holders given the same pool reuse each other's inner item views.
            recyclerView?.setRecycledViewPool(pool)
        }
    }

    fun View.letVisible() {
        visibility = View.VISIBLE
    }

    fun View.letGone() {
        visibility = View.GONE
    }
}
