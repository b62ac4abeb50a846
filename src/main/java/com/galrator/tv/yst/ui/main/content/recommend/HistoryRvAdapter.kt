/*
 * Feeds a fixed row of four cards: three play-history slots followed by one "more" card.
 * setHistoryList stores the list and rebinds everything. Binding fills or hides each slot and tags
 * its view with the history and its position. A click on a history slot reads those tags back,
 * builds a route request to the bangumi or PGC player with the saved seek position and reports the
 * click; the "more" card requests the history page and reports option 4.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.content.Intent
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.ColorIds
import bl.DrawableIds
import bl.HistoryTextFormatter
import bl.RoutePaths
import bl.RouteUris
import bl.ViewIds
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.c
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import java.util.HashMap

class HistoryRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Null until setHistoryList is called, and binding then hides every history slot.
     */
    private var historyList: PlayHistoryList? = null

    fun setHistoryList(historyList: PlayHistoryList?) {
        this.historyList = historyList
        notifyDataSetChanged()
    }

    /**
     * itemCount is always 4, so only position 3 gets type 2 and positions 0 to 2 get type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryItemVH) {
            // When no history comes back for this slot, the else branch keeps the card's space but
            // hides its views and makes it unfocusable so focus skips it.
            val history = historyList?.getOriginItem(position)
            if (history != null) {
                holder.title.text = history.title
                // Icon of the device the item was last played on
                val icon = when (history.device) {
                    // Codes 1, 3, 5 and 6 give the mobile icon, 4 the pad icon, 0 and 2 the web
                    // icon, and any other code, such as 7, the TV icon.
                    1, 3, 5, 6 -> {
                        TvUtils.getDrawable(DrawableIds.ic_mobile)
                    }
                    4 -> {
                        TvUtils.getDrawable(DrawableIds.ic_pad)
                    }
                    2, 0 -> {
                        TvUtils.getDrawable(DrawableIds.ic_web)
                    }
                    else -> {
                        TvUtils.getDrawable(DrawableIds.ic_tv)
                    }
                }

                icon?.let {
                    val wrap = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(wrap, TvUtils.getColor(ColorIds.white_40))
                    TvUtils.setImageDrawable(holder.icon, wrap)
                }

                holder.progress.text = ""
                holder.progress.text = HistoryTextFormatter.formatProgress(history)

                holder.title.visibility = View.VISIBLE
                holder.progress.visibility = View.VISIBLE
                holder.icon.visibility = View.VISIBLE

                holder.itemView.isFocusable = true
                // The hasTop flag is cleared as soon as the first slot takes focus, so later
                // rebinds of position 0 do not pull focus again.
                if (position == 0 && RecommendRvAdapter.hasTop()) {
                    RecommendRvAdapter.setHasTop(false)
                    holder.itemView.requestFocus()
                }
            } else {
                holder.title.visibility = View.INVISIBLE
                holder.progress.visibility = View.INVISIBLE
                holder.icon.visibility = View.INVISIBLE

                holder.itemView.isFocusable = false
            }
            // The tag is null for an empty slot, and onClick acts only on a PlayHistory tag, so
            // clicking such a slot does nothing.
            holder.itemView.tag = history
            holder.itemView.setTag(ViewIds.position, position)
            holder.itemView.setOnClickListener(this)
        } else if (holder is HistoryMoreVH) {
            // Option "4" matches this card being the fourth slot, in the same 1-based numbering
            // onClick reports for history slots.
            holder.itemView.setOnClickListener { _ ->
                val activity = TvUtils.getWrapperActivity(holder.itemView.context)
                if (activity != null) {
                    c.y(RouteRequest.a(RouteUris.toUri("/video/history")).x {
                        a("key_history_from", ReportHelper.buildFrom("home", false, null, null))
                    }.v(), activity)
                    ReportHelper.reportEvent("tv_home_click", "2")

                    val params = HashMap<String, String>()
                    params["option"] = "4"
                    ReportHelper.reportClick("ott-platform.ott-home.history.all.click", params)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Nothing happens when the view's context yields no activity.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val tag = v.tag
            if (tag is PlayHistory) {
                val history = tag
                val progress = history.seekPosition
                val from: String
                // Bangumi entries are sent with season id and episode id to PLAY_BANGUMI; others
                // with aid and page cid to PLAY_PGC, using cid 0 when there is no page. Both carry
                // the seek position as bundle_progress.
                if (history.isBangumi()) {
                    c.y(RouteRequest.a(RouteUris.toUri(RoutePaths.PLAY_BANGUMI)).x {
                        a("bundle_season_id", history.seasonId.toString())
                        a("bundle_cid", history.bangumi?.epId.toString())
                        a("bundle_progress", progress.toString())
                        a("bundle_cover", "true")
                        a("from", ReportHelper.buildFrom("home", false, history.seasonId.toString(), null) + "ott-platform.ott-home.history.all")
                    }.m(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .m(Intent.FLAG_ACTIVITY_CLEAR_TOP).v(), activity)
                    from = ReportHelper.buildSeasonParams(history.seasonId.toString())
                } else {
                    c.y(RouteRequest.a(RouteUris.toUri(RoutePaths.PLAY_PGC)).x {
                        a("bundle_avid", history.aid.toString())
                        a("bundle_cid", (history.page?.cid ?: 0L).toString())
                        a("bundle_progress", progress.toString())
                        a("bundle_cover", "true")
                        a("from", ReportHelper.buildFrom("home", true, history.aid.toString(), null) + "ott-platform.ott-home.history.all")
                    }.m(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .m(Intent.FLAG_ACTIVITY_CLEAR_TOP).v(), activity)
                    from = ReportHelper.buildAvidParams(history.aid.toString())
                }

                // A missing position tag falls back to 0; the report below adds 1, so clicking
                // position 2 reports option "3".
                FirstRecommendVH.setLastHistoryPosition(v.getTag(ViewIds.position) as? Int ?: 0)
                ReportHelper.reportEvent("tv_home_click", "1", from)

                val historyParams = HashMap<String, String>()
                historyParams["option"] = (FirstRecommendVH.lastHistoryPosition() + 1).toString()
                ReportHelper.reportClick("ott-platform.ott-home.history.all.click", historyParams)
            }
        }
    }

    /**
     * Any view type other than 1 gets the "more" card, and both holders are built with the
     * highlight on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        if (viewType == 1) {
            return HistoryItemVH.create(parent, true)
        } else {
            return HistoryMoreVH.create(parent, true)
        }
    }

    /**
     * The count ignores the list size, so there are always three history slots and one "more" card
     * even with fewer entries.
     */
    override fun getItemCount(): Int {
        return 4
    }

    companion object {

    }

}
