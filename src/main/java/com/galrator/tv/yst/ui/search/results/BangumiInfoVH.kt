/*
 * Handles a pgc result row. A click on a view tagged with an AutoPlayCard opens the video player
 * with the search context, reports the click and tells the activity, and focus changes restyle the
 * title.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import bl.RoutePaths

import com.alibaba.fastjson.JSON
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchResultChildFragment
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.util.SearchCache

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class BangumiInfoVH protected constructor() : RecyclerView.ViewHolder(null), View.OnClickListener, View.OnFocusChangeListener {

    companion object

    private lateinit var fragmentRef: WeakReference<SearchResultChildFragment>
    private lateinit var titleView: TextView

    override fun onClick(v: View) {
        BLog.e("tvdev", "BangumiInfoVH onClick")
        // The tag must be an AutoPlayCard and the context must unwrap to an activity; otherwise
        // the click does nothing.
        v.tag?.let {
            val activity = TvUtils.getWrapperActivity(v.context)
            if (it is AutoPlayCard && activity != null) {
                val q = fragmentRef.get()?.searchQuery
                val reporter = ReportHelper
                RouteDispatcher.routeTo(RouteRequest.Builder(RoutePaths.toUri("/videoPlay")).extras {
                    if (activity is SearchActivity) {
                        // Only inside SearchActivity are its pgc page number, page count and pgc
                        // list passed along, the list as a JSON string.
                        put("pgcPageNow", "${activity.getPgcPageNow()}")
                        put("pgcPageCount", "${activity.getPgcPageCount()}")
                        put("pgcList", JSON.toJSONString(activity.getPgcList()))
                    }
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_key", q ?: "")
                    put("bundle_search_input", fragmentRef.get()?.searchInput2 ?: "")

                    put("bundle_keyword_from", fragmentRef.get()?.searchFrom ?: "")
                    // The suggestion source for the keyword is added only for suggestion searches,
                    // as an empty string when none is stored.
                    if (fragmentRef.get()?.searchFrom == "suggest") {
                        put("bundle_sug_from", SearchCache.getInstance().sugFromMap[q ?: ""] ?: "")
                    }
                }.build(), activity)
                reporter.reportEvent("tv_search_click", "5", reporter.buildSeasonParams((it as AutoPlayCard).cardId.toString()))

                if (activity is SearchActivity && q != null) {
                    activity.onResultClick(q)
                }
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        BLog.e("tvdev", "BangumiInfoVH onFocusChange hasFocus=$hasFocus")
        titleView.apply {
            // When focused, the title may wrap and is drawn with fake bold; when unfocused, it
            // goes back to a single line.
            setSingleLine(!hasFocus)
            getPaint()?.setFakeBoldText(hasFocus)
        }
    }
}
