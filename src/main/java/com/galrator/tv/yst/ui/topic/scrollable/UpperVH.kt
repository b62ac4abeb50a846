/*
 * Holds the views of one uploader card and fills the name, avatar, verification badge and follower
 * count from an AutoPlayCard. The holder is its own focus listener. Gaining focus bolds the name,
 * selects both text views and schedules a task that switches them to marquee. Losing focus cancels
 * that task and restores end truncation and normal weight.
 */
package com.galrator.tv.yst.ui.topic.scrollable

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
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView

class UpperVH(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener {
    private val avatar: CircleImageView = itemView.findViewById(IdRes.img)
    private val nameView: TextView = itemView.findViewById(IdRes.name)
    private val verifyIcon: ImageView = itemView.findViewById(IdRes.up_verify)
    private val fansView: TextView = itemView.findViewById(IdRes.trends)

    init {
        if (itemView.context is View.OnLongClickListener) {
            itemView.setOnLongClickListener(itemView.context as View.OnLongClickListener)
        }
        itemView.onFocusChangeListener = this
    }

    /**
     * One Runnable per holder, so the same instance that was posted can later be removed.
     */
    private val marqueeTask = Runnable { enableMarquee(this@UpperVH) }
    private fun enableMarquee(viewHolder: UpperVH) {
        viewHolder.nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
        viewHolder.fansView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun bind(data: AutoPlayCard) {
        this.nameView.text = data.uploader?.upName
        avatar.setBorder(TvUtils.getColor(ColorRes.transparent), TvUtils.getDimensionPixelSize(
            DimenRes.px_1))
        TvImageLoader.get().displayImage(ImageUrlHelper.forUpCover(data.uploader?.upFace),
            avatar)

        TvUtils.setVerifyIcon(data.uploader?.officialInfo, verifyIcon)

        if (ThemeConfigHelper.followSwitch) {
            // A missing fan count is formatted as 0; the text is cleared when the switch is off so
            // a recycled holder shows no old count.
            val fen = "${NumberFormat.format(data.uploader?.fans ?: 0L)}粉丝"
            fansView.text = fen
        } else {
            fansView.text = ""
        }

        // The bound card is kept on the view so code given only the view can read it.
        itemView.tag = data
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is IDrawView) {
            v.setUpEnabled(hasFocus)
        }
        if (hasFocus) {
            // Marquee starts only after the 1_000 delay, so quickly moving focus across cards does
            // not set text scrolling.
            HandlerThreads.postDelayed(0, marqueeTask, 1_000)
            nameView.boldStyle()
        } else {
            // Removing the pending task stops a late run from turning marquee back on after focus
            // has left.
            HandlerThreads.remove(0, marqueeTask)
            fansView.ellipsize = TextUtils.TruncateAt.END
            nameView.ellipsize = TextUtils.TruncateAt.END
            nameView.normalStyle()

        }
        // TextView marquee scrolls only while the view is selected or focused, so selection
        // follows focus here.
        fansView.isSelected = hasFocus
        nameView.isSelected = hasFocus
    }

    companion object {
        fun create(parent: ViewGroup): UpperVH {
            return UpperVH(LayoutInflater.from(parent.context)
                .inflate(LayoutRes.recycler_view_item_topic_upper, parent, false))
        }
    }


}
