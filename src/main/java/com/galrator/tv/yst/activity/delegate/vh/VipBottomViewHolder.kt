/*
 * Holds the view binding for the bottom button row and adds nothing beyond what BaseViewHolder
 * does with the item view and binding class.
 */
package com.galrator.tv.yst.activity.delegate.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.vip.databinding.VipRecyclerViewItemBottomButtonLayoutBinding

class VipBottomViewHolder(itemView: View, pool: RecyclerView.RecycledViewPool? = null) :
    BaseViewHolder<VipRecyclerViewItemBottomButtonLayoutBinding>(
        itemView,
        VipRecyclerViewItemBottomButtonLayoutBinding::class.java
    )
