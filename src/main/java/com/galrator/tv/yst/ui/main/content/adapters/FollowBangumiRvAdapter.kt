/*
 * Shows a followed-season row that begins with one link item and then holds up to five season
 * cards. setData and clearSeasons replace the season list and notify the RecyclerView.
 * getItemCount, getItemViewType and onCreateViewHolder map position 0 to FollowBangumiFooterVH and
 * every other position to BangumiVH, and onBindViewHolder fills each card from seasons, shifted by
 * one. adapterType picks between series and movie text for watch progress, labels and report
 * values, and it is passed on to FollowBangumiActivity when the link item is clicked.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import bl.AppContextHolder as AppContext

import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.follow.FollowBangumiActivity

import java.util.ArrayList
import java.util.HashMap

class FollowBangumiRvAdapter constructor(private val adapterType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds every season passed to setData, even beyond five; only the first five are shown.
     */
    private val seasons: MutableList<BiliBangumiSeason> = ArrayList()

    companion object {

        private val FOOTER = 0
        private val HEADER = 1
        private val FOOTER_SIZE = 1
    }

    /**
     * True only when adapterType is 1; any other value takes the movie paths.
     */
    private val isBangumi: Boolean
        get() = adapterType == 1

    fun clearSeasons() {
        seasons.clear()
        notifyDataSetChanged()
    }

    // One extra item at position 0, followed by at most five seasons
    override fun getItemCount(): Int {
        // Example: 8 seasons give 6 items, 3 seasons give 4, and no seasons give 0, so the link
        // item is hidden while the list is empty.
        return if (seasons.size >= 5) {
            FOOTER_SIZE + 5
        } else if (seasons.size == 0) {
            0
        } else {
            FOOTER_SIZE + seasons.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is BangumiVH) {
            // Position 1 is the first season, because position 0 is the link item.
            val season = seasons[position - 1]
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forVerticalCover(season.mCover), viewHolder.coverView())
            viewHolder.badgeView().setBadge(season.badgeContent)
            viewHolder.titleView().text = season.mTitle
            val userSeason = season.mUserSeason
            // When there is no user season or no last episode index, the card shows the
            // not-watched text.
            if (userSeason != null && !TextUtils.isEmpty(userSeason.mLastEpIndex)) {
                val lastWatch = if (isBangumi) BangumiHelper.getWatchIndex(AppContext.get(), userSeason.mLastEpIndex, true) else BangumiHelper.getWatchIndexForMovie(AppContext.get(), userSeason.mLastEpIndex, true)
                viewHolder.watchIndexView().text = lastWatch
            } else {
                viewHolder.watchIndexView().setText(R.string.bangumi_common_section_content_not_watched)
            }
            val lastUpdate = if (isBangumi) BangumiHelper.getNewestIndexForOld(season, true) else BangumiHelper.getNewestIndexForMovie(season, true)
            viewHolder.newestIndexView().text = lastUpdate
            viewHolder.itemView.tag = season
            viewHolder.setBangumiMode(isBangumi)
        } else if (viewHolder is FollowBangumiFooterVH) {
            if (isBangumi) {
                viewHolder.headerText.setText(R.string.whole_subscribe)
            } else {
                viewHolder.headerText.setText(R.string.whole_follow)
            }
            // A new listener is set on every bind. Only if an activity is found for the context,
            // it starts FollowBangumiActivity with adapterType and then sends two reports.
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                    if (activity != null) {
                        FollowBangumiActivity.start(activity, adapterType)
                        val fromType = (if (isBangumi) "7" else "19")
                        ReportHelper.reportEvent("tv_me_click", fromType)
                        val fromType2 = (if (isBangumi) "11" else "14")
                        val params = HashMap<String, String>()
                        params["option"] = fromType2
                        ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", params)
                    }
                }
            })
        }

        // Runs for both holder types.
        FocusScaleHelper.setupItemView(viewHolder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER) {
            FollowBangumiFooterVH.create(parent)
        } else {
            BangumiVH.create(parent, true)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FOOTER
        } else {
            HEADER
        }
    }

    fun setData(biliBangumiSeasons: List<BiliBangumiSeason>) {
        val originSeasonSize = seasons.size
        seasons.clear()
        if (originSeasonSize > 0) {
            // Example: going from 3 to 8 seasons removes positions 1 to 3 and then inserts 5 items
            // at position 1, so the link item stays in place.
            notifyItemRangeRemoved(1, minOf(originSeasonSize, 5))
            seasons.addAll(biliBangumiSeasons)
            notifyItemRangeInserted(1, itemCount - 1)
        } else {
            seasons.addAll(biliBangumiSeasons)
            // When the list starts out empty, the link item appears as well, so the whole set is
            // refreshed.
            notifyDataSetChanged()
        }
    }

}
