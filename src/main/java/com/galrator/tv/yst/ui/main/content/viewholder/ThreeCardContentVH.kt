/*
 * Holds the title, subtitle, cover and tag views of one three-card item and registers itself as
 * the card's focus listener. The separate bindCardContentVHNew function fills these views from a
 * section. The cover and tag views are nullable, so layouts without them can still be used.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.CardIds
import app.core.CardLayouts
import com.bilibili.lib.image2.view.BiliImageView

class ThreeCardContentVH(itemView: View, private val isHorizontal: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    val tvTitle: TextView = itemView.findViewById(CardIds.tv_operation_topic_title)
    val tvSubTitle: TextView = itemView.findViewById(CardIds.tv_operation_topic_subtitle)
    /**
     * findViewById gives null when the layout lacks this id; bindCardContentVHNew then skips image
     * loading.
     */
    val ivCover: BiliImageView? = itemView.findViewById(CardIds.biv_operation_topic_cover)
    val ivMarker: BiliImageView? = itemView.findViewById(CardIds.biv_tag)


    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }


    companion object {
        fun create(parent: ViewGroup, isHorizontal: Boolean = false): ThreeCardContentVH {
            val contentView = LayoutInflater.from(parent.context)
                .inflate(CardLayouts.tab_recycler_view_item_main_other_three_card_item, parent, false)
            // Inflated unattached, as RecyclerView attaches item views itself.
            return ThreeCardContentVH(contentView, isHorizontal = isHorizontal)
        }

    }
}
