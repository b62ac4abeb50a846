/*
 * Holds one benefit row's icon and title views for a RecyclerView; create inflates the item layout
 * without attaching it, so the RecyclerView attaches it.
 */
package com.galrator.tv.yst.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds2
import app.core.ViewIds2
import com.bilibili.lib.image2.view.BiliImageView

class BenefitVH(itemView: android.view.View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once per holder, so binding code can set them directly.
     */
    val icon: BiliImageView = itemView.findViewById(ViewIds2.iv_benefit_icon)
    val tvTitle: TextView = itemView.findViewById(ViewIds2.tv_benefit_title)

    companion object {
        fun create(parent: ViewGroup): BenefitVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds2.item_benefit, parent, false)
            return BenefitVH(view!!)
        }
    }
}
