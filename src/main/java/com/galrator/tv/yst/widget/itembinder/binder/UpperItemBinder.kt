/*
 * Shows uploader cards as focusable avatar items in a multitype list. onCreateViewHolder inflates
 * a fixed-width item, and onBindViewHolder fills it through UpperVH.bind, tags it and reports the
 * show to the listener. Each holder is its own click and focus listener: gaining focus bolds the
 * name and starts a marquee after a delay, and losing focus undoes both. The listener is held
 * weakly, so its callbacks are skipped once it has been collected.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.ColorIds
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

open class UpperItemBinder @JvmOverloads constructor(
    val listener: WeakReference<AdapterListener>? = null
) : ItemViewBinder<ICardInfo, UpperItemBinder.UpperVH>() {
    override fun onBindViewHolder(holder: UpperVH, item: ICardInfo) {
        // The keyed tags let other code read the card and its adapter position straight from the
        // item view. They are separate from the plain tag that bind sets.
        holder.bind(item)
        holder.itemView.setTag(IdRes2.tag_item, item)
        holder.itemView.setTag(IdRes2.tag_position, holder.adapterPosition)
        listener?.get()?.onItemShow(holder.adapterPosition, holder.itemView)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UpperVH {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_upper, parent, false)
        (view.layoutParams as RecyclerView.LayoutParams).width = TvUtils.getDimensionPixelSize(
            DimenIds.upper_item_width
        )
        return UpperVH(view)
    }

    inner class UpperVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        View.OnFocusChangeListener {
        val img: CircleImageView = itemView.findViewById(IdRes2.iv_upper_avatar)
        val name: TextView = itemView.findViewById(IdRes2.tv_upper_name)
        val upVerify: ImageView = itemView.findViewById(IdRes2.iv_up_verify)
        val info: TextView = itemView.findViewById(IdRes2.tv_upper_info)
        /**
         * This is posted one second after focus is gained and removed when focus is lost, so the
         * marquee starts only if focus stays.
         */
        val delayMarquee = Runnable {
            name.ellipsize = TextUtils.TruncateAt.MARQUEE
            info.ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        init {
            // A long-click handler is set only when the hosting context implements
            // View.OnLongClickListener.
            if (itemView.context is View.OnLongClickListener) {
                itemView.setOnLongClickListener(itemView.context as View.OnLongClickListener)
            }
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
        }

        fun bind(o: Any?) {
            // Only AutoPlayCard is bound, and any other input leaves the views as they were. With
            // no uploader, the name is null and the fan count shows as 0.
            if (o is AutoPlayCard) {
                val card = o
                val upInfo = card.uploader
                name.text = upInfo?.upName
                img.setBorder(
                    TvUtils.getColor(ColorIds.avatar_border),
                    TvUtils.getDimensionPixelSize(DimenIds.avatar_border_width)
                )
                TvImageLoader.get().displayImage(ImageUrlHelper.forUpCover(upInfo?.upFace), img)
                TvUtils.setVerifyIcon(
                    upInfo?.officialInfo,
                    upVerify
                )
                // The fan count is shown only while the follow switch is on, otherwise the info
                // line is empty.
                info.text = if (ThemeConfigHelper.getFollowSwitch()) "${NumberFormat.format(
                    card.uploader?.fans ?: 0L
                )}粉丝" else ""
                itemView.tag = o
            }
        }

        fun create(parent: ViewGroup): UpperVH {
            // This builds a holder in the same way as onCreateViewHolder.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_upper, parent, false)
            (view.layoutParams as RecyclerView.LayoutParams).width = TvUtils.getDimensionPixelSize(
                DimenIds.upper_item_width
            )
            return UpperVH(view)
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (v is IDrawView) {
                v.setUpEnabled(hasFocus)
            }
            if (hasFocus) {
                // Removing the pending runnable on focus loss stops a late marquee from starting
                // on an item that no longer has focus.
                HandlerThreads.postDelayed(0, delayMarquee, 1000)
                name.boldStyle()
            } else {
                HandlerThreads.remove(0, delayMarquee)
                info.ellipsize = TextUtils.TruncateAt.END
                name.ellipsize = TextUtils.TruncateAt.END
                name.normalStyle()
            }
            // A TextView marquee scrolls only while the view is selected, so selection follows
            // focus.
            info.isSelected = hasFocus
            name.isSelected = hasFocus
        }

        override fun onClick(v: View) {
            // The click reports the holder's current adapter position together with the clicked
            // view.
            listener?.get()?.onItemClick(adapterPosition, v)
        }

    }
}
