/*
 * Binds an uploader search result into a fixed-width TV card and reports both its display and its
 * selection to the activity-scoped SearchViewModel. create inflates the layout and fixes the
 * width. bind fills the avatar, name, verify badge and optional fan count, then stores the item
 * and adapter position as view tags. onClick reads those tags back, so bind must run before a
 * click reports anything useful. Gaining focus schedules a delayed switch to marquee scrolling and
 * bolds the name, while losing focus cancels that switch and restores end-ellipsis.
 */
package com.galrator.tv.yst.ui.search.vh

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.SearchClickData
import app.core.SearchShowData
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.search.my.repo.SearchResultState
import com.galrator.tv.yst.ui.search.my.repo.SearchViewModel
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView

/**
 * The holder is its own click and focus listener, so both handlers can reach the bound tags and
 * text views directly.
 */
class UpperVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    View.OnFocusChangeListener {

    private val avatarView = itemView.findViewById<CircleImageView>(IdRes.img)
    private val nameView = itemView.findViewById<TextView>(IdRes.name)
    private val verifyView = itemView.findViewById<ImageView>(IdRes.up_verify)
    private val trendsView = itemView.findViewById<TextView>(IdRes.trends)

    /**
     * Long clicks go to the hosting context only when it implements OnLongClickListener; otherwise
     * the card gets no long-click handler.
     */
    init {
        (itemView.context as? View.OnLongClickListener)?.let {
            itemView.setOnLongClickListener(it)
        }
        itemView.setOnClickListener(this)
        itemView.setOnFocusChangeListener(this)
    }

    /**
     * Any item is accepted. A non-AutoPlayCard item leaves the views as a previous bind left them,
     * but it is still tagged and reported, with a null card.
     */
    fun bind(item: Any?) {
        if (item is AutoPlayCard) {
            nameView.text = item.uploader?.upName
            avatarView.setBorder(
                TvUtils.getColor(ColorRes.transparent),
                TvUtils.getDimensionPixelSize(
                    DimenRes.px_1
                )
            )
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forUpCover(item.uploader?.upFace), avatarView)
            TvUtils.setVerifyIcon(item.uploader?.officialInfo, verifyView)
            // The fan-count line appears only while the follow switch is on; a missing uploader or
            // fan count is formatted as 0.
            if (ThemeConfigHelper.followSwitch) {
                trendsView.visibility = View.VISIBLE
                trendsView.text = StringBuilder().append(
                    NumberFormat.format(
                        item.uploader?.fans ?: 0L
                    )
                ).append("粉丝").toString()
            } else {
                trendsView.visibility = View.GONE
            }
        }
        // These tags let onClick recover the item and position without extra fields. They are
        // overwritten on every rebind, so a recycled view reports its current item.
        itemView.setTag(IdRes.item_data, item)
        itemView.setTag(IdRes.position, bindingAdapterPosition)
        val activity = getActivityFromView(itemView)
        activity?.let {
            // This reads back the tag just written, so card is the item itself when it is an
            // AutoPlayCard and null otherwise.
            val card =
                if (itemView.getTag(IdRes.item_data) is AutoPlayCard) itemView.getTag(IdRes.item_data) as AutoPlayCard? else null
            // Every bind, including a rebind of the same position, posts a show event; nothing is
            // posted when no activity is found for the view.
            SearchViewModel.getInstance(it)
                .setShowData(SearchShowData(bindingAdapterPosition, card, SearchResultState.ErrorState.instance))
        }
    }

    override fun onClick(v: View) {
        val card =
            if (itemView.getTag(IdRes.item_data) is AutoPlayCard) itemView.getTag(IdRes.item_data) as AutoPlayCard? else null
        // A missing or non-Int position tag becomes -1, so this expression never yields null for
        // the !! below.
        val pos =
            if (itemView.getTag(IdRes.position) is Int) itemView.getTag(IdRes.position) as Int? else -1
        getActivityFromView(v)?.let {
            SearchViewModel.getInstance(it)
                .setClickData(SearchClickData(pos!!, card, SearchResultState.ErrorState.instance))
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is IDrawView) {
            v.setUpEnabled(hasFocus)
        }
        if (hasFocus) {
            // Marquee starts only after focus has been held for 1000 ms; a quick pass over the
            // card leaves the text ellipsized.
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
            boldStyle(nameView)
        } else {
            // Cancelling the pending runnable stops a delayed switch to marquee from landing after
            // focus has already left the card.
            HandlerThreads.remove(0, marqueeRunnable)
            trendsView.ellipsize = TextUtils.TruncateAt.END
            nameView.ellipsize = TextUtils.TruncateAt.END
            normalStyle(nameView)
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus.
        trendsView.isSelected = hasFocus
        nameView.isSelected = hasFocus
    }

    /**
     * A single instance is kept per holder so the same object can be both posted and removed; it
     * is used only from focus callbacks, after construction.
     */
    private val marqueeRunnable = Runnable { enableMarquee(this) }

    companion object {
        fun create(parent: ViewGroup): UpperVH {
            val viewGroup = parent
            val view = LayoutInflater.from(viewGroup.context).inflate(
                LayoutRes.recycler_view_item_search_upper,
                parent,
                false
            )
            // The width is forced regardless of the layout file. The cast relies on inflating with
            // a RecyclerView parent, which supplies RecyclerView.LayoutParams.
            val lp = view.layoutParams as RecyclerView.LayoutParams
            lp.width = TvUtils.getDimensionPixelSize(DimenRes.px_260)
            return UpperVH(view)
        }

        private fun enableMarquee(vh: UpperVH) {
            vh.nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
            vh.trendsView.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }
}
