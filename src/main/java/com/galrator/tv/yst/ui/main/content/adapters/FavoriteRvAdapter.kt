/*
 * Feeds the favorites row in the same shape: position 0 is a footer tile from
 * VideoFavoriteFooterVH, and positions 1 to 4 show the first four favorite videos. Every tile
 * shares this adapter as its click listener. onClick tells tiles apart by whether the view tag is
 * a BiliVideoDetail: a video opens its detail page, while the footer opens the full favorites list
 * or a login prompt.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.AppContextHolder
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.video.VideoDetailActivityV2
import java.util.HashMap

class FavoriteRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val items = mutableListOf<BiliVideoDetail>()

    private var recyclerView: RecyclerView? = null

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * At most four videos plus the footer: 2 videos give 3, 6 give 5, and none give 0.
     */
    override fun getItemCount(): Int {
        var size = items.size
        if (size >= 4) {
            size = 5
        } else if (size == 0) {
            size = 0
        } else {
            size++
        }

        return size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoFavoriteVH) {
            // Shifted by one for the footer at position 0.
            val item = items[position - 1]
            if (item.mCover != null) {
                ImageLoader.provider.getInstance().displayImage(ImageUrlHelper.instance.coverUrl(item.mCover), viewHolder.imageView)
            }
            if (item.mTitle != null) {
                viewHolder.titleView.text = item.mTitle
            }
            // badgeView may be null, so the badge is set only when it exists.
            viewHolder.badgeView?.let {
                it.setBadge(item.badgeContent)
            }

            viewHolder.itemView.tag = item
            // The adapter position is stored under R.id.position, alongside the video in the plain
            // tag.
            viewHolder.itemView.setTag(R.id.position, position)
            viewHolder.itemView.setOnClickListener(this)

        } else {

            // The footer gets no tag, which sends its clicks to the footer branch of onClick.
            viewHolder.itemView.setOnClickListener(this)
        }

    }

    override fun onClick(v: View) {
        val activity = TvUtils.getWrapperActivity(v.context)

        activity?.let {
            val item = v.tag
            if (item is BiliVideoDetail) {
                // The from value is the string built by ReportHelper.buildFrom with this page's
                // spmid appended.
                activity.startActivity(
                    VideoDetailActivityV2.launch(
                        activity,
                        item.mAvid,
                        ReportHelper.buildFrom("favorites", true, item.mAvid.toString(), null)
                                + "ott-platform.ott-me.0.0"
                    )
                )

                ReportHelper.reportEvent("tv_me_click", "23")
            } else {
                val accountHelper = BiliAccount.get(AppContextHolder.get())
                // Signed-out users are sent to login with request code 101 instead of the
                // favorites list.
                if (accountHelper.isLogin()) {
                    FavoriteActivity.launch(activity)
                } else {
                    AccountHelper.instance.login(activity, 101, "5")
                }
                ReportHelper.reportEvent("tv_me_click", "3")

                val extra = HashMap<String, String>()
                extra["option"] = "7"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", extra)

            }


        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> VideoFavoriteFooterVH.create(parent)
            else -> VideoFavoriteVH.create(parent)
        }
    }

    fun setData(datas: List<BiliVideoDetail>) {

        val oldSize = items.size
        items.clear()
        if (oldSize > 0) {
            // Removes up to four old videos starting at position 1, leaving the footer in place.
            // The insert count is the new itemCount minus the footer, so 3 new videos are inserted
            // as 3 items at position 1.
            notifyItemRangeRemoved(1, minOf(oldSize, 4))
            items.addAll(datas)
            notifyItemRangeInserted(1, itemCount - 1)
        } else {
            items.addAll(datas)
            notifyDataSetChanged()
        }

    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return 1
    }

    companion object
}
