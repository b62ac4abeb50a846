/*
 * Shows a short recent-watch row. Position 0 is an entry that opens the full history screen, and
 * the following positions show up to four entries from historyList, each with cover, title, badge,
 * device icon and formatted watch info. getItemViewType picks the kind for each position,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it and stores the
 * PlayHistory in the item view's tag. The adapter is also the click listener for entries, so
 * onClick reads that tag back to route into playback and send report events.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.content.Intent
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import bl.PlayHistoryFormatter
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.history.VideoHistoryActivity
import java.util.HashMap

/**
 * 最近观看适配器, 这个类已经废弃, 新样式改版, 但不排除有复用的可能性, 暂不删除
 */
@Deprecated("样式改版，但不排除有复用的可能性，暂不删除")
class VideoPlayHistoryRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * This is the only source of rows; getItemCount and onBindViewHolder both read it, so its size
     * must stay in step with the counts they assume.
     */
    private val historyList = PlayHistoryList()

    /**
     * Adds one row for the history entry and caps entries at four: size 0 gives 0 rows, size 2
     * gives 3, and size 10 gives 5. An empty list hides even the history entry.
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
        if (viewHolder is VideoPlayHistoryVH) {
            // Entry rows start at position 1, so position 3 reads list index 2; getItemCount keeps
            // the index below size.
            val item = historyList.getItem(position - 1)
            if (!TextUtils.isEmpty(item.cover)) {
                ImageLoader.instance().display(ImageUrlHelper.forHorizontalCover(item.cover), viewHolder.cover)
            }
            viewHolder.title.text = item.title
            viewHolder.getBadge().setBadge(item.badgeContent)
            // Picks the icon from the device code: 0 and 2 use the web icon, 1, 3, 5 and 6 the
            // mobile icon, 4 the pad icon, and any other value the TV icon.
            val drawable = when (item.device) {
                0, 2 -> TvUtils.getDrawable(R.drawable.ic_web)
                1, 3, 5, 6 -> TvUtils.getDrawable(R.drawable.ic_mobile)
                4 -> TvUtils.getDrawable(R.drawable.ic_pad) //pad
                else -> TvUtils.getDrawable(R.drawable.ic_tv)
            }
            drawable?.let {
                // Tinting goes through a DrawableCompat wrapper so the white_40 tint also applies
                // on older platform drawables.
                val wrapperDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrapperDrawable, TvUtils.getColor(R.color.white_40))
                TvUtils.setDrawable(viewHolder.icon, wrapperDrawable)
            }
            viewHolder.info.text = ""
            viewHolder.info.text = PlayHistoryFormatter.format(item)
            // onClick relies on this tag being a PlayHistory; views without one are ignored there.
            viewHolder.itemView.tag = item
            viewHolder.itemView.setTag(R.id.position, position)
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is VideoHistoryFooterVH) {
            // The history-entry row opens the full history screen and reports option 5, distinct
            // from the option 6 sent for entry clicks.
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
        // Runs for both row kinds, so each one gets the focus scaling behaviour.
        FocusScaleHelper.setupItemView(viewHolder.itemView)
    }

    override fun onClick(v: View) {
        // Nothing happens when the view's context doesn't resolve to an activity, because routing
        // needs one.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val historyObj = v.tag
            if (historyObj is PlayHistory) {
                val history = historyObj
                val itemId: String
                // Bangumi entries open by season id, with the episode id as cid; a missing episode
                // gives an empty cid string. Other entries use aid and the page cid the same way.
                // Both pass the saved seek position so playback resumes there.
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

                    // Type 1 marks the report id as a season id; the video branch uses 2 with the
                    // aid.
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
        // Any non-zero type builds an entry holder; only type 0, which comes from position 0,
        // builds the history-entry holder.
        return if (viewType != 0) {
            VideoPlayHistoryVH.create(parent, true)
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
