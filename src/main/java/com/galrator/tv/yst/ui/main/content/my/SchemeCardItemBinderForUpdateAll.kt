/*
 * Binds ICardInfo items into update-all scheme cards for a multitype list. It picks one of two
 * layouts and, in up-filter mode, forces fixed sizes on the card and its content.
 * onCreateViewHolder inflates the layout chosen by showUpFilter and gives the weak listener to the
 * holder, which handles clicks. onBindViewHolder then fills the title and subtitle and tags the
 * view.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.vallevan.lib.util.res2Dimension
import java.lang.ref.WeakReference

class SchemeCardItemBinderForUpdateAll(
    val listener: WeakReference<AdapterListener>? = null,
) : ItemViewBinder<ICardInfo, SchemeCardViewHolderForUpdateAll>() {
    /**
     * Both holder creation and binding read this, so set it before the adapter creates views.
     * Holders made earlier keep the layout chosen at that time, and binding with false leaves any
     * size set earlier unchanged.
     */
    var showUpFilter: Boolean = false

    override fun onBindViewHolder(holder: SchemeCardViewHolderForUpdateAll, item: ICardInfo) {

        // The position is stored at bind time, so it stays current only as long as the item does
        // not move without being bound again.
        holder.itemView.setTag(IdRes6.position, holder.adapterPosition)
        holder.itemView.setTag(IdRes6.item_data, item)
        val title: String = item.getCardTitle() ?: ""
        // The subtitle depends on the item's type. An AutoPlayCard gives its own subtitle, a
        // PlayHistory gives the text of its first subtitle entry, and any other type, or a null
        // along the way, gives an empty string.
        val subTitle: String = if (item is AutoPlayCard) {
            item.subtitle ?: ""
        } else if (item is PlayHistory) {
            item.subtitles?.firstOrNull()?.text ?: ""
        } else {
            ""
        }
        holder.tvTitle.text = title
        holder.tvSubtitle.text = subTitle

        if (showUpFilter) {
            holder.itemView.apply {
                // A view not yet attached to a parent may have no layout params, so this branch
                // creates new ones with the same size instead of writing into null.
                if (layoutParams != null) {

                    this.layoutParams.width = res2Dimension(DimenRes5.px_338)
                    this.layoutParams.height = res2Dimension(DimenRes5.px_386)
                    // set again so the changed size is applied
                    this.layoutParams = this.layoutParams
                } else {

                    this.layoutParams = ViewGroup.LayoutParams(
                        res2Dimension(DimenRes5.px_338), res2Dimension(DimenRes5.px_386)
                    )
                }
            }
            // Skipped when the layout has no content view; otherwise its params are changed in
            // place and set back so the new size takes effect.
            holder.content?.apply {
                layoutParams = holder.content?.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = res2Dimension(DimenRes5.px_180)
                }
            }
        }


    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): SchemeCardViewHolderForUpdateAll {
        val layoutId = if (showUpFilter) {
            LayoutIds.item_scheme_card_for_update_all_up_filter
        } else {
            LayoutIds.item_scheme_card_for_update_all_narrow
        }

        val itemView = inflater.inflate(layoutId, parent, false)
        return SchemeCardViewHolderForUpdateAll(itemView, listener)
    }
}
