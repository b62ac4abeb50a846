/*
 * Binds a search-results row that shows a title and, when its AutoPlayCard asks for one, a
 * horizontal strip of filter tabs. bind reads the card's flags to set visibility, start margin and
 * title size, and records in filterShown whether the strip is active, which isFilterShown reports.
 * The fragment is reached only through a WeakReference, so the position report is skipped once it
 * is gone.
 */
package com.galrator.tv.yst.ui.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.search.results.TabFilterAdapter
import java.lang.ref.WeakReference

class PageTitleVH(itemView: View, private val fragmentWeakReference: WeakReference<SearchResultChildFragment>) : RecyclerView.ViewHolder(itemView),View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(IdRes.title)

    private val filterRv: RecyclerView = itemView.findViewById(IdRes.title_filter_rv)

    private val spaceBg: Space = itemView.findViewById(IdRes.space_bg)

    private var filterShown = false

    init {
        itemView.onFocusChangeListener = this
        // Starts non-focusable; bind makes the row focusable only while a filter strip is shown.
        itemView.isFocusable = false
    }

    fun bind(any: Any?) {
        // Any other item type leaves the views exactly as the previous bind left them.
        if (any !is AutoPlayCard) {
            return
        }
        // A null title clears the previous text.
        titleView.text = any.title
        // The else branch below hides the strip again whenever showFilterView is false, whatever
        // the title is.
        filterRv.isVisible = any.title.isNullOrEmpty().not()
        spaceBg.isVisible = any.horizontalUrl.isEmpty().not()
        titleView.isVisible = any.showSubTabPrefix

        // Either flag off pulls the strip left, e.g. showSubTabPrefix true with showFilterView
        // false gives a margin of minus px_20.
        val start = if(any.showSubTabPrefix&& any.showFilterView){
            itemView.resources.getDimensionPixelOffset(DimenRes.px_20)
        }else{
            -itemView.resources.getDimensionPixelOffset(DimenRes.px_20)
        }
        (filterRv.layoutParams as? MarginLayoutParams)?.marginStart = start
        // The background flag wins over the big-title flag: both true gives px_48.
        val size = if(any.searchShowBackgroundBg){
            TvUtils.getDimensionPixelSize(DimenRes.px_48)
        }else if (any.showBigTitle) {
            TvUtils.getDimensionPixelSize(DimenRes.px_56)
        } else {
            TvUtils.getDimensionPixelSize(DimenRes.px_36)
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())

        if (any.showFilterView) {
            filterShown = true
            // The fragment gets this row's position before the filter adapter is built for it.
            fragmentWeakReference.get()?.setCurrentPosition(adapterPosition)
            // A fresh adapter is made on each bind of a filter row.
            val adapter = TabFilterAdapter(fragmentWeakReference)
            adapter.setHasStableIds(true)
            filterRv.adapter = adapter
            filterRv.layoutManager = LinearLayoutManager(filterRv.context,LinearLayoutManager.HORIZONTAL,false)
            filterRv.itemAnimator = null
            filterRv.tag = "search_ugc_filter"
            itemView.isFocusable = true
        } else {
            filterShown = false
            // Clearing the tag means only a shown filter strip carries it.
            filterRv.tag = null
            filterRv.isVisible = false
            itemView.isFocusable = false
        }
    }
    fun isFilterShown():Boolean {
        return filterShown
    }

    fun recycle() {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

    companion object {
        fun create(parent:ViewGroup, fragmentWeakReference: WeakReference<SearchResultChildFragment>): PageTitleVH {
            // Inflates without attaching, so RecyclerView can add the view itself.
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutRes.recycler_view_item_search_page_title, parent,
                false
            )
            return PageTitleVH(view, fragmentWeakReference)
        }
    }

}
