/*
 * Binds entry cards into a list. onCreateViewHolder inflates the card layout, ViewHolder caches
 * its cover, text and button views, and onBindViewHolder fills those views and wires the clicks.
 * The enabled state comes from isCreating at bind time, so it changes only when an item is bound
 * again.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes6
import app.core.LayoutIds

import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.view.SimpleDraweeView

class KidPlaylistEntryCardBinder(
    private val onClick: () -> Unit,
    private val isCreating: () -> Boolean,
) : ItemViewBinder<KidPlaylistEntryCard, KidPlaylistEntryCardBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: SimpleDraweeView = itemView.findViewById(IdRes6.iv_entry_cover)
        val title: TextView = itemView.findViewById(IdRes6.tv_entry_title)
        val subtitle: TextView = itemView.findViewById(IdRes6.tv_entry_subtitle)
        val btn: TextView = itemView.findViewById(IdRes6.tv_entry_btn)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(
            LayoutIds.item_child_play_list_entry_card,
            parent,
            false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: KidPlaylistEntryCard) {
        TvImageLoader.get().displayImage(item.imageUrl, holder.cover)
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // isCreating is read once per bind, and the listeners below capture that value, so a later
        // change has no effect until the next bind.
        val isEnabled = !isCreating()
        holder.itemView.isEnabled = isEnabled
        holder.itemView.isClickable = isEnabled
        holder.btn.isEnabled = isEnabled
        holder.btn.isClickable = isEnabled
        // A disabled button is dimmed to 60% opacity.
        holder.btn.alpha = if (isEnabled) 1f else 0.6f
        // The card and its button share the same onClick, which takes no item, so every bound card
        // triggers the same action.
        holder.itemView.setOnClickListener {
            if (isEnabled) {
                onClick()
            }
        }
        holder.btn.setOnClickListener {
            if (isEnabled) {
                onClick()
            }
        }
    }
}
