/*
 * Feeds followed seasons into a RecyclerView of BangumiVHV2 cards, turning each season's cover,
 * badge, title and episode progress into view content. The list only grows. setData and
 * appendSeasons both add to it, the first with a full refresh and the second with a range insert.
 * The attached RecyclerView is kept so appendSeasons can check its scroll and layout state before
 * notifying. Each bind stores the season as the view tag that the holder's click reads.
 */
package com.galrator.tv.yst.ui.favorite.pgc

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.support.ImageUrlHelper

class FollowBangumiRvAdapterV2(private val type:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    private var seasons: MutableList<BiliBangumiSeason> = mutableListOf()
    /**
     * Seasons already held are not cleared, so calling this twice keeps both batches.
     */
    fun setData(seasons: List<BiliBangumiSeason>) {
        this.seasons.run {
            addAll(seasons)
            notifyDataSetChanged()
        }
    }

    fun appendSeasons(seasons: List<BiliBangumiSeason>){
        this.seasons.run {
            val oldSize = size
            addAll(seasons)
            // no notification when detached, or when scrolling during a layout pass
            if (recyclerView == null || recyclerView!!.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                // When the view is scrolling, the insert is skipped only during a layout pass.
                // Skipped items are still added to the list.
                if (recyclerView == null || recyclerView!!.isComputingLayout) {
                    return
                }
            }
            // Inside run, seasons names the parameter, so the range covers only the new items. For
            // example, 20 held plus 10 appended notifies positions 20 to 29.
            notifyItemRangeInserted(oldSize, seasons.size)
        }
    }

    override
    fun getItemCount(): Int {
        return seasons.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,  position: Int) {
       if (holder is BangumiVHV2) {
           val vh = holder
           val itemView = vh.itemView

           val season = seasons[position]
           ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(season.mHorizontalCover), vh.imageView)

           vh.badgeView.setBadge(season.badgeContent)

           season.mTitle?.let { vh.titleView.text = it }

           // Finished seasons show the total episode count. Airing seasons show the latest episode
           // index, or the coming-soon text when that index is empty.
           val isFinished = season.mIsFinished
           vh.progressView.text = if (isFinished) {
               String.format(itemView.context.getString(R.string.follow_bangumi_finished_item), season.mTotalEP)
           } else {
               if (season.mLastEPIndex.isNotEmpty()) {
                   String.format(itemView.context.getString(R.string.follow_bangumi_not_finished_item), season.mLastEPIndex)
               } else {
                   itemView.context.getString(R.string.coming_online_soon)
               }
           }

           itemView.setTag(R.id.position, position)
           // This tag is the season that BangumiVHV2.onClick routes to.
           itemView.setTag(season)
           // Type 1 gives typeFlag true, which selects the report codes sent in
           // BangumiVHV2.onClick.
           vh.typeFlag = isCompactType
       }
    }

    /**
     * viewType is ignored, so every row is a BangumiVHV2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BangumiVHV2.create(parent)
    }

    private val isCompactType: Boolean get() = type == 1
}
