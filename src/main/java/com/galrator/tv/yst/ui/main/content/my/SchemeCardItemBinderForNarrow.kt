/*
 * Binds narrow scheme cards, or up-filter cards when the flag is set, showing a title and a
 * subtitle whose source depends on the item's type.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.IdRes
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

class SchemeCardItemBinderForNarrow @JvmOverloads constructor(val listener: WeakReference<AdapterListener>? = null)
        : ItemViewBinder<ICardInfo, SchemeCardViewHolderForNarrow>() {
    /**
     * This flag is read only in onCreateViewHolder, so a change applies to holders created later.
     * Holders already created keep their layout.
     */
    var showUpFilter = false

    override fun onBindViewHolder(holder: SchemeCardViewHolderForNarrow, item: ICardInfo) {
        holder.itemView.setTag(IdRes.position, holder.adapterPosition)
        holder.itemView.setTag(IdRes.item_data, item)
        holder.tvTitle.text = item.getCardTitle() ?: ""
        // A PlayHistory with an empty subtitle list falls through firstOrNull to "". Any type that
        // is neither an AutoPlayCard nor a PlayHistory also gets "".
        holder.tvSubtitle.text = when (item) {
            is AutoPlayCard -> item.subtitle
            is PlayHistory -> item.subtitles?.firstOrNull()?.text ?: ""
            else -> ""
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SchemeCardViewHolderForNarrow {
        // Both layouts feed the same holder type, so each must contain the views that the holder
        // looks up.
        val view = inflater.inflate(if (showUpFilter) LayoutIds.item_scheme_card_for_up_filter else LayoutIds.item_scheme_card_for_narrow,
            parent, false)
        return SchemeCardViewHolderForNarrow(view, listener)
    }

}
