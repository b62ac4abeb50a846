/*
 * Shows an uploader result card with the name, a bordered avatar, a verification icon, the fan
 * count and the upload count. It reports show, click and focus to the activity-scoped
 * SearchViewModel. bind stores the data and its adapter position as view tags, and onClick reads
 * those tags back to build the click event, so a click before any bind sends a null card and
 * position -1. On focus the name turns bold, and after one second the three text views switch to
 * marquee. Losing focus cancels that pending switch and goes back to end ellipsis.
 */
package com.galrator.tv.yst.ui.main.search.vh

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.ActivityUtils
import bl.ColorRes
import bl.DimenRes
import bl.IdRes
import bl.ItemClickData
import bl.LayoutRes2
import bl.SearchShowEvent
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView

class TopUpperVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
    View.OnFocusChangeListener {


    private val nameView: TextView = itemView.findViewById(IdRes.upper_name)
    private val avatarView: CircleImageView = itemView.findViewById(IdRes.upper_avatar)
    private val verifyIcon: ImageView = itemView.findViewById(IdRes.iv_verify)
    private val fansView: TextView = itemView.findViewById(IdRes.fans_num)
    private val archiveView: TextView = itemView.findViewById(IdRes.video_num)

    /**
     * A single runnable is kept in a field so the remove call can cancel the same instance that
     * was posted.
     */
    private val marqueeRunnable = Runnable { enableMarquee(this) }

    init {
        // Long clicks are handed to the context only when the context implements the listener.
        if (itemView.context is View.OnLongClickListener) {
            itemView.setOnLongClickListener(itemView.context as View.OnLongClickListener)
        }
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    /**
     * Data that is not an AutoPlayCard leaves the views showing their previous contents, but it is
     * still tagged and reported with a null card.
     */
    fun bind(data: Any?) {
        if (data is AutoPlayCard) {
            nameView.text = data.uploader?.upName

            avatarView.setBorder(TvUtils.getColor(ColorRes.tv_yst_color_3F3F3F), TvUtils.getDimensionPixelSize(DimenRes.tv_yst_px_4))
            TvImageLoader.get().displayImage(ImageUrlHelper.forUpCover(data.uploader?.upFace), avatarView)

            TvUtils.setVerifyIcon(data.uploader?.officialInfo, verifyIcon)

            if (ThemeConfigHelper.followSwitch) {
                fansView.visibility = View.VISIBLE
                // A missing uploader or a missing count is formatted as 0.
                fansView.text = "${NumberFormat.format(data.uploader?.fans ?: 0L)}粉丝"
            } else {
                fansView.visibility = View.GONE
            }
            archiveView.text = "${NumberFormat.format(data.uploader?.archiveCount ?: 0L)}投稿"
        }
        itemView.setTag(IdRes.search_bean, data)
        // The position is captured at bind time, so the show event and any later click use the
        // same value even if the item moves without a rebind.
        itemView.setTag(IdRes.search_position, bindingAdapterPosition)
        ActivityUtils.getFragmentActivity(itemView)?.let { activity ->
            val card = if (itemView.getTag(IdRes.search_bean) is AutoPlayCard) {
                itemView.getTag(IdRes.search_bean) as AutoPlayCard
            } else {
                null
            }
            SearchViewModel.getInstance(activity).setShowData(SearchShowEvent(bindingAdapterPosition, card, SearchCardType.TopUpper))
        }
    }

    override fun onClick(v: View) {
        val card = if (itemView.getTag(IdRes.search_bean) is AutoPlayCard) {
            itemView.getTag(IdRes.search_bean) as AutoPlayCard
        } else {
            null
        }
        // The result is -1 when no position tag exists, which means no bind has happened yet.
        val position = itemView.getTag(IdRes.search_position) as? Int ?: -1

        ActivityUtils.getFragmentActivity(v)?.let { activity ->
            SearchViewModel.getInstance(activity).setClickDataEvent(ItemClickData(position, card, SearchCardType.TopUpper))
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is IDrawView) {
            v.setUpEnabled(hasFocus)
        }
        if (hasFocus) {
            // The one-second delay means marquee only starts if focus stays that long, and remove
            // uses the same handler argument so it finds this post.
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
            boldStyle(this.nameView)
        } else {
            HandlerThreads.remove(0, marqueeRunnable)
            // Going back to END ellipsis undoes the marquee, and this covers the case where the
            // delayed switch already ran.
            fansView.ellipsize = TextUtils.TruncateAt.END
            nameView.ellipsize = TextUtils.TruncateAt.END
            normalStyle(this.nameView)
            archiveView.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee only scrolls while the view is selected or focused, so each text
        // view's selected state follows the row's focus.
        fansView.isSelected = hasFocus
        nameView.isSelected = hasFocus
        archiveView.isSelected = hasFocus
    }

    private fun enableMarquee(vh: TopUpperVH) {
        vh.nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
        vh.fansView.ellipsize = TextUtils.TruncateAt.MARQUEE
        vh.archiveView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    companion object {
        fun create(parent: ViewGroup): TopUpperVH {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(LayoutRes2.layout_search_top_upper_item, parent, false)
            // Inflating with the parent gives RecyclerView.LayoutParams, and the height and bottom
            // margin set in code replace whatever the layout file declares.
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.tv_yst_px_104)
            layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.yst_tv_px_18)
            return TopUpperVH(view)
        }
    }
}
