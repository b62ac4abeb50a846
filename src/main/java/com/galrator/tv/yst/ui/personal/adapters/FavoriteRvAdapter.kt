/*
 * Shows a short strip of favorite videos led by one fixed entry tile. Clicks either open playback
 * or prompt login, and both send reports. getItemViewType puts the entry at position 0 and video
 * cards after it. So onBindViewHolder reads videoList at position - 1, and getItemCount adds one
 * for the entry. Each bound card carries its video in the view tag, and onClick checks that tag to
 * tell a video click from an entry click.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.AppContextHolder
import bl.RoutePaths
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper

@Deprecated("ui改版,已去除")
class FavoriteRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var recyclerView: RecyclerView? = null
    /**
     * Videos in display order; the video at index i appears at adapter position i + 1.
     */
    private val videoList = ArrayList<BiliVideoDetail>()

    override fun getItemCount(): Int {
        var count = videoList.size
        // Caps the strip at four videos plus the entry tile. With 0 videos there are 0 items and
        // no entry, 2 videos give 3 items, and 7 videos give 5 items, so only the first four show.
        count = if (count >= 4) 5 else if (count == 0) 0 else count + 1
        return count
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoFavoriteVH) {
            // Position 0 is always the entry, so videos start at position 1: position 3 reads
            // videoList[2].
            val video = videoList[position - 1]
            if (video.mCover!= null) {
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(video.mCover), viewHolder.coverView)
            }
            if (video.title!= null) {
                viewHolder.titleView.text = video.title
            }
            if (viewHolder.badgeView != null) {
                viewHolder.badgeView.setBadge(video.badgeContent)
            }
            // onClick looks for a BiliVideoDetail in this tag to start playback; the position is
            // kept under a separate tag key.
            viewHolder.itemView.tag = video
            viewHolder.itemView.setTag(R.id.position, position)
            viewHolder.itemView.setOnClickListener(this)
        } else {
            // The entry tile gets no video tag, so its clicks go to the login-and-report branch of
            // onClick.
            viewHolder.itemView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // Clicks do nothing unless the view's context resolves to an activity, which both the
        // router and the login call need.
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity != null) {
            val tag = v.tag
            if (tag is BiliVideoDetail) {
                // Opens the video play route with the video id as a string; the from extra is
                // ReportHelper.buildFrom's result followed by a fixed suffix.
                BLRouter.routeTo(
                        RouteRequest.Builder(RoutePaths.toUri("/videoPlay"))
                                .extras {
                                    put("bundle_avid", "" + tag.mAvid)
                                    put("from", (ReportHelper.buildFrom("favorites",
                                            true,
                                            "" + tag.mAvid,
                                            null) + "ott-platform.ott-me.0.0"))
                                }
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .build(), activity)

                ReportHelper.reportEvent("tv_me_click", "23")

            } else {
                // Login is prompted only for a logged-out account, but the two reports below are
                // sent either way.
                val account = BiliAccount.get(AppContextHolder.application())
                if (!account.isLogin() && activity != null) {
                    AccountHelper.login(activity, 101, "5")
                }

                ReportHelper.reportEvent("tv_me_click", "3")

                val extra = hashMapOf("option" to "7")
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", extra)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 comes only from position 0 and gets the footer holder; every other position
        // gets a video card.
        return if (viewType != 0)
            VideoFavoriteVH.create(parent)
        else
            VideoFavoriteFooterVH.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    companion object {
    }
}
