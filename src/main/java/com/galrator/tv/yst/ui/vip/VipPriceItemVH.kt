/*
 * Holds the views of one VIP price card inflated from item_vip_price_new_version. Each view is
 * looked up once at construction and exposed read-only to callers. Construction also strikes
 * through the original price and sends right-key focus to the service agreement button.
 */
package com.galrator.tv.yst.ui.vip

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R

class VipPriceItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): VipPriceItemVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_price_new_version, parent, false)
            return VipPriceItemVH(view)
        }
    }

    /**
     * Setters are private, so callers can fill these views but cannot replace them.
     */
    var title: TextView = itemView.findViewById(R.id.title)
        private set
    var tips: TextView = itemView.findViewById(R.id.tips)
        private set
    var subTitle: TextView = itemView.findViewById(R.id.sub_title_left)
        private set
    var originPrice: TextView = itemView.findViewById(R.id.origin_price)
        private set
    var currency: TextView = itemView.findViewById(R.id.currency)
        private set
    var currentPrice: TextView = itemView.findViewById(R.id.current_price)
        private set
    var imageBg : SimpleDraweeView = itemView.findViewById(R.id.image_bg)
        private set
    var tvFlag : TextView = itemView.findViewById(R.id.tv_flag)
        private set
    var viewBg : View = itemView.findViewById(R.id.view_bg)
        private set


    init {
        // ORs the strike-through bit into the existing paint flags, so any flags the paint already
        // had stay set.
        originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Pressing right on this card asks focus search to move to the view with id
        // btn_service_agreement.
        itemView.nextFocusRightId = R.id.btn_service_agreement
    }
}
