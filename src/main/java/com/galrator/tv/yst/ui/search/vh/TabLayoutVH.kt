/*
 * Draws one tab in the search result tab row from a TabInfo. Focus changes switch between a bold,
 * backed, dark-text look and a plain grey one. On focus gain, the tab is passed to the activity's
 * SearchViewModel along with a new video id. select and deselect let outside callers toggle the
 * indicator. bind must run before focus for the right TabInfo to reach the view model.
 */
package com.galrator.tv.yst.ui.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.DimenRes4
import app.core.DrawableIds
import app.core.IdRes5
import app.core.LayoutRes6
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.search.my.repo.SearchViewModel
import com.galrator.tv.yst.ui.search.results.ResultTabLayoutAdapter
import com.galrator.tv.yst.util.getActivityFromView
import java.lang.ref.WeakReference

class TabLayoutVH(itemView: View, weakReference: WeakReference<ResultTabLayoutAdapter>)
    : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener{

    /**
     * Null until bind; a focus gain before that passes null to setTabInfo and takes the video-id
     * branch.
     */
    private var tabInfo : BiliTvSearchResult.TabInfo? = null
    private val adapterRef: WeakReference<ResultTabLayoutAdapter> = weakReference
    private var titleText:TextView = itemView.findViewById(IdRes5.title_tv)
    private var tabBackground:View = itemView.findViewById(IdRes5.layout_search)
    private var indicator:View = itemView.findViewById(IdRes5.title_view)

    init {
        itemView.onFocusChangeListener = this
    }

    /**
     * Padding goes on the background container, not on the title, with a zero bottom padding.
     */
    fun bind(data: BiliTvSearchResult.TabInfo){
        this.tabInfo = data
        titleText.text = data.title
        val px = itemView.resources.getDimensionPixelSize(DimenRes4.px_30)
        val px8 = itemView.resources.getDimensionPixelSize(DimenRes4.px_8)
        tabBackground.setPadding(px, px8,px,0)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenRes4.px_40))
    }

    /**
     * Only shows the indicator; unlike deselect it leaves the text colour unchanged.
     */
    fun select() {
        indicator.visibility = View.VISIBLE
    }

    fun deselect() {
        indicator.visibility = View.INVISIBLE
        titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.grey_70))
    }

    companion object {
        fun create(parent:ViewGroup,adapter:ResultTabLayoutAdapter):TabLayoutVH{
            val view =
                LayoutInflater.from(parent.context).inflate(LayoutRes6.layout_search_result_tablayout,parent,false)
            // The holder keeps just a weak reference to the adapter.
            val weakRef = WeakReference(adapter)
            return TabLayoutVH(view,weakRef)
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == null) return
        if (hasFocus) {
            titleText.boldStyle()
            tabBackground.background = ContextCompat.getDrawable(itemView.context,DrawableIds.shape_search_tablayout_tab_selector)
            indicator.visibility = View.INVISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.black_grey_100))
            // The activity is resolved from the focused view; without one, focus only restyles the
            // tab.
            view.getActivityFromView()?.let {
                SearchViewModel.obtain(it).setTabInfo(tabInfo)
                // The first focus on the "all_tv" tab only marks it as logged
                if (tabInfo?.searchType == "all_tv" && tabInfo?.singleLog == false) {
                    tabInfo?.singleLog = true
                } else {
                    // Reached on every other focus: any tab other than all_tv, and all_tv once
                    // singleLog is true. So the first focus on all_tv with singleLog false sets no
                    // id, and the second sets the current time in milliseconds. setTabInfo runs
                    // before this check in both cases.
                    SearchViewModel.obtain(it).setVideoId((System.currentTimeMillis()))
                }
            }
        } else {
            // Clears everything the focused branch set, so an unfocused tab has no background and
            // a hidden indicator.
            indicator.visibility = View.INVISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.grey_70))
            titleText.normalStyle()
            tabBackground.background = null
        }
    }
}
