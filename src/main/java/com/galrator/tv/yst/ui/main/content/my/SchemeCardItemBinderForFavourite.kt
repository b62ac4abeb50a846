/*
 * Binds a favourite card entry into its holder: the item and its position go into view tags, and
 * the title and subtitle are shown as text.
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

class SchemeCardItemBinderForFavourite @JvmOverloads constructor(val listener: WeakReference<AdapterListener>? = null)
    : ItemViewBinder<ICardInfo, SchemeCardFavouriteViewHolder>() {

    override fun onBindViewHolder(holder: SchemeCardFavouriteViewHolder, item: ICardInfo) {
        // The position and the item are stored as tags, so other code holding only the view can
        // find which entry it shows.
        holder.itemView.setTag(IdRes.position, holder.bindingAdapterPosition)
        holder.itemView.setTag(IdRes.item_data, item)
        holder.tvTitle.text = item.getCardTitle() ?: ""

        var card = item as? AutoPlayCard
        // An AutoPlayCard subtitle takes priority; otherwise a PlayHistory gives the text of its
        // first subtitle, and an empty or null list gives null.
        val subtitle = card?.subtitle ?: ((item as? PlayHistory)?.subtitles?.firstOrNull()?.text)
        holder.tvSubtitle.text = subtitle

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SchemeCardFavouriteViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent only
        // supplies layout parameters.
        val view = inflater.inflate(LayoutIds.item_scheme_card_for_favourite, parent, false)
        return SchemeCardFavouriteViewHolder(view, listener)
    }
}
