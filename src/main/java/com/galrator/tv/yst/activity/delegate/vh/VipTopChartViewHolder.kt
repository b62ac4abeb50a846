/*
 * Holds the top chart row; when a shared recycled view pool is passed in, the inner subContent
 * list draws its item views from it, and an exposure helper can be attached from outside.
 */
package com.galrator.tv.yst.activity.delegate.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.vip.databinding.VipRecyclerViewItemContentRvBinding

class VipTopChartViewHolder(itemView: View, pool: RecyclerView.RecycledViewPool? = null) :
    BaseViewHolder<VipRecyclerViewItemContentRvBinding>(
        itemView,
        VipRecyclerViewItemContentRvBinding::class.java
    ) {

    var exposeHelper: RecyclerViewItemExposeHelper? = null

    init {
        // Nothing is set when no pool is given or the binding is null.
        pool?.let { binding?.subContent?.setRecycledViewPool(it) }
    }
}
