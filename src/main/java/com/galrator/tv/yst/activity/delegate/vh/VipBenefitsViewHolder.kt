/*
 * Holds a membership-benefits row; when a shared recycled view pool is passed in, the inner
 * rcvContent list draws its item views from it, and an exposure helper can be attached from
 * outside.
 */
package com.galrator.tv.yst.activity.delegate.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.vip.databinding.VipRecyclerViewItemMembershipBenefitsRvBinding

class VipBenefitsViewHolder(itemView: View, pool: RecyclerView.RecycledViewPool? = null) :
    BaseViewHolder<VipRecyclerViewItemMembershipBenefitsRvBinding>(
        itemView,
        VipRecyclerViewItemMembershipBenefitsRvBinding::class.java
    ) {

    var exposeHelper: RecyclerViewItemExposeHelper? = null

    init {
        // Nothing is set when no pool is given or the binding is null.
        pool?.let { binding?.rcvContent?.setRecycledViewPool(it) }
    }
}
