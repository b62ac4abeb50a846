/*
 * Feeds a RecyclerView with the videos of one favorite folder, keeping its own list that setData,
 * appendData, updateData and clearData replace or extend before notifying the view.
 * onBindViewHolder fills each VideoFavoriteVHV3 row, stores the video in the row's view tag and
 * wires click and long-click handlers. A click opens the continuous-play page with the
 * constructor's folder id and name, then informs the optional FavoriteItemActions listener and
 * sends report events. Long clicks go only to the listener.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.toUri
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.diffupdate.FavUpdateCallback

class VideoFavoriteRvAdapterV3(
    private val folderFid: Long,
    private val folderName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Backing list read by getItemCount and onBindViewHolder; getData hands out this same list
     * object.
     */
    private val items: MutableList<BiliVideoDetail> = mutableListOf()
    /**
     * Stays null until onAttachedToRecyclerView runs, and appendData then skips notifying.
     */
    private var recyclerView: RecyclerView? = null
    private var listener: FavoriteItemActions? = null

    fun getData(): List<BiliVideoDetail> = items

    override fun onClick(v: View) {
    }

    override fun getItemCount(): Int = items.size

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Diffs the two lists with FavUpdateCallback and dispatches the resulting insert, remove and
     * move events to this adapter. If either list is null, neither the items nor the view change.
     */
    fun updateData(old: List<BiliVideoDetail>?, new: List<BiliVideoDetail>?) {
        if (old != null && new != null) {
            val result = DiffUtil.calculateDiff(FavUpdateCallback(old, new))
            result.dispatchUpdatesTo(this)
            items.clear()
            items.addAll(new)
        }
    }

    fun setData(data: List<BiliVideoDetail>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: FavoriteItemActions) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoFavoriteVHV3) {
            val bgmInfo = items[position]

            bgmInfo.mCover?.let { cover ->
                ImageLoader.getInstance()
                    .displayImage(ImageUrlHelper.forHorizontalCover(cover), holder.getImageView())
            }

            bgmInfo.mTitle?.let { title ->
                holder.getTitleView().text = title
            }
            holder.getBadgeView().setBadge(bgmInfo.badgeContent)

            holder.itemView.tag = bgmInfo
            holder.itemView.setTag(R.id.position, position)
            // Both listeners read the holder's current adapter position when invoked. The clicked
            // item itself is read back from the view tag.
            holder.itemView.setOnClickListener { view ->
                val pos = holder.adapterPosition
                // NO_POSITION means the row was removed or the adapter changed since the last
                // layout, so the click is dropped.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                dispatchItemClick(pos, view)
            }
            holder.itemView.setOnLongClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                listener?.onItemLongClick(pos, it)
                true
            }
        }
    }

    private fun dispatchItemClick(position: Int, view: View) {
        // Without an activity behind the view's context, the click is ignored, including the
        // listener and the reports.
        val tvActivity = TvUtils.getWrapperActivity(view.context) ?: return

        val payload = view.tag
        // Only rows bound in onBindViewHolder carry a BiliVideoDetail tag. Any other tag skips
        // routing, the listener and the reports.
        if (payload is BiliVideoDetail) {
            // Extras are passed as strings. For example, avid 170001 in folder 42 becomes aid
            // "170001" and favorite_folder_id "42".
            val request = RouteRequest.Builder("/continuous".toUri())
                .extras {
                    put("aid", payload.mAvid.toString())
                    put("type", "favorite")
                    put("favorite_folder_id", folderFid.toString())
                    put("name", folderName)
                    put("from_spmid", "ott-platform.ott-favorites.0.0")
                }.build()
            BLRouter.routeTo(request, tvActivity)

            listener?.onItemClick(position, view)
            ReportHelper.reportEvent(
                "tv_favorites_click", "2",
                ReportHelper.buildAvidParams(payload.mAvid.toString())
            )
            ReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoFavoriteVHV3.create(parent)
    }

    /**
     * New videos take indices from oldSize onward. For example, 20 items plus 10 appended notifies
     * a range starting at 20 with count 10.
     */
    fun appendData(data: List<BiliVideoDetail>) {
        val oldSize = items.size
        items.addAll(data)
        // A null recyclerView never equals SCROLL_STATE_IDLE, so the detached case falls into the
        // else branch and returns. The items are still added.
        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyItemRangeInserted(oldSize, data.size)
        } else {
            // No notification while detached or while the list is computing its layout
            if (recyclerView == null || recyclerView?.isComputingLayout == true) {
                return
            } else {
                notifyItemRangeInserted(oldSize, data.size)
            }
        }
    }
}
