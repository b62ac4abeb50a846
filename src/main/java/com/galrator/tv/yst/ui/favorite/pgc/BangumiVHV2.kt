/*
 * Holds one followed-season card. Clicking it opens that season's detail page and sends two report
 * events, and focus marks the title selected and scales the card. The season to open is read from
 * the item view's tag, which the adapter sets on bind, so a click on a view without a
 * BiliBangumiSeason tag does nothing. typeFlag picks the report codes. It is true after
 * construction, but the adapter overwrites it on every bind.
 */
package com.galrator.tv.yst.ui.favorite.pgc

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import bl.RouteUtils
import bl.SeasonRoutes

import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Router
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

class BangumiVHV2(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener,
    View.OnClickListener {

    companion object {
        fun create(parent: ViewGroup): BangumiVHV2 {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_follow_pgc, parent, false)
            return BangumiVHV2(view)
        }
    }

    /**
     * The listeners sit on the root item view, so click and focus belong to the whole card rather
     * than to its child views.
     */
    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    var typeFlag = false
    var imageView: ScalableImageView = itemView.findViewById(R.id.img)
    var titleView: TextView = itemView.findViewById(R.id.title)
    var progressView: TextView = itemView.findViewById(R.id.progress)
    val badgeView: BadgeView = itemView.findViewById(R.id.tv_badge)

    /**
     * Init blocks and property initializers run in declaration order, so typeFlag ends up true
     * after the false assignment above.
     */
    init {
        typeFlag = true
    }

    override fun onClick(v: View) {
        val activity: Activity? = TvUtils.getWrapperActivity(v.context)
        val season = v.tag
        if (activity != null && season != null && season is BiliBangumiSeason) {
            val routeRequest = RouteRequest.Builder(RouteUtils.toRouteUri(SeasonRoutes.detailPath()))
                .extras {
                    put("bundle_season_id", season.mSeasonId.toString())
                    put(
                        "from",
                        ReportHelper.buildFrom("me", false, season.mSeasonId.toString(), null) + "ott-platform.ott-me.0.0"
                    )
                }
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
            Router.routeTo(routeRequest, activity)
            // Both report codes follow typeFlag, so the two events always agree on which kind of
            // list the card came from.
            val type = if (typeFlag) "6" else "18"
            
            // 追番事件
            ReportHelper.reportEvent("tv_me_click", type, ReportHelper.buildSeasonParams(season.mSeasonId, 1))
            
            // 我的首页上报
            val option = if (typeFlag) "12" else "15"
            ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", hashMapOf("option" to option))
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The selected state of the title follows focus, and FocusScaleHelper scales the card
        // according to hasFocus.
        titleView.isSelected = hasFocus
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }
}
