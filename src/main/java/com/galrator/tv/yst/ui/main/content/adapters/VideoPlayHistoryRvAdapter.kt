/*
 * Shows a play-history list as a footer row at position 0, followed by at most four history rows.
 * getItemViewType marks position 0 as type 0, so onCreateViewHolder builds a VideoHistoryFooterVH
 * there and a PlayHistoryVH everywhere else. onBindViewHolder maps row p to history item p-1 and
 * stores that item in the row's tag. onClick reads the tag back to open video or bangumi detail
 * and then report the click, while the footer's listener opens the full history screen. clear and
 * updateHistory replace the list that all of these read.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.graphics.drawable.Drawable
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import bl.PlayHistoryFormatter

import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.BangumiDetailActivity
import com.galrator.tv.yst.ui.history.VideoHistoryActivity
import com.galrator.tv.yst.ui.video.VideoDetailActivityV2

import java.util.HashMap

 class VideoPlayHistoryRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

     /**
      * getItemCount caps the rows shown, so items past the fourth stay here but are never bound.
      */
     private var history = PlayHistoryList()

     fun clear() {
        history.clear()
        notifyDataSetChanged()
    }

     /**
      * The footer at row 0 stays put while the new list is non-null and non-empty; the shown rows
      * from 1 are reported removed and the new rows reported inserted. Otherwise the footer goes too.
      */
     fun updateHistory(biliVideos: PlayHistoryList) {
        // Taken before clearing, so the removal notice covers the rows that were actually shown;
        // for example, 6 items shown as 5 rows report 4 rows removed from position 1.
        val size = itemCount
        history.clear()
        if (size > 0) {
            this.notifyItemRangeRemoved(1, size - 1)

            if (biliVideos.list != null && !biliVideos.isEmpty) {
                history.addAll(biliVideos)
                // itemCount now reflects the new list, so 2 items give 3 rows and 2 rows are
                // inserted from position 1.
                notifyItemRangeInserted(1, itemCount - 1)
            } else {
                notifyItemRemoved(0)
            }
        } else {
            history.addAll(biliVideos)
            // Nothing was shown, so a full refresh is used; an empty new list leaves the count at
            // 0.
            notifyDataSetChanged()
        }
    }

    /**
     * The footer appears only when there is history: 0 items give 0 rows, 3 give 4, and 4 or more
     * give 5.
     */
    override fun getItemCount(): Int {
        val size = history.size

        return when {
            size >= 4 -> {
                5 // footer plus at most four history items
            }
            size == 0 -> {
                0
            }
            else -> {
                size + 1
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PlayHistoryVH) {
            val vh = viewHolder
            // Row 0 is the footer, so row p shows item p-1.
            val item = history.getItem(position - 1)
            if (!TextUtils.isEmpty(item.cover)) {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(item.cover), viewHolder.coverView)
            }
            vh.titleView.text = item.title
            vh.badgeView.setBadge(item.badgeContent)

            // icon of the device the record was played on
            val icon: Drawable?
            when (item.device) {
                // Any device value not listed in these branches falls through to the TV icon.
                0, 2 -> icon = TvUtils.getDrawable(R.drawable.ic_web)
                1, 3, 5, 6 -> icon = TvUtils.getDrawable(R.drawable.ic_mobile)
                4 -> icon = TvUtils.getDrawable(R.drawable.ic_pad)
                else -> icon = TvUtils.getDrawable(R.drawable.ic_tv)
            }
            if (icon != null) {
                // The drawable is wrapped so DrawableCompat can apply the white_40 tint.
                val wrap = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(wrap, TvUtils.getColor(R.color.white_40))
                TvUtils.setDrawable(vh.icon, wrap)
            }
            vh.infoView.text = ""

            vh.infoView.text = PlayHistoryFormatter.format(item)
            // The item and its row position travel on the row's tags, and onClick reads the item
            // tag back to choose what to open.
            viewHolder.itemView.tag = item
            viewHolder.itemView.setTag(R.id.position, position)
            viewHolder.itemView.setOnClickListener(this)
        } else if (viewHolder is VideoHistoryFooterVH) {
            // A new listener is made on each bind; it holds this holder so it can find the
            // activity from its context.
            viewHolder.itemView.setOnClickListener(FooterClickListener(viewHolder))
        }

        // Runs for both row types after their own setup.
        FocusScaleHelper.setupItemView(viewHolder.itemView)
    }

    override fun onClick(v: View) {
        // Nothing happens when the context does not resolve to an activity, or when the tag is not
        // a PlayHistory.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val tag = v.tag
            if (tag is PlayHistory) {
                val playHistory = tag
                val hashId: String
                if (!playHistory.isBangumi()) {
                    // Non-bangumi items open video detail with aid, the page cid (0 when there is
                    // no page) and the seek position.
                    activity.startActivity(
                        VideoDetailActivityV2.createIntent(
                            activity,
                            playHistory.aid,
                            playHistory.page?.cid ?: 0L,
                            playHistory.seekPosition,
                            true,
                            ReportHelper.buildFrom("me", true, playHistory.aid.toString(), null) + "ott-platform.ott-me.0.0"
                        )
                    )
                    // Here the report id is built from seasonId with type 2, while the bangumi
                    // branch passes 1.
                    hashId = ReportHelper.reportId(playHistory.seasonId.toString(), 2)
                } else {
                    activity.startActivity(
                        BangumiDetailActivity.createIntent(
                            activity,
                            playHistory.seasonId,
                            playHistory.bangumi?.epId,
                            playHistory.seekPosition,
                            true,
                            ReportHelper.buildFrom("me", false, playHistory.seasonId.toString(), null) + "ott-platform.ott-me.0.0"
                        )
                    )
                    hashId = ReportHelper.reportId(playHistory.seasonId.toString(), 1)
                }

                // Both branches send the same event and an option 6 click after starting the
                // activity.
                ReportHelper.reportEvent("tv_me_click", "4", hashId)
                val param = HashMap<String, String>()
                param["option"] = "6"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", param)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes only from position 0 in getItemViewType; any other type builds a history
        // row.
        if (viewType != 0) {
            return PlayHistoryVH.create(parent, true)
        } else {
            return VideoHistoryFooterVH.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else {
            return 1
        }
    }

    private class FooterClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

        /**
         * Uses the holder's context rather than the clicked view's, and reports option 5 where
         * history rows report 6.
         */
        override fun onClick(view: View) {
            val activity = TvUtils.getWrapperActivity(holder.itemView.context)
            if (activity != null) {
                VideoHistoryActivity.start(activity, ReportHelper.buildFrom("me"))
                ReportHelper.reportEvent("tv_me_click", "5")
                val param = HashMap<String, String>()
                param["option"] = "5"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", param)
            }
        }
    }

    companion object
}
