/*
 * Shows the videos of one favorites folder in a RecyclerView, binding each BiliVideoDetail's
 * cover, title and badge into a VideoFavoriteVHEx row. The adapter owns one mutable list:
 * setVideos replaces it, clearVideos empties it, updateVideos diffs it against new data, and
 * appendVideos adds to its end. A row click finds the hosting activity, starts ContinuousActivity
 * with the video's aid and this folder's id, tells the listener and sends two reports. A long
 * click only goes to the listener.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.ClickReporter
import bl.EventReporter
import com.bilibili.lib.image.ImageLoaderHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import bl.VideoItemListener
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.diffupdate.FavUpdateCallback
import com.galrator.tv.yst.ui.continuous.ContinuousActivity

/**
 * folderFid is sent to ContinuousActivity with every opened video as the favorite folder id.
 */
class VideoFavoriteRvAdapterEx(private val folderFid: Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var clickListener: VideoItemListener? = null

    /**
     * getVideos hands out this same list instance, so later changes to it show through to callers.
     */
    private val videos = mutableListOf<BiliVideoDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoFavoriteVHEx.create(parent)
    }

    /**
     * Set once the adapter is attached and read only by appendVideos; it stays null before that.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoFavoriteVHEx) {
            val item = videos[position]
            item.mCover?.let {
                // Rows whose cover is null skip the image load entirely; the URL goes through
                // forHorizontalCover first.
                ImageLoaderHelper.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(item.mCover), viewHolder.cover)
            }
            item.mTitle?.let {
                viewHolder.title.text = item.mTitle
            }
            viewHolder.badge.setBadge(item.badgeContent)
            // The item is stored as the row's tag so openDetail can read the video back from the
            // clicked view alone.
            viewHolder.itemView.tag = item
            viewHolder.itemView.setTag(R.id.position, position)
            // The position captured here is the one at bind time, and it is what the listener
            // receives.
            viewHolder.itemView.setOnClickListener {
                openDetail(position,it)
            }
            viewHolder.itemView.setOnLongClickListener {
                clickListener?.onItemLongClick(position, it)
                // Returning true consumes the long press even when no listener is set.
                true
            }
        }
    }

    private fun openDetail(i: Int, view: View) {
        // With no wrapping activity, or a tag that is not a BiliVideoDetail, nothing happens: no
        // navigation, no listener call, no reports.
        val activity = TvUtils.getWrapperActivity(view.context) ?: return
        (view.tag as? BiliVideoDetail)?.let { detail ->
            ContinuousActivity.start(
                activity,
                "ott-platform.ott-favorites.0.0",
                mapOf("key_current_aid" to detail.mAvid,"key_favorite_folder_id" to folderFid)
            )
            // The listener runs only after ContinuousActivity has been started.
            clickListener?.onItemClick(i,view)
            EventReporter.report(
                "tv_favorites_click",
                "2",
                EventReporter.buildAidExtra(detail.mAvid.toString())
            )
            ClickReporter.reportClick("ott-platform.ott-favorites.favorites-list.all.click")
        }
    }

    override fun onClick(view: View) {
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun getVideos(): List<BiliVideoDetail> {
        return videos
    }

    /**
     * Copies the given entries into the owned list, then redraws every row.
     */
    fun setVideos(videos: List<BiliVideoDetail>) {
        this.videos.clear()
        this.videos.addAll(videos)
        notifyDataSetChanged()
    }

    fun clearVideos() {
        this.videos.clear()
        notifyDataSetChanged()
    }

    fun updateVideos(data: List<BiliVideoDetail>?, movieData: List<BiliVideoDetail>?) {
        // If either list is null, nothing is diffed or stored.
        if (data == null || movieData == null) return
        // FavUpdateCallback compares data (old) with movieData (new), and the resulting moves and
        // changes go to this adapter before the backing list is replaced with movieData.
        DiffUtil.calculateDiff(FavUpdateCallback(data, movieData)).dispatchUpdatesTo(this)
        this.videos.clear()
        this.videos.addAll(movieData)
    }

    // 设置点击监听
    fun setClickListener(listener: VideoItemListener) {
        this.clickListener = listener
    }

    fun appendVideos(videos: List<BiliVideoDetail>) {
        val startPosition = this.videos.size
        this.videos.addAll(videos)
        // Either condition is enough to notify. If the adapter is not attached, both comparisons
        // are against null and come out false, so the items are added to the list without any
        // notification.
        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE ||
            recyclerView?.isComputingLayout == false) {
            notifyItemRangeInserted(startPosition, videos.size)
        }
    }
}
