/*
 * Binds ICardInfo items into the wide scheme card layout, filling the title and subtitle and
 * tagging the view with its position and item. SchemeCardViewHolder handles clicks through the
 * shared weak listener.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.IdRes6
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

class SchemeCardItemBinderForWide(
    val listener: WeakReference<AdapterListener>? = null,
) : ItemViewBinder<ICardInfo, SchemeCardViewHolder>() {
    override fun onBindViewHolder(holder: SchemeCardViewHolder, item: ICardInfo) {
        holder.itemView.setTag(IdRes6.position, holder.adapterPosition)
        holder.itemView.setTag(IdRes6.item_data, item)
        holder.tvTitle.text = item.getCardTitle() ?: ""
        // The Elvis chain tries the AutoPlayCard subtitle first, then the text of the first
        // PlayHistory subtitle. Other types, or nulls at every step, leave the subtitle null
        // rather than an empty string.
        holder.tvSubtitle.text = if (item is AutoPlayCard) {
            item.subtitle
        } else {
            null
        } ?: if (item is PlayHistory) {
            item.subtitles?.firstOrNull()?.text
        } else {
            null
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SchemeCardViewHolder {
        val itemView = inflater.inflate(LayoutIds.item_scheme_card, parent, false)
        return SchemeCardViewHolder(itemView, listener)
    }
}
