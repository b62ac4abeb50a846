/*
 * Binds AutoPlayCard items to feed cells in a multitype adapter and marks one adapter position as
 * playing. refreshPlayStatus records the new position and re-binds the old and new cells.
 * onBindViewHolder then shows the play animation and selected state only on the cell whose
 * position matches. Each holder keeps its card as a view tag, so a focus change can swap the title
 * between the card's ok tip and its normal title.
 */
package com.galrator.tv.yst.ui.main.content.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabChildFeedItemBinding

class ChildFeedItemBinder(private val listener: AdapterListener) :
    ItemViewBinder<AutoPlayCard, ChildFeedItemBinder.CardViewHolder>() {

    /**
     * -1 means no cell is playing. This is an adapter position, so inserting or removing items
     * before it changes which card is marked.
     */
    private var playPosition: Int = -1

    fun refreshPlayStatus(position: Int) {
        val lastIndex = playPosition
        playPosition = position
        // Both the old and the new cell are re-bound so the animation moves; going from 2 to 5
        // notifies 2 and 5. Passing -1 only clears the old cell, and out-of-range positions are
        // skipped.
        if (isPosValid(lastIndex)) {
            adapter.notifyItemChanged(lastIndex)
        }
        if (isPosValid(playPosition)) {
            adapter.notifyItemChanged(playPosition)
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, item: AutoPlayCard) {
        holder.binding.apply {
            BiliImageLoader.with(holder.itemView.context).url(item.getCardCover()).into(bvCover)
            val markUrl = item.getCornerMarkUrl()
            if (markUrl.isNullOrEmpty()) {
                bvMark.setVisible(false)
            } else {
                bvMark.loadUrlWithHeight(markUrl, TvUtils.getDimensionPixelSize(DimenRes.px_40))
                bvMark.setVisible(true)
            }
            when (holder.bindingAdapterPosition) {
                playPosition -> {
                    lvPlay.setVisible(true)
                    lvPlay.playAnimation()
                    holder.itemView.isSelected = true
                }
                else -> {
                    lvPlay.setVisible(false)
                    lvPlay.pauseAnimation()
                    holder.itemView.isSelected = false
                }
            }
        }
        // The tag lets the focus listener in CardViewHolder read the current card. The title then
        // follows the current focus state, so a recycled focused cell shows the tip.
        holder.itemView.setTag(IdRes.item_data, item)
        holder.setTitle(holder.itemView.hasFocus(), item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder {
        return CardViewHolder(inflater.inflate(LayoutIds.tab_child_feed_item, parent, false), listener)
    }

    override fun onViewAttachedToWindow(holder: CardViewHolder) {
        listener.onItemShow(holder.bindingAdapterPosition, holder.itemView)
    }

    private fun isPosValid(position: Int) = position in 0 until adapter.itemCount

    class CardViewHolder(itemView: View, listener: AdapterListener) : RecyclerView.ViewHolder(itemView) {
        val binding: TabChildFeedItemBinding = TabChildFeedItemBinding.bind(itemView)

        fun setTitle(hasFocus: Boolean, card: AutoPlayCard?) {
            if (hasFocus) {
                // Focused cells show kidExt's okTip, falling back to a string resource when kidExt
                // or okTip is null.
                binding.tvTitle.text = card?.kidExt?.okTip ?: TvUtils.getString(StringResources3.tab_child_feed_ok_tip)
            } else {
                binding.tvTitle.text = card?.getCardTitle()
            }
        }

        init {
            itemView.setOnClickListener { v ->
                listener.onItemClick(bindingAdapterPosition, v)
            }
            itemView.setOnFocusChangeListener { v, hasFocus ->
                val card = v.getTag(IdRes.item_data) as? AutoPlayCard
                setTitle(hasFocus, card)
                listener.onFocusChange(bindingAdapterPosition, v, hasFocus)
            }
        }
    }
}
