/*
 * Binds a favorites entry in the view-history list: a title, a subtitle taken from the first
 * view-history title, and a two-image overlapping cover. Focus drives the subtitle's scrolling:
 * gaining focus schedules a switch to marquee after a delay, and losing focus cancels that pending
 * switch and restores end ellipsis. Binding also stores the item data and adapter position as view
 * tags.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory.vh

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.main.ViewHistoryCardItem
import com.galrator.tv.yst.person.PersonalOverlapCover
import com.vallevan.tab.LayoutIds
import com.vallevan.tab.ViewIds as TabViewIds

class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(TabViewIds.favorite_title)
    private val descriptionView: TextView = itemView.findViewById(TabViewIds.favorite_description)
    private val overlapCover: PersonalOverlapCover = itemView.findViewById(TabViewIds.favorite_overlap)

    /**
     * A single instance is kept so that the Runnable posted on focus gain is the same one removed
     * on focus loss.
     */
    private val marqueeRunnable = Runnable { enableMarquee() }

    private fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The marquee starts only after 1000 ms. If focus leaves sooner, the remove call below
            // cancels it, so quickly moving past an item never starts scrolling.
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
        } else {
            HandlerThreads.remove(0, marqueeRunnable)
            descriptionView.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus.
        descriptionView.isSelected = hasFocus
    }

    private fun enableMarquee() {
        descriptionView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    private fun getSubTitleText(item: ViewHistoryCardItem): String {
        // A null or empty list, a null first entry, or null text all give an empty string instead
        // of null.
        return item.data?.viewHistoryTitles?.takeIf { it.isNotEmpty() }?.get(0)?.text ?: ""
    }

    fun bind(model: ViewHistoryCardItem) {
        itemView.setTag(com.vallevan.lib.ViewIds.item_data, model.data)
        // This is read at bind time, so the tag holds the position as of the last bind.
        itemView.setTag(com.vallevan.lib.ViewIds.item_position, bindingAdapterPosition)
        itemView.setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
        titleView.text = model.data?.title
        descriptionView.text = getSubTitleText(model)
        // Only the first two images are used. For example, three covers show entries 0 and 1. A
        // null list or fewer than two images hides the cover, which also resets a recycled holder.
        model.data?.coverImages?.takeIf { it.size > 1 }?.let {
            overlapCover.visibility = View.VISIBLE
            overlapCover.setCovers(it[0], it[1])
        } ?: run { overlapCover.visibility = View.GONE }
    }

    companion object {
        fun create(parent: ViewGroup): FavoriteViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_favorite_holder, parent, false)
            return FavoriteViewHolder(view)
        }
    }
}
