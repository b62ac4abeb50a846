/*
 * Binds a section title row that can also hold a horizontal strip of sort filters. bind acts only
 * on AutoPlayCard data. It sets the title text and its visibility, ties the spacer to
 * horizontalUrl, and sets the strip's start margin and the title size. It then either builds a
 * fresh TabFilterAdapter from the fragment reference and makes the row focusable, or hides the
 * strip and makes the row unfocusable. filterShown records which branch ran, and isFilterShown
 * exposes it.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.main.search.results.TabFilterAdapter
import java.lang.ref.WeakReference

class PageTitleVH(itemView: View, private val fragmentRef: WeakReference<SearchResultChildFragment>) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(IdRes.page_title)
    private val filterList: RecyclerView = itemView.findViewById(IdRes.filter_list)
    private val spacer: Space = itemView.findViewById(IdRes.spacer)
    /**
     * Stays false until a bind with showFilterView. Data that is not an AutoPlayCard leaves this
     * field and every view unchanged.
     */
    private var filterShown: Boolean = false

    init {
        itemView.onFocusChangeListener = this
        // The row starts unfocusable; only a bind that shows the filter makes it focusable.
        itemView.isFocusable = false
    }

    fun bind(itemData: Any?) {
        if (itemData is AutoPlayCard) {
            titleView.text = itemData.title
            // Hidden when the title is null or empty. The else branch below also hides it when
            // showFilterView is false, so the strip shows only when there is both a title and a
            // filter.
            filterList.isGone = itemData.title.isNullOrEmpty()
            spacer.isGone = itemData.horizontalUrl.isEmpty()
            titleView.isVisible = itemData.showSubTabPrefix
            // The margin is +px_20 when the prefix and the filter both show, and -px_20 otherwise.
            // For example, showSubTabPrefix true with showFilterView false shifts the strip toward
            // the start by px_20.
            val d = if (itemData.showSubTabPrefix && itemData.showFilterView) {
                itemView.resources.getDimensionPixelOffset(DimenRes.px_20)
            } else {
                -itemView.resources.getDimensionPixelOffset(DimenRes.px_20)
            }
            val layoutParams1 = filterList.layoutParams
            // The margin is written only when the strip's params support margins; other params are
            // left as they are.
            if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                layoutParams1.marginStart = d
            }
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (if (itemData.searchShowBackgroundBg) {
                    TvUtils.getDimensionPixelSize(DimenRes.px_28)
                } else if (itemData.showBigTitle) {
                    TvUtils.getDimensionPixelSize(DimenRes.x36)
                } else {
                    TvUtils.getDimensionPixelSize(DimenRes.x24)
                }).toFloat()
            )
            if (itemData.showFilterView) {
                filterShown = true
                fragmentRef.get()?.setPrimaryPosition(adapterPosition)
                // Each bind with the filter shown makes a new adapter and layout manager, so the
                // sort options are copied from the fragment again every time. The stable ids are
                // TabFilterAdapter's position ids.
                val adapter = TabFilterAdapter(fragmentRef).also { it.setHasStableIds(true) }
                filterList.adapter = adapter
                filterList.layoutManager = LinearLayoutManager(filterList.context, LinearLayoutManager.HORIZONTAL, false)
                filterList.itemAnimator = null
                filterList.tag = "search_ugc_filter"
                itemView.isFocusable = true
            } else {
                filterShown = false
                filterList.tag = null
                filterList.isGone = true
                itemView.isFocusable = false
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }

    fun recycle() {
    }

    fun isFilterShown() = filterShown

    companion object {
        fun create(parent: ViewGroup, fragmentRef: WeakReference<SearchResultChildFragment>): PageTitleVH {
            return PageTitleVH(LayoutInflater.from(parent.context).inflate(LayoutRes2.item_page_title, parent, false), fragmentRef)
        }
    }
}
