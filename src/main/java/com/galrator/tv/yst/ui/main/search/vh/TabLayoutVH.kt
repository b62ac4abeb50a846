/*
 * Shows one result-type tab (a search TabInfo) and reports focus to the activity's
 * SearchViewModel. bind saves the tab info, which onFocusChange later publishes as the current tab
 * when the row gains focus. On focus it also sends a card-id event holding the current time,
 * except on the first focus of an "all_tv" tab. The styling mirrors the filter row: bold text on a
 * focus background while focused, normal grey text without a background otherwise.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bl.ActivityUtils
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import com.galrator.tv.yst.ui.main.search.results.ResultTabLayoutAdapter
import java.lang.ref.WeakReference

class TabLayoutVH(view: View, private val adapterRef: WeakReference<ResultTabLayoutAdapter>) : RecyclerView.ViewHolder(view), View.OnFocusChangeListener {
    private val titleView: TextView = itemView.findViewById(IdRes.title)
    private val contentView: View = itemView.findViewById(IdRes.l1_card_title_wrapper)
    private val indicatorView: View = itemView.findViewById(IdRes.tabIndicator)
    /**
     * Stays null until bind. If focus arrives first, null is published as the tab info, and
     * because a null searchType is not "all_tv", a timestamp is still sent.
     */
    private var tabInfo: BiliTvSearchResult.TabInfo? = null

    init {
        view.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) return
        if (hasFocus) {
            titleView.apply {
                boldStyle(this)
            }
            contentView.background = ContextCompat.getDrawable(itemView.context, DrawableRes2.shape_bg_card_filter_focus)

            indicatorView.visibility = View.INVISIBLE
            titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_1C1E21))
            val activity = ActivityUtils.getFragmentActivity(v)
            if (activity != null) {
                SearchViewModel.getInstance(activity).setTabInfo(tabInfo)
                // all_tv 标签首次获焦时只标记 singleLog，不更新时间
                if (tabInfo?.searchType == "all_tv") {
                    tabInfo?.let {
                        if (!it.singleLog) {
                            it.singleLog = true
                        } else {
                            // The value sent is the current time in milliseconds, so two focuses
                            // produce different values.
                            SearchViewModel.getInstance(activity).setCardIdEvent(System.currentTimeMillis())
                        }
                    }
                } else {
                    SearchViewModel.getInstance(activity).setCardIdEvent(System.currentTimeMillis())
                }
            }
        } else {
            indicatorView.visibility = View.INVISIBLE
            titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_757575))
            titleView.apply {
                normalStyle(this)
            }
            contentView.background = null
        }
    }

    fun bind(data: BiliTvSearchResult.TabInfo) {
        tabInfo = data
        titleView.text = data.title
        val paddingHor = itemView.resources.getDimensionPixelSize(DimenRes.tab_title_padding_horizontal)
        val paddingVer = itemView.resources.getDimensionPixelSize(DimenRes.tv_yst_px_21)
        // The padding goes on the background wrapper rather than on the title, so the focus
        // background covers the padded area.
        contentView.setPadding(paddingHor, paddingVer, paddingHor, 0)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(DimenRes.tv_yst_px_28))
    }

    /**
     * The caller marks the chosen tab with this, and focus handling hides the indicator again when
     * the row gains focus.
     */
    fun showIndicator() {
        indicatorView.visibility = View.VISIBLE
    }

    /**
     * This restores only the indicator and the colour, since weight and background are handled by
     * onFocusChange.
     */
    fun resetState() {
        indicatorView.visibility = View.INVISIBLE
        titleView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.tv_yst_color_757575))
    }

    companion object {
        fun create(parent: ViewGroup, adapter: ResultTabLayoutAdapter): TabLayoutVH {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(LayoutRes2.layout_tab_filter_item, parent, false)
            // The adapter is wrapped in a WeakReference, so this holder does not keep it
            // reachable.
            return TabLayoutVH(view, WeakReference(adapter))
        }
    }
}
