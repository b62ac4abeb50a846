/*
 * Shows followed seasons as a header tile followed by up to five season cards, each with cover,
 * badge, title, last-watched and newest-episode text. seasonType picks series or movie helpers for
 * the card text and the header label. The header click opens FollowBangumiActivity with that same
 * type and sends two reports. Position 0 is the header, so cards read seasons at position - 1.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import bl.AppContextHolder
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.follow.FollowBangumiActivity

@Deprecated("ui改版 已去除")
class FollowBangumiRvAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the list first asks for its item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seasons: List<BiliBangumiSeason>
    /**
     * 1 means series; any other value uses the movie helpers and labels.
     */
    private var seasonType: Int = 0

    private val isSeries: Boolean
        get() = seasonType == 1

    override fun getItemCount(): Int {
        var count = seasons.size
        // 0 seasons gives 0 items, 3 gives 4, and 8 gives 6, so only the first five seasons show.
        count = if (count >= 5)
            6
        else if (count == 0)
            0
        else
            count + 1
        return count
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FollowBangumiVH) {
            val season = seasons[position - 1]
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forVerticalCover(season.mCover), viewHolder.coverView)
            viewHolder.getBadge().setBadge(season.badgeContent)
            viewHolder.titleView.text = season.mTitle
            val userSeason = season.mUserSeason
            // Falls back to the not-watched text when there is no user season or its last episode
            // index is empty.
            if (userSeason != null && !TextUtils.isEmpty(userSeason.mLastEpIndex)) {
                viewHolder.watchIndexView.text = if (isSeries)
                    BangumiHelper.getWatchIndex(AppContextHolder.application(), userSeason.mLastEpIndex, true)
                else
                    BangumiHelper.getWatchIndexForMovie(AppContextHolder.application(), userSeason.mLastEpIndex, true)
            } else {
                viewHolder.watchIndexView.setText(R.string.bangumi_common_section_content_not_watched)
            }
            viewHolder.newestIndexView.text = if (isSeries)
                BangumiHelper.getNewestIndexForOld(season, true)
            else
                BangumiHelper.getNewestIndexForMovie(season, true)
            viewHolder.itemView.tag = season
            viewHolder.setSeriesType(isSeries)
        } else if (viewHolder is FollowBangumiFooterVH) {
            if (isSeries) {
                viewHolder.headerText.setText(R.string.whole_subscribe)
            } else {
                viewHolder.headerText.setText(R.string.whole_follow)
            }
            // The lambda reads seasonType when clicked, not when bound.
            viewHolder.itemView.setOnClickListener {

                val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                if (activity != null) {
                    FollowBangumiActivity.start(activity, seasonType)
                    // Both report values depend on the type: "7" and "11" for series, "19" and
                    // "14" otherwise.
                    val tab_id = if(isSeries) "7" else "19"
                    ReportHelper.reportEvent("tv_me_click", tab_id)

                    val option = if (isSeries) "11" else "14"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", hashMapOf("option" to option))
                }

            }
        }
        // Runs for both view types, after the type-specific binding above.
        FocusScaleHelper.setupItemView(viewHolder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0)
            FollowBangumiVH.create(parent, true)
        else
            FollowBangumiFooterVH.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    companion object {
    }
}
