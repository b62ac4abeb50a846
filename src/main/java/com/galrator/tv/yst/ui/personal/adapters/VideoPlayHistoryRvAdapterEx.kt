/*
 * Shows the same recent-watch row as VideoPlayHistoryRvAdapter, but each entry has "played" text
 * and a progress bar filled by how far the video was watched. Position 0 is the entry into the
 * full history screen, and the next four positions at most map to historyList indices 0 to 3. The
 * PlayHistory is stored on the holder's container so onClick can route into playback and send
 * report events. Click handling matches the older adapter.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import bl.PlayHistoryFormatter
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.history.VideoHistoryActivity
import java.util.HashMap

class VideoPlayHistoryRvAdapterEx : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val historyList = PlayHistoryList()

    /**
     * Returns the watched share as 0 to 100 when progress doesn't exceed duration. Multiplying
     * before dividing keeps integer precision: progress 30000 and duration 120000 give 3000000 /
     * 120000 = 25. A zero duration returns 0 instead of dividing by zero.
     */
    private fun getProgressPercent(history: PlayHistory): Int {
        val duration = history.duration
        if (duration == 0L) {
            return 0
        }
        return (history.progress * 100 / duration).toInt()
    }

    /**
     * Reserves one row for the history entry and shows at most four entries: size 3 gives 4 rows,
     * size 7 gives 5, and size 0 gives none.
     */
    override fun getItemCount(): Int {
        val size = historyList.size
        return when {
            size >= 4 -> 5
            size == 0 -> 0
            else -> size + 1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoPlayHistoryExVH) {
            // Position 1 maps to index 0 because position 0 holds the history entry.
            val item = historyList.getItem(position - 1)
            if (!TextUtils.isEmpty(item.cover)) {
                ImageLoader.instance().display(ImageUrlHelper.forHorizontalCover(item.cover), viewHolder.cover)
            }
            viewHolder.title.text = item.title
            viewHolder.getBadge().setBadge(item.badgeContent)
            //已观看文案
            viewHolder.info.text = "已播放 ${PlayHistoryFormatter.format(item)}"
            viewHolder.progressBar.progress = getProgressPercent(item)

            // The tag and listener sit on the container, not on itemView, so onClick's tag check
            // succeeds only for clicks on the container.
            viewHolder.container.tag = item
            viewHolder.container.setOnClickListener(this)
        } else if (viewHolder is VideoHistoryFooterVH) {
            // Opens the full history screen and reports option 5, separate from the option 6 used
            // for entries.
            viewHolder.itemView.setOnClickListener {
                val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                if (activity != null) {
                    VideoHistoryActivity.start(activity, ReportHelper.buildFrom("me"))
                    ReportHelper.reportEvent("tv_me_click", "5")
                    val properties = HashMap<String, String>()
                    properties["option"] = "5"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", properties)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Without an activity behind the context, the click does nothing.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val historyObj = v.tag
            if (historyObj is PlayHistory) {
                val history = historyObj
                val itemId: String
                // Season-based entries route by season id and episode id, and others by aid and
                // page cid; a missing episode or page leaves cid as an empty string. Both pass the
                // resume position and a from string built for their branch.
                if (history.isBangumi()) {
                    RouteRequest.Builder(RoutePaths.toUri("/videoPlay")).params {
                        put("bundle_season_id", history.seasonId.toString())
                        put("bundle_cid", history.bangumi?.epId?.toString() ?: "")
                        put("bundle_progress", history.getSeekPosition().toString())
                        put("bundle_cover", "true")
                        val from = ReportHelper.buildFrom("me", false, history.seasonId.toString(), null) + "ott-platform.ott-me.0.0"
                        put("from", from)
                    }.flags(Intent.FLAG_ACTIVITY_NEW_TASK).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build().also {
                        RouteDispatcher.dispatch(it, activity)
                    }

                    itemId = ReportHelper.reportId(history.seasonId.toString(), 1)
                } else {
                    RouteRequest.Builder(RoutePaths.toUri("/videoPlay")).params {
                        put("bundle_avid", history.aid.toString())
                        put("bundle_cid", history.page?.cid?.toString() ?: "")
                        put("bundle_progress", history.getSeekPosition().toString())
                        put("bundle_cover", "true")
                        val from = ReportHelper.buildFrom("me", true, history.aid.toString(), null) + "ott-platform.ott-me.0.0"
                        put("from", from)
                    }.flags(Intent.FLAG_ACTIVITY_NEW_TASK).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build().also {
                        RouteDispatcher.dispatch(it, activity)
                    }

                    // The second reportId argument gives the id kind: 2 for the aid here, 1 for
                    // the season id above.
                    itemId = ReportHelper.reportId(history.aid.toString(), 2)
                }
                ReportHelper.reportEvent("tv_me_click", "4", itemId)
                val properties = HashMap<String, String>()
                properties["option"] = "6"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", properties)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 0, which only position 0 gets, builds the history-entry holder.
        return if (viewType != 0) {
            VideoPlayHistoryExVH.create(parent, true)
        } else {
            VideoHistoryFooterVH.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    companion object
}
