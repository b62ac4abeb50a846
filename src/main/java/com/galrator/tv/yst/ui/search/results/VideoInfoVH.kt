/*
 * Handles click and focus for a search result whose view tag is a BiliTvSearchResult.SearchItem. A
 * click routes to "/videoPlay" with the item id and the search-context extras, reports the click
 * and records the keyword in the search history. Focus gain starts a title marquee after a
 * one-second delay, and focus loss cancels it and restores end-ellipsis. titleView,
 * marqueeRunnable and fragmentRef are lateinit, so they must be assigned before any callback
 * fires, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchResultChildFragment
import com.galrator.tv.yst.util.SearchCache
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class VideoInfoVH protected constructor() : RecyclerView.ViewHolder(null), View.OnClickListener,
    View.OnFocusChangeListener {

    private lateinit var titleView: TextView

    private lateinit var marqueeRunnable: Runnable

    private lateinit var fragmentRef: WeakReference<SearchResultChildFragment>
    /**
     * onClick calls this again for each extra, so the fragment can disappear between reads; each
     * read then falls back to "" independently.
     */
    fun getFragmentRef():WeakReference<SearchResultChildFragment>{
        return  fragmentRef
    }

    override fun onClick(v: View) {
        BLog.e("jdoe", "VideoInfoVH onClick")
        val tag = v.tag
        val activity = TvUtils.getWrapperActivity(v.context)
        // Clicks are ignored unless the tag holds a SearchItem and the context unwraps to an
        // activity.
        if (tag is BiliTvSearchResult.SearchItem && activity != null) {
            val item = tag
            val f = fragmentRef.get()
            val keyword = f?.getSearchQuery()
            RouteDispatcher.routeTo(RouteRequest.Builder(RoutePaths.toUri("/videoPlay")).extras { params ->
                params.put("bundle_avid", "${item.id}")
                // The "from" extra is the ReportHelper.buildFrom result followed directly by the
                // spmid text, with nothing inserted between them.
                params.put("from", ReportHelper.buildFrom("search", true, item.id.toString(), null) + "ott-platform.ott-search.0.0")
                params.put("search_trace", SearchTraceHelper.getTrace())
                params.put("bundle_search_key", keyword ?: "")
                var inputValue = getFragmentRef().get()?. getSearchInput2()
                if (inputValue == null) inputValue = ""
                params.put("bundle_search_input", inputValue)

                var searchFromValue =getFragmentRef().get()?. getSearchFrom()
                if (searchFromValue == null) searchFromValue = ""
                params.put("bundle_keyword_from", searchFromValue)
                // Only suggestion-originated searches get bundle_sug_from, looked up by keyword
                // (or "") with "" for a missing entry.
                if (getFragmentRef().get()?.getSearchFrom() == "suggest") {
                    val h1 = SearchCache.getInstance().sugFromMap
                    val sugFromValue = h1.get(keyword ?: "") ?: ""
                    params.put("bundle_sug_from", sugFromValue)
                }
            }.build(), activity)
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildAvidParams(item.id.toString()))
            // History is recorded only when the host is a SearchActivity and the fragment still
            // supplied a keyword.
            if (activity is SearchActivity && keyword != null) {
                activity.addSearchHistory(keyword)
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        BLog.e("jdoe", "VideoInfoVH onFocusChange hasFocus=" + hasFocus)
        // The same handler token and delay as the uploader tile: the marquee begins one second
        // after focus is gained.
        if (hasFocus) {
            HandlerHolder.postDelayed(0, marqueeRunnable, 1000L)
        } else {
            HandlerHolder.remove(0, marqueeRunnable)
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
        // Marquee scrolling needs the TextView to be selected, so selection tracks focus.
        titleView.isSelected = hasFocus
    }

    companion object
}
