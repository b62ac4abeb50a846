/*
 * Shows followed seasons as focusable cards, binding cover, badge, title, watch progress and
 * newest-episode text into FollowBangumiViewHolder. isSeries chooses series or movie wording for
 * both progress lines. Each bound item view carries its position and season as tags, and the view
 * holder's click handler reads them back.
 */
package com.galrator.tv.yst.ui.bangumi.follow

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes
import app.core.StringResIds

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter

import java.util.ArrayList

import android.text.TextUtils

internal class FollowBangumiAdapter(private val isSeries: Boolean) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    private val seasons = ArrayList<BiliBangumiSeason>()

    private var recyclerView: RecyclerView? = null

    /**
     * Adds to the seasons already held and redraws every row; nothing is cleared first.
     */
    fun setData(seasons: List<BiliBangumiSeason>) {
        this.seasons.addAll(seasons)
        notifyDataSetChanged()
    }

    /**
     * New rows are announced from the old size onward; e.g. 10 held plus 5 new notifies positions
     * 10 to 14. No notification is sent before the adapter is attached to a RecyclerView, or while
     * that view is both scrolling and computing layout.
     */
    fun appendSeasons(seasons: List<BiliBangumiSeason>) {
        val oldCount = this.seasons.size
        this.seasons.addAll(seasons)
        if (null != recyclerView && (recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE || !recyclerView!!.isComputingLayout)) {
            notifyItemRangeInserted(oldCount, seasons.size)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FollowBangumiViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowBangumiViewHolder) {
            val season = this.seasons[position]
            TvImageLoader.get().displayImage(ImageUrlHelper.forVerticalCover(season.mCover), holder.img)

            holder.badge.setBadge(season.badgeContent)

            if (season.mTitle != null) {
                holder.title.text = season.mTitle
            }
            val seasonInfo = season.mUserSeason
            // Without a last-watched episode index, the not-watched text is shown instead.
            if (seasonInfo?.mLastEpIndex != null && !TextUtils.isEmpty(seasonInfo.mLastEpIndex)) {
                holder.watch.text = if (this.isSeries) BangumiHelper.getWatchIndex(FoundationAlias.getFapp(), seasonInfo.mLastEpIndex, true) else BangumiHelper.getWatchIndexForMovie(FoundationAlias.getFapp(), seasonInfo.mLastEpIndex, true)
            } else {
                holder.watch.setText(StringResIds.bangumi_common_section_content_not_watched)
            }

            holder.progress.text = if (this.isSeries) BangumiHelper.getNewestIndexForOld(season, true) else BangumiHelper.getNewestIndexForMovie(season, true)

            // FollowBangumiViewHolder.onClick reads both tags back to build the playback route.
            holder.itemView.setTag(IdRes.position, position)
            holder.itemView.setTag(season)
        }
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    /**
     * Focus starts on the first item.
     */
    override fun getFirstFocusPosition(): Int {
        return 0
    }

}
