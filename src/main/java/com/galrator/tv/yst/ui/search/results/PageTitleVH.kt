/*
 * A view holder for the title row of search results. When the bound card asks for a sub tab, it
 * moves a shared tab RecyclerView into this row's container and fills it with three sort tabs.
 * After a delay it highlights the tab at the fragment's current position. The tab list and its
 * adapter are passed in from outside, so binding one row takes the tab list away from whichever
 * row held it before.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.search.SearchResultChildFragment
import com.galrator.tv.yst.ui.search.SearchResultFragment
import java.lang.ref.WeakReference

/**
 * Both tagLayout and resultAdapter are nullable, but the sub-tab path dereferences them with !!,
 * so any card with showSubTab set needs both to be non-null.
 */
class PageTitleVH(itemView: View, private val fragmentRef: WeakReference<SearchResultChildFragment>, val tagLayout: RecyclerView?, private val resultAdapter: ResultTabLayoutAdapter?) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val subTabLayout: FrameLayout = itemView.findViewById(R.id.title_sub_tab_layout)
    /**
     * This stays null if the fragment was already collected when the holder was built, and
     * tagLayout then gets a null layout manager.
     */
    private var tabLayoutManager: LinearLayoutManager? = null
    /**
     * These are the fixed sort options. Only the first starts selected.
     */
    private val sortTabs = mutableListOf<TabItem>(
            TabItem("默认排序", true, true, "default"),
            TabItem("新发布", false, true, "pubtime"),
            TabItem("播放多", false, true, "view"))

    init {
        fragmentRef.get()?.let {
            tabLayoutManager = LinearLayoutManager(it.activity, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun getFragment(): WeakReference<SearchResultChildFragment> {
        return fragmentRef
    }

    /**
     * Items that are not AutoPlayCard leave the holder exactly as its last bind left it.
     */
    fun bind(item: Any?) {
        if (item is AutoPlayCard) {
            // A null title keeps whatever text a recycled holder already shows.
            item.title?.let {
                titleView.text = item.title
            }
            titleView.visibility = if (item.showSubTabPrefix) View.VISIBLE else View.GONE
            // With both flags true the container is offset by +px_20. In every other case it is
            // offset by -px_20, which pulls it left into the space the hidden title frees.
            val target = if (item.showSubTabPrefix && item.showSubTab) itemView.resources.getDimensionPixelOffset(R.dimen.px_20) else -itemView.resources.getDimensionPixelOffset(R.dimen.px_20)
            (subTabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = target
            if (item.showSubTab) {
                fun setupSubTab() {
                    // A view can have only one parent, so tagLayout is detached from the previous
                    // row's container first. The cast assumes that parent is a FrameLayout.
                    if (tagLayout?.parent != null) {
                        (tagLayout.parent as FrameLayout).removeView(tagLayout)
                    }
                    subTabLayout.visibility = View.VISIBLE
                    subTabLayout.addView(tagLayout)
                    tagLayout!!.visibility = View.VISIBLE
                    // If the fragment or its resultFragment is gone, the tab list is shown
                    // unconfigured and no highlight runs.
                    fragmentRef.get()?.resultFragment?.let { resultFragment ->
                        tagLayout.layoutManager = tabLayoutManager

                        resultAdapter!!.g(TabItem::class)
                                .f(TabItemBinder(WeakReference<SearchResultFragment>(resultFragment), item.showSubTabPrefix, tagLayout))
                                .e { _: Int, _: TabItem -> TabItemBinder::class }
                        resultAdapter.p(mutableListOf())

                        tagLayout.adapter = resultAdapter
                        resultAdapter.z(sortTabs, false)

                        // Highlights the selected tab after a short delay unless the tab list already has focus
                        HandlerHolder.getHandler(0).postDelayed({
                            // The 400 ms delay gives the list time to lay out. Before layout, the
                            // view holder lookup returns null and the cast skips the highlight.
                            // tabPosition falls back to 0 when the fragment is gone.
                            tagLayout?.let {
                                if (it.hasFocus()) {
                                    return@postDelayed
                                }
                                ((it).findViewHolderForAdapterPosition(getFragment().get()?.tabPosition
                                        ?: 0) as? TabLayoutVH)?.also {
                                    it.titleText.setTextColor(ContextCompat.getColor(it.itemView.context, R.color.white))
                                    it.titleText.background = null
                                    it.titleView.visibility = View.VISIBLE
                                }
                            }
                        }, 400)
                    }
                    // The row is focusable only while it shows the sub tab.
                    itemView.isFocusable = true
                }
                setupSubTab()
            } else {
                subTabLayout.visibility = View.GONE
                itemView.isFocusable = false
            }
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches the item
         * view itself.
         */
        fun create(parent: ViewGroup, fragmentRef: WeakReference<SearchResultChildFragment>, tagLayout: RecyclerView?, resultAdapter: ResultTabLayoutAdapter?) = PageTitleVH(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_search_page_title, parent, false), fragmentRef, tagLayout, resultAdapter)
    }
}
